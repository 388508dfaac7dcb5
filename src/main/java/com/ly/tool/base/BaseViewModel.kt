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
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String>()

    /** Runs the call with loading shown; onSuccess gets the data of a success, errors go to errorLiveData. */
    protected fun <T> request(call: suspend () -> ApiResponse<T>, onSuccess: (T?) -> Unit) {
        viewModelScope.launch {
            loadingLiveData.value = true
            val response = try {
                call()
            } catch (e: Exception) {
                ApiResponse.fail("网络错误：" + (e.message ?: e.javaClass.simpleName))
            }
            loadingLiveData.value = false
            if (response.success()) onSuccess(response.data) else errorLiveData.value = response.message.ifEmpty { "请求失败" }
        }
    }
}
