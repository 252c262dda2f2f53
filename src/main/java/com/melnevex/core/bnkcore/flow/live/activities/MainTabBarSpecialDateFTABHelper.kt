package com.melnevex.core.bnkcore.flow.live.activities

/**
 * Whether the tab bar shows its special-date icons outside the fixed dates MainActivity knows.
 * Off until something turns it on.
 */
class MainTabBarSpecialDateFTABHelper private constructor() {
    var isShowSpecialIcon: Boolean = false

    companion object {
        val instance = MainTabBarSpecialDateFTABHelper()
    }
}
