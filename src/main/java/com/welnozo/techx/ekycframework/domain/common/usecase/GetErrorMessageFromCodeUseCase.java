/*
 * Maps backend error codes of the form "CUS-KYC-nnnn" to fixed English messages. Any code without
 * a case gets "Unable to process". This is a pure lookup with no state.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GetErrorMessageFromCodeUseCase {

    @NotNull
    public static final GetErrorMessageFromCodeUseCase INSTANCE = new GetErrorMessageFromCodeUseCase();

    private GetErrorMessageFromCodeUseCase() {
    }

    @NotNull
    public final String execute(@NotNull String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        String message;
        // A string switch matches by hashCode and then equals, so codes must match exactly,
        // including case; for example, "cus-kyc-1001" falls to the default.
        switch (code) {
            case "CUS-KYC-1001":
                message = "Invalid ekycToken";
                break;
            case "CUS-KYC-1002":
                message = "ekycToken expired";
                break;
            case "CUS-KYC-1003":
                message = "Access denied";
                break;
            case "CUS-KYC-1004":
                message = "ekycToken not enough time";
                break;
            // These four codes return the same text as the default, so removing their cases would
            // not change any result.
            case "CUS-KYC-1899":
            case "CUS-KYC-1999":
                message = "Unable to process";
                break;
            case "CUS-KYC-2001":
            case "CUS-KYC-2002":
                message = "Unable to process";
                break;
            case "CUS-KYC-2003":
                message = "Data not found";
                break;
            case "CUS-KYC-2004":
                message = "Unable to decrypt image";
                break;
            // Code "CUS-KYC-3002" has no case, so it gets the default message.
            case "CUS-KYC-3001":
                message = "NDID on processing.";
                break;
            case "CUS-KYC-3003":
                message = "NDID is not available time";
                break;
            case "CUS-KYC-4001":
                message = "Duplicate session Id";
                break;
            case "CUS-KYC-7101":
                message = "OCR Check Liveness Fail (Enrollment-3d)";
                break;
            case "CUS-KYC-7102":
                message = "OCR Match Photo ID and Selfie Fail (Match-3d-2d-idscan)";
                break;
            case "CUS-KYC-7103":
                message = "Compare Reference Image and Selfie Fail (Match-3d-2d-face-portrait)";
                break;
            case "CUS-KYC-7201":
                message = "DOPA Fail";
                break;
            case "CUS-KYC-7301":
                message = "NDID Fail";
                break;
            // These texts equal those GetErrorMessageFromExceptionUseCase gives for HTTP 504 and
            // for a shut-down connection, so both error paths show the same wording.
            case "CUS-KYC-9001":
                message = "Timeout";
                break;
            case "CUS-KYC-9002":
                message = "Connection error";
                break;
            default:
                message = "Unable to process";
                break;
        }
        return message;
    }
}
