/*
 * Serializable holder of one untyped value kept private to the class.
 */
package com.cyrara.app.data.models.responses.hotel

import java.io.Serializable

data class ApiDescription(
    private val any: Any? = null,

): Serializable
