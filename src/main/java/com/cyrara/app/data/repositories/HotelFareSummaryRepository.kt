/*
 * Wraps coupon, discount and reward-coupon API calls in LiveData that emits DataState values for
 * progress, data or error. Each public method first stores a fresh Job in the shared job field,
 * then returns a LiveData. checkCouponCode runs its request in a coroutine on that job inside
 * onActive. The other methods pass this repository and the request body to separate LiveData
 * classes. A later call replaces job, so the field always holds the job of the most recent
 * request.
 */
package com.cyrara.app.data.repositories

import androidx.lifecycle.LiveData
import com.cyrara.app.data.APIServices
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.bodies.flight.CouponCheckBody
import com.cyrara.app.data.models.bodies.flight.DiscountListBody
import com.cyrara.app.data.models.bodies.flight.RewardCouponSendOtpBody
import com.cyrara.app.data.models.bodies.flight.RewardCouponVerifyOtpBody
import com.cyrara.app.data.models.responses.CouponCodeResponse
import com.cyrara.app.utils.DialogHelper
import com.cyrara.app.utils.SingleUseValue
import errors.ErrorParser
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class HotelFareSummaryRepository constructor(
    val apiServices: APIServices,
    val errorHandler: DialogHelper
) {
    /**
     * Public to read so a caller can cancel or inspect the current request, but only this class
     * can assign it.
     */
    var job: CompletableJob? = null
        private set

    fun checkCouponCode(couponCheckBody: CouponCheckBody): LiveData<DataState> {
        // The job is created before the LiveData so the coroutine launched in onActive runs as its
        // child.
        job = Job()
        return object : LiveData<DataState>() {
            override fun onActive() {
                super.onActive()
                job?.also { job ->
                    CoroutineScope(job).launch {
                        // Declared lateinit so the try block can assign it and the code after it
                        // can read it. The catch returns, so it is read only after being set.
                        lateinit var response: Response<CouponCodeResponse>
                        try {
                            // LiveData.value must be set on the main thread, and the in-progress
                            // state is emitted before the network call starts.
                            withContext(Dispatchers.Main) { value = DataState(isInProgress = true) }

                            response = apiServices.checkCouponCode(
                                PrefManager.getAuthHeader(),
                                couponCheckBody
                            )
                        } catch (e: Throwable) {
                            // Any throwable, such as a network failure, becomes an error message,
                            // with fixed fallback text when localizedMessage is null.
                            withContext(Dispatchers.Main) {
                                value = DataState(
                                    error = SingleUseValue(
                                        e.localizedMessage ?: "Something went wrong"
                                    )
                                )
                            }
                            // Completing the job and returning skips the success and error
                            // handling below.
                            job.complete()
                            return@launch
                        }

                        val apiResponse = response.body()
                        // Success needs all three checks: an HTTP 2xx, a non-null body and status
                        // exactly true. A null or false status falls to the error branch.
                        if (response.isSuccessful && apiResponse != null && apiResponse.status == true) {
                            withContext(Dispatchers.Main) {
                                value = DataState(
                                    data = SingleUseValue(apiResponse.discount as Discount)
                                )
                            }
                        } else {
                            // A 401 always maps to "Guest", whatever the body says; an error status
                            // carries its message in the error body.
                            val errorMsg = if (response.code() == 401)
                                "Guest" else apiResponse?.error?.message ?: ErrorParser.parseErrorMessage(response, errorHandler)
                            withContext(Dispatchers.Main) {
                                value = DataState(error = SingleUseValue(errorMsg))
                            }
                        }
                        // Reached after either branch, so the job completes once the result is
                        // posted.
                        job.complete()
                    }
                }
            }
        }
    }

    fun getDiscountList(discountListBody: DiscountListBody): LiveData<DataState> {
        job = Job()
        // The LiveData receives this repository, which gives it access to apiServices,
        // errorHandler and the job just set.
        return HotelFareSummaryDiscountListLiveData(this, discountListBody)
    }

    fun rewardCouponSendOtp(body: RewardCouponSendOtpBody): LiveData<DataState> {
        job = Job()
        return RewardCouponSendOtpLiveData(this, body)
    }

    fun rewardCouponVerifyOtp(body: RewardCouponVerifyOtpBody): LiveData<DataState> {
        job = Job()
        return RewardCouponVerifyOtpLiveData(this, body)
    }

    /**
     * It takes the same body type as rewardCouponSendOtp.
     */
    fun rewardCouponVerifyPK(body: RewardCouponSendOtpBody): LiveData<DataState> {
        job = Job()
        return RewardCouponVerifyPK(this, body)
    }

}
