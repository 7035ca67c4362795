/*
 * Holds the five string arguments passed to the coupon collection dialog and rebuilds them from a
 * Bundle. fromBundle reads each key on its own. A missing key falls back to an empty string, the
 * same default the constructor uses. A key that is present but mapped to null throws
 * IllegalArgumentException.
 */
package com.cyrara.app.view.loyalty_program.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every field has a default, so the class can also be built with only some of the arguments named.
 */
data class LoyaltyProgramCouponCollectionDialogFragmentArgs(
    val templateId: String = "",
    val currency: String = "",
    val redeemAmount: String = "",
    val pointAmount: String = "",
    val couponName: String = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyProgramCouponCollectionDialogFragmentArgs {
            // The class loader is set before any value is read, so that the Bundle's contents are
            // unparcelled with this app's class loader.
            bundle.setClassLoader(LoyaltyProgramCouponCollectionDialogFragmentArgs::class.java.classLoader)
            val __templateId : String
            // containsKey tells a missing key apart from a key stored with a null value. A Bundle
            // without "templateId" gives "", while one holding "templateId" mapped to null throws.
            if (bundle.containsKey("templateId")) {
                __templateId = bundle.getString("templateId") ?:
                    throw IllegalArgumentException("Argument \"templateId\" is marked as non-null but was passed a null value.")
            } else {
                __templateId = ""
            }
            val __currency : String
            if (bundle.containsKey("currency")) {
                __currency = bundle.getString("currency") ?:
                    throw IllegalArgumentException("Argument \"currency\" is marked as non-null but was passed a null value.")
            } else {
                __currency = ""
            }
            val __redeemAmount : String
            if (bundle.containsKey("redeemAmount")) {
                __redeemAmount = bundle.getString("redeemAmount") ?:
                    throw IllegalArgumentException("Argument \"redeemAmount\" is marked as non-null but was passed a null value.")
            } else {
                __redeemAmount = ""
            }
            val __pointAmount : String
            if (bundle.containsKey("pointAmount")) {
                __pointAmount = bundle.getString("pointAmount") ?:
                    throw IllegalArgumentException("Argument \"pointAmount\" is marked as non-null but was passed a null value.")
            } else {
                __pointAmount = ""
            }
            val __couponName : String
            if (bundle.containsKey("couponName")) {
                __couponName = bundle.getString("couponName") ?:
                    throw IllegalArgumentException("Argument \"couponName\" is marked as non-null but was passed a null value.")
            } else {
                __couponName = ""
            }
            // The values are passed by position, so their order must match the constructor's
            // order: templateId, currency, redeemAmount, pointAmount, couponName.
            return LoyaltyProgramCouponCollectionDialogFragmentArgs(__templateId, __currency,
                    __redeemAmount, __pointAmount, __couponName)
        }
    }
}
