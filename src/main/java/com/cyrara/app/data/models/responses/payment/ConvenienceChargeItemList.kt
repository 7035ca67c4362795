/*
 * Wraps a mutable ArrayList of ConvenienceChargeItem entries in one holder object.
 */
package com.cyrara.app.data.models.responses.payment

data class ConvenienceChargeItemList(
    var convenienceChargeItemList: ArrayList<ConvenienceChargeItem>
)
