package com.evronia.coiosa.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.evronia.coiosa.R

/**
 * Picks the PPT language. The language whose label is currentLabel starts marked; 确定 answers
 * the marked label and its service key.
 */
class DialogLanguageSelect(context: Context, private val currentLabel: String?) : Dialog(context) {

    interface OnCallback {
        fun onConfirm(languageStr: String, languageKey: String)
    }

    companion object {
        /** Label and key of each language the PPT service takes; "cn" first. */
        val LANGUAGES = listOf(
            "中文" to "cn",
            "English" to "en",
            "日本語" to "ja",
            "한국어" to "ko",
            "Русский" to "ru",
            "Français" to "fr",
            "Deutsch" to "de",
            "Español" to "es"
        )
    }

    private var callback: OnCallback? = null
    private var selected = LANGUAGES.indexOfFirst { it.first == currentLabel }.coerceAtLeast(0)
    private val rows = ArrayList<TextView>()

    fun setListener(callback: OnCallback): DialogLanguageSelect {
        this.callback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_language_select)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        val container = findViewById<LinearLayout>(R.id.llLanguages)!!
        val inflater = LayoutInflater.from(context)
        LANGUAGES.forEachIndexed { index, language ->
            val row = inflater.inflate(R.layout.item_language, container, false) as TextView
            row.text = language.first
            row.setOnClickListener {
                selected = index
                mark()
            }
            container.addView(row)
            rows.add(row)
        }
        mark()
        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener {
            dismiss()
            val language = LANGUAGES[selected]
            callback?.onConfirm(language.first, language.second)
        }
    }

    /** Shows the marked language in the theme colour with a tick. */
    private fun mark() {
        rows.forEachIndexed { index, row ->
            val on = index == selected
            row.setTextColor(Color.parseColor(if (on) "#00D5D3" else "#333333"))
            row.text = if (on) "${LANGUAGES[index].first}  ✓" else LANGUAGES[index].first
        }
    }
}
