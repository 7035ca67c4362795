/*
 * Carries a single image URL, mutable and required at construction.
 */
package com.cyrara.app.data.models.responses.addon

import java.io.Serializable

data class TripAddAddonsImage(var url: String): Serializable
