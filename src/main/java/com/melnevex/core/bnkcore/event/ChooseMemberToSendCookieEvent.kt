/*
 * Carries a filter choice, an id-set string and an id list, plus two selected-id lists that start
 * out empty.
 */
package com.melnevex.core.bnkcore.event

class ChooseMemberToSendCookieEvent(
    var memberFilterChoose: Int,
    var memberIdSet: String,
    var listMemberId: ArrayList<Int>
) {
    var selectedBNKMemberList: ArrayList<Int> = ArrayList()
    var selectedCGMMemberList: ArrayList<Int> = ArrayList()

    /**
     * This secondary form fixes the filter choice at 0 and fills both selected lists from its
     * arguments.
     */
    constructor(
        memberIdSet: String,
        selectedBNKMemberList: ArrayList<Int>,
        selectedCGMMemberList: ArrayList<Int>,
        listMemberId: ArrayList<Int>
    ) : this(0, memberIdSet, listMemberId) {
        this.selectedBNKMemberList = selectedBNKMemberList
        this.selectedCGMMemberList = selectedCGMMemberList
    }
}
