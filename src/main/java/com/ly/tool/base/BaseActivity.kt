package com.ly.tool.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ly.tool.R
import com.ly.tool.util.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * Base of the screens: the binding of the type argument as content view, the title bar
 * (llReturn, tvTitleCenter), EventBus registration, a progress dialog and request observation.
 */
@Suppress("DEPRECATION")
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var context: Context
    private var progressDialog: ProgressDialog? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        binding = bindingClassOf(javaClass).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        findViewById<View>(R.id.llReturn)?.setOnClickListener { setTitleReturnClick() }
        if (useEventBus()) EventBus.getDefault().register(this)
        init(savedInstanceState)
        createObserver()
    }

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun createObserver()

    protected open fun useEventBus(): Boolean = false

    protected open fun setTitleReturnClick() {
        finish()
    }

    fun setTitleCenter(title: String) {
        findViewById<TextView>(R.id.tvTitleCenter)?.text = title
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        setTitleCenter(title?.toString() ?: "")
    }

    /** Shows the progress dialog, or changes the text of the one showing. Any thread. */
    fun showProgress(title: String, msg: String, cancelable: Boolean) = runOnUiThread {
        if (!isFinishing && !isDestroyed) {
            val dialog = progressDialog?.takeIf { it.isShowing } ?: ProgressDialog(this).also { progressDialog = it }
            dialog.setTitle(title)
            dialog.setMessage(msg)
            dialog.setCancelable(cancelable)
            dialog.show()
        }
    }

    /** Any thread. */
    fun hideProgress() = runOnUiThread { progressDialog?.dismiss() }

    /** Shows the view model's loading as the progress dialog and toasts its errors. */
    fun useRequest(viewModel: BaseViewModel) {
        viewModel.loadingLiveData.observe(this) {
            if (it) showProgress("", "加载中...", false) else hideProgress()
        }
        viewModel.errorLiveData.observe(this) { ToastUtils.showToast(this, it) }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        progressDialog?.dismiss()
        super.onDestroy()
    }
}
