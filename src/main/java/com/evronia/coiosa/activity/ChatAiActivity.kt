/*
 * Runs one AI chat screen. init loads a stored dialogue by id or starts an empty one, and the
 * RecyclerView shows a fixed first row followed by one row per ChatMessage. A question goes from
 * send through the use-count and payment checks into ask. ask appends a message, and the streaming
 * listener writes the answer into that same object, redrawing its row on each piece. The
 * isAnswering flag is set in ask and cleared by onComplete or fail, so only one exchange runs at a
 * time. When an answer completes, the free use is reported and save writes the answered messages
 * back as JSON and posts a refresh event.
 */
package com.evronia.coiosa.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isVisible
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
 * The AI dialogue: row 0 is the greeting with ready questions (new) or the history header
 * (reopened), then one row per question and its streamed answer. Saved after every answer.
 */
class ChatAiActivity : BaseAdActivity<ActivityChatAiBinding>() {
    /**
     * The database row for this dialogue. While its id is 0, save inserts it and stores the
     * returned row id, so later answers update the same row.
     */
    private lateinit var chatInfo: ChatListInfo
    /**
     * Index i of this list is drawn at adapter row i + 1, because row 0 is the greeting or the
     * history header.
     */
    private var messages = ArrayList<ChatMessage>()
    /**
     * True when init found a stored dialogue; it decides what row 0 shows.
     */
    private var isHistory = false
    private var isAnswering = false
    private val adapter = ChatAdapter()

    /** One exchange; time is set when its answer is complete. */
    class ChatMessage(var question: String = "", var answer: String = "", var time: Long = 0L)

