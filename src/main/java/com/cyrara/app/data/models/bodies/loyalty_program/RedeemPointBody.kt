/*
 * Wraps a nullable template id, sent under the key template_id, for redeeming points.
 */
package com.cyrara.app.data.models.bodies.loyalty_program

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RedeemPointBody(@SerializedName("template_id") private var templateId: String?): Serializable
