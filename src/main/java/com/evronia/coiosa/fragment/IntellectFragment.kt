/*
 * Lists stored AI chat records and opens the tapped one in ChatAiActivity. init attaches the
 * adapter and loads the list once by calling onIntellectData directly. Later reloads arrive as
 * RefreshIntellectDataEventBus events, delivered on the main thread. Each load reads all rows in a
 * lifecycle coroutine, replaces the adapter data and switches between the empty view and the list.
 */
package com.evronia.coiosa.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evronia.coiosa.R
import com.evronia.coiosa.activity.ChatAiActivity
import com.evronia.coiosa.database.DatabaseSingle
import com.evronia.coiosa.database.entity.ChatListInfo
import com.evronia.coiosa.databinding.FragmentIntellectBinding
import com.evronia.coiosa.eventbus.RefreshIntellectDataEventBus
import com.ly.tool.base.BaseFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IntellectFragment : BaseFragment<FragmentIntellectBinding>() {

    /**
     * A plain field works here since the adapter needs no context when constructed.
     */
    private val adapter = RecyclerAdapter(R.layout.item_intelligent)
    var list: MutableList<ChatListInfo> = mutableListOf()

    override fun init(savedInstanceState: Bundle?) {

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // adapter.data is read at tap time, so index i matches the rows after a reload replaces
        // them.
        adapter.setOnItemClickListener { _, _, i ->
            ChatAiActivity.startActivity(requireContext(), adapter.data[i])
        }
        // The first load takes the same path as bus-triggered refreshes, using a fresh event
        // object.
        onIntellectData(RefreshIntellectDataEventBus())
    }

    /**
     * 刷新智能对话数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)            //用于刷新智能对话数据
    fun onIntellectData(event: RefreshIntellectDataEventBus) {
        lifecycleScope.launch {
            val chatList = DatabaseSingle.getInstance().db.chatListInfoDao().getAll()
            adapter.setNewData(chatList.toMutableList())

            // Exactly one of the empty view and the list is visible at a time.
            binding.llEmpty.visibility = if (chatList.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.visibility =
                if (chatList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun createObserver() {

    }

    inner class RecyclerAdapter(layoutResId: Int) :
        BaseQuickAdapter<ChatListInfo, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: ChatListInfo) {
            holder.setText(R.id.tvName, item.title)
            holder.setText(R.id.tvContent, item.content)
        }
    }

    /**
     * Opts this fragment into BaseFragment's event-bus handling; onIntellectData is its subscriber
     * method.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
