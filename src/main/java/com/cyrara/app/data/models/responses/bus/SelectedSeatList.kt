/*
 * Wraps a mutable list of Seat in a Serializable holder that starts empty.
 */
package com.cyrara.app.data.models.responses.bus

import java.io.Serializable

class SelectedSeatList(
    val list: ArrayList<Seat> = arrayListOf()
) : Serializable
