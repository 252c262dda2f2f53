/*
 * Declares a listener interface with no methods for IdP list implementers.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.idplist.presenter;

public interface IdpListListener {
}
