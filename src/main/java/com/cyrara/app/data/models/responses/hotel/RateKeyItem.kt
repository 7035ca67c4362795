/*
 * Holds log, board and slot ids; slotId is Any?, so Gson delivers a JSON number there as a Double.
 */
package com.cyrara.app.data.models.responses.hotel

import com.google.gson.annotations.SerializedName

data class RateKeyItem(
    @SerializedName("log_id")
    val logId: Int? = null,
    @SerializedName("board_id")
    val boardId: Int? = null,
    @SerializedName("slot_id")
    val slotId: Any? = null
)
