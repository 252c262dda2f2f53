/*
 * Checks ID numbers, laser IDs, and Thai or English names and titles against anchored regular
 * expressions. The static methods on the outer class delegate to the single Companion instance,
 * which compiles its pattern on each call and returns false for null input. The name checks match
 * the trimmed text against the pattern but run the adjacency checks on the original text.
 */
package com.welnozo.techx.ekycframework.ui.helper;

import kotlin.text.StringsKt;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValidateHelper {

    /**
     * Matches either two uppercase letters followed by up to ten digits, or one or two uppercase
     * letters alone: "AB1234567890" and "A" pass, while "A1" and "ABC" fail.
     */
    @NotNull private static final String LASER_ID_REGEX = "^([A-Z]{2}[0-9]{0,10}|[A-Z]{1,2})$";
    @NotNull private static final String LASER_ID_WORD_REGEX = "^[A-Z0-9]+$";
    /**
     * One or more ASCII digits: "1" passes and "" fails.
     */
    @NotNull private static final String THAI_NATIONAL_ID_REGEX = "^[0-9]+$";
    /**
     * The name patterns allow the Thai ranges U+0E01–U+0E39 and U+0E40–U+0E4C (or ASCII letters),
     * hyphen, period and space; the title patterns use the same sets without the hyphen.
     */
    @NotNull private static final String NAME_TH_REGEX = "^[\\u0E01-\\u0E39\\u0E40-\\u0E4C-. ]+$";
    @NotNull private static final String NAME_EN_REGEX = "^[a-zA-Z-. ]+$";
    @NotNull private static final String TITLE_TH_REGEX = "^[\\u0E01-\\u0E39\\u0E40-\\u0E4C. ]+$";
    @NotNull private static final String TITLE_EN_REGEX = "^[a-zA-Z. ]+$";
    @NotNull public static final Companion Companion = new Companion();

    public static final boolean isIdCardNumberValid(@Nullable String IdCardNumber){
        return Companion.isIdCardNumberValid(IdCardNumber);
    }

    public static final boolean isLaserIdValid(@Nullable String LaserIdText){
        return Companion.isLaserIdValid(LaserIdText);
    }

    public static final boolean isLaserIdValidLetter(@Nullable String LaserIdText){
        return Companion.isLaserIdValidLetter(LaserIdText);
    }

    public static final boolean isTextEnglishValid(@Nullable String text){
        return Companion.isTextEnglishValid(text);
    }

    public static final boolean isTextThaiValid(@Nullable String text){
        return Companion.isTextThaiValid(text);
    }

    public static final boolean isTextTitleEnglishValid(@Nullable String text){
        return Companion.isTextTitleEnglishValid(text);
    }

    public static final boolean isTextTitleThaiValid(@Nullable String text){
        return Companion.isTextTitleThaiValid(text);
    }

    /**
     * The private constructor keeps the static Companion field as the only instance.
     */
    public static final class Companion{
        private Companion(){}

        // True when the two characters appear next to each other in any combination, including doubled
        private final boolean isTwoCharactersTogether(String text, char textChar1, char textChar2){
            if (text != null){
                // When both characters are spaces, all four searches look for two spaces in a row,
                // so this detects a doubled space; with '-' and '.' it flags "-.", ".-", "--" and
                // "..".
                return StringsKt.contains(text, "" + textChar1 + textChar2, false) ||
                        StringsKt.contains(text, "" + textChar2 + textChar1, false) ||
                        StringsKt.contains(text, "" + textChar1 + textChar1, false) ||
                        StringsKt.contains(text, "" + textChar2 + textChar2, false);
            }

            return false;
        }

        /**
         * The raw text is matched without trimming, so surrounding spaces fail.
         */
        public final boolean isIdCardNumberValid(@Nullable String IdCardNumber){
            Pattern pattern = Pattern.compile(THAI_NATIONAL_ID_REGEX);
            CharSequence text = IdCardNumber;

            return text == null ? false : pattern.matcher(text).matches();
        }

        /**
         * Trimming lets a single leading or trailing space pass the pattern, but the doubled-space
         * check runs on the untrimmed text, so a name with two leading spaces fails. Blank text
         * trims to empty and fails the pattern's one-or-more rule.
         */
        public final boolean isTextThaiValid(@Nullable String text){
            Pattern pattern = Pattern.compile(NAME_TH_REGEX);
            CharSequence textWithOutSpace = text == null ? null : StringsKt.trim(text).toString();

            return (text == null) ? false :
                    (!isTwoCharactersTogether(text, '-', '.') && pattern.matcher(textWithOutSpace).matches() && !isTwoCharactersTogether(text, ' ', ' '));
        }

        public final boolean isTextEnglishValid(@Nullable String text){
            Pattern pattern = Pattern.compile(NAME_EN_REGEX);
            CharSequence textWithOutSpace = text == null ? null : StringsKt.trim(text).toString();

            return text == null ? false : !isTwoCharactersTogether(text, '-', '.') && pattern.matcher(textWithOutSpace).matches()  && !isTwoCharactersTogether(text, ' ', ' ');
        }

        /**
         * Unlike the name checks, titles get no adjacency checks, so repeated periods or spaces
         * pass as long as every character is allowed.
         */
        public final boolean isTextTitleThaiValid(@Nullable String text){
            Pattern pattern = Pattern.compile(TITLE_TH_REGEX);
            CharSequence textWithOutSpace = text == null ? null : StringsKt.trim(text).toString();

            return text == null ? false : pattern.matcher(textWithOutSpace).matches();
        }

        public final boolean isTextTitleEnglishValid(@Nullable String text){
            Pattern pattern = Pattern.compile(TITLE_EN_REGEX);
            CharSequence textWithOutSpace = text == null ? null : StringsKt.trim(text).toString();

            return text == null ? false : pattern.matcher(textWithOutSpace).matches();
        }

        public final boolean isLaserIdValid(@Nullable String LaserIdText){
            Pattern pattern = Pattern.compile(LASER_ID_REGEX);
            CharSequence text = LaserIdText;

            return text == null ? false : pattern.matcher(text).matches();
        }

        /**
         * Any mix of uppercase letters and digits in any order passes, so "1A" passes here but
         * fails isLaserIdValid.
         */
        public final boolean isLaserIdValidLetter(@Nullable String LaserIdText){
            Pattern pattern = Pattern.compile(LASER_ID_WORD_REGEX);
            CharSequence text = LaserIdText;

            return text == null ? false : pattern.matcher(text).matches();
        }
    }
}
