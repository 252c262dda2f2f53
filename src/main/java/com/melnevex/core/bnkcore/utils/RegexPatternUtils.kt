/*
 * Holds regex source strings for mentions, member ids and prices. The mention patterns are picked
 * once, when the companion is first initialised, from the ServiceEnvironment mode, so in DEV a
 * name must be two word runs joined by a hyphen.
 */
package com.melnevex.core.bnkcore.utils

import com.melnevex.core.bnkcore.services.ServiceEnvironment

class RegexPatternUtils {
    companion object {
        val MENTION_FORMAT: String =
            if (ServiceEnvironment.getInstance().mode == ServiceEnvironment.Mode.DEV) "[@]\\w+-\\w+"
            else "[@]\\w+"

        /**
         * Matches the server form @**name|123**, with the same DEV hyphen rule.
         */
        val MENTION_SERVER_PATTERN: String =
            if (ServiceEnvironment.getInstance().mode == ServiceEnvironment.Mode.DEV) "[@]\\*\\*\\w+-\\w+\\|\\d+\\*\\*"
            else "[@]\\*\\*\\w+\\|\\d+\\*\\*"

        val REGEX_NUMBER_GROUP_PATTERN: String = "\\d+"

        val REGEX_MEMBER_NAME_ID_PATTERN: String =
            if (ServiceEnvironment.getInstance().mode == ServiceEnvironment.Mode.DEV) "[@]\\w+-\\w+\\d+"
            else "[@]\\w+\\d+"

        /**
         * Needs digits on both sides of a dot, so 12.50 matches and 12 alone does not.
         */
        val REGEX_NUMBER_PRICE_PATTERN: String = "\\d+\\.\\d+"
    }
}
