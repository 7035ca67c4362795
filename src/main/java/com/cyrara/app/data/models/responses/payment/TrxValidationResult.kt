package com.cyrara.app.data.models.responses.payment

import java.io.Serializable

/** The result of a transaction validation; callers read only the response's status. */
class TrxValidationResult : Serializable
