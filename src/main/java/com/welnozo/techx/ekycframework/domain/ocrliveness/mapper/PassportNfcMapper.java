package com.welnozo.techx.ekycframework.domain.ocrliveness.mapper;

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.PassportNfcData;
import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.UserNfcValue;

/**
 * Maps passport NFC data to [UserNfcValue].
 */
public final class PassportNfcMapper {

    /**
     * Converts nullable [PassportNfcData] into [UserNfcValue].
     *
     * - Null-safe: returns null if input is null.
     * - Pure mapping only (no validation or side effects).
     *
     * @param nfcData NFC values (nullable)
     * @return NFC values or null when input is null
     */
    public static UserNfcValue toUserNfcValue(PassportNfcData nfcData) {
        // A missing NFC read maps to null rather than to an object whose fields are all null.
        if (nfcData == null) {
            return null;
        }

        // The arguments are positional and must follow UserNfcValue's parameter order. Here
        // dateOfExpiry comes before dateOfIssue, so swapping neighbouring getters silently
        // exchanges the values.
        return new UserNfcValue(
                nfcData.getDateOfBirth(),
                nfcData.getDateOfExpiry(),
                nfcData.getDateOfIssue(),
                nfcData.getFirstName(),
                nfcData.getFullDateOfBirth(),
                nfcData.getIdNumber(),
                nfcData.getIssuingAuthority(),
                nfcData.getLastName(),
                nfcData.getNationality(),
                nfcData.getPersonalNumber(),
                nfcData.getPlaceOfBirth(),
                nfcData.getSex()
        );
    }
}
