/*
 * Keeps the app's session, user details, hotel search state, region, currency, service list and
 * update prompt choices in SharedPreferences, all reached through this one object. Writers put
 * values through a single Koin-injected editor and then apply. Readers go through the injected
 * SharedPreferences and fall back to a default when a key is missing. The update info, hotel
 * search list, service list and user profile are stored as Gson JSON strings and parsed back on
 * read. Logged-in state is derived from the stored token, so saveToken and clearSession decide
 * what isLoggedIn reports.
 */
package com.cyrara.app.data

import android.content.Context
import android.content.SharedPreferences
import com.adjust.sdk.Adjust
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrara.app.data.models.bodies.hotel.HotelSearchBody
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.data.models.responses.AppServiceList
import com.cyrara.app.data.models.responses.auth.User
import com.cyrara.app.data.models.responses.onboarding.AppUpdater
import com.cyrara.app.data.models.responses.user_profile.UserAccountResult
import org.koin.java.KoinJavaComponent

object PrefManager {

    /**
     * Shared preferences and their editor, injected through Koin.
     */
    private val sharedPref: SharedPreferences by KoinJavaComponent.inject(SharedPreferences::class.java)
    /**
     * Each delegate resolves once, on first use, so every method here works on the same editor
     * instance; puts made by one method stay pending on it until an apply call commits them.
     */
    private val sharedPreferencesEditor: SharedPreferences.Editor by KoinJavaComponent.inject(SharedPreferences.Editor::class.java)


    /**
     * Preference keys
     */
    private const val AUTH_TOKEN_KEY = "token_key"
    private const val USER_KEY = "dfhsgf"
    private const val USER_EMAIL = "emailAddress"

    private const val CONTACT_EMAIL = "ekjfgtlifljhqekgfj"
    private const val USER_FIRST_NAME = "firstName"
    private const val USER_LAST_NAME = "lastName"
    private const val USER_PHONE_CODE = "user_phone_code_key"

    private const val USER_EMAIL_VERIFIED = "email_verified_key"
    private const val USER_PROFILE_DATA = "user_profile_data"
    private const val FCM_TOKEN = "fcm_token_key"

    private const val PREVIOUS_HOTEL_SEARCH_LIST = "previous_hotel_search_key"
    private const val USER_SELECTED_REGION = "region_key"
    private const val USER_SELECTED_CURRENCY = "currency_key"

    private const val SERVICE_OBJECT = "service_key"

    private const val INSTALL_COUNT = "installCount"
    private const val BOOLEAN_FLAG = "kaejrgtrajlgs"
    private const val STORED_VALUE = "swdhjfgdj"
    private const val HOTEL_SEARCH_TIME = "searchResultTime"
    private const val HOTEL_SOURCE = "hotelSource"
    private const val OVC_TEXT = "ovc_key"
    private const val APP_UPDATER = "hsrtusrtyuhaergh"
    private const val HOTEL_ROOM_NIGHT_COUNT = "hotelRoomNightCount"
    private const val UPDATE_DISMISSED = "update_dismissed_key"
    private const val NEVER_ASK_AGAIN = "never_ask_again_key"

    /**
     * Writes empty strings rather than removing keys. The getters treat "" like a missing key, so
     * authHeader becomes "Token " and isLoggedIn turns false. Phone code, the email-verified flag,
     * the FCM token, region, currency and the other settings keep their values.
     */
    fun clearSession() {
        /**
         * Resets the stored user session
         */
        sharedPreferencesEditor.putString(AUTH_TOKEN_KEY, "").apply()
        sharedPreferencesEditor.putString(USER_EMAIL, "")
            .putString(USER_FIRST_NAME, "")
            .putString(USER_LAST_NAME, "")
            .putString(CONTACT_EMAIL, "").apply()
        saveUserKey("")
        sharedPreferencesEditor.putString(USER_PROFILE_DATA, "").apply()
    }

