/*
 * Builds and shows a message dialog. Builder collects the title, text and first button, plus an
 * optional second button, cancelability, text sizes, colors and a listener, and build lays them
 * onto dialog_text_view through asCard. Button taps close the dialog before calling the listener,
 * and with a second button a cancel also calls twoClick. build shows the dialog unless its
 * Activity is finishing or destroyed, and returns it either way.
 */
package com.ly.tool.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.ly.tool.R

/** Shows the dialog's layout as a card 80% of the screen wide. */
internal fun Dialog.asCard(layout: Int) {
    // Must come before setContentView, because Android refuses window features once content is
    // set.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(layout)
    // Transparent so that only the layout's own background shows as the card.
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // For example, a 1080-pixel-wide screen gives an 864-pixel card, and the height follows the
    // content.
    window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * A message dialog with a title, a text and one or two buttons.
 */
class DialogTextViewBuilder {

    class Builder(
        private val context: Context,
        private val title: String,
        private val content: String,
        private val oneButton: String
    ) {
        /**
         * Null means one button: the second button and its divider line are hidden.
         */
        private var twoButton: String? = null
        private var cancelable = false
        /**
         * 0 keeps the layout's own size, because build applies only values above 0.
         */
        private var titleSize = 0
        private var titleColor: Int? = null
        private var contentSize = 0
        private var contentColor: Int? = null
        private var listener: DialogOnClickListener? = null

        fun twoButton(text: String): Builder = apply { twoButton = text }

        /** The back key closes the dialog, as the second button when there is one. */
        fun isCancelable(): Builder = apply { cancelable = true }

        /** In sp. */
        fun titleSize(size: Int): Builder = apply { titleSize = size }

        fun titleColor(color: Int): Builder = apply { titleColor = color }

        /** In sp. */
        fun contentSize(size: Int): Builder = apply { contentSize = size }

        fun contentColor(color: Int): Builder = apply { contentColor = color }

        fun listener(listener: DialogOnClickListener): Builder = apply { this.listener = listener }

        /** Shows the dialog; a touch outside closes it when cancelable and cancelOnTouchOutside. */
        fun build(cancelOnTouchOutside: Boolean): Dialog {
            val dialog = Dialog(context)
            dialog.asCard(R.layout.dialog_text_view)
            val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)
            val tvContent = dialog.findViewById<TextView>(R.id.tvDialogContent)
            val tvOne = dialog.findViewById<TextView>(R.id.tvDialogOne)
            val tvTwo = dialog.findViewById<TextView>(R.id.tvDialogTwo)
            tvTitle.text = title
            // An empty title is hidden rather than shown blank.
            tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            tvContent.text = content
            if (titleSize > 0) tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize.toFloat())
            titleColor?.let { tvTitle.setTextColor(it) }
            if (contentSize > 0) tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize.toFloat())
            contentColor?.let { tvContent.setTextColor(it) }
            tvOne.text = oneButton
            tvOne.setOnClickListener {
                // dismiss does not fire the cancel listener, so a tap calls the listener once.
                dialog.dismiss()
                listener?.oneClick()
            }
            if (twoButton == null) {
                tvTwo.visibility = View.GONE
                dialog.findViewById<View>(R.id.viewDialogLine).visibility = View.GONE
            } else {
                tvTwo.text = twoButton
                tvTwo.setOnClickListener {
                    dialog.dismiss()
                    listener?.twoClick()
                }
                // A cancel comes from the back key, or from an outside touch when that is allowed;
                // without a second button, a cancel calls nothing.
                dialog.setOnCancelListener { listener?.twoClick() }
            }
            dialog.setCancelable(cancelable)
            // An outside touch closes the dialog only if isCancelable was called and build got
            // true.
            dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside)
            // Returned unshown when the Activity is finishing or destroyed, because its window can
            // no longer take a dialog.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) return dialog
            dialog.show()
            return dialog
        }
    }

    interface DialogOnClickListener {
        fun oneClick()
        fun twoClick()
    }

    /** A listener doing nothing: override the buttons that matter. */
    open class ListenerRealize : DialogOnClickListener {
        override fun oneClick() {
        }

        override fun twoClick() {
        }
    }
}
