/*
 * Posts a data or error DataState for a tier settings reply. rawResponse supplies the status and
 * error, and responseBody supplies the result list.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.responses.LoyaltyTierSettingsResponse
import com.cyrara.app.data.models.responses.loyalty_program.TierSettingsResult
import com.cyrara.app.utils.SingleUseValue

internal suspend fun TierSettingsLiveData.showTierSettingsResponse(rawResponse: LoyaltyTierSettingsResponse, responseBody: LoyaltyTierSettingsResponse) {
    setState(
        if (rawResponse.status == true) {
            // This cast throws if its value is null.
            DataState(
                data = SingleUseValue(responseBody.tierSettingsResult as ArrayList<TierSettingsResult>),
            )
        } else {
            // Uses the fixed message when the error, or its message, is null or not a String.
            DataState(
                error = SingleUseValue(rawResponse.error?.message as? String ?: "Something went wrong")
            )
        }
    )
}
