/*
 * Waits 500 ms, then passes the campaign id to the activity's campaign-detail handler.
 */
package com.melnevex.core.bnkcore.flow.live.activities

import kotlinx.coroutines.delay

suspend fun MainActivity.openCampaignDetailAfterDelay(campaignId: Long)
{
    delay(500)

    handleOnOpenCampaignDetail(campaignId)
}
