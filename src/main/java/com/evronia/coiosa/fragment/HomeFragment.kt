/*
 * Shows the home screen: fixed buttons open creation screens with a set index, and a ViewPager2
 * pages through stored creation records, five per page. initView wires the clicks and attaches the
 * pager adapter. initData then reads every record in a coroutine, splits the records into pages
 * and hands the list of pages to MyAdapter. Each pager page holds its own vertical RecyclerView
 * backed by a BaseQuickAdapter, and tapping a row opens that record in CreationActivity. Three
 * indicator views mark which of the first three pages is selected.
 */
package com.evronia.coiosa.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evronia.coiosa.R
import com.evronia.coiosa.activity.CreationActivity
import com.evronia.coiosa.activity.CreationMainActivity
import com.evronia.coiosa.database.DatabaseSingle
import com.evronia.coiosa.database.entity.CreationListInfo
import com.evronia.coiosa.databinding.FragmentHomeBinding
import com.ly.tool.base.BaseFragment
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    companion object {
        const val dialogueTitle = "Ai对话"
    }

    /**
     * Lazy because requireContext is only valid once the fragment is attached; construction waits
     * until initView first reads the adapter.
     */
    private val adapter by lazy {                  //适配器

        MyAdapter(requireContext(), ArrayList())
    }


    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initData() {
        lifecycleScope.launch {
            val list = DatabaseSingle.getInstance().db.creationListInfoDao().getAll()
            val listOfList = ArrayList<List<CreationListInfo>>()
            // Iterating 1 until size gives index 0..size-2 with i = index+1, so list[index] never
            // reaches the last record. A page closes after every fifth item, or at index size-2 to
            // keep a short tail page. Example with 12 records: pages hold items 0-4, 5-9 and 10,
            // and item 11 is left out. With 0 or 1 records the loop doesn't run and no pages are
            // made.
            var sublist = ArrayList<CreationListInfo>()

            // 5个为一页，最后一条数据不放入分页
            (1 until list.size).forEachIndexed { index,i ->
                if ((index+1)%5 == 0 || i == list.size-1)
                {
                    sublist.add(list[index])
                    listOfList.add(sublist)
                     // A new list rather than clear(), because the closed page is still referenced
                     // from listOfList.
                     sublist =  ArrayList()
                }else{
                    sublist.add(list[index])
                }
            }

            adapter.dataList = listOfList
            // The page count can change entirely, so the whole pager is refreshed.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        //ppt按钮的点击事件
        binding.llPpt1.setOnClickListener {
            // Each PPT button passes its own index 0-3; llFunction1 below reuses index 0.
            CreationMainActivity.startIntent(requireContext(), 0)
        }
        binding.llPpt2.setOnClickListener {
            CreationMainActivity.startIntent(requireContext(), 1)
        }
        binding.llPpt3.setOnClickListener {
            CreationMainActivity.startIntent(requireContext(), 2)
        }
        binding.llPpt4.setOnClickListener {
            CreationMainActivity.startIntent(requireContext(), 3)
        }

        binding.llFunction1.setOnClickListener {
            CreationMainActivity.startIntent(requireContext(), 0)
        }

        binding.llFunction2.setOnClickListener {            //打开最后一条创作

            // Reads all records again on each tap and opens the last one in DAO order.
            lifecycleScope.launch {
                val creationListInfo = DatabaseSingle.getInstance()
                    .db.creationListInfoDao().getAll().last()
                CreationActivity.startActivity(requireContext(), creationListInfo)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only pages 0-2 have an indicator; on any later page all three are hidden.
                binding.llIndicator1.visibility = if(position == 0) View.VISIBLE else View.GONE
                binding.llIndicator2.visibility = if(position == 1) View.VISIBLE else View.GONE
                binding.llIndicator3.visibility = if(position == 2) View.VISIBLE else View.GONE
            }
        })

        binding.viewPager.adapter = adapter
        // Keeps up to five pages on each side of the current one bound, rather than recreating
        // them while swiping.
        binding.viewPager.offscreenPageLimit = 5          //一次性加载五张
    }

    override fun createObserver() {

    }

    class MyAdapter(
        val context: Context,
        var dataList: List<List<CreationListInfo>>
    ) : RecyclerView.Adapter<MyAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_page, parent, false)

            // ViewPager2 requires each page to fill it in both dimensions, so this replaces
            // whatever the item_page root declares.
            itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )


            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // A new inner adapter is made on every bind, replacing the one from the page's
            // previous binding.
            val adapter = RecyclerAdapter(R.layout.item_home_creation)
            holder.recyclerView.layoutManager = LinearLayoutManager(context)
            holder.recyclerView.adapter = adapter
            adapter.setNewData(dataList[position].toMutableList())
            // position is captured at bind time and i indexes within that page, so
            // dataList[position][i] maps back to the tapped record.
            adapter.setOnItemClickListener { _, _, i ->
                CreationActivity.startActivity(context, dataList[position][i])
            }

        }

        override fun getItemCount(): Int {
            return dataList.size
        }

         class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)
        }


        /**
         * Inner so it can use the outer adapter's context for resource lookups.
         */
        inner class RecyclerAdapter(layoutResId: Int) :
            BaseQuickAdapter<CreationListInfo, BaseViewHolder>(layoutResId) {
            override fun convert(holder: BaseViewHolder, item: CreationListInfo) {
                // An image lookup failure is only logged, so title and content are still set.
                try{
                    holder.setImageResource(
                        R.id.imageView,
                        getImageResourceId(item.image)
                    )
                }catch (e : Exception){
                    e.printStackTrace()
                }

                holder.setText(R.id.tvTitle, item.title)
                holder.setText(R.id.tvContent, item.introduction)

            }

            private fun getImageResourceId(image: String?): Int {
                // getIdentifier returns 0 when no drawable has that name.
                return context.resources.getIdentifier(image, "drawable", context.packageName)
            }
        }
    }
}
