/*
 * Moves the NDID flow from enrollment to the IdP list: perform reaches the hosting activity
 * through the owner presenter's view, swaps a fresh IdpListFragment into the fl_ndid_fragment
 * container and shows the back button.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.presenter;

import androidx.fragment.app.FragmentTransaction;

import com.welnozo.techx.ekycframework.R;
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction;
import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationActivity;
import com.welnozo.techx.ekycframework.ui.ndidverification.enrollmentfragment.fragment.EnrollmentFragment;
import com.welnozo.techx.ekycframework.ui.ndidverification.idplist.fragment.IdpListFragment;

/**
 * Action that replaces the enrollment fragment with the IdP list fragment
 * in the hosting NDID verification activity.
 */
public final class EnrollmentToIdpListAction implements NdidVerificationAction {

    /**
     * The owner's view must be an EnrollmentFragment, or the cast in perform throws
     * ClassCastException.
     */
    public final EnrollmentPresenter owner;

    public EnrollmentToIdpListAction(EnrollmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void perform() {
        // Get the NDID Verification Activity that hosts the EnrollmentFragment
        NdidVerificationActivity activity =
                ((EnrollmentFragment) owner.getView()).getNdidActivity();

        IdpListFragment fragment = new IdpListFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_ndid_fragment, fragment);
        // This runs before commit, which only schedules the replacement, so the back button
        // appears no later than the list fragment.
        activity.setBackButtonVisible(true);
        transaction.commit();
    }
}
