package com.evronia.coiosa.base

import androidx.viewbinding.ViewBinding
import com.ly.tool.base.BaseActivity

/** Base of the app's screens (this build shows no ads). */
abstract class BaseAdActivity<VB : ViewBinding> : BaseActivity<VB>()
