package com.evronia.coiosa.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evronia.coiosa.R

/**
 * A confirm dialog by type: 7 asks the user to log in first, 24 explains the all-files access.
 * The block given to setDialog runs on confirm.
 */
class PublicDialog : DialogFragment() {

    private var onConfirm: (() -> Unit)? = null

    companion object {
        const val TYPE_LOGIN = 7
        const val TYPE_ALL_FILES = 24

        @JvmStatic
        fun newInstance(type: Int): PublicDialog {
            return PublicDialog().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
        }
    }

    fun setDialog(block: () -> Unit): PublicDialog {
        onConfirm = block
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_public, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvContent = view.findViewById<TextView>(R.id.tvContent)!!
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)!!
        when (arguments?.getInt("type") ?: 0) {
            TYPE_LOGIN -> {
                tvContent.text = "请先登录，登录后即可使用全部功能"
                tvConfirm.text = "登录"
            }
            TYPE_ALL_FILES -> {
                tvContent.text = "选择本地文档需要“所有文件访问权限”，用于浏览手机中的doc、pdf、txt等文档。请在设置中开启。"
                tvConfirm.text = "去开启"
            }
        }
        view.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        // Wide enough to read, centred.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
