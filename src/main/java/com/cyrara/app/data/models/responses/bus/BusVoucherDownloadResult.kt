/*
 * Holds the voucher download URL, which is null when the response omits it.
 */
package com.cyrara.app.data.models.responses.bus

import java.io.Serializable

data class BusVoucherDownloadResult(
    var url: String? = null
) : Serializable
