/*
 * Lists products for payment and keeps one checked. A tap sets the checked flag on that ProductVO
 * alone, records it as checkedProduct, redraws every row and tells the listener. Row backgrounds
 * follow each product's own flag, so setCheckedProduct, which changes only the adapter field, does
 * not move the highlight.
 */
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

/** Fen as yuan, e.g. 2990 -> "¥29.90". */
internal fun yuan(fen: Int): String = String.format(Locale.US, "¥%.2f", fen / 100.0)

/**
 * The products of the pay screen; a tap checks one.
 */
class ProductAdapter(
    context: Context,
    private val listener: PayAdapterListener
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {
    // The caller's list itself, not a copy, so a tap's writes to checked reach the caller's
    // ProductVO objects.
    private var datas: List<ProductVO> = emptyList()
    private var checked: ProductVO? = null

    /** The checked product, null before one is. */
    val checkedProduct: ProductVO?
        get() = checked

    fun setCheckedProduct(product: ProductVO?) {
        checked = product
    }

    // The checked field is kept and may point to a product that is no longer in the list.
    fun setDatas(list: List<ProductVO>) {
        datas = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = datas[position]
        holder.tvName.text = product.name
        holder.tvPrice.text = yuan(product.price)
        // Shown only when there is a discount: an originalPrice of 3990 over a price of 2990 shows
        // a struck "¥39.90", while equal prices hide it.
        holder.tvOriginalPrice.visibility =
            if (product.originalPrice > product.price) View.VISIBLE else View.GONE
        holder.tvOriginalPrice.text = yuan(product.originalPrice)
        holder.itemView.setBackgroundResource(
            if (product.checked) R.drawable.bg_tool_product_checked else R.drawable.bg_tool_product_normal
        )
        holder.itemView.setOnClickListener {
            // Compared by identity, so only the tapped object stays checked even if another equals
            // it; redrawing all rows clears the old highlight.
            datas.forEach { it.checked = it === product }
            checked = product
            notifyDataSetChanged()
            listener.onCheckProduct(product)
        }
    }

    override fun getItemCount(): Int = datas.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvProductName)
        val tvPrice: TextView = itemView.findViewById(R.id.tvProductPrice)
        /**
         * The strike-through is set once per holder, and holders are reused across rows.
         */
        val tvOriginalPrice: TextView = itemView.findViewById<TextView>(R.id.tvProductOriginalPrice).apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    interface PayAdapterListener {
        fun onCheckProduct(productVO: ProductVO)
    }
}
