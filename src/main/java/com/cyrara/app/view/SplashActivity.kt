/*
 * Decides where the app goes after launch and makes sure a region and currency are stored before
 * leaving. onCreate records connectivity and starts observing the update check. onResume calls
 * proceedToNextScreen once the stored flag is true. That method chooses between token
 * verification, Home and Onboarding. When no region string was read, it waits for the view model's
 * IP country and resolves the region through handleCountryCode before navigating. Both navigate
 * helpers finish this activity.
 */
package com.cyrara.app.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.cyrara.app.R
import com.cyrara.app.data.PrefManager
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.AnalyticsTracker
import com.cyrara.app.utils.NetworkChecker
import com.cyrara.app.utils.ViewUtils
import com.cyrara.app.view.base.BaseActivity
import com.cyrara.app.view.home.HomeActivity
import com.cyrara.app.view.onboarding.OnboardingActivity
import java.util.TimeZone
import app.observers.CouponDiscountObserver
import app.observers.DataStateObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.onboarding.OnboardingViewModel

class SplashActivity : BaseActivity() {

  /**
   * Read once when the activity is constructed; a non-null value lets navigation skip the country
   * lookup.
   */
  private var token = PrefManager.getRegionString()
  /**
   * Set in onCreate from the connectivity check; together with loggedIn it selects the
   * token-verification path.
   */
  private var initialized = false
  private var loggedIn = PrefManager.isLoggedIn()

  private val connectivityHelper: NetworkChecker by inject()
  private val viewModel: OnboardingViewModel by viewModel()

  companion object {
    const val DEFAULT_STATE = 0

    // A false value clears the session, and any other value identifies the user to analytics.
    // Either way it then goes Home, looking up the country first if no region string was read at
    // construction.
    fun handleConsentChanged(activity: SplashActivity, newValue: Boolean) {
      if (!newValue) {
        PrefManager.clearSession()
      } else{
        AnalyticsTracker.identifyUser(PrefManager.userKey, PrefManager.getEmail(), PrefManager.getContactEmail(),"")
      }

      if (activity.token != null) {
        activity.navigateToHome()
      } else {
        activity.observeCountryAndNavigate("Home")
      }
    }

    private fun setRegionBangladesh() {
      PrefManager.saveRegion(Region.BD)
      PrefManager.saveCurrency(Currency.BDT)
    }

    // Asia/Dhaka and its older spelling Asia/Dacca map to BD/BDT, and Asia/Karachi maps to PK/PKR.
    // Any other zone, e.g. Europe/London, maps to GLOBAL/USD.
    private fun setRegionFromTimeZone() {
      val timeZone = TimeZone.getDefault()
      val tzID = timeZone.id


      if (tzID.equals("Asia/Dhaka", ignoreCase = true) ||
        tzID.equals("Asia/Dacca", ignoreCase = true)
      ) {
        setRegionBangladesh()

      } else if (tzID.equals("Asia/Karachi", ignoreCase = true)) {
        PrefManager.saveRegion(Region.PK)
        PrefManager.saveCurrency(Currency.PKR)
      } else {
        PrefManager.saveRegion(Region.GLOBAL)
        PrefManager.saveCurrency(Currency.USD)
      }
    }

    // code is the IP-derived country. A null code falls back to the SIM's network country when the
    // SIM is ready, and to the time zone otherwise.
    fun handleCountryCode(activity: SplashActivity, destination: String, code: String?) {
      if (code != null) {
        when (code) {
          "BD" -> setRegionBangladesh()
          "PK" -> {
            PrefManager.saveRegion(Region.PK)
            PrefManager.saveCurrency(Currency.PKR)
          }

          else -> {
            PrefManager.saveRegion(Region.GLOBAL)
            PrefManager.saveCurrency(Currency.USD)
          }
        }
      } else {
        val telephonyManager =
          activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Any state other than ready or absent, such as unknown or PIN-locked, also uses the time
        // zone.
        when (telephonyManager.simState) {
          TelephonyManager.SIM_STATE_ABSENT -> {
            //jodi sim card na thake
            setRegionFromTimeZone()
          }

          TelephonyManager.SIM_STATE_READY -> {
            val ccode = telephonyManager.networkCountryIso
            when {
              ccode.equals("BD", ignoreCase = true) -> setRegionBangladesh()
              ccode.equals("PK", ignoreCase = true) -> {
                PrefManager.saveRegion(Region.PK)
                PrefManager.saveCurrency(Currency.PKR)
              }

              else -> {
                PrefManager.saveRegion(Region.GLOBAL)
                PrefManager.saveCurrency(Currency.USD)
              }
            }
          }

          else -> setRegionFromTimeZone()
        }
      }

      // Navigation decision
      if (destination.equals("Home", ignoreCase = true)) {
        activity.navigateToHome()
      } else {
        activity.navigateToOnboarding()
      }
    }
  }


