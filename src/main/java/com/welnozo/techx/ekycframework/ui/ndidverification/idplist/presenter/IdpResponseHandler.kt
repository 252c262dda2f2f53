/*
 * Turns an IdP list response into state on the IdP list fragment, branching on the response code.
 * On the success code it copies both provider lists from the response data into the fragment's
 * lists as IdpListModel items, then sets up the fragment's recycler view and hands those lists to
 * the adapter. Any other code shows a dialog whose action depends on the code. The handler only
 * appends to the fragment's lists, so running it twice adds every entry again.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter

import androidx.recyclerview.widget.LinearLayoutManager

import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.ndid.model.response.NdidIdpResponse
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.IdpListModel

import io.reactivex.rxjava3.functions.Consumer

internal class IdpResponseHandler(private val presenter: IdpListPresenter) :
    Consumer<NdidIdpResponse> {

    override fun accept(idpResponse: NdidIdpResponse) {
        val code = idpResponse.code
        val fragment = presenter.view as IdpListFragment

        when (code) {
            "CUS-KYC-1000" -> {
                val ndidIdpResponseData = idpResponse.data
                // Null data or a null list skips that loop and leaves the fragment list as it was;
                // isSelected keeps its default false for each item built here.
                ndidIdpResponseData?.registeredIdpList?.forEach {
                    val registeredIdp = IdpListModel(
                        nodeId = it.nodeId,
                        industryCode = it.industryCode,
                        companyCode = it.companyCode,
                        marketingNameTh = it.marketingNameTh,
                        marketingNameEn = it.marketingNameEn,
                        largeIconPath = it.largeIconPath,
                        mediumIconPath = it.mediumIconPath,
                        smallIconPath = it.smallIconPath
                    )
                    fragment.unregisteredIdps.add(registeredIdp)
                }

                ndidIdpResponseData?.idpList?.forEach {
                    val registeredIdp = IdpListModel(
                        nodeId = it.nodeId,
                        industryCode = it.industryCode,
                        companyCode = it.companyCode,
                        marketingNameTh = it.marketingNameTh,
                        marketingNameEn = it.marketingNameEn,
                        largeIconPath = it.largeIconPath,
                        mediumIconPath = it.mediumIconPath,
                        smallIconPath = it.smallIconPath
                    )
                    fragment.registeredIdps.add(registeredIdp)
                }

                val ndidActivity = fragment.ndidActivity
                val recyclerView = fragment.recyclerView
                // setHasFixedSize tells RecyclerView that adapter content changes do not change
                // its own size, so it can skip relayout on updates.
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = LinearLayoutManager(ndidActivity)
                val adapter = fragment.adapter
                recyclerView.adapter = adapter
                adapter.registeredItems = fragment.unregisteredIdps
                adapter.unregisteredItems = fragment.registeredIdps
            }
            "CUS-KYC-2003", "CUS-KYC-7301" -> {
                // These two codes share one message and use IdpErrorCodeCallback as the dialog
                // action, which later hands the original response code to the activity's
                // error-code display.
                val message =
                    presenter.context.resources.getString(R.string.Ekyc_ndid_idp_error)
                fragment.showDialog(
                    message,
                    true,
                    IdpErrorCodeCallback(presenter, idpResponse),
                    null,
                    null,
                    null
                )
            }
            else -> {
                // Every other code gets a generic message and IdpListActionDelegate as the dialog
                // action instead of the code-specific callback.
                val message = presenter.context.resources.getString(R.string.Ekyc_ndid_holding_proceed_error)
                fragment.showDialog(
                    message,
                    true,
                    IdpListActionDelegate(presenter),
                    null,
                    null,
                    null
                )
            }
        }
    }
}
