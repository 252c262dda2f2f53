/*
 * Five constants name validation results, ending with VALID, and their order sets each ordinal.
 */
package com.welnozo.techx.ekycframework.ui;

public enum ValidateType {
	NULL_OR_EMPTY,
	LENGTH,
	VALIDATE_INVALID,
	WRONG_LETTER,
	VALID,
}
