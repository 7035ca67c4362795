/*
 * Returns the lowercase hex SHA-256 of a string's UTF-8 bytes, or logs the failure and returns an
 * empty string.
 */
package com.pritanor.android.utility.hashing

import com.pritanor.android.logger.SMTLogger
import java.math.BigInteger
import java.security.MessageDigest

class Hasher {

    companion object {
        private val tag = Hasher::class.java.simpleName
        fun sha256(string: String): String {

            try {
                val bytes = MessageDigest
                    .getInstance("SHA-256")
                    .digest(string.toByteArray())

                // Reading the digest as a positive number drops leading zero bytes from the hex,
                // and padding to 64 characters restores them.
                return BigInteger(1, bytes).toString(16).padStart(64, '0')
            } catch (t: Throwable) {

                SMTLogger.printStackTrace(t)

                SMTLogger.e(tag, t.message.toString())
            }

            return ""
        }
    }
}
