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
import com.ly.tool.ext.ensureLogin
import com.ly.tool.ext.ensureUsePay
import com.ly.tool.ext.getAiUseCount
import com.ly.tool.ext.toast

/**
 * One creation entry: shows its introduction and takes the user's request, which
 * CreationResultActivity then sends to the AI.
 */
class CreationActivity : BaseAdActivity<ActivityCreationBinding>() {
    private lateinit var info: CreationListInfo

    companion object {
        /**
         * 跳转方法。The dialogue entry opens a new AI dialogue instead of this screen.
         */
        fun startActivity(context: Context, info: CreationListInfo) {
            if (info.title == HomeFragment.dialogueTitle) {
                ChatAiActivity.startActivity(context, ChatListInfo())
                return
            }
            val intent = Intent(context, CreationActivity::class.java)
            intent.putExtra("EXTRA_DATA", info)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot)
        StatusBarUtil.setLightMode(this)
        // The extra is required; starting without it throws here.
        info = intent.getParcelableExtra("EXTRA_DATA")!!
        // Started directly with the dialogue entry: hand over to the dialogue and close.
        if (info.title == HomeFragment.dialogueTitle) {
            ChatAiActivity.startActivity(context, ChatListInfo())
            finish()
            return
        }
        title = info.title
        binding.tvIntroduction.text = info.introduction
        binding.tvCommit.setOnClickListener { commit() }
    }

    /**
     * Checks the request, then sign-in, the use count and the payment, and opens the result.
     */
    private fun commit() {
        val text = binding.editContent.text.toString().trim()
        if (text.isEmpty()) {
            toast("请输入内容")
            return
        }
        ensureLogin(this, {
            getAiUseCount(this, FunctionEnum.CHAT_FUNCTION.name) {
                ensureUsePay(this, FunctionEnum.CHAT_FUNCTION.name) {
                    info.messageContent = text
                    CreationResultActivity.startActivity(this, info)
                }
            }
        }) {}
    }

    override fun createObserver() {

    }
}
