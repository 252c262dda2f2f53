/*
 * A checked exception that carries only a message string, so callers must catch or declare it.
 */
package com.melnevex.core.bnkcore.utils;

public class HttpStatusException extends Exception {

  public HttpStatusException(String message) {
    super(message);
  }
}
