/*
 * Hosts the two main tabs in one container. The first launch adds both fragments under tags 0 and
 * 1, and showTab looks them up by those tags to show one and hide the other. The current tab index
 * is saved with the instance state and restored on re-creation, and the tab labels are recoloured
 * to mark it.
 */
package com.evronia.coiosa.activity

import android.graphics.Color
import android.os.Bundle
import com.evronia.coiosa.databinding.ActivityMainBinding
import com.evronia.coiosa.fragment.HomeFragment
import com.evronia.coiosa.fragment.IntellectFragment
import com.ly.tool.base.BaseActivity

/**
 * The launcher: two tabs, 首页 (HomeFragment) and 对话 (IntellectFragment), in one container.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Saved in onSaveInstanceState, so the same tab comes back after re-creation.
     */
    private var current = 0

    override fun init(savedInstanceState: Bundle?) {
        // After a re-creation the fragment manager already holds both fragments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.flContainer.id, HomeFragment(), "0")
                .add(binding.flContainer.id, IntellectFragment(), "1")
                .commitNow()
        }
        binding.tvTabHome.setOnClickListener { showTab(0) }
        binding.tvTabChat.setOnClickListener { showTab(1) }
        // Falls back to tab 0 on first launch.
        showTab(savedInstanceState?.getInt("tab") ?: 0)
    }

    /** Shows the fragment of tab index (0 首页, 1 对话) and hides the other. */
    private fun showTab(index: Int) {
        current = index
        val transaction = supportFragmentManager.beginTransaction()
        for (i in 0..1) {
            // The tags match the indexes used in init. The !! relies on both fragments having been
            // added there or restored by the fragment manager.
            val fragment = supportFragmentManager.findFragmentByTag("$i")!!
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
        // The selected label takes the accent colour and the other takes the dark grey.
        binding.tvTabHome.setTextColor(Color.parseColor(if (index == 0) "#00D5D3" else "#333333"))
        binding.tvTabChat.setTextColor(Color.parseColor(if (index == 1) "#00D5D3" else "#333333"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tab", current)
    }

    override fun createObserver() {
    }
}
