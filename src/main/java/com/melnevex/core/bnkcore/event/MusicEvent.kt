/*
 * Describes music by title and artist or by an AlbumSkuInfo; each constructor sets only its own
 * fields.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.musicalbum.AlbumSkuInfo

class MusicEvent {
    var songTitle: String? = ""
    var artistName: String? = ""
    var playNext: Boolean? = false
    var songId: Long? = 0L
    /**
     * Null when built from title and artist; read via getAlbumSkuInfo.
     */
    private var albumSkuInfo: AlbumSkuInfo? = null

    constructor(songTitle: String, artistName: String) {
        this.songTitle = songTitle
        this.artistName = artistName
    }

    constructor(albumSkuInfo: AlbumSkuInfo) {
        this.albumSkuInfo = albumSkuInfo
    }

    fun getAlbumSkuInfo(): AlbumSkuInfo? = albumSkuInfo
}
