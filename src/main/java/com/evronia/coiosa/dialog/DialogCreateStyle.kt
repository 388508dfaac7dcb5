/*
 * Bottom dialog that lets the user pick one of four creation styles. The dialog is built through
 * newInstance, and setDialog stores the callback. onCreate lays the dialog out at the bottom of
 * the screen and wires each style row so that a tap dismisses the dialog and passes the row's
 * index as a string. showAtBottom is shared with the language dialog.
 */
package com.evronia.coiosa.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.evronia.coiosa.R

/**
 * 选择创建方式 at the bottom: answers "0" (topic), "1" (text), "2" (outline) or "3" (document).
 */
class DialogCreateStyle private constructor(context: Context) : Dialog(context) {

    /**
     * The callback is read at click time, so it may be set any time before a row is tapped. If it
     * is unset, a tap only dismisses the dialog.
     */
    private var onSelect: ((String) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(context: Context): DialogCreateStyle = DialogCreateStyle(context)
    }

    /**
     * Returns the dialog itself so that creation, the callback and show can be chained.
     */
    fun setDialog(block: (String) -> Unit): DialogCreateStyle {
        onSelect = block
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAtBottom(this, R.layout.dialog_create_style)
        // The index comes from this array's order: tvStyle2 is at index 2 and answers "2".
        // Reordering the IDs changes the codes sent. The !! throws if the layout lacks one of the
        // IDs.
        intArrayOf(R.id.tvStyle0, R.id.tvStyle1, R.id.tvStyle2, R.id.tvStyle3).forEachIndexed { index, id ->
            findViewById<View>(id)!!.setOnClickListener {
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the caller reacts.
                dismiss()
                onSelect?.invoke(index.toString())
            }
        }
        findViewById<View>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
    }
}

/** Sets layout as the dialog's content, full width at the bottom on a clear background. */
internal fun showAtBottom(dialog: Dialog, layout: Int) {
    // Window features must be requested before content is set, so this call comes before
    // setContentView.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(layout)
    // The transparent window background lets only the layout's own background show.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The width is set to the full screen, and the height follows the content.
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog.window?.setGravity(Gravity.BOTTOM)
}
