package com.cyrara.app.data.models.responses.loyalty_program

import java.io.Serializable

/** The result of a point redemption; callers read only the response's status. */
class RedeemPointResult : Serializable
