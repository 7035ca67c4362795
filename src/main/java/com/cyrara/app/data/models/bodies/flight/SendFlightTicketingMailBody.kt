/*
 * Carries a ticket id and download flag for a ticketing mail request.
 */
package com.cyrara.app.data.models.bodies.flight

import java.io.Serializable

data class SendFlightTicketingMailBody(
    private var id: String? = null,
    private var download: Boolean? = null,
) : Serializable
