package com.cyrara.app.data.models.responses.payment

import java.io.Serializable

/** The result of a cash-payment request; callers read only the response's status. */
class PICPaymentResponseResult : Serializable
