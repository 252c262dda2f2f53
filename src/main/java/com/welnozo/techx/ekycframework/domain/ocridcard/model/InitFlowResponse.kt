/*
 * Wraps an init-flow reply: code, description and a non-null InitFlowData payload.
 */
package com.welnozo.techx.ekycframework.domain.ocridcard.model

data class InitFlowResponse(
    val code: String,
    val description: String,
    val data: InitFlowData
)
