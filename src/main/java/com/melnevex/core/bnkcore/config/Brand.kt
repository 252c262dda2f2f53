/*
 * Names the brand identifiers and maps each one to its tap-text colour resource.
 */
package com.melnevex.core.bnkcore.config

import app.res.ColorRes

class Brand {

    companion object {

        const val KEY_BRAND = "brand"
        const val LYRA = "LYRA"
        const val BNK48 = "BNK48"
        const val CGM48 = "CGM48"
        const val LYRA_ADMIN = "lyra-admin"

        fun getTapTextColor(brand: String): Int {
            return when (brand) {
                LYRA -> ColorRes.tapTextLyra
                BNK48 -> ColorRes.tapTextBnk48
                CGM48 -> ColorRes.tapTextCgm48
                else -> ColorRes.tapTextLyra
            }
        }
    }
}
