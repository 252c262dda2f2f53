/*
 * Enumerates four deployment targets, and declaration order fixes each constant's ordinal.
 */
package com.welnozo.techx.ekycframework.ui;

public enum Environment {
    DEV, SIT, UAT, PROD
}
