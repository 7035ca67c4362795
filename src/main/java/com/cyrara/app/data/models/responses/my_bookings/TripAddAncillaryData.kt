/*
 * One add-on product attached to a trip. It holds an id, a quantity, the product type, a display
 * name, an item id and a nested TripAddProductsDetails. Only displayName is readable from outside,
 * and its setter is private. equals and hashCode cover all six fields, and the nested details are
 * compared with that class's own equals.
 */
package com.cyrara.app.data.models.responses.my_bookings

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.responses.addon.TripAddProductsDetails
import java.io.Serializable

class TripAddAncillaryData : Serializable {
    override fun hashCode(): Int {
        // id and quantity are non-null Ints, so they enter the hash directly with no null check.
        // For id=2, quantity=3 and everything else null, the result is (2*31+3)*31^4 = 65*923521 =
        // 60028865.
        var result = id
        result = 31 * result + quantity
        result = 31 * result + (productType?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (itemID?.hashCode() ?: 0)
        result = 31 * result + (tripAddAdditionalDetails?.hashCode() ?: 0)
        return result
    }
    @SerializedName("id")
    private var id: Int = 0

    @SerializedName("quantity")
    private var quantity: Int = 0

    @SerializedName("product_type")
    private var productType: String? = null

    @SerializedName("display_name")
    var displayName: String? = null
        private set

    @SerializedName("item_id")
    private var itemID: String? = null

    @SerializedName("additional_details")
    private var tripAddAdditionalDetails: TripAddProductsDetails? = null

    override fun toString(): String {
        return "TripAddAncillaryData(id=$id, quantity=$quantity, productType=$productType, displayName=$displayName, itemID=$itemID, tripAddAdditionalDetails=$tripAddAdditionalDetails)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripAddAncillaryData) return false
        if (id != other.id) return false
        if (quantity != other.quantity) return false
        if (productType != other.productType) return false
        if (displayName != other.displayName) return false
        if (itemID != other.itemID) return false
        if (tripAddAdditionalDetails != other.tripAddAdditionalDetails) return false
        return true
    }
}
