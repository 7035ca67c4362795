package com.cyrara.app.data.models

import com.cyrara.app.utils.SingleUseValue
import java.io.Serializable

/**
 * A request's state for the screens: in progress, a result, or an error message. Every field
 * defaults to nothing: not in progress, no data, no error.
 */
data class DataState(
    val isInProgress: Boolean = false,
    val data: SingleUseValue<*>? = null,
    val error: SingleUseValue<out String?>? = null
) : Serializable
