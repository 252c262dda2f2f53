/*
 * Enum with three fixed filter values: ALL and two named brands.
 */
package com.melnevex.core.bnkcore.views

enum class FilterBrand {
    ALL,
    BNK48,
    CGM48
}