  /**
   * Each emission of ipCountry runs handleCountryCode, so navigation waits until the view model
   * delivers a value.
   */
  private fun observeCountryAndNavigate(destination: String) {
    viewModel.ipCountry.observe(this) { code -> handleCountryCode(this, destination, code) }
  }

  /**
   * A stored GLOBAL region is overwritten with BD/BDT, and Home opens with showCurrencyFragment
   * set to true.
   */
  private fun navigateToHome() {
    val region = PrefManager.getRegion()
    if (region == Region.GLOBAL) {
      setRegionBangladesh()
      val intent = Intent(this, HomeActivity::class.java)
      intent.putExtra("showCurrencyFragment", true)
      startActivity(intent)
      finish()
    } else {
      startActivity(Intent(this, HomeActivity::class.java))
      finish()
    }
  }

  /**
   * Same GLOBAL rule as navigateToHome, so a GLOBAL region opens Home; only a non-GLOBAL region
   * reaches OnboardingActivity.
   */
  private fun navigateToOnboarding() {
    val region = PrefManager.getRegion()
    if (region == Region.GLOBAL) {
      setRegionBangladesh()
      val intent = Intent(this, HomeActivity::class.java)
      intent.putExtra("showCurrencyFragment", true)
      startActivity(intent)
      finish()
    } else {
      startActivity(Intent(this, OnboardingActivity::class.java))
      finish()
    }
  }


  /**
   * Online logged-in users go through token verification, while offline logged-in users go
   * straight Home.
   */
  fun proceedToNextScreen() {
    if (initialized && loggedIn) {
      viewModel.verifyToken
        .observe(this, CouponDiscountObserver(this, DEFAULT_STATE))
    } else if (loggedIn) {
      if (token != null) {
        navigateToHome()
      } else {
        observeCountryAndNavigate("Home")
      }
    } else {
      // Counts runs by logged-out users, and the fourth and later ones skip Onboarding. For
      // example, a stored 2 becomes 3 and goes to Onboarding, while a stored 3 becomes 4 and goes
      // Home.
      val count = PrefManager.installCount
      PrefManager.saveInstallCount(count + 1)

      if (count + 1 >= 4) {
        if (token != null) {
          navigateToHome()
        } else {
          observeCountryAndNavigate("Home")
        }
      } else {
        if (token != null) {
          navigateToOnboarding()
        } else {
          observeCountryAndNavigate("Onboarding")
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The splash API and layout are applied only on API 31 and above; older versions get no
    // content view here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      installSplashScreen()
      setContentView(R.layout.activity_splash)
    }

    // Resets the flag that onResume checks, so proceedToNextScreen runs only after something sets
    // it true again.
    PrefManager.saveFlagValue(false)
    ViewUtils.setStatusBarColor(this, R.color.white)

    // Connectivity is captured once here, and proceedToNextScreen uses this snapshot.
    initialized = connectivityHelper.isConnected()
    viewModel.appUpdater
      .observe(this, DataStateObserver(this, DEFAULT_STATE))
  }

  override fun onResume() {
    super.onResume()
    if (PrefManager.isFlagValue()) {
      proceedToNextScreen()
    }
  }

}
