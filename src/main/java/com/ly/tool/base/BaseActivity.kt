package com.ly.tool.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ly.tool.R
import com.ly.tool.util.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * Base of the screens: the binding of the type argument as content view, the title bar
 * (llReturn, tvTitleCenter), EventBus registration, a progress dialog and request observation.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var context: Context

    private var progressDialog: AlertDialog? = null
    private var progressText: TextView? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        binding = bindingClassOf(javaClass).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        findViewById<View>(R.id.llReturn)?.setOnClickListener { setTitleReturnClick() }
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        init(savedInstanceState)
        createObserver()
    }

    /** Sets up the screen (after the content view is set). */
    abstract fun init(savedInstanceState: Bundle?)

    /** Observes the view models. */
    abstract fun createObserver()

    /** true registers the screen on EventBus from onCreate to onDestroy. */
    protected open fun useEventBus(): Boolean = false

    /** The title bar's back button: closes the screen. */
    protected open fun setTitleReturnClick() {
        finish()
    }

    /** Shows the title in the title bar (if the layout has one). */
    fun setTitleCenter(title: String) {
        findViewById<TextView>(R.id.tvTitleCenter)?.text = title
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        setTitleCenter(title?.toString() ?: "")
    }

    /** Shows the progress dialog (one at a time; a second call changes its text). Any thread. */
    fun showProgress(title: String, msg: String, cancelable: Boolean) {
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            val text = if (title.isEmpty()) msg else "$title\n$msg"
            val shown = progressDialog
            if (shown != null && shown.isShowing) {
                progressText?.text = text
                shown.setCancelable(cancelable)
                return@runOnUiThread
            }
            val padding = (20 * resources.displayMetrics.density).toInt()
            val layout = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
            }
            layout.addView(ProgressBar(this))
            val textView = TextView(this).apply {
                this.text = text
                setPadding(padding, 0, 0, 0)
            }
            layout.addView(textView)
            progressText = textView
            progressDialog = AlertDialog.Builder(this)
                .setView(layout)
                .setCancelable(cancelable)
                .show()
        }
    }

    /** Hides the progress dialog. Any thread. */
    fun hideProgress() {
        runOnUiThread {
            progressDialog?.let { if (it.isShowing) it.dismiss() }
            progressDialog = null
            progressText = null
        }
    }

    /** Shows the view model's loading as the progress dialog and toasts its errors. */
    fun useRequest(viewModel: BaseViewModel) {
        viewModel.loadingLiveData.observe(this) {
            if (it == true) showProgress("", "加载中...", false) else hideProgress()
        }
        viewModel.errorLiveData.observe(this) {
            ToastUtils.showToast(this, it)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
        super.onDestroy()
    }
}
