/*
 * Shows a static help page on writing an outline; init only styles the status bar.
 */
package com.evronia.coiosa.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evronia.coiosa.base.BaseAdActivity
import com.evronia.coiosa.databinding.ActivityHowToUseBinding
import com.jaeger.library.StatusBarUtil

/**
 * A plain page on how to write an outline.
 */
class HowToUseActivity : BaseAdActivity<ActivityHowToUseBinding>() {

    companion object {
        @JvmStatic
        fun startIntent(context: Context) {
            context.startActivity(Intent(context, HowToUseActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot)
        StatusBarUtil.setLightMode(this)
    }

    override fun createObserver() {

    }
}
