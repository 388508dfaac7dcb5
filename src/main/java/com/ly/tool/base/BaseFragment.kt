/*
 * Inflates each fragment's binding by reflection from its type argument, through bindingClassOf.
 * Once the view exists, it registers with EventBus when useEventBus returns true, then calls init
 * before createObserver so both can use binding. onDestroyView unregisters, so a fragment whose
 * view is rebuilt registers again without being registered twice.
 */
package com.ly.tool.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

/**
 * Base of the fragments: the binding of the type argument as view, EventBus registration while
 * the view exists.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = bindingClassOf(javaClass).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useEventBus()) EventBus.getDefault().register(this)
        init(savedInstanceState)
        createObserver()
    }

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun createObserver()

    protected open fun useEventBus(): Boolean = false

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
