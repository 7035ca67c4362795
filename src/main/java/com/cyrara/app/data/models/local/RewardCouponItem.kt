/*
 * Holds a coupon's optional text fields plus a mutable flag marking whether it is selected.
 */
package com.cyrara.app.data.models.local

import java.io.Serializable

data class RewardCouponItem(
    val title: String? = null,
    val details: String? = null,
    val coupon: String? = null,
    val type: String? = null,
    var isSelected: Boolean = false
) : Serializable
