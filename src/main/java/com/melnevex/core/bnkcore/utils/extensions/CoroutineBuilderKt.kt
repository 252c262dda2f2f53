/*
 * Starts and cancels coroutines tied to an activity, a fragment's view lifecycle or a ViewModel,
 * plus one launcher tied to no lifecycle. Each launch variant runs the block in the owner's scope
 * with the extra context added, so the work stops when that scope is cancelled. Each cancelJobs
 * variant cancels the same scope that the matching launch uses, so a fragment's jobs belong to its
 * view lifecycle, not to the fragment itself.
 */
package com.melnevex.core.bnkcore.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun FragmentActivity.cancelJobs() {
    // A destroyed activity's lifecycleScope is already cancelled, so this returns early.
    if (this.isDestroyed) return
    lifecycleScope.coroutineContext.cancel()
}

/**
 * Each call builds a new scope that no lifecycle cancels; with no dispatcher in the context it
 * runs on Dispatchers.Default, so the caller must keep the returned Job and cancel it.
 */
fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job
        = CoroutineScope(context).launch {
    block.invoke(this)
}

fun Fragment.runOnUiThread(block: () -> Unit): Unit? {
    // Returns null without running the block when the fragment has no activity.
    return this.activity?.runOnUiThread { block.invoke() }
}

fun FragmentActivity.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = lifecycleScope.launch(context) {
    block.invoke(this)
}

fun Fragment.cancelJobs() {
    // viewLifecycleOwner throws while the view is absent, so the cancel is skipped.
    if (view == null) return
    // check for currently added fragment
    if (isAdded) {
        viewLifecycleOwner.lifecycleScope.coroutineContext.cancel()
    }
}

/**
 * Must be called while the fragment's view exists, because viewLifecycleOwner throws otherwise.
 */
fun Fragment.launch(context: CoroutineContext = EmptyCoroutineContext,
                    block: suspend CoroutineScope.() -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch (context) {
    block.invoke(this)
}

fun ViewModel.launch(context: CoroutineContext = EmptyCoroutineContext,
                     block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(context) {
    block.invoke(this)
}

fun ViewModel.cancelJobs() { viewModelScope.coroutineContext.cancel() }

// The extensions above in the static form that their callers use.
@JvmName("launchOf") fun launch(activity: FragmentActivity, context: CoroutineContext = EmptyCoroutineContext,
                                block: suspend CoroutineScope.() -> Unit): Job = activity.launch(context, block)
@JvmName("launchOf") fun launch(viewModel: ViewModel, context: CoroutineContext = EmptyCoroutineContext,
                                block: suspend CoroutineScope.() -> Unit): Job = viewModel.launch(context, block)
