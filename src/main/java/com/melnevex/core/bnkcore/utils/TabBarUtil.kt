/*
 * Gives the profile tab icon id; active and inactive both return DrawableIds.Z5.
 */
package com.melnevex.core.bnkcore.utils

import app.res.DrawableIds

object TabBarUtil {

    fun getDefaultProfileTabBar(isActive: Boolean): Int {
        return if (isActive) {
            DrawableIds.Z5
        } else {
            DrawableIds.Z5

        }
    }

}
