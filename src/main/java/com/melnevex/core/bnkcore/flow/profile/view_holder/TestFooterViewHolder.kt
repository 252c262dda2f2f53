/*
 * Fills one list row with a member profile's data each time setInfo is called with a
 * MemberProfile. The method works top to bottom on the view binding passed in at construction. It
 * first picks a divider drawable from the profile's brand string, then writes a heading built from
 * id and display name. Next it loads the tab-bar image links into the photo views, and last it
 * maps the member id to a drawable resource for iconSix. Nothing is stored between calls, so each
 * bind depends only on the profile passed in and on the views' current state for anything it does
 * not set.
 */
package com.melnevex.core.bnkcore.flow.profile.view_holder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTestFooterBinding
import app.res.PrimaryResIds
import app.res.ResourceIdTable
import com.melnevex.core.bnkcore.models.MemberProfile

/**
 * Binds one MemberProfile into the ItemTestFooterBinding views: divider colour by brand, heading, five
 * photo slots and one member icon.
 */
class TestFooterViewHolder(val binding: ItemTestFooterBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Writes the profile's fields straight into the row's views in a fixed order and returns
     * nothing, so the row's final look is the sum of these view updates. The brand and id steps
     * each choose one resource by matching values, while the heading and photo steps copy text and
     * links through as they are.
     */
    fun setInfo(profile: MemberProfile, pos: Int) {
        // Branches are tested in order and the first true one wins. The two literal comparisons
        // use exact, case-sensitive String equality, so a brand spelled with different letter case
        // or with extra spaces skips them and lands in the non-null fallback.
        when {
            profile.brand == "CGM48" -> {
                // ContextCompat.getDrawable resolves the resource against the item view's context,
                // so the drawable follows the theme and configuration the row was inflated with.
                binding?.dividerBottom?.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.firstBrandDividerBackground)
            }
            profile.brand == "BNK48" -> {
                // Same lookup as the branch above, using the second brand's divider resource.
                binding?.dividerBottom?.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.secondBrandDividerBackground)
            }
            // Any other non-null brand gets the default divider. A null brand matches none of the
            // three branches, and because this when has no else, the divider's background is then
            // not written at all and keeps whatever the view already held.
            profile.brand != null -> binding?.dividerBottom?.background = ContextCompat.getDrawable(itemView.context, ResourceIdTable.defaultDividerBackground)
        }


        // Kotlin string templates render a null value as the text null, so an id of 15 with
        // display name Foo gives "15 Foo", while a missing id gives "null Foo".
        binding.headingText.text = "${profile.id} ${profile.displayName}"

        profile.id

        // The safe-call chain yields null if tabbar, the tab entry or its link is missing, and the
        // elvis operator turns that null into an empty string. Every photo slot therefore receives
        // a setImageURI call on each bind, whatever the profile holds.
        binding.photoOne.setImageURI(profile.tabbar?.firstTabbar?.imageFileUrl ?: "")

        // Each slot reads its own tab entry, so a profile that lacks a later entry sends only that
        // slot to the empty-string fallback and still binds the earlier ones.
        binding.photoTwo.setImageURI(profile.tabbar?.secondTabbar?.imageFileUrl ?: "")

        binding.photoThree.setImageURI(profile.tabbar?.thirdTabbar?.imageFileUrl ?: "")

        binding.photoFour.setImageURI(profile.tabbar?.fourthTabbar?.imageFileUrl ?: "")

        binding.photoFive.setImageURI(profile.tabbar?.fourthTabbar?.imageFileUrl ?: "")

        // Icon chosen by member id; unknown ids get the default icon
        when (profile.id?.toInt()) {
            // The when subject is evaluated once. A null id skips every numeric branch and reaches
            // else. Branches exist only for the listed ids, which have gaps such as 5, 7 to 14 and
            // 16 to 24, so id 15 picks memberIcon15 while id 16 falls through to the default icon.
            4 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon4)
            6 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon6)
            15 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon15)
            25 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon25)
            26 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon26)
            28 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon28)
            29 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon29)
            30 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon30)
            31 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon31)
            32 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon32)
            34 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon34)
            35 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon35)
            36 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon36)
            37 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon37)
            38 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon38)
            39 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon39)
            43 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon43)
            45 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon45)
            46 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon46)
            52 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon52)
            53 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon53)
            54 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon54)
            56 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon56)
            57 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon57)
            58 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon58)
            59 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon59)
            60 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon60)
            61 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon61)
            62 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon62)
            63 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon63)
            65 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon65)
            66 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon66)
            67 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon67)
            68 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon68)
            69 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon69)
            70 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon70)
            71 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon71)
            72 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon72)
            73 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon73)
            74 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon74)
            75 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon75)
            78 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon78)
            79 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon79)
            80 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon80)
            81 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon81)
            82 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon82)
            83 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon83)
            84 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon84)
            86 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon86)
            87 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon87)
            88 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon88)
            89 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon89)
            91 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon91)
            92 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon92)
            94 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon94)
            95 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon95)
            96 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon96)
            // From this branch on, the ids run without gaps up to 162 except for 121. Id 121, ids
            // 97 to 102 and any id above 162 all fall through to else.
            103 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon103)
            104 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon104)
            105 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon105)
            106 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon106)
            107 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon107)
            108 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon108)
            109 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon109)
            110 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon110)
            111 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon111)
            112 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon112)
            113 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon113)
            114 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon114)
            115 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon115)
            116 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon116)
            117 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon117)
            118 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon118)
            119 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon119)
            120 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon120)
            122 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon122)
            123 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon123)
            124 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon124)
            125 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon125)
            126 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon126)
            127 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon127)
            128 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon128)
            129 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon129)
            130 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon130)
            131 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon131)
            132 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon132)
            133 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon133)
            134 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon134)
            135 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon135)
            136 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon136)
            137 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon137)
            138 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon138)
            139 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon139)
            140 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon140)
            141 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon141)
            142 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon142)
            143 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon143)
            144 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon144)
            145 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon145)
            146 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon146)
            147 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon147)
            148 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon148)
            149 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon149)
            150 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon150)
            151 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon151)
            152 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon152)
            153 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon153)
            154 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon154)
            155 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon155)
            156 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon156)
            157 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon157)
            158 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon158)
            159 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon159)
            160 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon160)
            161 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon161)
            162 -> binding.iconSix.setImageResource(PrimaryResIds.memberIcon162)

            else -> {
                // Every branch, including this one, writes iconSix exactly once, so each bind
                // replaces the icon left by the previously bound profile. Zero, negative and null
                // ids also end up here.
                binding.iconSix.setImageResource(PrimaryResIds.defaultMemberIcon)
            }
        }
    }
}
