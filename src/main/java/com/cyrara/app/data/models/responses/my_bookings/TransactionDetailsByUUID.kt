/*
 * Full record of one payment transaction as parsed from JSON, with SerializedName mapping
 * snake_case keys to 35 fields. Some fields have public getters and private setters, trxid is
 * fully public, and the rest are private. equals, hashCode and toString all cover the same 35
 * fields, so they stay consistent. Equality is purely structural, so two objects with every field
 * null are equal and hash to 0.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes it, and data serialized earlier will then fail to read
 * back.
 */
class TransactionDetailsByUUID : Serializable {
    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("updated_at")
    private var updatedAt: String? = null

    @SerializedName("is_hidden")
    private var isHidden: Boolean? = null

    @SerializedName("currency_code")
    private var currencyCode: String? = null

    @SerializedName("currency_rate")
    private var currencyRate: String? = null

    /**
     * The getter is public and the setter private, so callers can read but not assign. The value
     * arrives by reflective field writes during parsing.
     */
    @SerializedName("payment_method")
    var paymentMethod: String? = null
        private set

    @SerializedName("trx_category")
    var trxCategory: String? = null
        private set

    @SerializedName("trx_type")
    private var trxType: String? = null

    var status: String? = null
        private set

    private var amount: String? = null

    /**
     * Fields typed Any? keep whatever JSON type arrived, which Gson gives as String, Double,
     * Boolean, a map or a list. A numeric payment_id of 7 is therefore stored as 7.0, and it does
     * not equal the string "7".
     */
    @SerializedName("payment_id")
    private var paymentid: Any? = null

    var gateway: String? = null
        private set

    /**
     * Compared through TrxData.equals, which in turn compares only its hook_request value.
     */
    @SerializedName("trx_data")
    private var trxData: TrxData? = null

    @SerializedName("mfs_wallet")
    var mfsWallet: String? = null
        private set

    @SerializedName("card_number")
    var cardNumber: String? = null
        private set

    private var brand: String? = null

    @SerializedName("bin_number")
    private var binNumber: Any? = null

    @SerializedName("doc_url")
    private var docurl: Any? = null

    @SerializedName("emi_amount")
    private var emiAmount: String? = null

    /**
     * Read-only from outside like the other private-set fields, and compared as a Long in equals.
     */
    @SerializedName("emi_instalment")
    var emiInstalment: Long? = null
        private set

    @SerializedName("emi_charge")
    private var emiCharge: String? = null

    private var user: String? = null

    @SerializedName("gateway_value")
    private var gatewayValue: String? = null

    @SerializedName("gateway_charge")
    private var gatewayCharge: String? = null

    private var invoice: String? = null

    @SerializedName("wallet_log")
    private var walletLog: Any? = null

    @SerializedName("loan_bill")
    private var loanBill: Any? = null

    private var id: String? = null

    /**
     * Unlike the other public fields, trxid has a public setter. Changing it changes both equals
     * and hashCode, so an instance must not be changed while it is a key in a HashMap or an
     * element of a HashSet.
     */
    @SerializedName("trx_id")
    var trxid: String? = null

    private var rrn: String? = null

    @SerializedName("card_holder_name")
    var cardHolderName: String? = null
        private set

    @SerializedName("issuer_bank")
    var issuerBank: String? = null
        private set

