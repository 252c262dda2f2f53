/*
 * A single internal object whose every call creates a new, unshared OcrUserValueMapper instance.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.activity

import com.welnozo.techx.ekycframework.domain.ocrliveness.usecase.OcrUserValueMapper

internal object OcrLivenessUseCaseProvider : () -> OcrUserValueMapper {

    override fun invoke(): OcrUserValueMapper = OcrUserValueMapper()
}
