package com.evronia.coiosa.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.evronia.coiosa.R
import com.evronia.coiosa.ai.AiInterface
import com.evronia.coiosa.base.BaseAdActivity
import com.evronia.coiosa.database.DatabaseSingle
import com.evronia.coiosa.database.entity.ChatListInfo
import com.evronia.coiosa.databinding.ActivityChatAiBinding
import com.evronia.coiosa.databinding.ItemChatAiBinding
import com.evronia.coiosa.eventbus.RefreshIntellectDataEventBus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaeger.library.StatusBarUtil
import com.ly.tool.constants.FunctionEnum
import com.ly.tool.constants.SysConfigEnum
import com.ly.tool.ext.ensureLogin
import com.ly.tool.ext.ensureUsePay
import com.ly.tool.ext.getAiUseCount
import com.ly.tool.ext.toast
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.dto.AddFreeUseCountDto
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.SpUtils
import com.ly.tool.util.TimeUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The AI dialogue. Each row is one question and its streamed answer; the first row is either the
 * greeting with ready questions (a new dialogue) or the history header (a reopened one). The
 * dialogue is saved as a ChatListInfo after every answer.
 */
class ChatAiActivity : BaseAdActivity<ActivityChatAiBinding>() {
    private lateinit var chatInfo: ChatListInfo
    private val messages = ArrayList<ChatMessage>()
    private var isHistory = false
    private var isAnswering = false
    private val adapter = ChatAdapter()

    /**
     * One exchange. The saved messages are the Gson list of the answered ones.
     */
    data class ChatMessage(
        var question: String = "",
        var answer: String = "",
        var time: Long = 0L
    ) {
        // Only answered exchanges are saved, so the state stays out of the JSON.
        @Transient
        var state: Int = STATE_DONE
    }

    companion object {
        const val STATE_WAITING = 0
        const val STATE_ANSWERING = 1
        const val STATE_DONE = 2
        const val STATE_ERROR = 3
        private const val EXTRA_ID = "EXTRA_ID"

        /**
         * 跳转方法。A ChatListInfo without an id starts a new dialogue; a saved one reopens it.
         */
        fun startActivity(context: Context, info: ChatListInfo) {
            val intent = Intent(context, ChatAiActivity::class.java)
            intent.putExtra(EXTRA_ID, info.id)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot)
        StatusBarUtil.setLightMode(this)
        title = getString(R.string.s1_chat_title)
        loadDialogue(intent.getIntExtra(EXTRA_ID, 0))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        scrollToBottom()

        binding.tvSend.setOnClickListener {
            send(binding.editContent.text.toString().trim(), true)
        }
    }

