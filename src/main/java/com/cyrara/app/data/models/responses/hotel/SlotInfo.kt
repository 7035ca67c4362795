/*
 * Holds one untyped private value in a serializable wrapper with no accessors.
 */
package com.cyrara.app.data.models.responses.hotel

import java.io.Serializable

data class SlotInfo(
    private val any: Any? = null
): Serializable
