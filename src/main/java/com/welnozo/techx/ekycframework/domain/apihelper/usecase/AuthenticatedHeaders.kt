/*
 * Returned by every header-provider overload; adds nothing to ApiMainHeaders.
 */
package com.welnozo.techx.ekycframework.domain.apihelper.usecase

import androidx.annotation.Keep

@Keep
class AuthenticatedHeaders : ApiMainHeaders()
