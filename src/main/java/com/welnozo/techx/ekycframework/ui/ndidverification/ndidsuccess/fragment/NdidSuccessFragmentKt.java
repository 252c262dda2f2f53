/*
 * Holds the private argument keys for the NDID success screen: reference code, description,
 * request id and status, each a fixed non-null string.
 */
package com.welnozo.techx.ekycframework.ui.ndidverification.ndidsuccess.fragment;

import org.jetbrains.annotations.NotNull;

public final class NdidSuccessFragmentKt {
   @NotNull
   private static final String ARG_NDID_REFERENCE_ID = "refcode";
   @NotNull
   private static final String ARG_NDID_DESCRIPTION = "description";
   @NotNull
   private static final String ARG_NDID_REQUEST_ID = "request id";
   @NotNull
   private static final String ARG_NDID_STATUS = "status";
}
