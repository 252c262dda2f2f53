/*
 * Carries one url string; the field is nullable but starts from a non-null argument.
 */
package com.melnevex.core.bnkcore.event

class ElectionBannerClickEvent(url: String) {
    var mUrl: String? = url;
}
