/*
 * Shared campaign constants: the key name for a campaign id and three numeric campaign status
 * codes.
 */
package com.melnevex.core.bnkcore.flow.campaign

const val CAMPAIGN_ID="campaignId"

const val CAMPAIGN_STATUS_IN_PROCESS=0
const val CAMPAIGN_STATUS_SUCCESS=1
const val CAMPAIGN_STATUS_FAILED=2
