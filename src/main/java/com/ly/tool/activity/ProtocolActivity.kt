package com.ly.tool.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ly.tool.R
import com.ly.tool.base.BaseActivity
import com.ly.tool.databinding.ActivityProtocolBinding

/**
 * Shows an agreement: type 1 user agreement, 2 privacy policy, 3 VIP service agreement.
 */
class ProtocolActivity : BaseActivity<ActivityProtocolBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra(EXTRA_TYPE, 1)
        val (title, text) = when (type) {
            2 -> R.string.tool_protocol_privacy_title to R.string.tool_protocol_privacy
            3 -> R.string.tool_protocol_vip_title to R.string.tool_protocol_vip
            else -> R.string.tool_protocol_user_title to R.string.tool_protocol_user
        }
        setTitleCenter(getString(title))
        binding.tvContent.text = getString(text)
    }

    override fun createObserver() {
    }

    companion object {
        private const val EXTRA_TYPE = "type"

        /** Opens the agreement of the type (3: the VIP service agreement). */
        @JvmStatic
        fun startIntent(context: Context, type: Int) {
            context.startActivity(Intent(context, ProtocolActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
            })
        }
    }
}
