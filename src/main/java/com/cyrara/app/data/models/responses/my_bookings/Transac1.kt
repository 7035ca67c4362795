/*
 * Seven string fields describing one payment, each bound to a JSON key by SerializedName. Every
 * field is private with no getter, so the values leave the object only through toString. Two
 * instances are equal only when all seven strings match, and hashCode folds the same seven fields
 * in the same order.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Transac1 : Serializable {
    override fun toString(): String {
        return "Transac1(rrn=$rrn, bank=$bank, brand=$brand, amount=$amount, status=$status, trxid=$trxid, paymentid=$paymentid)"
    }

    @SerializedName("rrn")
    private val rrn: String? = null

    @SerializedName("bank")
    private val bank: String? = null

    @SerializedName("brand")
    private val brand: String? = null

    /**
     * amount is kept as text, so equality is textual: "100" and "100.00" count as different.
     */
    @SerializedName("amount")
    private val amount: String? = null

    @SerializedName("status")
    private val status: String? = null

    /**
     * The JSON keys trx_id and payment_id land in trxid and paymentid.
     */
    @SerializedName("trx_id")
    private val trxid: String? = null

    @SerializedName("payment_id")
    private val paymentid: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Transac1) return false
        if (rrn != other.rrn) return false
        if (bank != other.bank) return false
        if (brand != other.brand) return false
        if (amount != other.amount) return false
        if (status != other.status) return false
        if (trxid != other.trxid) return false
        if (paymentid != other.paymentid) return false
        return true
    }

    override fun hashCode(): Int {
        // With only rrn="a" set, the start value is 97 and six multiplications by 31 follow. Int
        // overflow wraps around, which only changes the hash value.
        var result = rrn?.hashCode() ?: 0
        result = 31 * result + (bank?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (trxid?.hashCode() ?: 0)
        result = 31 * result + (paymentid?.hashCode() ?: 0)
        return result
    }
}
