/*
 * Models a discount or coupon that Gson reads from JSON keys, plus derived checks that decide
 * which payment method the discount implies and whether it fits a given card, mobile wallet name
 * or payment kind. The derived members are recomputed from the stored fields on every access and
 * keep no state of their own. A null discountValidation counts as unrestricted in every check,
 * while paymentOption then falls back to card.
 */
package com.cyrara.app.data.models.bodies

import com.google.gson.annotations.SerializedName
import com.cyrara.app.data.models.local.PaymentOption
import com.cyrara.app.data.models.responses.payment.BinValidationResult
import java.io.Serializable

/**
 * Every constructor parameter has a default, so the class also gets a no-argument constructor and
 * absent JSON keys keep these defaults; fields typed Any? hold whatever generic structure Gson
 * builds for that value.
 */
data class Discount(
  @SerializedName("end_date")
  val endDate: String? = null,
  @SerializedName("isCoupon")
  val isCoupon: Boolean = false,
  @SerializedName("discount_markup")
  val discountMarkup: DiscountMarkup? = null,
  @SerializedName("tour_discount_rules")
  val tourDiscountRules: Any? = null,
  @SerializedName("discount_promo_code")
  val discountPromoCode: String? = null,
  @SerializedName("applicable_types")
  val applicableTypes: Any? = null,
  @SerializedName("type")
  val type: String? = null,
  @SerializedName("aggregate")
  val aggregate: Boolean? = false,
  @SerializedName("short_details")
  val shortDetails: String? = null,
  @SerializedName("discount_campaign")
  val discountCampaign: DiscountCampaign? = null,
  @SerializedName("platform_type")
  val platformType: List<String>? = null,
  @SerializedName("discount_image")
  val discountImage: Any? = null,
  @SerializedName("minimum_payable")
  val minimumPayable: String? = null,
  @SerializedName("discount_url")
  val discountUrl: Any? = null,
  @SerializedName("discount_name")
  val discountName: String? = null,
  @SerializedName("discount_description")
  val discountDescription: String? = null,
  @SerializedName("discount_validation")
  val discountValidation: DiscountValidation? = null,
  @SerializedName("id")
  val id: Int? = null,
  @SerializedName("isFeatured")
  val isFeatured: Boolean? = null,
  @SerializedName("start_date")
  val startDate: String? = null,
  @SerializedName("region")
  val region: List<String>? = null,
  @SerializedName("currency_code")
  val currencyCode: String? = null,
  @SerializedName("isLoyalty")
  val isLoyalty: Boolean? = null,
  @SerializedName("first_booking")
  val firstBooking: Boolean? = null,
  @SerializedName("maximum_payable")
  val maximumPayable: String? = null,
  @SerializedName("loyalty_type")
  val loyaltyType: List<String>? = null
) : Serializable {

  /** Derives [PaymentOption] from [discountValidation]. Defaults to [PaymentOption.PAYMENT_OPTION_CARD]. */
  val paymentOption: PaymentOption
    get() = discountValidation?.let { v ->
      when {
        // Types are compared ignoring case and tried in this order; a null or unrecognized type
        // falls through to card, e.g. type "wallet" gives PAYMENT_OPTION_CARD.
        v.type?.equals("CARD", ignoreCase = true) == true           -> PaymentOption.PAYMENT_OPTION_CARD
        v.type?.equals("INTERNET_BANKING", ignoreCase = true) == true -> PaymentOption.PAYMENT_OPTION_NET
        v.type?.equals("EMI", ignoreCase = true) == true            -> PaymentOption.PAYMENT_OPTION_EMI
        v.type?.equals("PIC", ignoreCase = true) == true            -> PaymentOption.PAYMENT_OPTION_PAY_IN_CASH
        v.type?.equals("MFS", ignoreCase = true) == true -> {
          val mfsItems = v.mfsTypeDetails
          // An MFS discount that lists no providers, null or empty, defaults to
          // PAYMENT_OPTION_BKASH.
          if (mfsItems.isNullOrEmpty()) {
            PaymentOption.PAYMENT_OPTION_BKASH
          } else {
            // Return the first matching MFS option
            mfsItems.filterNotNull().firstNotNullOfOrNull { mfs ->
              when {
                // Null entries are skipped, and the first entry in list order with a recognized
                // name wins: names ["UNKNOWN", "nagad", "BKASH"] give PAYMENT_OPTION_NAGAD; if no
                // entry matches, the result is card.
                mfs.name?.equals("BKASH", ignoreCase = true) == true  -> PaymentOption.PAYMENT_OPTION_BKASH
                mfs.name?.equals("TAP", ignoreCase = true) == true    -> PaymentOption.PAYMENT_OPTION_TAP
                mfs.name?.equals("NAGAD", ignoreCase = true) == true  -> PaymentOption.PAYMENT_OPTION_NAGAD
                mfs.name?.equals("UPAY", ignoreCase = true) == true   -> PaymentOption.PAYMENT_OPTION_UPAY
                mfs.name?.equals("ROCKET", ignoreCase = true) == true -> PaymentOption.PAYMENT_OPTION_ROCKET
                else -> null
              }
            } ?: PaymentOption.PAYMENT_OPTION_CARD
          }
        }
        else -> PaymentOption.PAYMENT_OPTION_CARD
      }
    } ?: PaymentOption.PAYMENT_OPTION_CARD

  /** Campaign code — falls back to [discountPromoCode] */
  val couponCode: String
    get() = discountCampaign?.campaignCode
      ?.takeIf { it.isNotEmpty() }
      ?: discountPromoCode
      ?.takeIf { it.isNotEmpty() }
      ?: ""

  /**
   * Returns true if this coupon is valid for the given BIN validation result.
   * - No result: valid unless the validation type is set and is not CARD
   * - No validation or no type: valid
   * - CARD type: valid when no bank details are listed, or one matches bank, card type, tier, and transaction type
   * - Other types: not valid
   */
  fun isValidForBin(result: BinValidationResult?): Boolean {
    // Without a BIN result, only a set type other than CARD rejects: type "card", a null type or a
    // null validation gives true, while type "EMI" gives false.
    if (result == null) return discountValidation?.type?.equals("CARD", true) ?: true
    val validation = discountValidation ?: return true
    val type = validation.type ?: return true
    // Once a result exists, any non-CARD type rejects, because only card discounts can be checked
    // against a BIN.
    if (!type.equals("CARD", true)) return false
    val details = validation.bankTypeDetails
    // A CARD discount with no bank list puts no limits on the card.
    if (details.isNullOrEmpty()) return true   // no restrictions → applicable
    // At least one listed entry must match the bank name and card type, ignoring case; a null tier
    // or null transaction type on that entry matches any value, and a transaction type containing
    // "ALL" in any case also matches every transaction.
    return details.filterNotNull().any { bt ->
      bt.bankName?.equals("${result.matchingBankName}", true) == true &&
      bt.cardType?.equals("${result.matchingCardType}", true) == true &&
      (bt.tier == null || bt.tier.equals("${result.matchingTierName}", true)) &&
      (bt.transactionType == null || bt.transactionType.contains("ALL", true) ||
        bt.transactionType == result.transactionType)
    }
  }

  // With no validation every kind passes; otherwise the type must equal "EMI" exactly, case
  // included, so "emi" gives false here.
  val isEmi: Boolean get() = discountValidation?.let { it.type?.equals("EMI", false) == true } ?: true

  // Null validation allows every wallet; a type other than MFS allows none; an MFS type with no
  // listed providers allows all; otherwise a listed name must match ignoring case, e.g. ["Nagad"]
  // accepts "NAGAD".
  fun isMfsAvailable(mfsName: String): Boolean {
    val v = discountValidation ?: return true
    if (v.type?.equals("MFS", true) != true) return false
    val items = v.mfsTypeDetails
    if (items.isNullOrEmpty()) return true
    return items.any { it?.name?.equals(mfsName, true) == true }
  }

  // Same rule as isEmi: true when no validation exists, otherwise only for the exact,
  // case-sensitive type "INTERNET_BANKING".
  val isInternetBanking: Boolean get() = discountValidation?.let { it.type?.equals("INTERNET_BANKING", false) == true } ?: true
  // True when no validation exists, otherwise only when the type is exactly "PIC", case included.
  val isPayInCash: Boolean get() = discountValidation?.let { it.type?.equals("PIC", false) == true } ?: true
}
