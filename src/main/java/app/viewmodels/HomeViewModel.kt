/*
 * Keeps the home screen's state and passes requests to three repositories. A notification token
 * given to postToken flows through switchMap into HomeRepository, and tokenResult reflects that
 * call. Region, currency, account and ad data sit in LiveData holders that callers fill. Four
 * loaded flags change only through their setters and let screens skip repeated fetches. Account
 * loading depends on setInternetAvailable, the login state in PrefManager and whether userAccount
 * already holds a value, and the companion supplies fixed lists of popular hotels and tours.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.DataState
import com.cyrara.app.data.models.bodies.auth.FirebaseTokenBody
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.local.home.PopularDestination
import com.cyrara.app.data.models.responses.home.HomeFeatureAds
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import com.cyrara.app.data.repositories.AccountDetailsRepository
import com.cyrara.app.data.repositories.AuthRepository
import com.cyrara.app.data.repositories.HomeRepository

class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val authRepository: AuthRepository,
    private val accountDetailsRepository: AccountDetailsRepository
) :
    ViewModel() {
    /**
     * Each flag starts false and changes only through its setter below. Nothing in this class sets
     * a flag after a load, so the caller that loads the data must mark it.
     */
    private var adsLoaded = false
    private var regionsLoaded = false
    private var currencyLoaded = false
    private var userLoaded = false

    private val tokenBody = MutableLiveData<FirebaseTokenBody?>()
    /**
     * Each new token body starts a fresh repository call. A null body returns no source, so
     * tokenResult emits nothing for it.
     */
    val tokenResult: LiveData<FirebaseTokenBody> = tokenBody.switchMap { body ->
        body?.let {
            homeRepository.postUserTokenForNotification(it)
        }
    }

    var regions = MutableLiveData<Region?>()

    var currencies = MutableLiveData<Currency?>()

    /**
     * getLoanTypes returns this same list instance, so a change made by one caller shows up for
     * every later caller.
     */
    private var loanTypes = arrayListOf(
        "Travel Loan"
    )
    var userAccount = MutableLiveData<UserAccountResult?>()

    val homeFeatureAds = MutableLiveData<ArrayList<HomeFeatureAds>?>()

    private val homeFeatureLoan = MutableLiveData<Any?>()


    /**
     * The getter calls the repository on every read and keeps no LiveData of its own.
     * homeFeatureImage below works the same way.
     */
    val homeAdSpace: LiveData<DataState> get() = homeRepository.getHomeAdSpace()



    val homeFeatureImage: LiveData<DataState> get() = homeRepository.getHomeFeatureImage()
    
    
    fun isRegionsLoaded(): Boolean {
        return regionsLoaded
    }
    
    /**
     * Only cancels work in the two repositories. The loaded flags and the LiveData values stay as
     * they are.
     */
    fun resetData() {
        accountDetailsRepository.cancel()
        homeRepository.cancelJob()
    }
    
    fun isUserLoaded(): Boolean {
        return userLoaded
    }
    
    fun isCurrencyLoaded(): Boolean {
        return currencyLoaded
    }
    
    fun getLoanTypes() = loanTypes
    
    
    
    
  
    

    
    
    fun loadUserAccount() = accountDetailsRepository.getUserAccount()

    
    fun isAdsLoaded() = adsLoaded
    
    
    
    fun logOut() = authRepository.logOut()
    
    /**
     * postValue may be called from any thread. If several bodies are posted before the main thread
     * runs, only the last one reaches the switchMap.
     */
    fun postToken(body: FirebaseTokenBody?){
        tokenBody.postValue(body)
    }
    
    
    fun setAdsLoaded(value: Boolean) {
        adsLoaded = value
    }
    
    fun setUserLoaded(value: Boolean) {
        userLoaded = value
    }
    
    fun setRegionsLoaded(value: Boolean) {
        regionsLoaded = value
    }
    
    fun setCurrencyLoaded(value: Boolean) {
        currencyLoaded = value
    }

    /**
     * Starts false, so shouldLoadUserAccount returns false until setInternetAvailable(true) has
     * been called.
     */
    private var internetAvailable = false

    fun setInternetAvailable(value: Boolean) {
        internetAvailable = value
    }

    /** The account is (re)loaded while online and signed in, until one has been loaded. */
    fun shouldLoadUserAccount() = internetAvailable && PrefManager.isLoggedIn() && userAccount.value == null

    fun uploadProfileImage(path: String?) = accountDetailsRepository.uploadProfileImage(path)

    companion object {
        // Each call builds a new list, so callers may change it freely. The id is always null for
        // these entries.
        fun popularHotels(): ArrayList<PopularDestination> {
            return arrayListOf<PopularDestination>().apply {
               
                add(PopularDestination("hotel", "Asaish Inn 3", null, R.drawable.asia))
                add(PopularDestination("hotel", "Clifton Lodge Block 8", null, R.drawable.b_block))
                add(PopularDestination("hotel", "Hotel Seaview", null, R.drawable.hotel_seaview))
                add(PopularDestination("hotel", "Balochistan Residency", null, R.drawable.balochistan))
                add(PopularDestination("hotel", "Grace Inn Guest House", null, R.drawable.grace))
            }
        }

        // Like popularHotels, each call builds a new list. Here it holds six entries typed "tour",
        // each with null as the third argument.
        fun popularTours(): ArrayList<PopularDestination> {
            return arrayListOf<PopularDestination>().apply {
                add(PopularDestination("tour", "Trip to incredible swat valley", null, R.drawable.swat))
                add(
                    PopularDestination(
                        "tour",
                        "Trip to hunza, naran and khunjerab",
                        null,
                        R.drawable.hunza
                    )
                )
                add(
                    PopularDestination(
                        "tour",
                        "Trip to fairy meadows and nanga parbat",
                        null,
                        R.drawable.nanga_prbat
                    )
                )
                add(PopularDestination("tour", "Trip to mushkpuri top", null, R.drawable.brush_top))
                add(
                    PopularDestination(
                        "tour",
                        "Trip to churna island with cliff diving",
                        null,
                        R.drawable.churna
                    )
                )
                add(PopularDestination("tour", "Trip to K2 base camp", null, R.drawable.k2_base))
            }

        }
    }
}
