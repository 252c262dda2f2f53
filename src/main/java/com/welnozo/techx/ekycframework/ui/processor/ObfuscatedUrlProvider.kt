package com.welnozo.techx.ekycframework.ui.processor

import android.util.Base64
import android.util.Log

import androidx.annotation.Keep

import kotlin.experimental.xor

/**
 * Provides obfuscated URLs for the application.
 * The base URLs are stored as encoded parts and decoded at runtime.
 * Several decoding methods (XOR with Base64, hex with Caesar cipher,
 * substitution cipher, hex assembly and reversed Base64) are available.
 */

@Keep
object ObfuscatedUrlProvider {

    /**
     * XOR key used for encryption
     */
    private val primaryKey: ByteArray = byteArrayOf(
        0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00
    )

    /**
     * Secondary obfuscation key for additional security
     */
    private val secondaryKey: ByteArray = "SECONDARY_KEY_PLACEHOLDER".toByteArray()

    /**
     * Creates a substitution map for character replacement
     */
    private fun createUrlSubstitutionMap(): Map<Char, Char> {
        // Maps each letter 13 places on (a to n, n to a) and rotates the punctuation: '.' to '-',
        // '-' to ':', ':' to '.'. Letters map back to themselves after two passes, but the
        // punctuation does not, so encoding needs the inverse map for '.', '-' and ':'.
        val original = "abcdefghijklmnopqrstuvwxyz.-:"
        val substituted = "nopqrstuvwxyzabcdefghijklm-:."
        return original.zip(substituted).toMap()
    }

    /**
     * Applies substitution cipher to text
     */
    private fun applySubstitution(text: String, map: Map<Char, Char>): String {
        // Characters missing from the map pass through unchanged: uppercase letters, digits and
        // '/'. For example, "A.b/" becomes "A-o/".
        return text.map { map[it] ?: it }.joinToString("")
    }

    /**
     * Applies Caesar cipher with given shift
     */
    private fun caesarDecrypt(text: String, shift: Int): String {
        return text.map { char ->
            if (char.isLetter()) {
                // The +26 keeps the value non-negative before % for shifts from 0 to 26. For
                // example, 'a' with shift 13 gives (0 - 13 + 26) % 26 = 13, which is 'n'.
                val base = if (char.isUpperCase()) 'A'.code else 'a'.code
                (((char.code - base - shift + 26) % 26) + base).toChar()
            } else char
        }.joinToString("")
    }

    /**
     * Decrypts data using XOR operation with the specified key
     */
    private fun xorDecrypt(data: ByteArray, key: ByteArray): ByteArray {
        // The key repeats over the data. With 10 data bytes and an 8-byte key, bytes 8 and 9 use
        // key[0] and key[1]. An empty key throws ArithmeticException from the modulo.
        return data.mapIndexed { index, byte ->
            (byte xor key[index % key.size])
        }.toByteArray()
    }

    /**
     * Returns the decoded base URL for the specified environment
     */
    fun getBaseUrl(environment: String): String {
        Log.d("ObfuscatedUrlProvider", "Getting base URL for environment: $environment")
        // Matching is case-insensitive. An unknown environment returns a fixed fallback without
        // going through validateUrl, and that fallback differs from validateUrl's own fallback.
        return when (environment.uppercase()) {
            "PROD" -> validateUrl(dynamicAssemblyDecode(arrayOf(
                "68747470733a2f2f",
                "65ba975bd4babd69b4",
                "2e73636274656368782e696f"
            )))
            "PREPROD" -> validateUrl(dynamicAssemblyDecode(arrayOf(
                "68747470733a2f2f",
                "65ba975bd4babd69b4",
                "2d70726570726f642e6e702e",
                "73636274656368782e696f"
            )))
            "UAT" -> validateUrl(dynamicAssemblyDecode(arrayOf(
                "68747470733a2f2f",
                "65ba975bd4babd69b4",
                "2d73746167696e672e6e702e",
                "73636274656368782e696f"
            )))
            "PT" -> validateUrl(dynamicAssemblyDecode(arrayOf(
                "68747470733a2f2f",
                "65ba975bd4babd69b4",
                "2d70742e6e702e",
                "73636274656368782e696f"
            )))
            "SIT" -> validateUrl(dynamicAssemblyDecode(arrayOf(
                "68747470733a2f2f",
                "65ba975bd4babd69b4",
                "2d616c7068612e6e702e",
                "73636274656368782e696f"
            )))
            "DEV" -> validateUrl(dynamicAssemblyDecode(arrayOf(
                "68747470733a2f2f",
                "65ba975bd4babd69b4",
                "2d6465762e6e702e",
                "73636274656368782e696f"
            )))
            else -> "https://invalid.environment.com"
        }
    }

    /**
     * Decodes an obfuscated URL using various combinations of encryption and encoding
     */
    private fun decodeUrl(parts: Array<String>, method: Int, salt: String = ""): String {
        // Any method value other than 1 to 4, including zero or a negative number, uses
        // reverseCombineDecode.
        return when(method) {
            1 -> xorBase64Decode(parts, salt)
            2 -> hexCaesarDecode(parts, salt)
            3 -> substitutionDecode(parts, salt)
            4 -> dynamicAssemblyDecode(parts)
            else -> reverseCombineDecode(parts, salt)
        }
    }

