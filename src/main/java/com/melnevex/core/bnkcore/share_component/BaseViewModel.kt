/*
 * Base view model holding a loading flag for observers, a list of Rx disposables that subclasses
 * add to, and an optional error callback. onCleared cancels jobs, then disposes and empties the
 * list before the ViewModel finishes clearing.
 */
package com.melnevex.core.bnkcore.share_component

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.core.bnkcore.utils.extensions.cancelJobs
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    protected val disposable = mutableListOf<Disposable>()
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> get() = _showLoading
    private var handleError: ((Int, String) -> Unit)? = null

    override fun onCleared() {
        cancelJobs()
        disposable.forEach { it.dispose() }
        disposable.clear()
        Log.w("BaseViewModel", "$this is Cleared")
        super.onCleared()
    }

    fun onHandleError(statusCode: Int, message: String?) {
        handleError?.run {
            // The callback is posted to the main dispatcher in viewModelScope, so this may be
            // called from any thread. A null message reaches the callback as an empty string, and
            // nothing happens when no callback is set.
            viewModelScope.launch(Dispatchers.Main) {
                this@run.invoke(statusCode, message ?: "")
            }
        }
    }

    fun setOnHandleError(block: (Int, String) -> Unit) {
        this.handleError = block
    }

    fun showLoading(isShow: Boolean) {
        _showLoading.value = isShow
    }
}