    /**
     * Gson writes a null argument as the text "null", which the appUpdater getter parses back to
     * null.
     */
    fun saveAppUpdater(appUpdater: AppUpdater?) {
        val value = Gson().toJson(appUpdater)
        sharedPreferencesEditor.putString(APP_UPDATER, value).apply()
    }

    fun clearStoredValue() {
        sharedPreferencesEditor.putString(STORED_VALUE, "").apply()
    }

    /** The bus booking's id, which the bus payment's completion screen shows. */
    fun saveStoredValue(value: String?) {
        sharedPreferencesEditor.putString(STORED_VALUE, value).apply()
    }

    fun saveCurrency(currency: Currency) {
        sharedPreferencesEditor.putString(USER_SELECTED_CURRENCY, currency.getCurrencyString()).apply()
    }

    /**
     * Hands the token to the Adjust SDK, with the Context resolved from Koin, before saving it.
     * Passing null to putString removes the key, so fcmToken then reads "".
     */
    fun saveFcmToken(value: String?) {
        Adjust.setPushToken(value, KoinJavaComponent.get<Context>(Context::class.java))
        sharedPreferencesEditor.putString(FCM_TOKEN, value).apply()
    }

    fun saveFirstName(value: String?) {
        sharedPreferencesEditor.putString(USER_FIRST_NAME, value).apply()
    }

    /**
     * A null list stores "", which previousHotelSearches reads back as null. Any other list is
     * written as a JSON array, and the apply at the end commits it.
     */
    fun savePreviousHotelSearches(previousHotelSearchList: ArrayList<HotelSearchBody>?) {
        if (previousHotelSearchList == null || sharedPreferencesEditor.putString(
                PREVIOUS_HOTEL_SEARCH_LIST,
                Gson().toJson(previousHotelSearchList)
            ) == null
        )
            sharedPreferencesEditor.putString(PREVIOUS_HOTEL_SEARCH_LIST, "")
        sharedPreferencesEditor.apply()
    }

    fun saveHotelRoomNightCount(count: Int) {
        sharedPreferencesEditor.putInt(HOTEL_ROOM_NIGHT_COUNT, count).apply()
    }

    fun saveHotelSource(source: Int) {
        sharedPreferencesEditor.putInt(HOTEL_SOURCE, source).apply()
    }

    fun saveInstallCount(count: Int) {
        sharedPreferencesEditor.putInt(INSTALL_COUNT, count).apply()
    }

    fun saveLastName(value: String?) {
        sharedPreferencesEditor.putString(USER_LAST_NAME, value).apply()
    }

    fun saveOvc(value: String?) {
        sharedPreferencesEditor.putString(OVC_TEXT, value).apply()
    }

    fun savePhoneCode(value: String?) {
        sharedPreferencesEditor.putString(USER_PHONE_CODE, value).apply()
    }

    fun saveRegion(region: Region) {
        sharedPreferencesEditor.putString(USER_SELECTED_REGION, region.regionString).apply()
    }

    fun saveSearchResultTime(value: Long) {
        sharedPreferencesEditor.putLong(HOTEL_SEARCH_TIME, value).apply()
    }

    /**
     * A null list is written as the JSON text "null", which serviceList parses back to null, the
     * same result as a missing or empty value.
     */
    fun saveServiceList(serviceList: AppServiceList?) {
        if (sharedPreferencesEditor.putString(SERVICE_OBJECT, Gson().toJson(serviceList)) == null)
            sharedPreferencesEditor.putString(SERVICE_OBJECT, "")
        sharedPreferencesEditor.apply()
    }

    /**
     * authHeader reads this value back with a "Token " prefix. Passing "" or null, where null
     * removes the key, leaves isLoggedIn false.
     */
    fun saveToken(value: String?) {
        sharedPreferencesEditor.putString(AUTH_TOKEN_KEY, value).apply()
    }

    fun saveFlagValue(value: Boolean) {
        sharedPreferencesEditor.putBoolean(BOOLEAN_FLAG, value).apply()
    }

