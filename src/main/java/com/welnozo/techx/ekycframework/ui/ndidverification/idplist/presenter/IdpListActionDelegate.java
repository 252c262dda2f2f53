/*
 * Forwards perform straight to the stored IdpListPresenter's loadIdpList, so the list load can be
 * passed around and run later as an action.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter;

import com.welnozo.techx.ekycframework.ui.ndidverification.activity.NdidVerificationAction;

/**
 * Action that makes the presenter load the IdP list.
 */
public final class IdpListActionDelegate implements NdidVerificationAction {

    public final IdpListPresenter target;

    public IdpListActionDelegate(IdpListPresenter target) {
        this.target = target;
    }

    @Override
    public void perform() {
        target.loadIdpList();
    }
}
