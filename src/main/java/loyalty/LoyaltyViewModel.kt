/*
 * Holds the state for the loyalty screens and turns UI requests into repository calls. Redeem and
 * history requests work by writing a body or query into a private LiveData. switchMap then runs
 * the matching repository call for each new value and exposes its result as redeemResult or
 * historyResult. History paging keeps offset and totalItems as plain fields: loadNextPage moves
 * the offset, and requestHistory sends it. combinedCoupons merges the coupon templates with the
 * page number, and infoSections holds fixed help text.
 */
package loyalty

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.cyrara.app.data.models.bodies.loyalty_program.LoyaltyHistoryQuery
import com.cyrara.app.data.models.bodies.loyalty_program.RedeemPointBody
import com.cyrara.app.data.models.responses.loyalty_program.CouponTemplatesResult
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyBalanceCheckResult
import com.cyrara.app.data.models.responses.loyalty_program.LoyaltyHistoryItem
import com.cyrara.app.data.repositories.LoyaltyProgramRepository

class LoyaltyViewModel(
    private val repository: LoyaltyProgramRepository
) : ViewModel() {

    /**
     * These flags and counters are plain fields rather than LiveData. Changing them notifies no
     * one; callers read them when they need them.
     */
    var refreshing: Boolean = false
    /**
     * This is the position sent with every history query. requestHistory reads it and loadNextPage
     * advances it, so the first request, at 0, fetches the start of the list.
     */
    var offset: Int = 0
    var pageSize: Int = 0
    var loadingMore: Boolean = false
    val balanceCheckResult = MutableLiveData<LoyaltyBalanceCheckResult>()
    var pageNumber = MutableLiveData<Int>()
    val couponTemplates = MutableLiveData<ArrayList<CouponTemplatesResult>>()
    /**
     * The mediator emits a new pair whenever either source changes, pairing the new value with the
     * other source's current value. A half stays null until its source has been set; for example,
     * coupons that arrive before any page number give (coupons, null).
     */
    val combinedCoupons = MediatorLiveData<Pair<ArrayList<CouponTemplatesResult>?, Int?>>().apply {
        addSource(couponTemplates) { coupons ->
            value = Pair(coupons, pageNumber.value)
        }
        addSource(pageNumber) { page ->
            value = Pair(couponTemplates.value, page)
        }
    }

    // Redeem call
    private var redeemBody: MutableLiveData<RedeemPointBody?> = MutableLiveData()
    var redeemLoading = MutableLiveData(false)

    /**
     * Each non-null body starts a new redeemPoint call, and redeemResult follows only the newest
     * one. A null body, set by clearRedeemBody, leaves it with no source, so it stops emitting. No
     * call runs while redeemResult has no active observer.
     */
    val redeemResult = redeemBody.switchMap { rb ->
        rb?.let { repository.redeemPoint(it) }
    }

    val loyaltyHistory = MutableLiveData(arrayListOf<LoyaltyHistoryItem>())
    /**
     * It starts as null, so observing historyResult makes no request until requestHistory supplies
     * a query.
     */
    private var historyQuery: MutableLiveData<LoyaltyHistoryQuery?> = MutableLiveData(null)

    val historyResult = historyQuery.switchMap { query ->
        query?.let { repository.getLoyaltyHistory(it) }
    }

    /**
     * This is the total number of history items, and it bounds the offset in loadNextPage. The
     * value -1 means the total is not known yet.
     */
    var totalItems: Int = -1

    /**
     * Each pair holds a section title and its bullet lines, in display order. The list is a plain
     * list, not LiveData, so nothing observes changes to it.
     */
    val infoSections = arrayListOf(
        Pair(
            "Join Club Limitless",
            arrayListOf(
                "Create a Travelnest account to join Club Limitless.",
                "If you already have an account, just Sign In to start your Club Limitless journey.",
                "Earn points with every booking.",
                "Use points to collect exciting rewards.",
                "Progress through Limitless Tiers to unlock more rewards.",
                "Enjoy exclusive perks, amazing discounts, and unforgettable journeys."
            )
        ),
        Pair(
            "How to Earn Points",
            arrayListOf(
                "Book anything on the Travelnest website or app to get points.",
                "Points are pending until your journey is complete.",
                "After your journey, points become Ready to Use.",
                "Ready to Use points can be used to collect Rewards.",
                "Using points does not affect your tier progression.",
                "Ready to Use points expire after 1 year from the date they are earned, but this will not affect tier progression."
            )
        ),
        Pair(
            "How Limitless Tiers Work",
            arrayListOf(
                "Everyone with a Travelnest account is a Club Limitless member, starting at the Bronze Tier.",
                "Get points with every booking and complete your journey.",
                "Earned points will contribute towards tier progression.",
                "Unlock more benefits as you reach higher tiers."
            )
        ),
        Pair(
            "Reward Coupons",
            arrayListOf(
                "Ready to Use points are needed to collect Rewards.",
                "Coupons collected from Rewards are single-use only and valid for 3 months from the date of collection.",
                "Coupons can be used for any booking on the Travelnest platform.",
                "Coupons cannot be shared, refunded, or partially redeemed.",
                "Only one coupon can be combined with Hot Deals during transactions.",
                "Coupon code will be sent to you through SMS and Email."

            )
        )
    )

    /**
     * Like the other fetch methods, this calls the repository on every call and returns its result
     * directly, with no caching in the view model.
     */
    fun fetchUserBalance() = repository.getLoyaltyUserBalanceCheck()


    fun fetchTierSettings() = repository.getLoyaltyTierSettings()

    fun fetchCouponTemplates() =
        repository.getLoyaltyCouponTemplates()

    fun loadNextPage() {
        // Pages advance in steps of 10, and the last step is clamped to totalItems. For example,
        // with totalItems 25 the offset goes 0, 10, 20 and then 25, and once it equals totalItems
        // further calls return without a request. totalItems should be set first, because the
        // starting value is -1.
        if (offset == totalItems) return
        val prevOffset = offset + 10
        if (prevOffset > totalItems) {
            offset = totalItems
            requestHistory()
        } else if (prevOffset < totalItems) {
            offset = prevOffset
            requestHistory()
        }
    }

    /**
     * Every call sets a new value on historyQuery, even when the offset is unchanged. That makes
     * historyResult run its mapping again with the current offset.
     */
    fun requestHistory() {
        historyQuery.value = LoyaltyHistoryQuery(offset)
    }


    fun setRedeemBody(rb: RedeemPointBody) {
        redeemBody.value = rb
    }

    fun clearRedeemBody() {
        redeemBody.value = null
    }
}