    companion object {
        private const val EXTRA_ID = "EXTRA_ID"

        /** 跳转方法。A ChatListInfo without an id starts a new dialogue; a saved one reopens it. */
        fun startActivity(context: Context, info: ChatListInfo) {
            // Only the id travels in the intent. init reads it back with default 0 and looks the
            // row up, so an id with no stored row opens an empty dialogue.
            context.startActivity(Intent(context, ChatAiActivity::class.java).putExtra(EXTRA_ID, info.id))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot)
        StatusBarUtil.setLightMode(this)
        title = getString(R.string.s1_chat_title)
        val saved = DatabaseSingle.getInstance().db.chatListInfoDao().getById(intent.getIntExtra(EXTRA_ID, 0))
        chatInfo = saved ?: ChatListInfo()
        if (saved != null) {
            isHistory = true
            // The TypeToken keeps the generic element type, so Gson builds ChatMessage objects
            // rather than maps. The stored JSON holds only answered messages, because that is what
            // save writes.
            messages = Gson().fromJson(saved.messages, object : TypeToken<ArrayList<ChatMessage>>() {}.type)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // The scroll is posted, so it reaches the last row after the restored history has been
        // laid out.
        scrollToBottom()
        binding.tvSend.setOnClickListener { send(binding.editContent.text.toString().trim(), true) }
    }

    /** Refuses an empty question or a second one while answering; then sign-in, count and payment. */
    private fun send(question: String, fromInput: Boolean) {
        if (question.isEmpty()) return toast("请输入内容")
        if (isAnswering) return toast(getString(R.string.s1_chat_wait_answer))
        getAiUseCount(this, FunctionEnum.CHAT_FUNCTION.name) {
            ensureUsePay(this, FunctionEnum.CHAT_FUNCTION.name) {
                // Only a typed question clears the input; a ready question leaves any draft in the
                // box. Clearing and asking both wait until the count and payment callbacks let the
                // request through.
                if (fromInput) binding.editContent.setText("")
                ask(question)
            }
        }
    }

    /** Adds the question's row and streams the answer into it. */
    private fun ask(question: String) {
        // Set before the request, so a second send is refused until onComplete or fail clears it.
        isAnswering = true
        KeyboardUtils.hideSoftInput(this)
        val message = ChatMessage(question)
        messages.add(message)
        // The new message sits at index size - 1, so its row is size: the first question of a new
        // dialogue goes to row 1, under the greeting.
        val position = messages.size
        adapter.notifyItemInserted(position)
        scrollToBottom()
        // The listener writes into the captured message, the same instance held in messages, so
        // the adapter reads each change on the next bind.
        AiInterface.requestResponse(context, question, "", object : AiInterface.Listener {
            override fun onSucceed(loadResultStatus: Int, data: String) {
                // pieces (status 0, 1) are appended; the final status carries the whole answer
                message.answer = if (loadResultStatus < 2) message.answer + data else data
                update(position)
            }

            override fun onError(code: Int, data: String) = fail(message, position, "数据错误，请重试：$data")

            override fun onComplete() {
                // A callback that arrives after the screen is gone does nothing, so no save runs.
                if (isDestroyed) return
                // An answer that never received text is shown as an error and is not saved.
                if (message.answer.isEmpty()) return fail(message, position, "数据错误，请重试")
                isAnswering = false
                // A non-zero time marks the message as finished: its row then shows the time and
                // copy controls, and save includes it.
                message.time = System.currentTimeMillis()
                update(position)
                addFreeUseCount()
                save(message)
            }

            override fun onToLongError() = fail(message, position, "输入内容过长")
        })
    }

    /** The row shows the error in place of the answer; it is not saved. */
    private fun fail(message: ChatMessage, position: Int, error: String) {
        // The message's time stays 0, which is why save's filter drops it and the adapter leaves
        // out its time and copy controls.
        isAnswering = false
        toast(error)
        message.answer = error
        update(position)
    }

    private fun update(position: Int) {
        adapter.notifyItemChanged(position)
        scrollToBottom()
    }

    /** Inserts the dialogue the first time, updates it after, and tells the dialogue list. */
    private fun save(last: ChatMessage) {
        // Only finished messages are stored. last has a time here, so the list holds at least one
        // message and first() finds it. For example, if question A failed and question B was
        // answered, the title is B.
        val answered = messages.filter { it.time > 0 }
        chatInfo.title = answered.first().question
        chatInfo.content = last.answer
        chatInfo.messages = Gson().toJson(answered)
        chatInfo.time = last.time
        val dao = DatabaseSingle.getInstance().db.chatListInfoDao()
        // insert returns the new row id. Keeping it makes the next save on this screen update the
        // row rather than insert another.
        if (chatInfo.id == 0) chatInfo.id = dao.insert(chatInfo).toInt() else dao.update(chatInfo)
        EventBus.getDefault().post(RefreshIntellectDataEventBus())
    }

    /** Counts a free use, the same rule as CreationResultActivity.addFreeUseCount. */
    private fun addFreeUseCount() {
        // The local tally is keyed by user name plus function, so each account counts separately.
        val key = CacheUtils.getUserName() + FunctionEnum.CHAT_FUNCTION.name
        // Once the stored tally reaches the configured free trials, nothing is reported. With
        // FREE_TRIALS 3, a tally of 3 returns here; a tally of 2 reports and becomes 3.
        if (CacheUtils.getConfigInt(SysConfigEnum.FREE_TRIALS) <= SpUtils.get(key, 0) as Int) return
        lifecycleScope.launch {
            try {
                HttpUtils.getService(ServiceApiKotlin::class.java)
                    .addFreeUseCount(AddFreeUseCountDto(FunctionEnum.CHAT_FUNCTION.name))
                // The tally rises only after the request returns without an exception; a failure
                // leaves it unchanged, so a later answer tries again.
                SpUtils.put(key, SpUtils.get(key, 0) as Int + 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun scrollToBottom() {
        // itemCount is at least 1 because of the fixed first row, so the target index is never
        // negative.
        binding.recyclerView.post { binding.recyclerView.scrollToPosition(adapter.itemCount - 1) }
    }

    override fun createObserver() {
    }

    inner class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>() {

        inner class Holder(val item: ItemChatAiBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemChatAiBinding.inflate(layoutInflater, parent, false))

        /**
         * One extra row for the greeting or the history header.
         */
        override fun getItemCount() = messages.size + 1

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = holder.item
            // Row 0 finds no message, since getOrNull(-1) returns null.
            val message = messages.getOrNull(position - 1)
            val done = message != null && message.time > 0
            // An empty answer means the stream has produced no text yet, so the loading animation
            // replaces the answer text.
            val waiting = message != null && message.answer.isEmpty()
            // Row 0 shows the history header when the dialogue was reopened, or the greeting with
            // ready questions when it is new. Every other row shows both the question bubble and
            // the AI bubble.
            item.historyLayout.isVisible = message == null && isHistory
            item.llFastChat.isVisible = message == null && !isHistory
            item.aiLayout.isVisible = message != null || !isHistory
            item.meLayout.isVisible = message != null
            item.aiWaitingLayout.isVisible = waiting
            item.tvAiContent.isVisible = !waiting
            item.answerCompleteLayout.isVisible = done
            item.tvTime.isVisible = done
            if (message == null) {
                item.tvAiContent.setText(R.string.s1_chat_greeting)
                // a ready question sends itself
                listOf(item.tvFastChat1, item.tvFastChat2, item.tvFastChat3,
                    item.tvFastChat4, item.tvFastChat5, item.tvFastChat6).forEach { tv -> tv.setOnClickListener { send(tv.text.toString(), false) } }
                return
            }
            item.tvMeContent.text = message.question
            item.tvAiContent.text = message.answer
            item.tvTime.text = TimeUtils.parse(message.time, "MM-dd HH:mm")
            // The click reads message.answer at tap time, so it copies the text as it stands then.
            item.copy.setOnClickListener {
                PublicUtil.copyTextToClipboard(context, message.answer)
                toast("已成功复制内容")
            }
            if (waiting) Glide.with(context).asGif().load(R.drawable.ppt_load_white).into(item.ivLoadAiMessage)
        }
    }
}
