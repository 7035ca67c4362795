/*
 * Maps each currency constant to its code string and converts between region identifiers and
 * currency codes. The lookups cover only the two codes in currencyList (BDT and PKR), and any null
 * or unrecognised input falls back to BDT or Region.BD.
 */
package com.cyrara.app.data.models.local

enum class Currency {
    BDT,
    PKR,
    USD;

    fun getCurrencyString(): String {
        // Starting from "BDT" lets the else branch cover BDT itself.
        var currencyString = "BDT"
        when (this) {
            PKR -> currencyString = "PKR"
            USD -> currencyString = "USD"
            else -> {}
        }
        return currencyString;
    }

    companion object {
        val currencyList = arrayListOf(
            BDT.getCurrencyString(), PKR.getCurrencyString()
        )

        fun getCurrenciesForRegion(queryRegion: String?): ArrayList<String> {
            return when (queryRegion) {
                // This matches either the first entry of Region.regionList or the literal code.
                Region.regionList[0], "BD" -> arrayListOf(
                    currencyList[0]
                )
                Region.regionList[1], "PK" -> arrayListOf(
                    currencyList[1]
                )
                else -> arrayListOf(currencyList[0])
            }
        }

        /**
         * The argument is compared against currency codes, not regions.
         */
        fun getRegionForCurrency(queryRegion: String?): Region {
            return when (queryRegion) {
                currencyList[0] -> Region.BD
                currencyList[1] -> Region.PK
                else -> Region.BD
            }
        }
    }
}