    private var remarks: Any? = null
    /**
     * Folds all 35 fields in the same order that equals checks them, each multiplied in by 31 with
     * null counting as 0. Int overflow wraps, which only shifts the hash. With every field null,
     * the result stays 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (isHidden?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (currencyRate?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (trxCategory?.hashCode() ?: 0)
        result = 31 * result + (trxType?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (emiAmount?.hashCode() ?: 0)
        result = 31 * result + (gateway?.hashCode() ?: 0)
        result = 31 * result + (gatewayValue?.hashCode() ?: 0)
        result = 31 * result + (gatewayCharge?.hashCode() ?: 0)
        result = 31 * result + (binNumber?.hashCode() ?: 0)
        result = 31 * result + (trxid?.hashCode() ?: 0)
        result = 31 * result + (paymentid?.hashCode() ?: 0)
        result = 31 * result + (remarks?.hashCode() ?: 0)
        result = 31 * result + (trxData?.hashCode() ?: 0)
        result = 31 * result + (mfsWallet?.hashCode() ?: 0)
        result = 31 * result + (cardNumber?.hashCode() ?: 0)
        result = 31 * result + (rrn?.hashCode() ?: 0)
        result = 31 * result + (cardHolderName?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (issuerBank?.hashCode() ?: 0)
        result = 31 * result + (docurl?.hashCode() ?: 0)
        // approvalCode and validator are declared after this method. Kotlin resolves class members
        // regardless of where they are declared, so the forward reference compiles.
        result = 31 * result + (approvalCode?.hashCode() ?: 0)
        result = 31 * result + (emiInstalment?.hashCode() ?: 0)
        result = 31 * result + (emiCharge?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (validator?.hashCode() ?: 0)
        result = 31 * result + (invoice?.hashCode() ?: 0)
        result = 31 * result + (walletLog?.hashCode() ?: 0)
        result = 31 * result + (loanBill?.hashCode() ?: 0)
        return result
    }

    /**
     * Like the other Any? fields, its equality follows the runtime type Gson produced.
     */
    private var validator: Any? = null

    @SerializedName("approval_code")
    private var approvalCode: Any? = null
    override fun toString(): String {
        // Prints every field unmasked, including cardNumber and cardHolderName, so any log of this
        // object contains those values.
        return "TransactionDetailsByUUID(id=$id, createdAt=$createdAt, updatedAt=$updatedAt, isHidden=$isHidden, currencyCode=$currencyCode, currencyRate=$currencyRate, paymentMethod=$paymentMethod, trxCategory=$trxCategory, trxType=$trxType, status=$status, amount=$amount, emiAmount=$emiAmount, gateway=$gateway, gatewayValue=$gatewayValue, gatewayCharge=$gatewayCharge, binNumber=$binNumber, trxid=$trxid, paymentid=$paymentid, remarks=$remarks, trxData=$trxData, mfsWallet=$mfsWallet, cardNumber=$cardNumber, rrn=$rrn, cardHolderName=$cardHolderName, brand=$brand, issuerBank=$issuerBank, docurl=$docurl, approvalCode=$approvalCode, emiInstalment=$emiInstalment, emiCharge=$emiCharge, user=$user, validator=$validator, invoice=$invoice, walletLog=$walletLog, loanBill=$loanBill)"
    }
    /**
     * Returns false at the first differing field, checking in the same order as hashCode. Nested
     * trxData is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionDetailsByUUID) return false
        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (isHidden != other.isHidden) return false
        if (currencyCode != other.currencyCode) return false
        if (currencyRate != other.currencyRate) return false
        if (paymentMethod != other.paymentMethod) return false
        if (trxCategory != other.trxCategory) return false
        if (trxType != other.trxType) return false
        if (status != other.status) return false
        if (amount != other.amount) return false
        if (emiAmount != other.emiAmount) return false
        if (gateway != other.gateway) return false
        if (gatewayValue != other.gatewayValue) return false
        if (gatewayCharge != other.gatewayCharge) return false
        if (binNumber != other.binNumber) return false
        if (trxid != other.trxid) return false
        if (paymentid != other.paymentid) return false
        if (remarks != other.remarks) return false
        if (trxData != other.trxData) return false
        if (mfsWallet != other.mfsWallet) return false
        if (cardNumber != other.cardNumber) return false
        if (rrn != other.rrn) return false
        if (cardHolderName != other.cardHolderName) return false
        if (brand != other.brand) return false
        if (issuerBank != other.issuerBank) return false
        if (docurl != other.docurl) return false
        if (approvalCode != other.approvalCode) return false
        if (emiInstalment != other.emiInstalment) return false
        if (emiCharge != other.emiCharge) return false
        if (user != other.user) return false
        if (validator != other.validator) return false
        if (invoice != other.invoice) return false
        if (walletLog != other.walletLog) return false
        if (loanBill != other.loanBill) return false
        return true
    }
}
