/*
 * Carries an optional list of batch items; each item's timestamp stays at -1 until it is set.
 */
package com.pritanor.android.network.response

class BatchResponse : BaseResponse() {

    var items: ArrayList<BatchItem>? = null

    class BatchItem {
        var category: String = ""
        var timestamp: Long = -1
        lateinit var status: String
        lateinit var payload: String
    }
}
