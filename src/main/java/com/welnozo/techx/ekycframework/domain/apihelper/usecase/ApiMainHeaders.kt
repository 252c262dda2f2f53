package com.welnozo.techx.ekycframework.domain.apihelper.usecase

/**
 * The headers of a framework request, by name.
 */
open class ApiMainHeaders : HashMap<String, String>()
