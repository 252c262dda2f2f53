package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase;

import java.util.regex.Pattern;

import kotlin.text.StringsKt;

/**
 * Matches trimmed text against a regex pattern.
 */
public abstract class PatternMatcher {

    /**
     * Trims the text and checks whether the whole of it matches the pattern.
     *
     * @param text Input text to match
     * @param pattern Compiled regex pattern
     * @return true if text matches the pattern, false otherwise
     */
    public static boolean matchesPattern(String text, Pattern pattern) {
        // matches() requires the whole string to match, not just a part of it. For example, \d{2}
        // accepts "12" but rejects "123".
        return pattern.matcher(StringsKt.trim((CharSequence) text).toString()).matches();
    }
}
