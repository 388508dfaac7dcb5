/*
 * A confirm dialog whose layout is set in onCreate, so on its first show. The product's name and
 * price in yuan fill the text, and the agreement link opens ProtocolActivity with type 3 while the
 * dialog stays open. Cancel only closes the dialog, and confirm closes it before running the
 * listener.
 */
package com.ly.tool.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.ly.tool.R
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.adapter.yuan
import com.ly.tool.net.common.vo.ProductVO

/**
 * Asks to accept the VIP agreement before paying for the product.
 */
class DialogVipAgreementConfirm(context: Context, private val product: ProductVO?) : Dialog(context) {
    /**
     * A no-op by default, so confirming without a listener only closes the dialog.
     */
    private var onConfirm: () -> Unit = {}

    /** Runs after 同意并开通 has closed the dialog. */
    fun setOnConfirmClickListener(listener: () -> Unit) = apply { onConfirm = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        asCard(R.layout.dialog_vip_agreement)
        // A null product keeps the layout's own text.
        if (product != null) {
            findViewById<TextView>(R.id.tvVipContent).text =
                context.getString(R.string.tool_vip_agreement_product, product.name, yuan(product.price))
        }
        findViewById<TextView>(R.id.tvVipProtocol).setOnClickListener { ProtocolActivity.startIntent(context, 3) }
        findViewById<TextView>(R.id.tvVipCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvVipConfirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
