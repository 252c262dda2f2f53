/*
 * Outcomes a presenter validation rule returns for a field's text.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets;

public enum ValidateType {
    NULL_OR_EMPTY,
    LENGTH,
    VALIDATE_INVALID,
    WRONG_LETTER,
    VALID,
    INVALID_ID_SUM,
    SCHEMA_INVALID
}
