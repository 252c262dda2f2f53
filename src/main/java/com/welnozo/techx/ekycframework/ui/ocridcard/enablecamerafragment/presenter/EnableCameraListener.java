/*
 * Declares a camera listener interface with no methods to implement.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.enablecamerafragment.presenter;

public interface EnableCameraListener {

}
