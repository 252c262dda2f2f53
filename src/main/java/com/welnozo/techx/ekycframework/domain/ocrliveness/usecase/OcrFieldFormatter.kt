/*
 * Shapes text by a dash-separated format string. applyDashMarks sizes its output from the input
 * slots and inserts '#' after each dash it meets. buildRegexFromFormat splits the format on dashes
 * and regroups matching text with dashes between the groups. Both methods are stateless.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase

internal class OcrFieldFormatter {
    companion object {
        /**
         * Only the size of afterChar is used, never its characters. Each dash met in the format is
         * emitted as "-#" and shifts later reads one place right, so the format character after a
         * dash is skipped: format "XX-XX" with four slots gives "XX-#X". Slots past the end of the
         * format add nothing.
         */
        fun applyDashMarks(afterChar: CharArray, format: String): String {
            val sb: java.lang.StringBuilder = java.lang.StringBuilder()
            /*  Sample Format = XXX-#############-XX-X */
            var nodashTotal: Int = 0
            for (j: Int in afterChar.indices) {
                if (j + nodashTotal < format.length) {
                    if (format.toCharArray()[j + nodashTotal] == '-') {
                        sb.append(format.toCharArray()[j + nodashTotal]).append("#")
                        nodashTotal++
                    } else {
                        sb.append(format.toCharArray()[j + nodashTotal])
                    }
                }
            }
            return sb.toString()
        }

        /**
         * Each dash-separated group becomes a capture group of exactly its length, and the
         * replacement joins the groups with dashes. Format "XXX-##" with text "ABC12" builds
         * "(\w{3})(\w{2})" and "$1-$2", giving "ABC-12". Every match in the text is rewritten, and
         * text that does not match comes back unchanged.
         */
        fun buildRegexFromFormat(text: String, format: String, digitOnly: Boolean): String {
            val regexPattern: java.lang.StringBuilder = java.lang.StringBuilder()
            val replace: java.lang.StringBuilder = java.lang.StringBuilder()
            val split: Array<String> = format.split("-").toTypedArray()

            //Set regex pattern for alphanumeric or digit only
            val regexDefinition: String = if (!digitOnly) "(\\w{" else "(\\d{" //digit

            //define regex and replace pattern
            for (s: Int in split.indices) {
                regexPattern.append(regexDefinition).append(split[s].length).append("})")

                if (s == 0) {
                    replace.append("$" + (s + 1).toString())
                } else {
                    replace.append("-$" + (s + 1).toString())
                }
            }
            return Regex(regexPattern.toString()).replace(text, replace.toString())
        }
    }
}
