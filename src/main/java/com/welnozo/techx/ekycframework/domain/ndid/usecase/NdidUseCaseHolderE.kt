/*
 * Declares a memberless class with an empty companion object.
 */
package com.welnozo.techx.ekycframework.domain.ndid.usecase

class NdidUseCaseHolderE {

    companion object
}
