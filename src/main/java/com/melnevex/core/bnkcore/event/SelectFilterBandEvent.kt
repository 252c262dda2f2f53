/*
 * Holds a band string and a URL, both set at construction.
 */
package com.melnevex.core.bnkcore.event

class SelectFilterBandEvent(band: String, url: String) {
    var band: String? = null
    var url: String? = null

    init {
        this.band = band
        this.url = url
    }


}
