/*
 * Validates a 13-digit identity number by checksum: the leading digits are weighted, reduced
 * modulo 11 and compared with the digit at index 12, with the static call routed through the
 * companion instance.
 */
package com.welnozo.techx.ekycframework.ui.reviewconfirm.helper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

import org.jetbrains.annotations.NotNull;

public final class CheckSumErrorHelper {
    @NotNull
    public static final Companion Companion = new Companion(null);

    // The static form of Companion.isValidIdNumber, as callers name it.
    public static boolean isValidIdNumber(@NotNull String idCard) {
        return Companion.isValidIdNumber(idCard);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        // Weighted sum of all digits but the last, checked against the 13th digit
        public final boolean isValidIdNumber(@NotNull String idCard) {
            Intrinsics.checkNotNullParameter(idCard, "idCard");

            try {
                int sum = 0;
                for (int i = 0; i < idCard.length() - 1; i++) {
                    sum += (13 - i) * CharsKt.digitToInt(idCard.charAt(i));
                }
                int result = 11 - sum % 11;

                // Folds results 10 and 11 down to 0 and 1; for example a sum of 22 gives 22 % 11 =
                // 0, so the result is 11 and then 1.
                if(result >= 10)
                    result -= 10;

                return result == CharsKt.digitToInt(idCard.charAt(12));
            } catch (Exception ex) {
                return false;
            }
        }

    }
}
