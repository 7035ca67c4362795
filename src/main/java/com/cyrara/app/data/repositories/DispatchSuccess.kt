/*
 * Publishes a parsed response body. A true status yields the result list as single-use data, while
 * any other status, false or null, yields a single-use error text.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.LoyaltyTireSettingResponse
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyTireStettingResultItem
import com.cyrara.app.utils.SingleUseValue
import retrofit2.Response

internal fun LoyaltyTireSettingLiveData.dispatchSuccess(
    responseBody: LoyaltyTireSettingResponse,
    response: Response<LoyaltyTireSettingResponse>
) = dispatchState(
    when (responseBody.status) {
        true -> DataState(
            data = SingleUseValue(responseBody.result as List<LoyaltyTireStettingResultItem>)
        )

        // Only the unverified-user message is shown as is; anything else reports the HTTP status code.
        else -> DataState(
            error = SingleUseValue(
                when (responseBody.error?.message?.equals(
                    other = "User is not verified.",
                    ignoreCase = true
                )) {
                    // For example, the message "USER IS NOT VERIFIED." under HTTP 200 is shown as
                    // written, while the message "Timeout", or no error object, gives "200".
                    true -> responseBody.error?.message
                    else -> response.code().toString()
                }
            )
        )
    }
)
