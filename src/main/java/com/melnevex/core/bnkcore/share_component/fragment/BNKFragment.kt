/*
 * Requires subclasses to supply service, view and value setup hooks.
 */
package com.melnevex.core.bnkcore.share_component.fragment

abstract class BNKFragment : BaseFragment() {

    abstract fun initService()

    abstract fun initView()

    abstract fun initValue()

    open fun scrollTopAndRefresh() {

    }

}
