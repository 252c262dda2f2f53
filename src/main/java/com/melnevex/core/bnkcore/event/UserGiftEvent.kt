/*
 * Carries a list of user gift records in a non-null field that can be reassigned.
 */
package com.melnevex.core.bnkcore.event

import com.melnevex.core.bnkcore.models.UserGiftsInfo

class UserGiftEvent(userGiftsList: List<UserGiftsInfo>) {
    var userGiftsList: List<UserGiftsInfo>

    init {
        emptyList<UserGiftsInfo>()
        this.userGiftsList = userGiftsList
    }

}
