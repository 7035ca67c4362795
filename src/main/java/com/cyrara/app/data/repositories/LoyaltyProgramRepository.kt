/*
 * Hands out one LiveData object for each loyalty call: coupon templates, balance, tier settings,
 * point redemption and history. Each is built from this repository, plus the body or query for
 * redeem and history, and each call first swaps in a new Job.
 */
package com.cyrara.app.data.repositories

import com.cyrara.app.data.APIServices
import com.cyrara.app.data.models.bodies.loyalty_program.LoyaltyHistoryQuery
import com.cyrara.app.data.models.bodies.loyalty_program.RedeemPointBody
import com.cyrara.app.utils.DialogHelper

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class LoyaltyProgramRepository(
    val apiServices: APIServices,
    internal val errorHandler: DialogHelper
) {

    // Replaced by a fresh job on every request
    var job: CompletableJob? = null
        /**
         * Only this class's request methods replace the job, though outside code can read it.
         */
        private set

    fun getLoyaltyCouponTemplates(): CouponTemplatesLiveData {
        job = Job()
        return CouponTemplatesLiveData(this)
    }

    fun getLoyaltyUserBalanceCheck(): LoyaltyUserBalanceLiveData {
        job = Job()
        return LoyaltyUserBalanceLiveData(this)
    }

    fun getLoyaltyTierSettings(): TierSettingsLiveData {
        job = Job()
        return TierSettingsLiveData(this)
    }

    fun redeemPoint(redeemPointBody: RedeemPointBody): RedeemPointLiveData {
        job = Job()
        return RedeemPointLiveData(this, redeemPointBody)
    }

    fun getLoyaltyHistory(query: LoyaltyHistoryQuery): LoyaltyHistoryLiveData {
        job = Job()
        return LoyaltyHistoryLiveData(this, query)
    }
}
