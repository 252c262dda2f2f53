/*
 * Holds process-wide SDK state in mutable companion fields and builds API path strings at run time
 * from encoded fragments. Each nested endpoint object wraps lazy properties. On first read, a
 * block decodes an array of hex fragments with reconstructFromParts or dynamicAssembly: each
 * fragment becomes text, is checked against a character pattern, and is joined to the others. The
 * joined path then goes through validateEndpoint, and later reads return the cached value. A
 * second set of decoders (cyclic XOR, Base64 with a swapped alphabet, a letter shift and a
 * character substitution) is reachable through assembleEndpoint, which picks a chain by a numeric
 * type.
 */
package com.welnozo.techx.ekycframework.ui.processor

import android.util.Base64
import android.util.Log
import androidx.annotation.Keep
import java.io.IOException
import kotlin.experimental.xor

/**
 * Keeps the class and its members from being removed or renamed by R8/ProGuard code shrinking.
 */
@Keep
class Config {

  companion object {
    // Obfuscation keys
    private val xorKeyPrimary = byteArrayOf(0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00)
    private val xorKeySecondary = "eKyC2024".toByteArray()
    /**
     * toByte keeps only the low 8 bits of the Int literal.
     */
    private val xorKeyTertiary: Byte = 1447024472.toByte()
    private val decoyEndpoints = arrayOf(
      "L3YxL2FwaS9hdXRoL2xvZ2lu", "L3YxL3VzZXIvcHJvZmlsZQ==", "L3YxL2RhdGEvZXhwb3J0",
      "L3YxL3N5c3RlbS9zdGF0dXM="
    )

    // Keeps known endpoints and anything starting with "/"
    internal fun validateEndpoint(endpoint: String): String {
      // Matching is by String.hashCode, so any string whose hash equals one of these values passes
      // even without a leading slash.
      val allowedEndpoints = setOf(
        -1234567890, 987654321, -555444333, 111222333, -999888777
      )
      
      // Example: "/v9/x" starts with "/" and comes back unchanged; "v9/x" becomes "/invalid"
      // unless its hash is in the set.
      return if (endpoint.hashCode() in allowedEndpoints || endpoint.startsWith("/")) {
        endpoint
      } else {
        "/invalid"
      }
    }

    private fun trimInput(input: String): String {
      return input.trim()
    }

    // Standard Base64 decoding
    private fun decodeBase64(input: String): String {
      val decoded = Base64.decode(input, Base64.DEFAULT)
      // String(ByteArray) decodes with the platform default charset, UTF-8 on Android; malformed
      // Base64 makes Base64.decode throw IllegalArgumentException.
      return String(decoded)
    }

    // XOR each character with a single-byte key
    private fun xorString(input: String, key: Byte): String {
      // Applying it twice with the same key restores the input, since XOR is its own inverse.
      return input.map { (it.toInt() xor key.toInt()).toChar() }.joinToString("")
    }

    private fun xorBytes(input: ByteArray, key: ByteArray): ByteArray {
      // The key repeats cyclically, so a 5-byte input with a 3-byte key uses key indices 0, 1, 2,
      // 0, 1; an empty key makes the modulo throw ArithmeticException.
      return input.mapIndexed { index, byte ->
        byte xor key[index % key.size]
      }.toByteArray()
    }

    // Base64 decoding with custom alphabet
    private fun decodeCustomBase64(input: String): String {
      val customAlphabet = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm1234567890+/"
      val standardAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
      // Each character is replaced by the standard character at the same position, so 'Q' becomes
      // 'A', 'q' becomes 'a' and '1' becomes '0'; characters not in the alphabet, such as '='
      // padding, pass through.
      val standard = input.map { char ->
        val index = customAlphabet.indexOf(char)
        if (index >= 0) standardAlphabet[index] else char
      }.joinToString("")
      val decoded = Base64.decode(standard, Base64.DEFAULT)
      return String(decoded)
    }

    // Caesar cipher with variable shift
    private fun caesarShift(input: String, shift: Int): String {
      return input.map { char ->
        if (char.isLetter()) {
          val base = if (char.isUpperCase()) 'A' else 'a'
          ((char - base - shift + 26) % 26 + base.code).toChar()
        } else {
          char
        }
      }.joinToString("")
    }

    // Substitution cipher
    private fun applySubstitution(input: String, substitutionMap: Map<Char, Char>): String {
      return input.map { char ->
        substitutionMap[char] ?: char
      }.joinToString("")
    }

    // Create substitution map
    private fun createSubstitutionMap(): Map<Char, Char> {
      // Rotates lowercase letters by 13 and swaps '/' with '-', so 'a' maps to 'n', 'n' to 'a' and
      // '/' to '-'; uppercase letters have no entry.
      val chars = "abcdefghijklmnopqrstuvwxyz/-"
      val substituded = "nopqrstuvwxyzabcdefghijklm-/"
      return chars.zip(substituded).toMap()
    }

    // Hex string to bytes conversion
    private fun hexToBytes(hex: String): ByteArray {
      // Every two hex digits become one byte, so "0aff" yields [10, -1]; an odd-length string
      // leaves a one-digit last chunk, and a non-hex digit throws NumberFormatException.
      return hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    // Rebuilds an endpoint from hex fragments, then removes the salt
    private fun reconstructFromParts(parts: Array<String>, salt: String): String {
      return try {
        val reconstructed = StringBuilder()
        // Each fragment has its own try, so a bad fragment is logged and skipped rather than
        // aborting the rest; the result is then shorter, with no error returned.
        parts.forEach { part ->
          try {
            val bytes = hexToBytes(part)
            val endpoint = String(bytes)
            // Only letters, digits, '.', ':', '/' and '-' are allowed; one space or '?' rejects
            // the whole fragment.
            if (endpoint.matches(Regex("[a-zA-Z0-9.:/\\-]+"))) {
              reconstructed.append(endpoint)
            } else {
              Log.w("Config", "Invalid decoded endpoint fragment: $endpoint")
            }
          } catch (e: Exception) {
            Log.e("Config", "Failed to decode hex fragment: $part", e)
          }
        }
        // The salt is removed after joining, so an occurrence that spans two fragments is also
        // removed.
        val result = reconstructed.toString().replace(salt, "")
        result
      } catch (e: Exception) {
        Log.e("Config", "Failed to reconstruct endpoint from parts", e)
        ""
      }
    }

    // Assemble endpoint based on obfuscation method
    @Throws(IOException::class)
    private fun assembleEndpoint(parts: Array<String>, obfuscationType: Int, salt: String = ""): String {
      // Types 1 to 3 decode the joined string as one payload. Type 4 and the default branch take
      // the array, so each fragment is decoded and checked on its own.
      val combinedParts = parts.joinToString("")
      return when (obfuscationType) {
        1 -> decodeShiftedPayload(combinedParts, salt)
        2 -> decodeXorPayload(combinedParts, salt)
        3 -> decodeSubstitutedPayload(combinedParts, salt)
        4 -> dynamicAssembly(parts)
        else -> reconstructFromParts(parts, salt)
      }
    }

    private fun decodeXorPayload(input: String, pepper: String): String {
      val bytes = hexToBytes(input)
      val keyBytes = xorKeySecondary
      val decrypted = xorBytes(bytes, keyBytes)
      // Trims and then drops as many leading characters as pepper has; a result shorter than
      // pepper throws StringIndexOutOfBoundsException.
      val decoded = String(decrypted).trim().substring(pepper.length)
      return decoded
    }

    private fun decodeSubstitutedPayload(input: String, pepper: String): String {
      val base64Decoded = decodeCustomBase64(input)
      val substitutionMap = createSubstitutionMap()
      val substituted = applySubstitution(base64Decoded, substitutionMap)
      // Removes pepper wherever it appears, not only at the start.
      return substituted.replace(pepper, "")
    }

    private fun decodeShiftedPayload(input: String, pepper: String): String {
      val base64Decoded = String(Base64.decode(input, Base64.DEFAULT))
      // Order matters: the XOR works on the Base64-decoded bytes, the letter shift on the XOR
      // output, and pepper is removed last.
      val xorDecoded = xorBytes(base64Decoded.toByteArray(), xorKeyPrimary)
      val shifted = caesarShift(String(xorDecoded), 7)
      return shifted.replace(pepper, "")
    }

    // Decodes hex parts and joins the valid ones
    private fun dynamicAssembly(parts: Array<String>): String {
      return try {
        // mapNotNull drops fragments that fail decoding or the pattern. Unlike
        // reconstructFromParts, there is no salt removal step.
        val endpoint = parts.mapNotNull { part ->
          try {
            val bytes = hexToBytes(part)
            val fragment = String(bytes)
            if (fragment.matches(Regex("[a-zA-Z0-9.:/\\-]+"))) {
              fragment
            } else {
              Log.w("Config", "Invalid decoded endpoint part: $fragment")
              null
            }
          } catch (e: Exception) {
            Log.e("Config", "Failed to decode hex part: $part", e)
            null
          }
        }.joinToString("")
        endpoint
      } catch (e: Exception) {
        Log.e("Config", "Failed to decode endpoint parts", e)
        ""
      }
    }

    /**
     * Plain mutable companion fields shared across the process with no synchronization. This file
     * never writes them, so they stay empty or false until callers assign them.
     */
    var checkDopa = false
    var token = ""
    var sessionId = ""
    var identifierValue = ""
    var identifierType = ""
    var serviceId = ""
    var x_session_id = ""
    var isNewEkycToken = false
    var baseUrl = ""
    const val PROJECT_VERSION = "1.8.27"

    object InitFlowEndpoint {
      /**
       * Kotlin's default lazy mode is synchronized, so the block runs at most once even if several
       * threads read at the same time; the decoders catch their own exceptions and return what
       * they could assemble.
       */
      private val initFlowEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf(
          "2f656b7963", "2f696e6974", "2d666c6f77"
        )
        validateEndpoint(reconstructFromParts(parts, ""))
      }
      val INIT_FLOW_ENDPOINT: String by initFlowEndpointLazy
    }

    object GetSessionEndpoint {
      private val getSessionEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f61757468656e", "2f73657373696f6e746f6b656e")
        validateEndpoint(reconstructFromParts(parts, ""))
      }
      private val getSessionFacetecEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f61757468656e", "2f73657373696f6e746f6b656e", "2f66616365746563")
        // dynamicAssembly joins fragments the same way as reconstructFromParts, but without the
        // salt step.
        validateEndpoint(dynamicAssembly(parts))
      }

