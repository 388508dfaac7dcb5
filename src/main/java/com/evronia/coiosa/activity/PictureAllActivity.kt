/*
 * Scans external storage for document files off the main thread, lists them newest first, and
 * returns the selected entries to the caller. init launches the scan, then on the main thread
 * replaces list, builds the adapter over it and shows the empty text only when nothing was found.
 * confirm later reads the selected flags from list. Until the scan ends, list is still the empty
 * list set at construction, so a confirm tap in that window only shows the toast.
 */
package com.evronia.coiosa.activity

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evronia.coiosa.R
import com.evronia.coiosa.adapter.VideoPickAdapter
import com.evronia.coiosa.base.BaseAdActivity
import com.evronia.coiosa.bean.NormalFile
import com.evronia.coiosa.databinding.ActivityPictureAllBinding
import com.evronia.coiosa.interfaces.OnSelectStateButtonListener
import com.jaeger.library.StatusBarUtil
import com.ly.tool.ext.toast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lists the documents on storage for a single choice and returns the chosen one as
 * "ResultPickVideo".
 */
class PictureAllActivity : BaseAdActivity<ActivityPictureAllBinding>() {
    private var list = ArrayList<NormalFile>()

    /** The document types the PPT service reads. */
    private val docTypes = setOf("doc", "docx", "pdf", "txt", "md", "ppt", "pptx")

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot)
        StatusBarUtil.setLightMode(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.tvConfirm.setOnClickListener { confirm() }
        // lifecycleScope is cancelled when the activity is destroyed, so the adapter setup after
        // withContext does not run for a destroyed screen.
        lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) {
                ArrayList<File>().also { scan(Environment.getExternalStorageDirectory(), 0, it) }
                    .sortedByDescending { it.lastModified() }
            }
            // The adapter shows name + "." + extension, so the name leaves the extension out.
            list = ArrayList(files.map { NormalFile(it.nameWithoutExtension, it.absolutePath) })
            val adapter = VideoPickAdapter(context, list, false, 1, 0)
            adapter.setOnSelectStateListener(object : OnSelectStateButtonListener {
                override fun OnSelectStateChanged(state: Boolean, file: NormalFile?, view: View) {
                }

                // A tap on the row works like a tap on its check box.
                override fun reset(file: File, type: Int) {
                    val index = list.indexOfFirst { it.path == file.path }
                    // Only a row whose view holder is currently laid out gets the click; otherwise
                    // the lookup returns null and nothing happens.
                    binding.recyclerView.findViewHolderForAdapterPosition(index)
                        ?.itemView?.findViewById<View>(R.id.cbx)?.performClick()
                }
            })
            binding.recyclerView.adapter = adapter
            binding.tvEmpty.setText(R.string.s1_pick_empty)
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** Collects the documents at most 8 folders deep, skipping hidden and unreadable ones. */
    private fun scan(dir: File, depth: Int, found: MutableList<File>) {
        // Depth 0 is the storage root. A file in root/a/b/c/d/e/f/g/h is still found, because h is
        // scanned at depth 8. A folder inside h is scanned at depth 9 and returns at once.
        if (depth > 8) return
        for (child in dir.listFiles() ?: return) {
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) {
                scan(child, depth + 1, found)
            } else if (child.extension.lowercase() in docTypes) {
                found.add(child)
            }
        }
    }

    private fun confirm() {
        val selected = list.filter { it.isSelected }
        if (selected.isEmpty()) {
            toast("请选择文档")
            return
        }
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra("ResultPickVideo", ArrayList(selected)))
        finish()
    }

    override fun createObserver() {

    }
}
