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
 * 选择创建方式：以主题/文本/大纲/文档创建, answered as "0".."3".
 */
class DialogCreateStyle private constructor(context: Context) : Dialog(context) {

    private var onSelect: ((String) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(context: Context): DialogCreateStyle = DialogCreateStyle(context)
    }

    /** The block gets the chosen way as "0" (topic), "1" (text), "2" (outline) or "3" (document). */
    fun setDialog(block: (String) -> Unit): DialogCreateStyle {
        onSelect = block
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_create_style)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        val ids = intArrayOf(R.id.tvStyle0, R.id.tvStyle1, R.id.tvStyle2, R.id.tvStyle3)
        ids.forEachIndexed { index, id ->
            findViewById<View>(id)!!.setOnClickListener {
                dismiss()
                onSelect?.invoke(index.toString())
            }
        }
        findViewById<View>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
    }
}
