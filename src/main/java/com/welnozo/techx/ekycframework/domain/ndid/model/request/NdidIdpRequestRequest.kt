/*
 * Targets one idp by node, industry and company codes, alongside identifier and service fields.
 */
package com.welnozo.techx.ekycframework.domain.ndid.model.request

import androidx.annotation.Keep

@Keep
data class NdidIdpRequestRequest(
    val idpNodeId: String,
    val idpIndustryCode: String,
    val idpCompanyCode: String,
    val idpRegistered: Boolean?,
    val identifierType: String,
    val identifierValue: String,
    val serviceId: String,
)
