/*
 * Form-encodes a string as UTF-8, with spaces becoming plus signs, logging any failure and
 * returning an empty string instead.
 */
package com.pritanor.android.utility.encoding

import com.pritanor.android.logger.SMTLogger
import java.net.URLEncoder

class UrlEncoder {

    companion object {
        fun encode(string: String): String {

            return try {
                URLEncoder.encode(string, "UTF-8")
            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
                ""
            }
        }
    }
}
