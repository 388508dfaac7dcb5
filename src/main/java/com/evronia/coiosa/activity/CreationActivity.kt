/*
 * Shows one creation entry's introduction and collects the user's request for it. The entry
 * arrives as a parcelable extra. commit checks for text, passes the use-count and payment checks,
 * stores the text in the entry's messageContent and hands the entry to CreationResultActivity.
 */
package com.evronia.coiosa.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evronia.coiosa.base.BaseAdActivity
import com.evronia.coiosa.database.entity.ChatListInfo
import com.evronia.coiosa.database.entity.CreationListInfo
import com.evronia.coiosa.databinding.ActivityCreationBinding
import com.evronia.coiosa.fragment.HomeFragment
import com.jaeger.library.StatusBarUtil
import com.ly.tool.constants.FunctionEnum
import com.ly.tool.ext.ensureUsePay
import com.ly.tool.ext.getAiUseCount
import com.ly.tool.ext.toast

/**
 * One creation entry: its introduction and the user's request for CreationResultActivity.
 */
class CreationActivity : BaseAdActivity<ActivityCreationBinding>() {
    private lateinit var info: CreationListInfo

    companion object {
        /** 跳转方法; the dialogue entry opens a new AI dialogue instead. */
        fun startActivity(context: Context, info: CreationListInfo) {
            // Matching on the title sends the dialogue entry to an empty ChatAiActivity, so this
            // screen never opens for it.
            if (info.title == HomeFragment.dialogueTitle) {
                ChatAiActivity.startActivity(context, ChatListInfo())
                return
            }
            context.startActivity(Intent(context, CreationActivity::class.java).putExtra("EXTRA_DATA", info))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot)
        StatusBarUtil.setLightMode(this)
        // The !! relies on the extra set by startActivity; opening the screen any other way throws
        // here.
        info = intent.getParcelableExtra("EXTRA_DATA")!!
        title = info.title
        binding.tvIntroduction.text = info.introduction
        binding.tvCommit.setOnClickListener { commit() }
    }

    /** Sign-in (in getAiUseCount), the use count and the payment first. */
    private fun commit() {
        val text = binding.editContent.text.toString().trim()
        if (text.isEmpty()) {
            toast("请输入内容")
            return
        }
        // Counts uses under the chat function, the same key ChatAiActivity uses.
        getAiUseCount(this, FunctionEnum.CHAT_FUNCTION.name) {
            ensureUsePay(this, FunctionEnum.CHAT_FUNCTION.name) {
                info.messageContent = text
                CreationResultActivity.startActivity(this, info)
            }
        }
    }

    override fun createObserver() {

    }
}
