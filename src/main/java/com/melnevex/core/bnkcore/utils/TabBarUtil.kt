package com.melnevex.core.bnkcore.utils

import app.res.l_2

object TabBarUtil {

    fun getDefaultProfileTabBar(isActive: Boolean): Int {
        return if (isActive) {
            l_2.Z5
        } else {
            l_2.Z5

        }
    }

}