    /**
     * Reads a saved dialogue and its messages; id 0 leaves a new, empty one.
     */
    private fun loadDialogue(id: Int) {
        val saved = if (id != 0) DatabaseSingle.getInstance().db.chatListInfoDao().getById(id) else null
        chatInfo = saved ?: ChatListInfo()
        if (saved == null) return
        isHistory = true
        try {
            val type = object : TypeToken<List<ChatMessage>>() {}.type
            val list: List<ChatMessage>? = Gson().fromJson(saved.messages, type)
            list?.forEach {
                it.state = STATE_DONE
                messages.add(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A saved entry without messages still shows its question and answer.
        if (messages.isEmpty() && !saved.title.isNullOrEmpty()) {
            messages.add(ChatMessage(saved.title ?: "", saved.content ?: "", saved.time))
        }
    }

    /**
     * Refuses an empty question, then signs in, counts and checks the use before asking.
     */
    private fun send(question: String, fromInput: Boolean) {
        if (question.isEmpty()) {
            toast("请输入内容")
            return
        }
        // One answer at a time: the rows and the save follow the running request.
        if (isAnswering) {
            toast(getString(R.string.s1_chat_wait_answer))
            return
        }
        ensureLogin(this, {
            getAiUseCount(this, FunctionEnum.CHAT_FUNCTION.name) {
                ensureUsePay(this, FunctionEnum.CHAT_FUNCTION.name) {
                    if (fromInput) {
                        binding.editContent.setText("")
                    }
                    ask(question)
                }
            }
        }) {}
    }

    /**
     * Adds the question's row and streams the answer into it.
     */
    private fun ask(question: String) {
        isAnswering = true
        KeyboardUtils.hideSoftInput(this)
        val message = ChatMessage(question)
        message.state = STATE_WAITING
        messages.add(message)
        // Row 0 is the greeting or history header, so the message's row is its list size.
        val position = messages.size
        adapter.notifyItemInserted(position)
        scrollToBottom()

        AiInterface.requestResponse(context, question, "", object : AiInterface.Listener {
            override fun onSucceed(loadResultStatus: Int, data: String) {
                if (isDestroyed) return
                // Pieces (0, 1) are appended; the final status carries the whole answer.
                when (loadResultStatus) {
                    0, 1 -> message.answer += data
                    else -> message.answer = data
                }
                message.state = STATE_ANSWERING
                adapter.notifyItemChanged(position)
                scrollToBottom()
            }

            override fun onError(code: Int, data: String) {
                toast("数据错误，请重试：$data")
                showError(message, position, "数据错误，请重试：$data")
            }

            override fun onComplete() {
                isAnswering = false
                if (isDestroyed || message.state == STATE_ERROR) return
                if (message.answer.isEmpty()) {
                    showError(message, position, "数据错误，请重试")
                    return
                }
                message.state = STATE_DONE
                message.time = System.currentTimeMillis()
                adapter.notifyItemChanged(position)
                scrollToBottom()
                //添加免费使用
                addFreeUseCount()
                save(message)
            }

            override fun onToLongError() {
                toast("输入内容过长")
                showError(message, position, "输入内容过长")
            }
        })
    }

    /**
     * The row shows the error in place of the answer; it is not saved.
     */
    private fun showError(message: ChatMessage, position: Int, error: String) {
        isAnswering = false
        message.answer = error
        message.state = STATE_ERROR
        if (isDestroyed) return
        adapter.notifyItemChanged(position)
    }

    /**
     * Inserts the dialogue the first time, updates it after, and tells the dialogue list.
     */
    private fun save(last: ChatMessage) {
        val answered = messages.filter { it.state == STATE_DONE }
        if (answered.isEmpty()) return
        chatInfo.title = answered.first().question
        chatInfo.content = last.answer
        chatInfo.messages = Gson().toJson(answered)
        chatInfo.time = System.currentTimeMillis()
        val dao = DatabaseSingle.getInstance().db.chatListInfoDao()
        if (chatInfo.id == 0) {
            chatInfo.id = dao.insert(chatInfo).toInt()
        } else {
            dao.update(chatInfo)
        }
        EventBus.getDefault().post(RefreshIntellectDataEventBus())
    }

    /**
     * Counts a free use, the same rule as CreationResultActivity.addFreeUseCount.
     */
    private fun addFreeUseCount() {
        lifecycleScope.launch {
            val freeTrials = CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS)
            val key = CacheUtils.getUserName() + FunctionEnum.CHAT_FUNCTION.name
            val freeNum = SpUtils.get(key, 0) as Int
            if (freeTrials > 0 && freeTrials > freeNum) {
                try {
                    HttpUtils.getService(ServiceApiKotlin::class.java)
                        .addFreeUseCount(AddFreeUseCountDto(FunctionEnum.CHAT_FUNCTION.name))
                    val newFreeNum = SpUtils.get(key, 0) as Int
                    SpUtils.put(key, newFreeNum + 1)
                } catch (e: Exception) {
                    // A failed count leaves the stored count as it was.
                    e.printStackTrace()
                }
            }
        }
    }

    private fun scrollToBottom() {
        binding.recyclerView.post {
            binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun createObserver() {

    }

    /**
     * Row 0 is the greeting (new dialogue) or the history header (reopened); the rest are the
     * exchanges in order.
     */
    inner class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>() {

        inner class Holder(val item: ItemChatAiBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemChatAiBinding.inflate(layoutInflater, parent, false))
        }

        override fun getItemCount(): Int = messages.size + 1

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = holder.item
            item.tvTime.visibility = View.GONE
            item.historyLayout.visibility = View.GONE
            item.llFastChat.visibility = View.GONE
            item.meLayout.visibility = View.GONE
            item.aiWaitingLayout.visibility = View.GONE
            item.aiLayout.visibility = View.GONE
            item.answerCompleteLayout.visibility = View.GONE
            item.tvAiContent.visibility = View.VISIBLE
            if (position == 0) {
                bindHeader(item)
            } else {
                bindMessage(item, messages[position - 1])
            }
        }

        private fun bindHeader(item: ItemChatAiBinding) {
            if (isHistory) {
                item.historyLayout.visibility = View.VISIBLE
                item.tvHistoryContent.text = getString(R.string.s1_chat_history)
                return
            }
            item.aiLayout.visibility = View.VISIBLE
            item.tvAiContent.text = getString(R.string.s1_chat_greeting)
            item.llFastChat.visibility = View.VISIBLE
            val views: List<TextView> = listOf(
                item.tvFastChat1, item.tvFastChat2, item.tvFastChat3,
                item.tvFastChat4, item.tvFastChat5, item.tvFastChat6
            )
            // A ready question (its text is in the row layout) sends itself.
            views.forEach { tv ->
                tv.setOnClickListener { send(tv.text.toString(), false) }
            }
        }

        private fun bindMessage(item: ItemChatAiBinding, message: ChatMessage) {
            item.meLayout.visibility = View.VISIBLE
            item.tvMeContent.text = message.question
            item.aiLayout.visibility = View.VISIBLE
            when (message.state) {
                STATE_WAITING -> {
                    // The waiting part sits in the answer card, in place of the text.
                    item.aiWaitingLayout.visibility = View.VISIBLE
                    item.tvAiContent.visibility = View.GONE
                    Glide.with(context).asGif().load(R.drawable.ppt_load_white)
                        .into(item.ivLoadAiMessage)
                }
                STATE_DONE -> {
                    item.tvAiContent.text = message.answer
                    item.answerCompleteLayout.visibility = View.VISIBLE
                    item.tvTime.visibility = View.VISIBLE
                    item.tvTime.text = TimeUtils.parse(message.time, "MM-dd HH:mm")
                    item.copy.setOnClickListener {
                        PublicUtil.copyTextToClipboard(context, message.answer)
                        toast("已成功复制内容")
                    }
                }
                else -> item.tvAiContent.text = message.answer
            }
        }
    }
}
