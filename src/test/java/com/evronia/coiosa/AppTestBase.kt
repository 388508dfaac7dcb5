package com.evronia.coiosa

import android.os.Looper
import com.ly.tool.net.HttpUtils
import com.ly.tool.one_click_login.LoginUtil
import com.ly.tool.util.CacheUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Runs the app under Robolectric against the service stub, started once on a free loopback port.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    companion object {
        val server: StubServer by lazy { StubServer(0).apply { start() } }
    }

    @Before
    fun pointAppAtStub() {
        HttpUtils.serverUrl = server.url
        // screens of earlier tests are never destroyed: a new bus keeps them from hearing this test
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        CacheUtils.logout()
        setFreeTrials(0)
    }

    /** Runs the main looper until check holds (network answers arrive from other threads). */
    fun waitFor(timeoutMs: Long = 10000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", check())
    }

    /** Signs in through the app's own one-click sign-in. */
    fun login() {
        LoginUtil.startLogin(RuntimeEnvironment.getApplication(), null)
        waitFor { CacheUtils.isLogin() }
    }

    /** The free uses that the stub hands out at the next login. */
    fun setFreeTrials(n: Int) {
        server.backend.setConfig(mapOf("FREE_TRIALS" to n.toString()))
    }
}
