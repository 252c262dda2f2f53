/*
 * Screen where the user picks an identity provider for NDID verification. onCreate builds the
 * presenter with an io scheduler for work, the main thread for results, and a repository.
 * onViewCreated then starts the list load, looks up the views, applies the theme and wires the
 * Next and Cancel clicks to their consumers. The adapter's selection callback stores the chosen
 * provider's node id, company code, industry code and flag on the fragment and enables Next.
 * NextButtonClickConsumer later reads those fields to build its request. onDestroy disposes the
 * presenter's subscription.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.data.ndid.api.NdidApi
import com.welnozo.techx.ekycframework.data.ndid.datarepository.NdidDataRepository
import com.welnozo.techx.ekycframework.domain.apihelper.usecase.RetrofitFactory
import com.welnozo.techx.ekycframework.domain.common.usecase.EkycPreferences
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter.EnrollmentNoOpListener
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.adapter.IdpListAdapter
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.IdpListModel
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter.IdpListListener
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter.IdpListPresenter
import com.welnozo.techx.ekycframework.ui.ndidverification.themehelper.NdidThemeHelper
import com.welnozo.techx.ekycframework.ui.theme.NdidTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * [IdpListFragment] Class declaration for IdpList Fragment
 */
internal class IdpListFragment : Fragment(), IdpListListener {

    /**
     * Resolved once, on first use; this fails if it is read before the fragment is attached or
     * when the host is a different activity type.
     */
    val ndidActivity: NdidVerificationActivity by lazy { (activity as NdidVerificationActivity) }
    /**
     * These fields stay empty until a row is selected, and NextButtonClickConsumer sends whatever
     * they hold.
     */
    internal var idpNodeId = ""
    internal var idpIndustryCode = ""
    internal var idpCompanyCode = ""
    val registeredIdps: ArrayList<IdpListModel> = ArrayList()
    val unregisteredIdps: ArrayList<IdpListModel> = ArrayList()
    internal var isIdpFlag: Boolean = false

    /**
     * These are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    private lateinit var nextButton: Button
    private lateinit var cancelButton: Button
    internal lateinit var presenter: IdpListPresenter
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView

    init {
        NdidDataRepository(RetrofitFactory.createRetrofit().create(NdidApi::class.java))
    }

    /**
     * The callback receives node id, company code, industry code and flag in that order, which
     * differs from the request's field order. It touches nextButton, so a selection must come
     * after onViewCreated.
     */
    val adapter: IdpListAdapter by lazy {
        IdpListAdapter(
            ndidActivity
        ) { idpNodeId, idpCompanyCode, industryCode, isIdp ->
            this.idpNodeId = idpNodeId
            this.idpCompanyCode = idpCompanyCode
            this.isIdpFlag = isIdp
            this.idpIndustryCode = industryCode
            nextButton.isEnabled = true
            // Every row is re-marked, so only rows whose node id matches stay selected; the same
            // id in both lists would mark both.
            adapter.registeredItems.forEach {
                it.isSelected = it.nodeId == idpNodeId
            }
            adapter.unregisteredItems.forEach {
                it.isSelected = it.nodeId == idpNodeId
            }
            // A full rebind is used because the old and new selected rows can sit anywhere in
            // either group.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Passes straight through to the host activity's dialog.
     */
    fun showDialog(
        message: String,
        shouldShowAlertIcon: Boolean,
        positiveCallback: NdidVerificationAction,
        errorTextListener: EnrollmentNoOpListener?,
        alertDialogTitle: String?,
        button1name: String?
    ) {
        ndidActivity.showDialog(message, shouldShowAlertIcon, positiveCallback, errorTextListener, alertDialogTitle, button1name)
    }

    /**
     * [onCreate] entry point
     *
     * @param savedInstanceState get Bundle savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than at construction because ndidActivity needs the fragment attached
        // to its activity.
        presenter = IdpListPresenter(
            view = this,
            pref = EkycPreferences(ndidActivity),
            context = ndidActivity,
            processScheduler = Schedulers.io(),
            androidScheduler = AndroidSchedulers.mainThread(),
            repository = run {
                // Each onCreate builds its own repository from a fresh
                // RetrofitFactory.createRetrofit call.
                val ndidApi = RetrofitFactory.createRetrofit().create(NdidApi::class.java)
                NdidDataRepository(ndidApi)
            }
        )
    }

    /**
     * [onCreateView] initialize and show the layout
     *
     * @param inflater get LayoutInflater, container for ViewGroup , savedInstanceState for Bundle
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is required for onOptionsItemSelected to receive the toolbar home button.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_idp_list, container, false)
    }

    /**
     * [onOptionsItemSelected] to set the item from the menu
     * @param item get MenuItem item
     * @return Boolean
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up button ends the flow the same way the Cancel button does.
        if (item.itemId == android.R.id.home) {
            ndidActivity.finishWithResult(false, "User cancelled")
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * [onViewCreated] Called immediately after onCreateView has returned, but before any saved state has been restored into the view.
     * @param view get View , savedInstanceState get Bundle
     * @return Unit
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts before the views below are looked up.
        presenter.loadIdpList()
        recyclerView = view.findViewById(R.id.rv_bank_list)
        nextButton = view.findViewById(R.id.btn_idp_next)
        cancelButton = view.findViewById(R.id.btn_idp_cancel)
        titleView = view.findViewById(R.id.tv_bank_title)
        descriptionView = view.findViewById(R.id.tv_bank_description)

        // Color.parseColor throws IllegalArgumentException for a malformed color string. Any such
        // error from these theme calls finishes the activity with a format hint, and the click
        // wiring below still runs afterwards.
        try {
            titleView.also {
                if (!(NdidTheme.headerTextColor.isNullOrEmpty())) {
                    it.setTextColor(Color.parseColor(NdidTheme.headerTextColor))
                }
                NdidThemeHelper.applyFont(it, true)
            }
            descriptionView.also {
                NdidThemeHelper.applySubHeaderStyle(it, false)
            }
            nextButton.also {
                NdidThemeHelper.applyButtonStyle(it)
            }
            cancelButton.also {
                NdidThemeHelper.applyBorderButtonStyle(it)
            }
        } catch (e: IllegalArgumentException) {
            ndidActivity.finishWithResult(false, "Please put color as #______")
        }
        // Each Next click sends a request built from the selection stored at that moment.
        nextButton.clicks().subscribe(NextButtonClickConsumer(this))
        cancelButton.clicks().subscribe(CancelButtonClickConsumer(this))
    }

    override fun onDestroy() {
        // Stops the presenter's pending work, if any, before the fragment goes away.
        presenter.disposable?.dispose()
        super.onDestroy()
    }
}
