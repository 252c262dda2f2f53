package com.welnozo.techx.ekycframework.ui.passportreviewconfirm.assets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for passport review and confirm fields.
 *
 * All filters except the digits-only one (lettersDotSpaceFilter) uppercase letters.
 */
public abstract class PassportInputFilters {
    /** Allows letters (uppercased), digits and dots. */
    public static final InputFilter lettersOnlyFilter = PassportInputFilters::filterLettersDigitsDot;

    /** Allows letters (uppercased), spaces, hyphens and dots. */
    public static final InputFilter nameWithHyphenFilter = PassportInputFilters::filterNameChars;

    /** Allows letters (uppercased) and spaces. */
    public static final InputFilter addressFilter = PassportInputFilters::filterLettersSpace;

    /** Allows letters (uppercased), dots and spaces. */
    public static final InputFilter nameFilter = PassportInputFilters::filterLettersDotSpace;

    /** Allows letters only (uppercased). */
    public static final InputFilter lettersSpaceFilter = PassportInputFilters::filterLetters;

    /** Allows letters only (uppercased). */
    public static final InputFilter lettersDigitsDotFilter = PassportInputFilters::filterAlphaOnly;

    /** Allows letters only (uppercased). */
    public static final InputFilter alphaOnlyFilter = PassportInputFilters::filterUppercaseLetters;

    /** Allows digits only. */
    public static final InputFilter lettersDotSpaceFilter = PassportInputFilters::filterDigitsOnly;

    /** Allows letters (uppercased), digits, single and double quotes. */
    public static final InputFilter digitsOnlyFilter = PassportInputFilters::filterLettersDigitsQuotes;

    /**
     * Allows letters, digits, and the characters . , ' (space) only. Auto-uppercases all letters.
     */
    public static final InputFilter capitalLettersFilter = PassportInputFilters::filterAddressChars;

    /** Rejects everything except letters / digits / . , ' space, uppercasing letters. */
    public static final CharSequence filterAddressChars(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // Returning a String always replaces the inserted range, and an empty result rejects the
        // insertion entirely. Example: "12 main st!" becomes "12 MAIN ST".
        StringBuilder result = new StringBuilder();
        
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            // Character.isLetter and isDigit also accept non-Latin letters and digits, which pass
            // through. Uppercasing a single char never changes the length, so ß stays ß rather
            // than becoming SS.
            if (Character.isLetter(ch)) {
                // Auto-uppercase all letters
                result.append(Character.toUpperCase(ch));
            } else if (Character.isDigit(ch)
                    || ch == '.' || ch == ',' || ch == '\'' || ch == ' ') {
                // Allow digits and dots/commas/apostrophes/spaces
                result.append(ch);
            }
        }
        return result.toString();
    }

    /** Rejects everything except letters / spaces / hyphens / dots, uppercasing letters. */
    public static final CharSequence filterNameChars(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // Example: "anne-marie o'neil" becomes "ANNE-MARIE ONEIL", because the apostrophe is
        // dropped.
        StringBuilder result = new StringBuilder();
        
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isLetter(ch)) {
                // Auto-uppercase all letters
                result.append(Character.toUpperCase(ch));
            } else if (ch == ' ' || ch == '-' || ch == '.') {
                // Allow spaces, hyphens, and dots
                result.append(ch);
            }
        }
        return result.toString();
    }

    /** Rejects everything except letters and spaces, uppercasing letters. */
    public static final CharSequence filterLettersSpace(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // Example: "rue 12" becomes "RUE ", because the digits are dropped and the space is kept.
        StringBuilder result = new StringBuilder();
        
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isLetter(ch)) {
                // Auto-uppercase all letters
                result.append(Character.toUpperCase(ch));
            } else if (ch == ' ') {
                // Allow spaces
                result.append(ch);
            }
        }
        return result.toString();
    }

    /** Rejects everything except letters / digits / dots, uppercasing letters. */
    public static final CharSequence filterLettersDigitsDot(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // Example: "no. 5b" becomes "NO.5B", because the space is dropped.
        StringBuilder result = new StringBuilder();
        
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isLetter(ch)) {
                // Auto-uppercase all letters
                result.append(Character.toUpperCase(ch));
            } else if (Character.isDigit(ch)  || ch == '.') {
                // Allow digits and dots
                result.append(ch);
            }
        }
        return result.toString();
    }

    /** Rejects everything except letters, uppercasing them. */
    public static final CharSequence filterLetters(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // Example: "a b1" becomes "AB".
        StringBuilder result = new StringBuilder();
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isLetter(ch)) {
                result.append(Character.toUpperCase(ch));
            }
        }
        return result.toString();
    }

    /** Rejects everything except letters, uppercasing them. */
    public static final CharSequence filterAlphaOnly(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // Example: "a-b c" becomes "ABC".
        StringBuilder result = new StringBuilder();
        
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isLetter(ch)) {
                // Auto-uppercase all letters
                result.append(Character.toUpperCase(ch));
            }
        }
        return result.toString();
    }

    /** Rejects everything except letters, dots and spaces, uppercasing letters. */
    public static final CharSequence filterLettersDotSpace(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // Example: "j. smith-jr" becomes "J. SMITHJR", because the hyphen is dropped.
        StringBuilder result = new StringBuilder();
        
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isLetter(ch)) {
                // Auto-uppercase all letters
                result.append(Character.toUpperCase(ch));
            } else if (ch == '.' || ch == ' ') {
                // Allow dots and spaces
                result.append(ch);
            }
        }
        return result.toString();
    }

    /**
     * Rejects everything except digits; returns null (source accepted unchanged)
     * when every character is a digit.
     */
    public static final CharSequence filterDigitsOnly(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        StringBuilder result = new StringBuilder();
        
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isDigit(ch)) {
                result.append(ch);
            }
        }
        
        // Each kept digit adds exactly one char, so equal lengths mean nothing was removed.
        // Returning null then lets the framework keep the source unchanged, spans included. An
        // empty range also yields null. Example: "12a3" is replaced by "123".
        return result.length() == (end - start) ? null : result.toString();
    }

    /** Rejects everything except letters / digits / ' / ", uppercasing letters. */
    public static final CharSequence filterLettersDigitsQuotes(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // Example: it's "b2" becomes IT'S"B2", because the space is dropped.
        StringBuilder result = new StringBuilder();
        
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isLetter(ch)) {
                result.append(Character.toUpperCase(ch));
            } else if (Character.isDigit(ch) || ch == '\'' || ch == '"') {
                result.append(ch);
            }
        }
        
        return result.toString();
    }

    /** Rejects everything except letters, uppercasing them. */
    public static final CharSequence filterUppercaseLetters(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {

        // Example: "x9y" becomes "XY".
        StringBuilder result = new StringBuilder();
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (Character.isLetter(ch)) {
                result.append(Character.toUpperCase(ch));
            }
        }
        return result.toString();
    }
}
