package com.pritanor.android.utility.trid

import android.util.Pair

class TridParser {

    companion object {

        private const val TRID_XR_TAG = "-XR"

        /**
         * convert trid into xr trid
         */
        fun toXrTrid(trid: String): String {

            // The trid must contain '-': otherwise indexOf gives -1 and substring throws.
            val index: Int = trid.indexOf("-")
            val substring: String = trid.substring(0, index)

            return "$substring$TRID_XR_TAG"
        }

        /**
         * identify flag from trid if trid having XR tag that means its XR trark and returns true else false
         */
        fun parseXrFlag(trid: String): Pair<Boolean, String> {
            // Example: "abc-XR" gives (true, "abc"), keeping only the part before the first '-'.
            return if (trid.contains("XR")) {
                val index = trid.indexOf("-")
                Pair(true, trid.substring(0, index))
            } else {
                Pair(false, trid)
            }
        }
    }

}
