/*
 * Holds the URL returned for a hotel voucher download, null when absent.
 */
package com.cyrara.app.data.models.responses.hotel

import java.io.Serializable

data class HotelVoucherDownloadResult(
    val url: String? = null
) : Serializable
