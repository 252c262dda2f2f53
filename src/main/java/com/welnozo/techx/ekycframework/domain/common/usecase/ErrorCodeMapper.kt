/*
 * Turns a server error code string into a fixed English message.
 */
package com.welnozo.techx.ekycframework.domain.common.usecase

object ErrorCodeMapper {
  fun lookupErrorMessage(code: String): String {
    // Matching is exact and case-sensitive. Unlisted codes, including an empty string, fall to
    // "Unable to process", which several listed codes such as CUS-KYC-1899 and CUS-KYC-2002 also
    // return.
    return when (code) {
      "CUS-KYC-1001" -> "Invalid ekycToken"
      "CUS-KYC-1002" -> "ekycToken expired"
      "CUS-KYC-1003" -> "Access denied"
      "CUS-KYC-1004" -> "ekycToken not enough time"

      "CUS-KYC-7101" -> "OCR Check Liveness Fail (Enrollment-3d)"
      "CUS-KYC-7102" -> "OCR Match Photo ID and Selfie Fail (Match-3d-2d-idscan)"
      "CUS-KYC-7103" -> "Compare Reference Image and Selfie Fail (Match-3d-2d-face-portrait)"
      "CUS-KYC-7201" -> "DOPA Fail"
      "CUS-KYC-7301" -> "NDID Fail"

      "CUS-KYC-3001" -> "NDID on processing."
      "CUS-KYC-3003" -> "NDID is not available time"

      "CUS-KYC-4001" -> "Duplicate session Id"

      "CUS-KYC-1899" -> "Unable to process"
      "CUS-KYC-1999" -> "Unable to process"
      "CUS-KYC-2001" -> "Unable to process"
      "CUS-KYC-2002" -> "Unable to process"
      "CUS-KYC-2003" -> "Data not found"
      "CUS-KYC-2004" -> "Unable to decrypt image"

      "CUS-KYC-9001" -> "Timeout"
      "CUS-KYC-9002" -> "Connection error"

      else -> "Unable to process"
    }
  }
}