    /**
     * Decodes each hex part separately and joins the valid ones
     */
    private fun dynamicAssemblyDecode(parts: Array<String>): String {
        // A bad part is dropped while the others are still joined, so the result can be missing a
        // segment. validateUrl is what rejects such a result.
        try {
            // Decode each part and join them together directly
            return parts.mapNotNull { hexPart ->
                try {
                    val bytes = hexToBytes(hexPart)
                    val decoded = String(bytes)
                    // Only letters, digits, '.', ':', '/' and '-' are accepted. An empty part
                    // decodes to an empty string, fails the + quantifier, and is dropped.
                    if (decoded.matches(Regex("[a-zA-Z0-9.:/\\-]+"))) {
                        decoded
                    } else {
                        Log.w("ObfuscatedUrlProvider", "Invalid decoded part: $decoded")
                        null
                    }
                } catch (e: Exception) {
                    // Non-hex characters make hexToBytes throw NumberFormatException, which drops
                    // only this part.
                    Log.e("ObfuscatedUrlProvider", "Failed to decode hex part: $hexPart", e)
                    null
                }
            }.joinToString("")
        } catch (e: Exception) {
            Log.e("ObfuscatedUrlProvider", "Failed to decode URL parts", e)
            return ""
        }
    }

    /**
     * Decodes using XOR and Base64 with salt
     */
    private fun xorBase64Decode(parts: Array<String>, salt: String): String {
        // Parts are joined before decoding, so only the joined string needs to be valid Base64.
        // Invalid input throws IllegalArgumentException, which is not caught here.
        val combinedBase64 = parts.joinToString("")
        val decodedBytes = Base64.decode(combinedBase64, Base64.DEFAULT)
        val encryptedString = String(decodedBytes)
        val encryptedBytes = encryptedString.toByteArray()
        val decryptedBytes = xorDecrypt(encryptedBytes, primaryKey)
        // Every occurrence of the salt is removed, and only after the XOR step.
        return String(decryptedBytes).replace(salt, "")
    }

    /**
     * Decodes using Hex and Caesar cipher
     */
    private fun hexCaesarDecode(parts: Array<String>, salt: String): String {
        val combinedHex = parts.joinToString("")
        val bytes = hexToBytes(combinedHex)
        val decryptedBytes = xorDecrypt(bytes, secondaryKey)
        // This cuts off as many leading characters as the salt has, whatever they are. It throws
        // StringIndexOutOfBoundsException if the text is shorter than the salt.
        return caesarDecrypt(String(decryptedBytes), 13).substring(salt.length) // ROT13
    }

    /**
     * Decodes using substitution cipher
     */
    private fun substitutionDecode(parts: Array<String>, salt: String): String {
        val combined = Base64.decode(parts.joinToString(""), Base64.DEFAULT)
        return applySubstitution(String(combined), createUrlSubstitutionMap())
            .replace(salt, "")
    }

    /**
     * Decodes each Base64 part, joins them, reverses the result and removes the salt
     */
    private fun reverseCombineDecode(parts: Array<String>, salt: String): String {
        // Each part is decoded on its own, so every part must be valid Base64 by itself. The salt
        // is matched in the reversed text.
        return parts.map { String(Base64.decode(it, Base64.DEFAULT)) }
            .joinToString("")
            .reversed()
            .replace(salt, "")
    }

    /**
     * Converts hex string to byte array
     */
    private fun hexToBytes(hex: String): ByteArray {
        // An odd length leaves a one-digit last chunk: "abc" gives [0xab, 0x0c].
        return hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    /**
     * Validates that a URL has proper format
     */
    private fun validateUrl(url: String): String {
        if (!url.startsWith("https://") || !url.contains(".") || url.length <= 10) {
            Log.e("ObfuscatedUrlProvider", "Invalid URL detected: '$url' - falling back to invalid.domain.com")
            return "https://invalid.domain.com"
        }
        Log.d("ObfuscatedUrlProvider", "Successfully validated URL: $url")
        return url
    }

    /**
     * Returns a decoy URL
     */
    private fun getDecoyUrl(index: Int): String {
        val decoys = arrayOf(
            "aHR0cHM6Ly9hcGkuZXhhbXBsZS5jb20=",
            "aHR0cHM6Ly90ZXN0LmRvbWFpbi5jb20=",
            "aHR0cHM6Ly9kZXYuc2VydmljZS5jb20="
        )
        // An index at or past the array size gives the fixed fallback. A negative index throws
        // ArrayIndexOutOfBoundsException.
        return if (index < decoys.size) {
            String(Base64.decode(decoys[index], Base64.DEFAULT))
        } else {
            "https://decoy.example.com"
        }
    }

    /**
     * Performs integrity check by testing if the decoded URL matches expected format
     */
    fun performIntegrityCheck(): Boolean {
        // Only DEV is exercised. The regex allows no path, port or trailing slash, and needs a
        // final label of at least two letters.
        val baseUrl = getBaseUrl("DEV")
        return baseUrl.matches(Regex("^https://[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"))
    }
}
