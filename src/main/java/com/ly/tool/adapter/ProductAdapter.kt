package com.ly.tool.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ly.tool.R
import com.ly.tool.net.common.vo.ProductVO
import java.util.Locale

/**
 * The products of the pay screen; one of them is checked.
 */
class ProductAdapter(
    private val context: Context,
    private val listener: PayAdapterListener
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {
    private var datas: List<ProductVO> = emptyList()
    private var checked: ProductVO? = null

    /** The checked product, null before one is. */
    val checkedProduct: ProductVO?
        get() = checked

    fun setCheckedProduct(product: ProductVO?) {
        checked = product
    }

    fun setDatas(list: List<ProductVO>) {
        datas = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = datas[position]
        holder.tvName.text = product.name
        holder.tvPrice.text = price(product.price)
        if (product.originalPrice > product.price) {
            holder.tvOriginalPrice.visibility = View.VISIBLE
            holder.tvOriginalPrice.text = price(product.originalPrice)
            holder.tvOriginalPrice.paintFlags =
                holder.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.tvOriginalPrice.visibility = View.GONE
        }
        holder.itemView.isSelected = product.checked
        holder.itemView.setBackgroundResource(
            if (product.checked) R.drawable.bg_tool_product_checked else R.drawable.bg_tool_product_normal
        )
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val tapped = datas[index]
            datas.forEach { it.checked = it === tapped }
            checked = tapped
            notifyDataSetChanged()
            listener.onCheckProduct(tapped)
        }
    }

    override fun getItemCount(): Int = datas.size

    /** Fen as yuan, e.g. 2990 -> "¥29.90". */
    private fun price(fen: Int): String = String.format(Locale.US, "¥%.2f", fen / 100.0)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvProductName)!!
        val tvPrice: TextView = itemView.findViewById(R.id.tvProductPrice)!!
        val tvOriginalPrice: TextView = itemView.findViewById(R.id.tvProductOriginalPrice)!!
    }

    /**
     * Told when the user checks a product.
     */
    interface PayAdapterListener {
        fun onCheckProduct(productVO: ProductVO)
    }
}
