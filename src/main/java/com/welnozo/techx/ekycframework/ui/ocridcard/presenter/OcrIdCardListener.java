/*
 * Declares an OCR ID card listener interface with no methods.
 */
package com.welnozo.techx.ekycframework.ui.ocridcard.presenter;

public interface OcrIdCardListener {

}
