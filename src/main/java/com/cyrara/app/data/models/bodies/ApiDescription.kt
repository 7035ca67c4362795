/*
 * Serializable wrapper holding one optional value of any type in a private field.
 */
package com.cyrara.app.data.models.bodies

import java.io.Serializable

data class ApiDescription(
    private val any: Any? = null
) : Serializable
