/*
 * Represents one marker for the maps clustering utility, giving its position and display data
 * through ClusterItem and read-only getters. Each public getter falls back to an empty string,
 * zero or false when the two-argument constructor left the backing field null.
 */
package com.melnevex.core.bnkcore.models

import com.google.maps.android.clustering.ClusterItem
import com.google.android.gms.maps.model.LatLng

class MapItem : ClusterItem {
    /**
     * Both constructors set mPosition and nothing else writes it, so this !! does not throw.
     */
    override fun getPosition(): LatLng = mPosition!!
    override fun getTitle(): String = mTitle ?: ""
    override fun getSnippet(): String = mSnippet ?: ""

    val id: Long
        get() = mProvinceId ?: 0

    val badgeUrl: String
        get() = mBadgeUrl ?: ""

    /**
     * Fixes the JVM getter name to getIsCheckIn instead of the default isCheckIn seen by Java
     * callers.
     */
    @get:JvmName("getIsCheckIn")
    val isCheckIn: Boolean
        get() = mIsCheckIn ?: false

    private var mPosition: LatLng? = null
    private var mTitle: String? = null
    private var mSnippet: String? = null
    private var mBadgeUrl: String? = null
    private var mIsCheckIn: Boolean? = null
    private var mProvinceId: Long? = null

    constructor(lat: Double, lng: Double) {
        mPosition = LatLng(lat, lng)
    }

    constructor(
        lat: Double,
        lng: Double,
        title: String,
        snippet: String,
        badgeUrl: String,
        isCheckIn: Boolean,
        id: Long
    ) {
        mPosition = LatLng(lat, lng)
        mTitle = title
        mSnippet = snippet
        mBadgeUrl = badgeUrl
        mIsCheckIn = isCheckIn
        mProvinceId = id
    }
}
