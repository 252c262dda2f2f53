/*
 * Duplicates ui.Environment's four constants as a distinct enum type that cannot be used in its
 * place.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets;

public enum Environment {
    DEV, SIT, UAT, PROD
}
