/*
 * Models a run of text with an optional color and a set of bold and italic flags. The companion
 * shares fixed flag sets and turns flag names into a set through map. styleMatch compares a node's
 * flags against such a set.
 */
package com.melnevex.core.bnkcore.models

class TextNodeInfo {

    companion object {

        private val defaultFlags: Set<TextNodeStyleFlag> = emptySet()
        private val boldFlags: Set<TextNodeStyleFlag> = setOf(TextNodeStyleFlag.Bold)
        private val italicFlags: Set<TextNodeStyleFlag> = setOf(TextNodeStyleFlag.Italic)
        private val boldItalicFlags: Set<TextNodeStyleFlag> = setOf(TextNodeStyleFlag.Bold, TextNodeStyleFlag.Italic)

        fun getDefault(): Set<TextNodeStyleFlag> = defaultFlags
        fun getBold(): Set<TextNodeStyleFlag> = boldFlags
        fun getItalic(): Set<TextNodeStyleFlag> = italicFlags
        fun getBold_Italic(): Set<TextNodeStyleFlag> = boldItalicFlags
        /**
         * Keeps only strings equal to a flag's value, compared case-sensitively; unknown names are
         * dropped and duplicates collapse, so ["italic", "Bold", "italic"] gives {Italic}.
         */
        fun map(datas: List<String>): Set<TextNodeStyleFlag> {
            val flags = mutableSetOf<TextNodeStyleFlag>()
            for (data in datas) {
                if (data == TextNodeStyleFlag.Bold.value) {
                    flags.add(TextNodeStyleFlag.Bold)
                } else if (data == TextNodeStyleFlag.Italic.value) {
                    flags.add(TextNodeStyleFlag.Italic)
                }
            }
            return flags
        }
    }

    var text: String? = ""
    var styleFlags: Set<TextNodeStyleFlag> = getDefault()
    var color :String? = null

    fun isBold() = styleFlags.contains(TextNodeStyleFlag.Bold)
    fun isItalic() = styleFlags.contains(TextNodeStyleFlag.Italic)
    /**
     * Set equality ignores order, so the result of map(["italic", "bold"]) matches
     * getBold_Italic().
     */
    fun styleMatch(flags: Set<TextNodeStyleFlag>): Boolean = (styleFlags == flags)

}
