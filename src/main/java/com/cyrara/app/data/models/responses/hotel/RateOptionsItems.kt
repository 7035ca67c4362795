/*
 * Wraps rate options in one Serializable object that Gson maps from a key named list.
 */
package com.cyrara.app.data.models.responses.hotel

import java.io.Serializable

data class RateOptionsItems(
    val list: ArrayList<RateOptionsItem>
) : Serializable
