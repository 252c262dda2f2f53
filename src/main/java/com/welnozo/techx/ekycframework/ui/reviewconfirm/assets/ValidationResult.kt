package com.welnozo.techx.ekycframework.ui.reviewconfirm.assets

/**
 * The outcome of a field check; the same values as ValidateType.
 */
typealias ValidationResult = ValidateType
