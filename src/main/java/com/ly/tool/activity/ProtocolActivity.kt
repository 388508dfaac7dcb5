package com.ly.tool.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ly.tool.R
import com.ly.tool.base.BaseActivity
import com.ly.tool.databinding.ActivityProtocolBinding

/**
 * Shows an agreement; the app opens type 3, the VIP service agreement, the only one it has.
 */
class ProtocolActivity : BaseActivity<ActivityProtocolBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter(getString(R.string.tool_protocol_vip_title))
        binding.tvContent.setText(R.string.tool_protocol_vip)
    }

    override fun createObserver() {
    }

    companion object {
        @JvmStatic
        fun startIntent(context: Context, type: Int) {
            context.startActivity(Intent(context, ProtocolActivity::class.java).putExtra("type", type))
        }
    }
}
