/*
 * Turns OCR fields read from an ID card into display strings: dates become day/month/year where
 * possible, ID numbers are laid into dashed masks, and userConfirmValueMapFromOcrData gathers
 * every field into a UserConfirmedValue. Date handling is layered. formatDate first tries a strict
 * full-date parse, and on failure it picks formatWithDateLength4, formatWithDateLength7 or
 * validateDateField by input length. The boolean z on these date methods chooses between returning
 * "" on a failure and keeping partial output. Each SimpleDateFormat is created per call with
 * Locale.US, so month abbreviations are read in English and no formatter is shared between calls.
 */
package com.welnozo.techx.ekycframework.domain.ocrliveness.usecase;

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DOcrData;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserConfirmedValue;

import j.e0.d.h_2;
import j.e0.d.o;
import j.k0.f_2;
import j.k0.g_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Convert OCR result to format that used for UI display
 */
public final class FormatOcrFieldUseCase {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Returned by formatExpirationDate for input that fails the date parse but equals this word or
     * passes the digits-only check.
     */
    @NotNull
    public static final String LIFELONG = "LIFELONG";

    public static final class Companion {
        private Companion() {
        }

        public Companion(h_2 constructorMarker) {
            this();
        }
    }

    /**
     * Flag "0" keeps the date, "1" drops its first 2 characters and "2" drops its first 5; a null
     * date, a null flag or any other flag yields "", and substring throws if the date is shorter
     * than the cut.
     */
    private final String convertDateOfBirthFromTag(String dateOfBirth, String dateOfBirthFlag) {
        if (dateOfBirth == null) {
            return "";
        }
        // The flag tells how many leading characters of the date to drop
        if (dateOfBirthFlag != null) {
            switch (dateOfBirthFlag) {
                case "0":
                    return dateOfBirth;
                case "1":
                    return dateOfBirth.substring(2);
                case "2":
                    return dateOfBirth.substring(5);
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * Parses str as a month abbreviation plus year, such as "Jan2020", and formats it with "MM/y";
     * a parse failure returns "" when z is false and "-/" when z is true.
     */
    public final String formatWithDateLength7(String str, boolean z) {
        String str2 = "-/";
        try {
            return o.m(str2, new SimpleDateFormat("MM/y", Locale.US).format(new SimpleDateFormat("MMMy", Locale.US).parse(str)));
        } catch (ParseException e2) {
            return !z ? "" : str2;
        }
    }

    /**
     * Year-only input is parsed and reformatted as "yyyy"; a failure gives "" or "-/-/" depending
     * on z.
     */
    public final String formatWithDateLength4(String str, boolean z) {
        String str2 = "-/-/";
        try {
            return o.m(str2, new SimpleDateFormat("yyyy", Locale.US).format(new SimpleDateFormat("yyyy", Locale.US).parse(str)));
        } catch (ParseException e2) {
            return !z ? "" : str2;
        }
    }

    /**
     * Splits str from the end: the last 4 characters are the year, the 3 before them the month
     * abbreviation and the rest the day, so "15Jan2020" gives "15", "Jan" and "2020" and returns
     * "15/01/2020".
     */
    private final String validateDateField(String str, boolean z) {
        String day;
        String month;
        String year;
        try {
            // Input shorter than 7 characters makes these substring bounds invalid, and the outer
            // catch turns that into "".
            String substring = str.substring(0, str.length() - 7);
            o.e(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            String substring2 = str.substring(str.length() - 7, str.length() - 4);
            o.e(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
            String substring3 = str.substring(str.length() - 4, str.length());
            o.e(substring3, "this as java.lang.String…ing(startIndex, endIndex)");
            try {
                // Strict parsing of day, month and year together rejects days the month lacks, such
                // as "31/Apr".
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.US);
                simpleDateFormat.setLenient(false);
                // The day comes from a strict parse of the whole date, so "31Apr2020" fails here:
                // with z false the method returns "", and with z true the day is left blank and
                // the result is "/04/2020".
                day = new SimpleDateFormat("dd", Locale.US).format(simpleDateFormat.parse(substring + '/' + substring2 + '/' + substring3));
                o.e(day, "{\n                val fo…t(dateType)\n            }");
            } catch (ParseException e2) {
                if (!z) {
                    return "";
                }
                day = "";
            }
            try {
                // Month and year are parsed on their own; each failure likewise returns "" when z
                // is false or leaves that part blank when z is true.
                month = new SimpleDateFormat("MM", Locale.US).format(new SimpleDateFormat("MMM", Locale.US).parse(substring2));
                o.e(month, "{\n                val da…t(dateType)\n            }");
            } catch (ParseException e3) {
                if (!z) {
                    return "";
                }
                month = "";
            }
            try {
                year = new SimpleDateFormat("yyyy", Locale.US).format(new SimpleDateFormat("yyyy", Locale.US).parse(substring3));
                o.e(year, "{\n                val da…t(dateType)\n            }");
            } catch (ParseException e4) {
                if (!z) {
                    return "";
                }
                year = "";
            }
            return day + '/' + month + '/' + year;
        } catch (IndexOutOfBoundsException e5) {
            return "";
        }
    }

    @NotNull
    public final String formatDate(@Nullable String str, boolean z) {
        if (str == null) {
            return "";
        }
        // Before any parsing, the input goes through three g_2.z calls with ".", " " and "-" as
        // targets and an empty replacement.
        String D = g_2.z(g_2.z(g_2.z(str, ".", "", false, 4, null), " ", "", false, 4, null), "-", "", false, 4, null);
        try {
            // A strict full-date parse is tried first, so "15Jan2020" becomes "15/01/2020"; the
            // single "y" in the output pattern prints the full year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMMyyyy", Locale.US);
            simpleDateFormat.setLenient(false);
            String format = new SimpleDateFormat("dd/MM/y", Locale.US).format(simpleDateFormat.parse(D));
            o.e(format, "SimpleDateFormat(DATE_FO…cale.US).format(dateType)");
            return format;
        } catch (ParseException e2) {
            int length = D.length();
            // After a failed full parse, the length of D picks the fallback: 4 goes to the
            // year-only path, 7 to month and year, and any other length to validateDateField with
            // the same z.
            return length != 4 ? length != 7 ? validateDateField(D, z) : formatWithDateLength7(D, z) : formatWithDateLength4(D, z);
        }
    }

    @NotNull
    public final String formatExpirationDate(@Nullable String str) {
        String str2;
        if (str == null) {
            return "";
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMMyyyy", Locale.US);
            String D = g_2.z(g_2.z(g_2.z(str, ".", "", false, 4, null), " ", "", false, 4, null), "-", "", false, 4, null);
            str2 = new SimpleDateFormat("dd/MM/y", Locale.US).format(simpleDateFormat.parse(D));
            o.e(str2, "{\n                var ex…t(dateType)\n            }");
        } catch (ParseException e2) {
            // On a parse failure the original str, not D, is checked: the word LIFELONG, or a
            // value passing the f_2 check built from ^[0-9]+$, yields LIFELONG, and anything else
            // yields "".
            str2 = (o.b(LIFELONG, str) || new f_2("^[0-9]+$").a(str)) ? LIFELONG : "";
        }
        return str2;
    }

    @NotNull
    public final String formatLaserId(@Nullable String str) {
        String str2 = "###-#######-##";
        char[] charArray = str2.toCharArray();
        o.e(charArray, "this as java.lang.String).toCharArray()");
        char[] charArray2 = str != null ? str.toCharArray() : null;
        StringBuilder sb = new StringBuilder();
        int length = charArray.length;
        int i2 = 0;
        int i3 = 0;
        while (i3 < length) {
            int i4 = i3 + 1;
            // The walk stops once the input runs out, before the next mask character is copied, so
            // "AB12" gives "AB1-2" with no trailing dash; characters beyond the 12 the mask takes
            // are dropped, and null input ends with an empty builder.
            if (charArray2 != null && i2 < charArray2.length) {
                char c2 = charArray[i3];
                char c3 = '#';
                if (c2 != c3) {
                    sb.append(c2);
                } else {
                    sb.append(charArray2 != null ? Character.valueOf(charArray2[i2]) : null);
                    i2++;
                }
                i3 = i4;
            } else {
                String sb2 = sb.toString();
                o.e(sb2, "result.toString()");
                return new f_2(String.valueOf('#')).b(sb2, "");
            }
        }
        String sb3 = sb.toString();
        o.e(sb3, "result.toString()");
        return new f_2(String.valueOf('#')).b(sb3, "");
    }

    @NotNull
    public final String formatNationalId(@Nullable String str) {
        String str2 = "X-XXXX-XXXXX-XX-X";
        char[] charArray = str2.toCharArray();
        o.e(charArray, "this as java.lang.String).toCharArray()");
        char[] charArray2 = str != null ? str.toCharArray() : null;
        StringBuilder sb = new StringBuilder();
        int length = charArray.length;
        int i2 = 0;
        int i3 = 0;
        while (i3 < length) {
            int i4 = i3 + 1;
            if (charArray2 != null && i2 < charArray2.length) {
                char c2 = charArray[i3];
                char c3 = 'X';
                if (c2 != c3) {
                    sb.append(c2);
                } else {
                    sb.append(charArray2 != null ? Character.valueOf(charArray2[i2]) : null);
                    i2++;
                }
                i3 = i4;
            } else {
                String sb2 = sb.toString();
                o.e(sb2, "result.toString()");
                return new f_2(String.valueOf('X')).b(sb2, "");
            }
        }
        String sb3 = sb.toString();
        o.e(sb3, "result.toString()");
        return new f_2(String.valueOf('X')).b(sb3, "");
    }

    @NotNull
    public final String removeSpaceAndSpecialCharacter(@Nullable String str) {
        String str2 = "[^A-Za-z0-9]";
        f_2 regex = new f_2(str2);
        if (str != null) {
            return regex.b(str, "");
        }
        return "";
    }

    @NotNull
    public final UserConfirmedValue userConfirmValueMapFromOcrData(@Nullable Match3D2DOcrData match3D2DOcrData) {
        String str;
        CharSequence dateOfIssue;
        String dateOfIssue2;
        String dateOfBirth = match3D2DOcrData == null ? null : match3D2DOcrData.getDateOfBirth();
        // The birth date is first cut by its flag and is then formatted only if the raw OCR date
        // is non-empty; formatDate sees the cut result, so a flag other than "0", "1" or "2" gives
        // "".
        String convertDateOfBirthFromTag = convertDateOfBirthFromTag(dateOfBirth, match3D2DOcrData == null ? null : match3D2DOcrData.getDateOfBirthFlag());
        CharSequence dateOfBirth2 = match3D2DOcrData == null ? null : match3D2DOcrData.getDateOfBirth();
        int i2 = 0;
        String formatDate = (dateOfBirth2 == null || dateOfBirth2.length() == 0) ? convertDateOfBirthFromTag : formatDate(convertDateOfBirthFromTag, false);
        if (match3D2DOcrData == null) {
            dateOfIssue = null;
        } else {
            dateOfIssue = match3D2DOcrData.getDateOfIssue();
        }
        // i2 is reused as a flag: 1 means there is no issue date, which maps to "" without calling
        // formatDate.
        if (dateOfIssue == null || dateOfIssue.length() == 0) {
            i2 = 1;
        }
        if (i2 != 0) {
            str = "";
        } else {
            if (match3D2DOcrData == null) {
                dateOfIssue2 = null;
            } else {
                dateOfIssue2 = match3D2DOcrData.getDateOfIssue();
            }
            str = formatDate(dateOfIssue2, false);
        }
        String nationalId = match3D2DOcrData == null ? null : match3D2DOcrData.getNationalId();
        if (nationalId == null) {
            nationalId = "";
        }
        String titleTh = match3D2DOcrData == null ? null : match3D2DOcrData.getTitleTh();
        if (titleTh == null) {
            titleTh = "";
        }
        String firstNameTh = match3D2DOcrData == null ? null : match3D2DOcrData.getFirstNameTh();
        if (firstNameTh == null) {
            firstNameTh = "";
        }
        String middleNameTh = match3D2DOcrData == null ? null : match3D2DOcrData.getMiddleNameTh();
        if (middleNameTh == null) {
            middleNameTh = "";
        }
        String lastNameTh = match3D2DOcrData == null ? null : match3D2DOcrData.getLastNameTh();
        if (lastNameTh == null) {
            lastNameTh = "";
        }
        String titleEn = match3D2DOcrData == null ? null : match3D2DOcrData.getTitleEn();
        if (titleEn == null) {
            titleEn = "";
        }
        String firstNameEn = match3D2DOcrData == null ? null : match3D2DOcrData.getFirstNameEn();
        if (firstNameEn == null) {
            firstNameEn = "";
        }
        String middleNameEn = match3D2DOcrData == null ? null : match3D2DOcrData.getMiddleNameEn();
        if (middleNameEn == null) {
            middleNameEn = "";
        }
        String lastNameEn = match3D2DOcrData == null ? null : match3D2DOcrData.getLastNameEn();
        if (lastNameEn == null) {
            lastNameEn = "";
        }
        String dateOfExpiry = match3D2DOcrData == null ? null : match3D2DOcrData.getDateOfExpiry();
        // The expiry date goes through validateDateField with z false rather than formatDate or
        // formatExpirationDate, so any unparseable part, including the word LIFELONG, gives "".
        String validateDateField = validateDateField(dateOfExpiry == null ? "" : dateOfExpiry, false);
        String laserId = match3D2DOcrData == null ? null : match3D2DOcrData.getLaserId();
        return new UserConfirmedValue(nationalId, titleTh, firstNameTh, middleNameTh, lastNameTh, titleEn, firstNameEn, middleNameEn, lastNameEn, formatDate, str, validateDateField, laserId == null ? "" : laserId);
    }
}
