/*
 * Carries a recommended content info and a buy flag, set through either of two constructors.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.ContentRecommendInfo

class RecommendMediaOnClickEvent {
    var info: ContentRecommendInfo? = null
    /**
     * Stays false when the one-argument constructor is used.
     */
    var isBuy: Boolean = false

    constructor(info: ContentRecommendInfo) {
        this.info = info
    }

    constructor(info: ContentRecommendInfo, isBuy: Boolean) {
        this.info = info
        this.isBuy = isBuy
    }
}
