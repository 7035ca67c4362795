/*
 * Describes the navigation step to the tenure select screen, carrying one productType string. Each
 * read of arguments puts that string into a new Bundle under "productType". equals and hashCode
 * depend on this value alone.
 */
package com.cyrara.app

import android.os.Bundle
import androidx.navigation.NavDirections

internal class TenureSelectFragmentArgs(
    private val productType: String = "",
) : NavDirections {
    override val actionId: Int = R.id.action_global_tenureSelectFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A String is stored directly, so no interface check or exception path is needed here.
            result.putString("productType", this.productType)
            return result
        }

    public override fun toString(): String {
        return "ActionGlobalTenureSelectFragment(productType=$productType)"
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TenureSelectFragmentArgs) return false

        if (productType != other.productType) return false

        return true
    }

    public override fun hashCode(): Int {
        // The result is simply the string's own hashCode, so equal strings give equal steps.
        var result = productType.hashCode()
        return result
    }
}
