package com.evronia.coiosa.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A confirm dialog by type: 7 asks the user to log in first, 24 explains the all-files access.
 * The block given to setDialog runs on confirm.
 */
class PublicDialog : DialogFragment() {

    private var onConfirm: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(type: Int): PublicDialog {
            return PublicDialog().apply { arguments = Bundle().apply { putInt("type", type) } }
        }
    }

    fun setDialog(block: () -> Unit): PublicDialog {
        onConfirm = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val login = arguments?.getInt("type") == 7
        return AlertDialog.Builder(requireContext())
            .setMessage(if (login) "请先登录，登录后即可使用全部功能" else "选择本地文档需要“所有文件访问权限”，用于浏览手机中的doc、pdf、txt等文档。请在设置中开启。")
            .setPositiveButton(if (login) "登录" else "去开启") { _, _ -> onConfirm?.invoke() }
            .setNegativeButton("取消", null)
            .create()
    }
}
