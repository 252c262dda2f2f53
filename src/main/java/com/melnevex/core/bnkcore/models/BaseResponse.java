/*
 * Generic JSON envelope that Gson fills with an apiVersion string and a payload of type T.
 */
package com.melnevex.core.bnkcore.models;

import com.google.gson.annotations.SerializedName;

public class BaseResponse <T> {

  @SerializedName("apiVersion")
  private String apiVersion;

  @SerializedName("data")
  private T data;

  public String getApiVersion() {
    return apiVersion;
  }

  public T getData() {
    return data;
  }

}
