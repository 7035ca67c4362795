/*
 * Holds the offer screens' state: campaigns and special offers loaded through OfferRepository, the
 * tags gathered from them, and the lists filtered by a chosen tag. Callers store fetched data in
 * offers or specialOffers. They then call a collect method to rebuild the tag list and a filter
 * method to refill the matching filtered list in place. Tag matching ignores case and uses
 * contains, so part of a tag name still matches. Special offers by id flow through specialTagInput
 * and switchMap into tagsData.
 */
package app.viewmodels

import android.content.ContentValues.TAG
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.DiscountCampaign
import com.cyrara.app.data.models.bodies.DiscountCampaignDetails
import com.cyrara.app.data.models.responses.home.HomeSpecialOfferItem
import com.cyrara.app.data.repositories.OfferRepository
import com.cyrara.app.utils.ViewUtils

class OfferViewModel(
    private val offerRepository: OfferRepository,
) : ViewModel() {

    var offers: ArrayList<DiscountCampaign>? = null
    var selectedCampaign: DiscountCampaign? = null
    var campaignDetails: DiscountCampaignDetails? = null
    var filteredOffers = arrayListOf<DiscountCampaign>()
    var campaignTags = arrayListOf<String>()
    /**
     * This default differs in case from the "All" entry that collectCampaignTags adds. The filters
     * compare ignoring case, so both select every offer.
     */
    var selectedTag: String = "all"

    var trendingTags = arrayListOf<String>()
    var selectedSort: String = "Trending"

    // Special offers
    var specialOffers: ArrayList<HomeSpecialOfferItem>? = arrayListOf()
    var filteredSpecialOffers = arrayListOf<HomeSpecialOfferItem>()
    var specialOfferTags = arrayListOf<String>()
    var selectedSpecialTag: String = "All"
    var specialOfferLiveData= MutableLiveData<HomeSpecialOfferItem>()
    val specialTagInput = MutableLiveData<String>()
    /**
     * Setting specialTagInput starts a repository call for that id. A null input gives no source.
     */
    val tagsData: LiveData<DataState> =
        specialTagInput.switchMap { input ->
            input?.let {
                offerRepository.getSpecialOfferListById(it)
            }
        }

    /**
     * The filtered list is refilled in place, so anything holding filteredOffers sees the new
     * contents.
     */
    fun filterOffersByTag(tag: String) {
        filteredOffers.clear()
        filteredOffers.addAll(getOffersByTag(tag))
    }

    // Filters special offers by product category
    fun filterSpecialOffersByTag(tag: String) {
        filteredSpecialOffers.clear()
        val result = arrayListOf<HomeSpecialOfferItem>()
        // With specialOffers null, the filtered list ends up empty. Otherwise an item matches when
        // its productCategory contains the tag, ignoring case, so tag "tour" keeps an item whose
        // category is "Tours, Hotels".
        specialOffers?.let { list ->
            if (tag.equals("all", true)) result.addAll(list)
            else list.forEach { item ->
                if (item.productCategory?.contains(tag, true) == true) {
                    result.add(item)
                }
            }
        }
        filteredSpecialOffers.addAll(result)
    }

    fun collectTrendingTags() {
        trendingTags.clear()
        // If offers is null the list stays empty, without even "Trending". Duplicates are skipped
        // by an exact, case-sensitive check, so "Beach" and "beach" both appear. Null tag names
        // are never added.
        offers?.let { list ->
            trendingTags.add("Trending")
            list.forEach { offer ->
                offer.campaignTags?.forEach { tag ->
                    if (!trendingTags.contains(tag.tagName)) {
                        tag.tagName?.let { trendingTags.add(it) }
                    }
                }
            }
        }
    }

    fun collectCampaignTags() {
        campaignTags.clear()
        offers?.let { list ->
            campaignTags.add("All")
            list.forEach { offer ->
                offer.campaignTags?.forEach { tag ->
                    if (!campaignTags.contains(tag.tagName)) {
                        tag.tagName?.let { campaignTags.add(it) }
                    }
                }
            }
        }
    }

    // Collects special offer tags from the product categories
    fun collectSpecialOfferTags() {
        specialOfferTags.clear()
        specialOffers?.let { list ->
            specialOfferTags.add("All")
            list.forEach { offer ->
                if (offer.productCategory != null) {
                    // Only non-null categories reach ViewUtils.addTag, which also receives the
                    // list to add to.
                    ViewUtils.addTag(offer.productCategory, specialOfferTags)
                }
            }
        }
    }

    fun getOffersByTag(tag: String): java.util.ArrayList<DiscountCampaign> {
        val result = arrayListOf<DiscountCampaign>()
        // "all" and "trending" return every offer. For any other tag, an offer is kept once, at
        // its first tag whose name contains the tag ignoring case. return@list leaves the run
        // block at that point, so an offer tagged "Summer Deals" and "Summer Sale" is added only
        // once for tag "summer".
        offers?.let { list ->
            if (tag.equals("all", true) || tag.equals("trending", true)) {
                result.addAll(list)
                Log.d(TAG, "add all ${filteredOffers.size}")
            } else list.forEach { offer ->
                run list@{
                    offer.campaignTags?.forEach { t ->
                        if (t.tagName?.contains(tag, true) == true) {
                            result.add(offer)
                            return@list
                        }
                    }
                }
            }
        }
        return result
    }

    fun clearData() {
        offerRepository.cancelJob()
    }

    /**
     * Calls getOfferList() on every read instead of keeping one LiveData.
     */
    val dataState: LiveData<DataState> get() = offerRepository.getOfferList()

    fun fetchOfferById(id: String) = offerRepository.getOfferListById(id)

    fun fetchSpecialOffers() = offerRepository.getSpecialOfferList()
}
