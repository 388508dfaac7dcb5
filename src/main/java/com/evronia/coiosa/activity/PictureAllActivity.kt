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
    private var adapter: VideoPickAdapter? = null

    companion object {
        /** The document types the PPT service reads. */
        private val DOC_TYPES = setOf("doc", "docx", "pdf", "txt", "md", "ppt", "pptx")

        /** How many folders deep the walk goes below the storage root. */
        private const val MAX_DEPTH = 8
    }

    override fun init(savedInstanceState: Bundle?) {
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleRoot)
        StatusBarUtil.setLightMode(this)
        title = getString(R.string.s1_pick_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.tvConfirm.setOnClickListener { confirm() }
        loadFiles()
    }

    /**
     * Walks the storage off the main thread, newest files first, then shows them.
     */
    private fun loadFiles() {
        binding.tvEmpty.text = getString(R.string.s1_pick_loading)
        binding.tvEmpty.visibility = View.VISIBLE
        lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) {
                val found = ArrayList<File>()
                scan(Environment.getExternalStorageDirectory(), 0, found)
                found.sortedByDescending { it.lastModified() }
            }
            // The adapter shows name + "." + extension, so the name leaves the extension out.
            list = ArrayList(files.map { NormalFile(it.nameWithoutExtension, it.absolutePath) })
            val pickAdapter = VideoPickAdapter(context, list, false, 1, 0)
            pickAdapter.setOnSelectStateListener(object : OnSelectStateButtonListener {
                override fun OnSelectStateChanged(state: Boolean, file: NormalFile?, view: View) {
                }

                // A tap on the row works like a tap on its check box.
                override fun reset(file: File, type: Int) {
                    val index = list.indexOfFirst { it.path == file.path }
                    binding.recyclerView.findViewHolderForAdapterPosition(index)
                        ?.itemView?.findViewById<View>(R.id.cbx)?.performClick()
                }
            })
            adapter = pickAdapter
            binding.recyclerView.adapter = pickAdapter
            if (list.isEmpty()) {
                binding.tvEmpty.text = getString(R.string.s1_pick_empty)
                binding.tvEmpty.visibility = View.VISIBLE
            } else {
                binding.tvEmpty.visibility = View.GONE
            }
        }
    }

    /**
     * Collects the documents under dir; hidden folders and unreadable ones are skipped.
     */
    private fun scan(dir: File, depth: Int, found: MutableList<File>) {
        if (depth > MAX_DEPTH) return
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.name.startsWith(".")) continue
            if (child.isDirectory) {
                scan(child, depth + 1, found)
            } else if (child.extension.lowercase() in DOC_TYPES) {
                found.add(child)
            }
        }
    }

    /**
     * Returns the chosen documents, or asks for one when none is chosen.
     */
    private fun confirm() {
        val selected = list.filter { it.isSelected }
        if (selected.isEmpty()) {
            toast("请选择文档")
            return
        }
        val intent = Intent()
        intent.putParcelableArrayListExtra("ResultPickVideo", ArrayList(selected))
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun createObserver() {

    }
}
