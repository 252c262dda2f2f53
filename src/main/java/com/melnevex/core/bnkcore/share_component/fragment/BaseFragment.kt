/*
 * Base dialog-capable fragment that keeps lifecycle flags and clears its Rx subscriptions when the
 * view goes away. isDestroyedView is set false on view creation and on start, and true on view
 * destruction, while isStarted follows onStart and onStop. Visibility reaches setUserVisible by
 * two paths: true on every view creation, and the value of each visibility hint.
 */
package com.melnevex.core.bnkcore.share_component.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.melnevex.core.bnkcore.controllers.DialogControl
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity
import io.reactivex.disposables.CompositeDisposable

open class BaseFragment : DialogFragment() {


    open fun setUserVisible(isVisible: Boolean) {

    }


    open fun refresh() {

    }

    open fun clearInfo() {

    }

    open fun recreateView() {

    }

    var isStarted: Boolean = false
    var disposables = CompositeDisposable()
    var isDestroyedView = false
    /**
     * Lazy, and casts the activity to non-null, so a first access while detached throws.
     */
    val normalDialogControl by lazy {
        DialogControl(activity as Activity)
    }

    open fun baseActivity(): BaseActivity? {
        // Null when detached; throws if the host is not a BaseActivity.
        return activity as BaseActivity?
    }

    val holderActivity: BaseActivity?
        get() = activity as BaseActivity?

    open fun canScrollVertically(direction: Int): Boolean {
        return false
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isDestroyedView = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions yet leaves the container reusable for a recreated view.
        disposables.clear()
        isDestroyedView = true
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        isDestroyedView = false
        isStarted = true
    }

    override fun onStop() {
        isStarted = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUserVisible(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        setUserVisible(isVisibleToUser)
    }

}
