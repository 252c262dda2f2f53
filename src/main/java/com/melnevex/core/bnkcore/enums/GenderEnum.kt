/*
 * Two gender entries, each pairing a numeric id with a display title, plus a reverse lookup by
 * title.
 */
package com.melnevex.core.bnkcore.enums

enum class GenderEnum(val id: Int, val title: String) {
    MALE(1, "Male"), FEMALE(2, "Female");

    companion object {
        /**
         * The match is case-sensitive, so "male" or any other string returns null.
         */
        fun getByGenderTitle(gender: String): GenderEnum? {
            return when (gender) {
                MALE.title -> MALE
                FEMALE.title -> FEMALE
                else -> null
            }
        }
    }
}
