package com.ly.tool.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.ly.tool.R
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.net.common.vo.ProductVO
import java.util.Locale

/**
 * Asks to accept the VIP agreement before paying for the product.
 */
class DialogVipAgreementConfirm(context: Context, private val product: ProductVO?) : Dialog(context) {
    private var onConfirm: (() -> Unit)? = null

    /** Runs after 同意并开通 has closed the dialog. */
    fun setOnConfirmClickListener(listener: () -> Unit): DialogVipAgreementConfirm {
        onConfirm = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_vip_agreement)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                (context.resources.displayMetrics.widthPixels * 0.8).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val tvContent = findViewById<TextView>(R.id.tvVipContent)!!
        product?.let {
            tvContent.text = context.getString(
                R.string.tool_vip_agreement_product,
                it.name,
                String.format(Locale.US, "¥%.2f", it.price / 100.0)
            )
        }
        findViewById<TextView>(R.id.tvVipProtocol)!!.setOnClickListener {
            ProtocolActivity.startIntent(context, 3)
        }
        findViewById<TextView>(R.id.tvVipCancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvVipConfirm)!!.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
