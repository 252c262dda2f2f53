package com.welnozo.techx.ekycframework.domain.ocrliveness.mapper;

import com.welnozo.techx.ekycframework.domain.ocrliveness.model.response.Match3D2DOcrData;
import com.welnozo.techx.ekycframework.ui.reviewconfirm.model.UserConfirmedValueDisplay;

import kotlin.text.Regex;

/**
 * Maps OCR data to the values shown on the review confirm screen.
 */
public final class Match3D2DOcrMapper {

    /**
     * Converts OCR data into the display value object used by the
     * review confirm screen.
     *
     * - Returns null when input is null.
     * - Preserves null fields as-is.
     * - Strips everything but digits from nationalId when present.
     * - Strips everything but A-Z and 0-9 from laserId when present.
     * - No validation or error handling.
     *
     * @param ocrData OCR extraction values (nullable)
     * @return Display values or null when input is null
     */
    public static UserConfirmedValueDisplay toUserConfirmedValueDisplay(
            Match3D2DOcrData ocrData
    ) {
        if (ocrData == null) {
            return null;
        }

        // Only a non-null value goes through the pattern below, so a missing ID reaches the
        // display object as null instead of failing.
        String nationalId = ocrData.getNationalId();
        if (nationalId != null) {
            nationalId = new Regex("[^0-9]").replace(nationalId, "");
        }

        String laserId = ocrData.getLaserId();
        if (laserId != null) {
            laserId = new Regex("[^A-Z0-9]").replace(laserId, "");
        }

        // The arguments are positional. nationalId is first and laserId is last, and the date
        // getters must stay in birth, issue, expiry order to land in the matching fields.
        return new UserConfirmedValueDisplay(
                nationalId,
                ocrData.getTitleTh(),
                ocrData.getFirstNameTh(),
                ocrData.getMiddleNameTh(),
                ocrData.getLastNameTh(),
                ocrData.getTitleEn(),
                ocrData.getFirstNameEn(),
                ocrData.getMiddleNameEn(),
                ocrData.getLastNameEn(),
                ocrData.getDateOfBirth(),
                ocrData.getDateOfIssue(),
                ocrData.getDateOfExpiry(),
                laserId
        );
    }
}
