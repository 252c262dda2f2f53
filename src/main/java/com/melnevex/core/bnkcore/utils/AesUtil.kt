/*
 * Encrypts and decrypts text with AES in CBC mode, using a key string from the caller and an IV
 * built from the device's Android ID. encryptText can generate a random key, and returns that key
 * with the Base64 ciphertext and an HMAC-SHA256 hex tag in an AesEncrypted. decryptText takes the
 * key and ciphertext back, and only succeeds under the same Android ID, because the IV depends on
 * it.
 */
package com.melnevex.core.bnkcore.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.provider.Settings.Secure
import android.provider.Settings.Secure.ANDROID_ID
import android.util.Base64
import com.melnevex.core.bnkcore.models.AesEncrypted
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesUtil {
    companion object {
        private const val AES_MODE = "AES/CBC/PKCS5Padding"
        private const val HMAC_SHA_256 = "HmacSHA256"

        private fun generateSecretKeySpec(
            secretKey: String
        ): SecretKeySpec {
            // The key string's UTF-8 bytes are used as the key directly, so they must be 16, 24 or
            // 32 bytes long or cipher init throws; the default 32-character UUID hex gives a
            // 32-byte key.
            return SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES")
        }

        // Android ID padded with its first character or cut to 16 characters, used as the IV
        @SuppressLint("HardwareIds")
        private fun getDeviceId(contentResolver: ContentResolver): String {
            var seed = Secure.getString(contentResolver, ANDROID_ID)
            if (seed.length < 16) {
                // Needs a non-empty ID, because the padding reads its first character; for example
                // "a1b2c3" becomes "a1b2c3aaaaaaaaaa".
                seed = seed.padEnd(16, seed[0])
            } else if (seed.length > 16) {
                seed = seed.substring(0, 16)
            }
            return seed
        }

        private fun toHexString(bytes: ByteArray): String {
            // toUByte maps negative bytes into 0..255, so -1 prints as "ff", and padStart turns
            // 0x0A into "0a", giving exactly two digits per byte.
            return bytes.joinToString("") { it.toUByte().toString(16).padStart(2, '0') }
        }

        fun decryptText(context: Context, encryptedText: String, secretKey: String): String {
            val spec = generateSecretKeySpec(secretKey)
            val contentResolver = context.contentResolver
            val seedStr = getDeviceId(contentResolver)
            val seed = IvParameterSpec(seedStr.toByteArray(Charsets.UTF_8))

            val ecipher = Cipher.getInstance(AES_MODE)
            ecipher.init(Cipher.DECRYPT_MODE, spec, seed)

            // The input must be NO_WRAP Base64 made with the same key and IV; a different key or
            // IV usually makes doFinal throw on bad padding.
            val result = ecipher.doFinal(Base64.decode(encryptedText, Base64.NO_WRAP))
            return String(result, Charsets.UTF_8)
        }

        fun encryptText(
            context: Context,
            text: String,
            key: String = UUID.randomUUID().toString().replace("-", "")
        ): AesEncrypted {

            //IV Generate
            val contentResolver = context.contentResolver
            val iv = getDeviceId(contentResolver).toByteArray(Charsets.UTF_8)
            val ivParameterSpec = IvParameterSpec(iv)

            //Secret Key
            val specSecret = generateSecretKeySpec(key)

            //Cipher
            val eCipher = Cipher.getInstance(AES_MODE)
            eCipher.init(Cipher.ENCRYPT_MODE, specSecret, ivParameterSpec)
            val encryptText =
                Base64.encodeToString(eCipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

            //Hash
            val rawData = "${String(iv, Charsets.UTF_8)}:$key:$encryptText"
            // The tag covers IV, key and ciphertext joined by colons, is keyed with the IV bytes,
            // and comes out as 64 hex characters for the 32-byte digest.
            val specSHA = SecretKeySpec(iv, HMAC_SHA_256)
            val mac = Mac.getInstance(HMAC_SHA_256)
            mac.init(specSHA)
            val hash = toHexString(mac.doFinal(rawData.toByteArray(Charsets.UTF_8)))

            return AesEncrypted().apply {
                this.secretKey = key
                this.encryptedText = encryptText
                this.hash = hash
            }
        }
    }
}