    /**
     * Null is stored as "", which matches what userKey returns when nothing has been saved.
     */
    fun saveUserKey(key: String?) {
        sharedPreferencesEditor.putString(USER_KEY, key ?: "").apply()
    }

    /**
     * Stores the user's contact and account details.
     */
    fun saveUser(user: User) {
        user.phone = user.phone
        // Null fields become "", so each getter returns the same as for a missing key. These puts
        // stay pending on the shared editor: saveEmailVerified's apply commits them when it runs.
        // The apply below covers the case where isEmailVerified is null, and in that case the
        // earlier verified flag is left unchanged.
        sharedPreferencesEditor.putString(USER_EMAIL, user.email ?: "")
            .putString(CONTACT_EMAIL, user.phone ?: "")
            .putString(USER_PHONE_CODE, user.phoneCode ?: "")
            .putString(USER_FIRST_NAME, user.accountInfo?.firstName ?: "")
            .putString(USER_LAST_NAME, user.accountInfo?.lastName ?: "")
        user.accountInfo?.isEmailVerified?.let { saveEmailVerified(it) }
        sharedPreferencesEditor.apply()
        saveUserKey(user.id)
    }

    /**
     * A null result is stored as "null", which the userProfile getter parses back to null.
     */
    fun saveUserProfile(value: UserAccountResult?) {
        sharedPreferencesEditor.putString(USER_PROFILE_DATA, Gson().toJson(value)).apply()
    }

    /** The user closed the optional update prompt. */
    fun setUpdateDismissed(value: Boolean) {
        sharedPreferencesEditor.putBoolean(UPDATE_DISMISSED, value).apply()
    }

    /** The user asked not to be prompted about updates again. */
    fun setNeverAskAgain(value: Boolean) {
        sharedPreferencesEditor.putBoolean(NEVER_ASK_AGAIN, value).apply()
    }

    fun saveUserAccount(value: UserAccountResult?) = saveUserProfile(value)

    fun clearUserSession() = clearSession()

    fun saveEmailVerified(value: Boolean) {
        sharedPreferencesEditor.putBoolean(USER_EMAIL_VERIFIED, value).apply()
    }

    /**
     * A missing, empty or unparseable value all give null, so callers get no update info rather
     * than an exception.
     */
    val appUpdater: AppUpdater?
        get() {
            val json = sharedPref.getString(APP_UPDATER, "")
            if (json.isNullOrEmpty())
                return null
            return try {
                Gson().fromJson<AppUpdater>(json, AppUpdater::class.java)
            } catch (ignored: Exception) {
                null
            }
        }

    val storedValue: String
        get() = sharedPref.getString(STORED_VALUE, "") ?: ""

    val previousHotelSearches: ArrayList<HotelSearchBody>?
        get() {
            sharedPreferencesEditor
            val json = sharedPref.getString(
                PREVIOUS_HOTEL_SEARCH_LIST,
                ""
            )
            // The TypeToken keeps the element type at run time. With ArrayList::class.java alone,
            // Gson would fill the list with LinkedTreeMap entries instead of HotelSearchBody.
            val type = object : TypeToken<ArrayList<HotelSearchBody>>() {}.type
            // Unlike appUpdater, the parse has no catch, so stored text that fails to parse throws
            // to the caller.
            return if (json.isNullOrEmpty())
                null
            else
                Gson().fromJson(json, type)
        }

    @get:JvmName("regionValue")
    val region: Region
        get() = when (sharedPref.getString(USER_SELECTED_REGION, null) ?: "BD") {
            "PK" -> Region.PK
            "US" -> Region.GLOBAL
            else -> Region.BD
        }

    val serviceList: AppServiceList?
        get() {
            sharedPreferencesEditor
            val json = sharedPref.getString(SERVICE_OBJECT, "")
            return if (json.isNullOrEmpty())
                null
            else
                Gson().fromJson(json, AppServiceList::class.java)
        }

