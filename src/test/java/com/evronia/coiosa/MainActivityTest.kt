/*
 * Checks the state MainActivity starts in, with the home tab visible, and the dialogue tab when
 * there are no dialogues. Both tests build the activity with setup() and find its fragments
 * through supportFragmentManager.
 */
package com.evronia.coiosa

import android.view.View
import androidx.fragment.app.Fragment
import com.evronia.coiosa.activity.MainActivity
import com.evronia.coiosa.fragment.HomeFragment
import com.evronia.coiosa.fragment.IntellectFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityTest : AppTestBase() {

    /**
     * Returns the first attached fragment of the class; first() throws NoSuchElementException if
     * none is attached.
     */
    private fun <T : Fragment> MainActivity.fragment(cls: Class<T>): T =
        supportFragmentManager.fragments.filterIsInstance(cls).first()

    @Test
    fun startsOnHomeTabWithPptButtonsAndCreationPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.fragment(HomeFragment::class.java)
        // The pager is filled asynchronously, so wait for it before checking the tabs.
        waitFor { home.binding.viewPager.adapter!!.itemCount > 0 }
        assertTrue(home.isVisible)
        assertTrue(activity.fragment(IntellectFragment::class.java).isHidden)
        val binding = home.binding
        assertEquals(View.VISIBLE, binding.llPpt1.visibility)
        // 15 writing entries, five to a page; the dialogue entry stays out of the pages
        assertEquals(3, binding.viewPager.adapter!!.itemCount)
    }

    @Test
    fun dialogueTabShowsEmptyViewWithoutDialogues() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping the chat tab shows IntellectFragment; with no stored dialogues its empty view
        // appears and the list stays GONE.
        activity.binding.tvTabChat.performClick()
        val chat = activity.fragment(IntellectFragment::class.java)
        val binding = chat.binding
        waitFor { binding.llEmpty.visibility == View.VISIBLE }
        assertTrue(chat.isVisible)
        assertEquals(View.GONE, binding.recyclerView.visibility)
    }
}
