package com.evronia.coiosa

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evronia.coiosa.activity.MainActivity
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The README's start command: opens the launcher against the service stub and prints what the
 * home screen shows (not part of the test run: its name has no Test).
 */
class AppStart : AppTestBase() {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor { root.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        println("== ${activity.title} (service stub at ${server.url})")
        print(root, 0)
    }

    private fun print(view: View, depth: Int) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ".repeat(depth) + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), depth + 1) }
    }
}
