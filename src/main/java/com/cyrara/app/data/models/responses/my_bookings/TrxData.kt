/*
 * Wraps the hook_request object found under a transaction's trx_data. equals and hashCode delegate
 * entirely to that one field, so any two instances with hook_request absent are equal and hash to
 * 0.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrxData : Serializable {
    override fun toString(): String {
        return "TrxData(hookRequest=$hookRequest)"
    }

    @SerializedName("hook_request")
    private val hookRequest: HookRequest? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrxData) return false
        if (hookRequest != other.hookRequest) return false
        return true
    }

    override fun hashCode(): Int {
        return hookRequest?.hashCode() ?: 0
    }
}
