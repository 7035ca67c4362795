/*
 * Holds four string values, with hand-written equals, hashCode and toString that each read every
 * property.
 */
package com.cyrara.app.data.models.responses.auth

import java.io.Serializable

/**
 * All four properties are lateinit, so each must be set before equals, hashCode or toString runs,
 * or an UninitializedPropertyAccessException is thrown.
 */
class B2BAccountInfo : Serializable {
    lateinit var commission_percentage: String
    lateinit var name: String
    lateinit var pk: String
    lateinit var wallet_amount: String

    override fun hashCode(): Int {
        // Folds the four hashes with multiplier 31 over the same properties equals compares, so
        // equal objects give equal hash codes.
        var result = commission_percentage.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + pk.hashCode()
        result = 31 * result + wallet_amount.hashCode()
        return result
    }

    override fun toString(): String {
        return "B2BAccountInfo(commission_percentage='$commission_percentage', name='$name', pk='$pk', wallet_amount='$wallet_amount')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is B2BAccountInfo) return false
        if (commission_percentage != other.commission_percentage) return false
        if (name != other.name) return false
        if (pk != other.pk) return false
        if (wallet_amount != other.wallet_amount) return false
        return true
    }
}
