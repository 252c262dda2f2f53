/*
 * Gson-mapped list of discover sections whose getter filters on every read, while the stored list
 * stays whole.
 */
package com.melnevex.core.bnkcore.models

import com.google.gson.annotations.SerializedName
import com.melnevex.core.bnkcore.utils.AppInfoUtils

class DiscoverSectionInfo {

    @SerializedName("sections")
    var sections: List<BaseSectionInfo> = emptyList()
        get() {
            return if (AppInfoUtils.getInstance().IS_BRAND_APP) {
                // Brand apps skip the leading campaign, game and batch-ranking sections
                field.dropWhile {
                    it.type == "campaign-list" || it.type == "game-list"
                        || it.type == "batch-ranking-stats-data" || it.type == "batch-ranking-latest-data"
                        || it.type == "batch-ranking-promote"
                }
            } else {
                field
            }
        }

}
