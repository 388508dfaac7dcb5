/*
 * Bottom dialog that lists eight PPT languages as tappable rows. Rows are built in onCreate in
 * list order. A tap moves the selected index and mark redraws every row, putting a tick on the
 * selected one. On confirm, the label and service key at that index go to the listener.
 */
package com.evronia.coiosa.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evronia.coiosa.R

/**
 * Picks the PPT language; the one labelled currentLabel starts marked, 确定 answers the marked one.
 */
class DialogLanguageSelect(context: Context, currentLabel: String?) : Dialog(context) {

    /**
     * Receives both the visible label and the key sent to the service, e.g. "English" and "en".
     */
    interface OnCallback {
        fun onConfirm(languageStr: String, languageKey: String)
    }

    /** Label and key of each language the PPT service takes. */
    private val languages = listOf(
        "中文" to "cn", "English" to "en", "日本語" to "ja", "한국어" to "ko",
        "Русский" to "ru", "Français" to "fr", "Deutsch" to "de", "Español" to "es"
    )
    /**
     * With no listener set, confirm only dismisses the dialog.
     */
    private var callback: OnCallback? = null
    /**
     * An unknown or null label gives -1, which coerceAtLeast turns into 0, so the first language
     * starts marked. For example, "Deutsch" starts at index 6.
     */
    private var selected = languages.indexOfFirst { it.first == currentLabel }.coerceAtLeast(0)
    /**
     * The container is set in onCreate and must be set before mark runs.
     */
    private lateinit var container: LinearLayout

    fun setListener(callback: OnCallback): DialogLanguageSelect {
        this.callback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAtBottom(this, R.layout.dialog_language_select)
        // The !! throws if the layout has no llLanguages view.
        container = findViewById(R.id.llLanguages)!!
        // Rows are added in list order, so child i of the container is language i. mark relies on
        // this pairing.
        languages.indices.forEach { index ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_language, container, false) as TextView
            row.setOnClickListener {
                // Only the index changes here, and mark repaints every row from it.
                selected = index
                mark()
            }
            container.addView(row)
        }
        // The first paint shows the starting selection before any tap.
        mark()
        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
        // The callback reads selected at the moment of the tap, so it reflects the last row
        // chosen.
        findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener {
            dismiss()
            callback?.onConfirm(languages[selected].first, languages[selected].second)
        }
    }

    /** Shows the marked language with a tick. */
    private fun mark() {
        // Every row's text is rewritten from its label, which clears the old tick as the new one
        // is drawn.
        languages.forEachIndexed { index, language ->
            (container.getChildAt(index) as TextView).text = language.first + if (index == selected) "  ✓" else ""
        }
    }
}
