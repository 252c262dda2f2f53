/*
 * Declares a view contract interface with no methods to implement.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.presenter;

public interface NdidVerificationViewContract {
}
