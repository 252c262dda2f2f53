/*
 * Holds a fixed set of string constants in a companion object, readable from Kotlin as
 * SendGiftStringUtil.GIFT and so on without an instance.
 */
package com.melnevex.core.bnkcore.utils

class SendGiftStringUtil {

    companion object {
        val GIFT = "gift"
        val DONATE_AMOUNT = "donateAmount"
        val MEMBER_PROFILE = "memberProfile"
        val MEMBER_ID = "memberId"
        val CAMPAIGN_ID = "campaignId"
        val PACKAGE_ID = "packageId"
        val IS_PROFILE = "isProfile"
        val DONATE_TYPE = "donateType"
        val TIMELINE_TYPE = "timelineType"
        val VIDEO_ID = "videoId"
        val GIFT_TYPE = "giftType"
        val PRODUCT_GIFT = "productGift"
        val CONTENT_ID = "contentId"
        val CATEGORY_NAME = "categoryName"
        val ANIMATION_POSITION = "animationPosition"
        val CAMPAIGN_GIFT = "campaignGift"
        /**
         * The constant name and its value differ: USER_GIFT holds userGiftList.
         */
        val USER_GIFT = "userGiftList"
        val COMMENT_TYPE = "commentType"
        val REF_CODE = "refCode"
    }
}
