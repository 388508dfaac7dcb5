/*
 * Exercises the AI chat screen against the service stub. It covers sending messages, saving the
 * dialogue, listing and reopening it from the main screen, and the gates of login, free uses and
 * payment. Helpers open ChatAiActivity, type and send text, read the saved chat list, and bind
 * single rows. Free uses are set before login, as the stub hands them out then.
 */
package com.evronia.coiosa

import android.content.Intent
import android.view.View
import com.evronia.coiosa.activity.ChatAiActivity
import com.evronia.coiosa.activity.MainActivity
import com.evronia.coiosa.database.DatabaseSingle
import com.evronia.coiosa.databinding.ItemChatAiBinding
import com.evronia.coiosa.fragment.HomeFragment
import com.evronia.coiosa.fragment.IntellectFragment
import com.ly.tool.activity.PayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ChatTest : AppTestBase() {

    /**
     * All saved dialogues; tests wait on this to know an answer was stored.
     */
    private fun saved() = DatabaseSingle.getInstance().db.chatListInfoDao().getAll()

    private fun open(intent: Intent) = Robolectric.buildActivity(ChatAiActivity::class.java, intent).setup().get()

    private fun newChat() = open(Intent(RuntimeEnvironment.getApplication(), ChatAiActivity::class.java))

    /** Row i of the dialogue, bound as the list binds it. */
    private fun ChatAiActivity.row(i: Int): ItemChatAiBinding {
        val adapter = binding.recyclerView.adapter as ChatAiActivity.ChatAdapter
        // Creating and binding a holder directly yields the row's views even though the list was
        // never laid out.
        val holder = adapter.createViewHolder(binding.recyclerView, 0)
        adapter.bindViewHolder(holder, i)
        return holder.item
    }

    private fun ChatAiActivity.send(text: String) {
        binding.editContent.setText(text)
        binding.tvSend.performClick()
    }

    @Test
    fun dialogueIsAnsweredSavedListedAndReopened() {
        setFreeTrials(2)
        login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        home.binding.llFunction2.performClick()
        lateinit var started: Intent
        // Tapping the home entry records a started intent; the test opens it by hand, as
        // Robolectric does not start activities itself.
        waitFor { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        val chat = open(started)
        chat.send("第一个问题")
        waitFor { saved().size == 1 }
        assertEquals("", chat.binding.editContent.text.toString())
        chat.send("第二个问题")
        waitFor { saved()[0].content.contains("第二个问题") }
        // Both questions land in one saved dialogue titled by the first question. Its content
        // equals the answer shown in row 2, since row 0 is the header and each later row holds one
        // question and its answer.
        val info = saved().single()
        assertEquals("第一个问题", info.title)
        val answer = chat.row(2).tvAiContent.text.toString()
        assertTrue(answer.contains("第二个问题"))
        assertEquals(answer, info.content)

        main.binding.tvTabChat.performClick()
        val list = main.supportFragmentManager.fragments.filterIsInstance<IntellectFragment>().first().binding.recyclerView
        waitFor { list.visibility == View.VISIBLE && list.adapter!!.itemCount == 1 }
        // The list is measured and laid out by hand so a view holder exists for position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val again = open(shadowOf(main).nextStartedActivity)
        // A reopened dialogue shows the history header in row 0 instead of the ready questions.
        assertEquals(View.VISIBLE, again.row(0).historyLayout.visibility)
        assertEquals(View.GONE, again.row(0).llFastChat.visibility)
        assertEquals("第一个问题", again.row(1).tvMeContent.text.toString())
        assertEquals("第二个问题", again.row(2).tvMeContent.text.toString())
        assertEquals(answer, again.row(2).tvAiContent.text.toString())
        assertEquals(View.VISIBLE, again.row(2).answerCompleteLayout.visibility)
    }

    @Test
    fun readyQuestionSendsItselfAndSpendsTheFreeUse() {
        setFreeTrials(1)
        login()
        val chat = newChat()
        // Row 0 of a new chat holds the ready questions; tapping one sends it as the first
        // message.
        val ready = chat.row(0).tvFastChat1
        assertEquals(View.VISIBLE, chat.row(0).llFastChat.visibility)
        ready.performClick()
        waitFor { saved().isNotEmpty() }
        assertEquals(ready.text.toString(), saved()[0].title)
        chat.send("再问一个")
        waitFor { shadowOf(chat).nextStartedActivity?.component?.className == PayActivity::class.java.name }
        // With the single free use spent, the next message opens PayActivity and adds no row:
        // header plus one exchange.
        assertEquals(2, chat.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun sendingNeedsLoginThenAFreeUseOrPay() {
        val chat = newChat()
        chat.send("问题")
        // Without login, sending shows a dialog instead of a message.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        login()
        chat.send("问题")
        lateinit var started: Intent
        waitFor { shadowOf(chat).nextStartedActivity?.also { started = it } != null }
        assertEquals(PayActivity::class.java.name, started.component!!.className)
        // With zero free uses, a logged-in send opens PayActivity and leaves only the header row.
        assertEquals(1, chat.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun emptyAndTooLongMessagesAreRefused() {
        setFreeTrials(1)
        login()
        val chat = newChat()
        chat.send("  ")
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertEquals(1, chat.binding.recyclerView.adapter!!.itemCount)
        chat.send("长".repeat(2001))
        waitFor { ShadowToast.getTextOfLatestToast() == "输入内容过长" }
        // A 2001-character message gets a row whose answer is the error text, with no completion
        // bar, and nothing is saved.
        assertEquals("输入内容过长", chat.row(1).tvAiContent.text.toString())
        assertEquals(View.GONE, chat.row(1).answerCompleteLayout.visibility)
        assertTrue(saved().isEmpty())
        // the failed answer spent no free use: the next question is answered
        chat.send("短问题")
        waitFor { saved().isNotEmpty() }
        assertNotNull(saved()[0].content)
    }
}
