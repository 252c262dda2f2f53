/*
 * Declares a listener interface with no methods, so implementers provide nothing.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.activity;

public interface NdidVerificationListener {

}
