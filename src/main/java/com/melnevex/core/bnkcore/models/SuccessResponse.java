/*
 * Gson model for a call's success flag and message; the flag can also be set locally.
 */
package com.melnevex.core.bnkcore.models;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {
  @SerializedName("isSuccess")
  private boolean isSuccess;
  @SerializedName("message")
  private String message;

  public boolean getIsSuccess() {
    return isSuccess;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Unboxes the argument, so passing null throws NullPointerException.
   */
  public void setIsSuccess(Boolean mIsSuccess) {
    isSuccess = mIsSuccess;
  }
}