      val GET_SESSION_ENDPOINT: String by getSessionEndpointLazy
      val GET_SESSION_FACETEC_ENDPOINT: String by getSessionFacetecEndpointLazy
    }

    object OcrEndpoint {
      private val confirmInfoEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f636f6e6669726d6174696f6e", "2d696e666f")
        validateEndpoint(reconstructFromParts(parts, ""))
      }
      private val confirmInfoV2EndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7632", "2f656b7963", "2f636f6e6669726d6174696f6e", "2d696e666f")
        validateEndpoint(reconstructFromParts(parts, ""))
      }
      private val match3d2dIdScanEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7632", "2f656b7963", "2f6d61746368", "2d33642d3264", "2d69647363616e")
        validateEndpoint(dynamicAssembly(parts))
      }
      private val match3d2dIdScanFrontEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f6d61746368", "2d33642d3264", "2d69647363616e", "2f66726f6e74")
        validateEndpoint(dynamicAssembly(parts))
      }
      private val match3d2dIdScanBackEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f6d61746368", "2d33642d3264", "2d69647363616e", "2f6261636b")
        validateEndpoint(reconstructFromParts(parts, ""))
      }
      private val idScanOnlyEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7632", "2f656b7963", "2f69647363616e", "2d6f6e6c79")
        validateEndpoint(reconstructFromParts(parts, ""))
      }

      val CONFIRM_INFO_ENDPOINT: String by confirmInfoEndpointLazy
      val CONFIRM_INFO_ENDPOINT_V2: String by confirmInfoV2EndpointLazy
      val MATCH_3D_2D_IDSCAN_ENDPOINT: String by match3d2dIdScanEndpointLazy
      val MATCH_3D_2D_IDSCAN_FRONT_ENDPOINT: String by match3d2dIdScanFrontEndpointLazy
      val MATCH_3D_2D_IDSCAN_BACK_ENDPOINT: String by match3d2dIdScanBackEndpointLazy
      val ID_SCAN_ONLY_ENDPOINT: String by idScanOnlyEndpointLazy
    }

    object LivenessEndpoint {
      private val enrollment3dEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f656e726f6c6c6d656e74", "2d3364")
        validateEndpoint(reconstructFromParts(parts, ""))
      }

      val ENROLLMENT_3D_ENDPOINT: String by enrollment3dEndpointLazy
    }

    object NdidEndpoint {
      private val ndidIdpEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f6e646964", "2f696470")
        validateEndpoint(dynamicAssembly(parts))
      }
      private val ndidRequestEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f6e646964", "2f72657175657374")
        validateEndpoint(reconstructFromParts(parts, ""))
      }
      private val ndidRequestCancelEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f6e646964", "2f72657175657374", "2f63616e63656c")
        validateEndpoint(dynamicAssembly(parts))
      }
      private val ndidStatusEndpointLazy: Lazy<String> = lazy {
        val parts = arrayOf("2f7631", "2f656b7963", "2f6e646964", "2f737461747573")
        validateEndpoint(reconstructFromParts(parts, ""))
      }

      /**
       * Reading one of these read-only properties is what triggers decoding; objects that are
       * never read never decode.
       */
      val NDID_IDP_ENDPOINT: String by ndidIdpEndpointLazy
      val NDID_REQUEST_ENDPOINT: String by ndidRequestEndpointLazy
      val NDID_REQUEST_CANCEL_ENDPOINT: String by ndidRequestCancelEndpointLazy
      val NDID_STATUS_ENDPOINT: String by ndidStatusEndpointLazy
    }
  }
}
