/*
 * Wraps a mutable list of room selections in one Serializable container.
 */
package com.cyrara.app.data.models.local

import java.io.Serializable

class SelectedRoomAndRatesList(val list: ArrayList<SelectedRoomAndRates> = arrayListOf()) :
    Serializable