    /**
     * A token "abc" gives "Token abc". No token gives "Token ", which is exactly the value
     * getIsLoggedIn compares against.
     */
    @get:JvmName("authHeaderValue")
    val authHeader: String
        get() = "Token " + sharedPref.getString(AUTH_TOKEN_KEY, "")

    val firstName: String
        get() = sharedPref.getString(USER_FIRST_NAME, "") ?: ""

    val lastName: String
        get() = sharedPref.getString(USER_LAST_NAME, "") ?: ""

    /**
     * The parts are joined with one space even when a part is empty. First name "Ann" with no last
     * name gives "Ann ", and no names at all give " ".
     */
    val fullName: String
        get() = firstName + " " + lastName

    /**
     * Falls back to "BDT" both when the key is missing and when getString returns null.
     */
    @get:JvmName("currencyValue")
    val currency: String
        get() = sharedPref.getString(USER_SELECTED_CURRENCY, "BDT") ?: "BDT"

    val userProfile: UserAccountResult?
        get() {
            val json = sharedPref.getString(USER_PROFILE_DATA, "")
            return if (json != null && json.isNotEmpty())
                Gson().fromJson(json, UserAccountResult::class.java)
            else
                null
        }

    val fcmToken: String
        get() = sharedPref.getString(FCM_TOKEN, "") ?: ""

    /**
     * A missing count reads as 1, not 0.
     */
    val hotelRoomNightCount: Int
        get() = sharedPref.getInt(HOTEL_ROOM_NIGHT_COUNT, 1)

    /**
     * A missing source reads as 0.
     */
    @get:JvmName("hotelSourceValue")
    val hotelSource: Int
        get() = sharedPref.getInt(HOTEL_SOURCE, 0)

    /**
     * Explicit get-style functions. Each returns its property, whose own JVM getter was renamed to
     * avoid this clash.
     */
    fun getRegion() = region

    fun getAuthHeader() = authHeader

    fun getCurrency() = currency

    fun getHotelSource() = hotelSource

    /** The hotel search mode is the hotel source saved with saveHotelSource. */
    fun getSearchMode() = hotelSource

    val installCount: Int
        get() = sharedPref.getInt(INSTALL_COUNT, 0)

    val phoneCode: String
        get() = sharedPref.getString(USER_PHONE_CODE, "") ?: ""

    val userKey: String
        get() = sharedPref.getString(USER_KEY, "") ?: ""

    /** True when an auth token is stored */
    fun getIsLoggedIn() = authHeader != "Token "

    /**
     * This property, isLoggedIn() and getIsLoggedIn() all return the same comparison, so a stored
     * token of "" counts as logged out.
     */
    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean
        get() = getIsLoggedIn()

    fun isLoggedIn() = getIsLoggedIn()

    /**
     * Stored user data getters
     */
    fun getContactEmail() = sharedPref.getString(CONTACT_EMAIL, "") ?: ""

    fun getEmail() = sharedPref.getString(USER_EMAIL, "") ?: ""

    @get:JvmName("emailValue")
    val email: String
        get() = getEmail()

    /**
     * Reads false until saveEmailVerified, or saveUser with a non-null flag, writes a value.
     * isUserVerified returns this same flag.
     */
    fun isEmailVerified() = sharedPref.getBoolean(USER_EMAIL_VERIFIED, false)

    fun isUserVerified() = isEmailVerified()

    /** The server's service switches saved by saveServiceList; null until they are fetched. */
    fun getServiceAvailability() = serviceList

    fun isFlagValue(): Boolean = sharedPref.getBoolean(BOOLEAN_FLAG, false)

    /**
     * Unlike region, this returns null when no region was saved instead of defaulting to BD.
     */
    fun getRegionString(): String? {
        return sharedPref.getString(USER_SELECTED_REGION, null)
    }

    /**
     * Returns 0 when no time was saved.
     */
    fun getSearchResultTime(): Long {
        return sharedPref.getLong(HOTEL_SEARCH_TIME, 0L)
    }
}
