/*
 * Holds a nationality's code, id, name and slug.
 */
package com.cyrara.app.data.models.responses.flight

import java.io.Serializable

/**
 * All four values are required and mutable, with no defaults.
 */
data class Nationality(
    var code: String,
    var id: Int,
    var name: String,
    var slug: String
) : Serializable
