/*
 * Two callbacks, each handing back a separate ArrayList of selected Int values.
 */
package com.melnevex.core.bnkcore.share_component.interfaces

import java.util.ArrayList

interface OnSelectMemberCallback {
    fun selectedMemberBNKCallback(bnkList: ArrayList<Int>)
    fun selectedMemberCGMCallback(cgmList: ArrayList<Int>)
}
