/*
 * Holds one member post's profile, name, comments and id, all nullable with null defaults, and can
 * be passed between Android components as a Parcelable.
 */
package com.melnevex.core.bnkcore.flow.discover.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemberPostItem(
    var memberProfile: String? = null,
    var memberName: String? = null,
    var memberComment: String? = null,
    var imageComment: String? = null,
    var memberId: Long? = null
) : Parcelable
