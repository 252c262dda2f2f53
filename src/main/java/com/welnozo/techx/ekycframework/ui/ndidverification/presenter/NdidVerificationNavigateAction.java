/*
 * Shows the IdP list from the presenter level: perform casts the host presenter's view to the
 * activity, replaces whatever occupies fl_ndid_fragment with a new IdpListFragment and turns the
 * back button on.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter;

import androidx.fragment.app.FragmentTransaction;

import com.welnozo.techx.ekycframework.R;
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction;
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment;

/**
 * Action that replaces the current fragment of the NDID verification activity
 * with the IdP list fragment.
 */
public final class NdidVerificationNavigateAction implements NdidVerificationAction {

    public final NdidVerificationPresenter host;

    public NdidVerificationNavigateAction(NdidVerificationPresenter host) {
        this.host = host;
    }

    @Override
    public void perform() {
        // Throws ClassCastException if the host's view is not an NdidVerificationActivity.
        NdidVerificationActivity activity = (NdidVerificationActivity) host.getView();
        IdpListFragment fragment = new IdpListFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_ndid_fragment, fragment);
        activity.setBackButtonVisible(true);
        // No addToBackStack call comes before commit, so this replacement adds no back-stack
        // entry.
        transaction.commit();
    }
}
