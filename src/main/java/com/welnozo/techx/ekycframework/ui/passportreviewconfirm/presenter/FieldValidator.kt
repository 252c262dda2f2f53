package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.presenter

/**
 * The checks behind the passport review fields.
 */
interface FieldValidator
