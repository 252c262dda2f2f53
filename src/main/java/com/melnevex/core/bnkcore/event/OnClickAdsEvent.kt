/*
 * Carries one URL string in a nullable mutable property.
 */
package com.melnevex.core.bnkcore.event

class OnClickAdsEvent(url: String) {
    var url: String? = url
}
