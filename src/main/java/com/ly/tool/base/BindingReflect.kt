package com.ly.tool.base

import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** The binding class given as type argument somewhere up the class chain of cls. */
internal fun bindingClassOf(cls: Class<*>): Class<*> {
    var current: Class<*> = cls
    while (true) {
        (current.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
        }
        current = current.superclass
    }
}
