package com.welnozo.techx.ekycframework.ui.ndidverification.activity;

/**
 * An action run in the NDID verification flow.
 */
public interface NdidVerificationAction {
    /**
     * Takes no arguments, so each implementation must carry the state it needs in its own fields.
     */
    void perform();
}
