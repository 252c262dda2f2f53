/*
 * Maps three gift categories to the Long codes 1, 2 and 3.
 */
package com.melnevex.core.bnkcore.flow.special_gift.Utils

enum class GiftType(val type: Long) {
    Special(1),
    New(2),
    Common(3)

}
