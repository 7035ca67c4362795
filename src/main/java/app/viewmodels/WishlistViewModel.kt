/*
 * Tracks the hotel wishlist: paging state, the loaded items, and delete or undo requests. Page
 * offsets pushed into pageLiveData reach WishlistRepository through switchMap, and so do the ids
 * and bodies set for delete and undo. Callers observe the results through the getters. updatePage
 * relies on the count set through setTotalCount to know where paging stops.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import helpers.LiveDataHelper
import com.cyrara.app.data.models.bodies.hotel.WishlistBody
import com.cyrara.app.data.models.responses.hotel.AllHotelWishlistResultsData
import com.cyrara.app.data.repositories.WishlistRepository

class WishlistViewModel(private val wishlistRepository: WishlistRepository):ViewModel() {
    private var wishlistItems: ArrayList<AllHotelWishlistResultsData> = arrayListOf()
    private var selectedWishlist: AllHotelWishlistResultsData? = null
    private var wishlistState: MutableLiveData<ArrayList<AllHotelWishlistResultsData>> =
        MutableLiveData(arrayListOf())

    private var offset = 0
    private val pageLiveData = MutableLiveData<Int?>()

    private var totalCount = -1
    private val pageData = pageLiveData.switchMap {
        it?.let {
            wishlistRepository.getAllHotelWishlist(it)
        }
    }

    private var query = ""
    private var loaded = false

    private var undoBody = MutableLiveData<WishlistBody?>()
    private var deleteId = MutableLiveData<String?>()

    private val undoResult = undoBody.switchMap {
        it?.let { wishlistRepository.undoDeleteForHotelWishlist(it) }
    }

    private val deleteResult = deleteId.switchMap {
        it?.let { wishlistRepository.deleteSavedHotelWishlistById(it) }
    }
    

    /**
     * Calls LiveDataHelper.clearList on wishlistState, then requests offset 0 straight from the
     * repository. This bypasses pageLiveData and leaves offset unchanged.
     */
    fun fetchWishlist(): Any? {
        LiveDataHelper.clearList(wishlistState)
        return wishlistRepository.getAllHotelWishlist(0)
    }

    fun updatePage() {
        // Steps by ten and stops at totalCount. With 25 items, offset goes 0, 10, 20, 25, and
        // later calls return early.
        if (offset == totalCount) return
        if (offset + 10 > totalCount) {
            offset = totalCount
            pageLiveData.postValue(offset)
        } else if (offset + 10 < totalCount) {
            offset += 10
            pageLiveData.postValue(offset)
        }
    }

    fun resetOffset() {
        offset = 0
    }

    fun setTotalCount(count: Int) {
        totalCount = count
    }

    fun setUndoBody(body: WishlistBody?) {
        // setValue here and in setDeleteId must run on the main thread. A null value gives the
        // switchMap no source.
        undoBody.value = body
    }

    fun setDeleteId(id: String?) {
        deleteId.value = id
    }

    fun getPageData() = pageData

    fun getDeleteResult() = deleteResult

    fun getQuery() = query
    
    fun getSelectedWishlist() = selectedWishlist

    fun getWishlistItems() = wishlistItems

    fun getUndoResult() = undoResult
    
    fun isLoaded() = loaded

    /**
     * Returns the same object as getWishlistState.
     */
    fun getWishlistLiveData() = wishlistState

    fun getTotalCount() = totalCount

    fun getPageLiveData() = pageLiveData

    fun getWishlistState() = wishlistState

    fun setQuery(query: String) {
        this.query = query
    }

    fun setSelectedWishlist(wishlist: AllHotelWishlistResultsData?) {
        selectedWishlist = wishlist
    }

    fun setWishlistItems(items: java.util.ArrayList<AllHotelWishlistResultsData>) {
        wishlistItems = items
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    fun addWishlistItems(list: ArrayList<AllHotelWishlistResultsData>) {
        // Nothing happens while the value is null. A page whose items are all already present is
        // skipped, and so is an empty page. Otherwise the same list instance is extended and
        // posted again so observers fire.
        wishlistState.value?.let {
            if (it.containsAll(list)) return
            it.addAll(list)
            wishlistState.postValue(it)
        }
    }
}
