/*
 * Models one insurance add-on read from snake_case keys. Amounts are kept as strings and turned
 * into whole numbers only on request.
 */
package com.cyrara.app.data.models.responses.addon

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected defaults to false and has no key mapping. id, price, title and totalPaxCount are
 * vars, so they can change after parsing.
 */
data class AddOnInsuranceResult(
	@field:SerializedName("coverage") val coverage: String? = null,
	@field:SerializedName("currency_code") val currencyCode: String? = null,
	@field:SerializedName("description") val description: String? = null,
	@field:SerializedName("destination_type") val destinationType: String? = null,
	@field:SerializedName("id") var id: Int? = null,
	@field:SerializedName("insurance_type") val insuranceType: String? = null,
	@field:SerializedName("is_featured") val isFeatured: Boolean? = null,
	@field:SerializedName("pax_count") val paxCount: Int? = null,
	@field:SerializedName("price") var price: String? = null,
	@field:SerializedName("product_reference") val productReference: String? = null,
	@field:SerializedName("product_type") val productType: String? = null,
	@field:SerializedName("provider") val provider: String? = null,
	@field:SerializedName("region") val region: String? = null,
	@field:SerializedName("tier") val tier: String? = null,
	@field:SerializedName("title") var title: String? = null,
	@field:SerializedName("total_pax_count") var totalPaxCount: Int? = null,
	@field:SerializedName("total_price") val totalPrice: String? = null,
	var isSelected: Boolean = false
) : Serializable {

	/**
	 * Parses coverage as a Double, then truncates toward zero, so "1500.75" gives 1500 and "-2.9"
	 * gives -2. A huge value such as "1e12" clamps to Int.MAX_VALUE.
	 */
	fun parseCoverage(): Int = try {
		if (coverage != null) coverage.toDouble().toInt() else 0
	} catch (number: NumberFormatException) {
		// A non-numeric coverage such as "abc" gives 0, as null does, so 0 cannot tell missing
		// data from a real zero.
		0
	}

	/**
	 * Converts totalPrice the same way, so "49.99" gives 49 because the fraction is dropped, not
	 * rounded.
	 */
	fun parseTotalPrice(): Int = try {
		if (totalPrice != null) totalPrice.toDouble().toInt() else 0
	} catch (number: NumberFormatException) {
		0
	}
}
