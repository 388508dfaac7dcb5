package com.ly.tool.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ly.tool.net.ApiResponse
import kotlinx.coroutines.launch

/**
 * View model whose requests report loading and errors to the screen (BaseActivity.useRequest).
 */
open class BaseViewModel : ViewModel() {
    /** true while a request runs. */
    val loadingLiveData = MutableLiveData<Boolean>()

    /** The message of a failed request. */
    val errorLiveData = MutableLiveData<String>()

    /**
     * Runs the call in viewModelScope with loading shown; onSuccess gets the data of a success,
     * a failure or an exception goes to errorLiveData.
     */
    protected fun <T> request(call: suspend () -> ApiResponse<T>, onSuccess: (T?) -> Unit) {
        viewModelScope.launch {
            loadingLiveData.value = true
            try {
                val response = call()
                loadingLiveData.value = false
                if (response.success()) {
                    onSuccess(response.data)
                } else {
                    errorLiveData.value = response.message.ifEmpty { "请求失败" }
                }
            } catch (e: Exception) {
                loadingLiveData.value = false
                errorLiveData.value = "网络错误：" + (e.message ?: e.javaClass.simpleName)
            }
        }
    }
}
