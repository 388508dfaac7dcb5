package com.ly.tool.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.ly.tool.R

/**
 * A message dialog with a title, a text and one or two buttons.
 */
class DialogTextViewBuilder {

    /**
     * Builds the dialog: oneButton is the main button, twoButton adds a second one.
     */
    class Builder(
        private val context: Context,
        private val title: String,
        private val content: String,
        private val oneButton: String
    ) {
        private var twoButton: String? = null
        private var cancelable = false
        private var titleSize = 0
        private var titleColor: Int? = null
        private var contentSize = 0
        private var contentColor: Int? = null
        private var listener: DialogOnClickListener? = null

        /** Adds the second button with this text. */
        fun twoButton(text: String): Builder = apply { twoButton = text }

        /**
         * Lets the back key close the dialog; that counts as the second button when there is
         * one (its "cancel").
         */
        fun isCancelable(): Builder = apply { cancelable = true }

        /** Title text size in sp. */
        fun titleSize(size: Int): Builder = apply { titleSize = size }

        fun titleColor(color: Int): Builder = apply { titleColor = color }

        /** Text size of the content in sp. */
        fun contentSize(size: Int): Builder = apply { contentSize = size }

        fun contentColor(color: Int): Builder = apply { contentColor = color }

        /** Called after a button has closed the dialog. */
        fun listener(listener: DialogOnClickListener): Builder = apply { this.listener = listener }

        /**
         * Shows the dialog and returns it; cancelOnTouchOutside lets a touch outside close it
         * (only when isCancelable was called).
         */
        fun build(cancelOnTouchOutside: Boolean): Dialog {
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_text_view, null)
            dialog.setContentView(view)
            val tvTitle = view.findViewById<TextView>(R.id.tvDialogTitle)!!
            val tvContent = view.findViewById<TextView>(R.id.tvDialogContent)!!
            val tvOne = view.findViewById<TextView>(R.id.tvDialogOne)!!
            val tvTwo = view.findViewById<TextView>(R.id.tvDialogTwo)!!
            tvTitle.text = title
            tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            tvContent.text = content
            if (titleSize > 0) tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize.toFloat())
            titleColor?.let { tvTitle.setTextColor(it) }
            if (contentSize > 0) tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize.toFloat())
            contentColor?.let { tvContent.setTextColor(it) }
            tvOne.text = oneButton
            tvOne.setOnClickListener {
                dialog.dismiss()
                listener?.oneClick()
            }
            val second = twoButton
            if (second == null) {
                tvTwo.visibility = View.GONE
                view.findViewById<View>(R.id.viewDialogLine)!!.visibility = View.GONE
            } else {
                tvTwo.text = second
                tvTwo.setOnClickListener {
                    dialog.dismiss()
                    listener?.twoClick()
                }
            }
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside)
            if (second != null) {
                dialog.setOnCancelListener { listener?.twoClick() }
            }
            if (context is Activity && (context.isFinishing || context.isDestroyed)) return dialog
            dialog.show()
            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setLayout(
                    (context.resources.displayMetrics.widthPixels * 0.8).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return dialog
        }
    }

    /**
     * The buttons of the dialog.
     */
    interface DialogOnClickListener {
        fun oneClick()
        fun twoClick()
    }

    /**
     * A listener doing nothing: override the buttons that matter.
     */
    open class ListenerRealize : DialogOnClickListener {
        override fun oneClick() {
        }

        override fun twoClick() {
        }
    }
}
