/*
 * Holds string keys for ad types, stored file names and campaign codes in a companion object, so
 * callers read them without an instance.
 */
package com.melnevex.core.bnkcore.utils

open class AdsAllConst {
    companion object {
        /**
         * Each of the three ad surfaces has a type key and a file-name key, and the partner codes
         * prefix the surface name with "partner-ads-".
         */
        const val ADS_TYPE_MEMBER_LIVE_BALLOON = "member-live-balloon"
        const val FILE_LIVE_BALLOON = "live-balloon-file-name"
        const val CODE_CHAMP_OF_THE_WEEK = "champ-of-the-week"

        const val ADS_TYPE_SPLASH_SCREEN = "splash-screen"
        const val CODE_CAMPAIGN_ADS = "campaign"
        const val FILE_SPLASH_SCREEN = "splash-screen-file-name"

        const val ADS_TYPE_DISCOVER_BANNER = "discover-banner"
        const val FILE_DISCOVER_BANNER = "discover-banner-file-name"

        const val CODE_PARTNER_ADS_MEMBER_LIVE_BALLOON = "partner-ads-member-live-balloon"
        const val CODE_PARTNER_ADS_DISCOVER_BANNER = "partner-ads-discover-banner"
    }
}
