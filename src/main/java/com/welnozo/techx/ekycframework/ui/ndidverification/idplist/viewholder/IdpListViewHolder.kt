/*
 * Binds one identity-provider row: the localised name, selection state, logo, click callback and
 * theme styling. The text comes from HandleCallback.language when it is set, and otherwise from
 * the device language. Only "en" selects the English marketing name, and any other value shows the
 * Thai one. A click reports the row's identifiers together with the enabled flag fixed when the
 * holder was created.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import com.welnozo.techx.ekycframework.HandleCallback
import com.welnozo.techx.ekycframework.R
import com.welnozo.techx.ekycframework.domain.common.usecase.GetDeviceSettingUseCase
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.model.IdpListModel
import com.welnozo.techx.ekycframework.ui.ndidverification.themehelper.NdidThemeHelper

/**
 * The enabled flag does not block clicks. It is passed through to the selection callback, so the
 * callback sees it on every click.
 */
internal class IdpListViewHolder(
    private val rootView: View,
    private val enabled: Boolean
) : RecyclerView.ViewHolder(rootView) {

    private val bankNameView by lazy { rootView.findViewById<TextView>(R.id.tv_bank_name) }
    private val selectionLayout by lazy { rootView.findViewById<ConstraintLayout>(R.id.cl_bg_selection) }
    private val bankLogoView by lazy { rootView.findViewById<ImageView>(R.id.imv_bank_logo) }

    private val activity by lazy { rootView.context as NdidVerificationActivity }

    fun bind(data: IdpListModel, selectionBankCallback: (String, String, String, Boolean) -> Unit) {
        // An explicit language takes priority. For example, "th" or "ja" both show
        // marketingNameTh, and only a null or empty value falls back to the device setting.
        if (HandleCallback.language.isNullOrEmpty().not()) {
            if (HandleCallback.language == "en") {
                bankNameView.text = data.marketingNameEn
            } else {
                bankNameView.text = data.marketingNameTh
            }
        } else {
            if (GetDeviceSettingUseCase.getCurrentLanguage() == "en") {
                bankNameView.text = data.marketingNameEn
            } else {
                bankNameView.text = data.marketingNameTh
            }
        }
        // This mirrors the model's selection onto the background layout's selected state.
        selectionLayout.isSelected = data.isSelected
        // The same default drawable is shown while loading and if the icon fails to load.
        Glide.with(rootView.context)
            .load(data.mediumIconPath)
            .placeholder(R.drawable.ic_default_image_md)
            .error(R.drawable.ic_default_image_md)
            .into(bankLogoView)

        // A fresh click subscription is made on each bind. It invokes the callback with this row's
        // nodeId, companyCode, industryCode and the holder's enabled flag.
        selectionLayout.clicks()
            .subscribe {
                selectionBankCallback.invoke(data.nodeId, data.companyCode, data.industryCode, enabled)
            }

        // The theme helpers may throw IllegalArgumentException for a malformed colour.
        try {
            NdidThemeHelper.applySubHeaderStyle(bankNameView, true)
            NdidThemeHelper.applySelectionBorders(selectionLayout)
        } catch (ignored: IllegalArgumentException) {
            // This uses the same failure exit as the header holder: the verification activity is
            // closed with a false result.
            activity.finishWithResult(false, "Please put color as #______", null, null, null)
        }
    }
}
