/*
 * Empty holder class whose companion object declares no members.
 */
package com.welnozo.techx.ekycframework.domain.getsession.usecase

class GetSessionUseCaseHolder {
    companion object
}
