package com.evronia.coiosa.base

import androidx.viewbinding.ViewBinding
import com.ly.tool.base.BaseActivity

/**
 * Base of the app's screens. It adds nothing to BaseActivity (this build shows no ads).
 */
abstract class BaseAdActivity<VB : ViewBinding> : BaseActivity<VB>()
