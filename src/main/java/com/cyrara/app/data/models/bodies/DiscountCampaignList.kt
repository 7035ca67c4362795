/*
 * Serializable holder for a list of DiscountCampaign objects, empty by default.
 */
package com.cyrara.app.data.models.bodies

import java.io.Serializable

class DiscountCampaignList(
    val list: ArrayList<DiscountCampaign> = arrayListOf()
) : Serializable
