/*
 * Checks that PrefManager's login state, auth header, region and currency are kept in the
 * "default" SharedPreferences that Koin hands out. Before each test Koin is started with a module
 * binding those preferences and an editor made from them, and ProcessReset.run is called after
 * each one. The header check goes through sentAuthorization, which sends a request through
 * RequestInterceptor and reads back what that interceptor passed on. Nothing here reaches a
 * network.
 */
package com.cyrara.app.data

import com.cyrara.app.testing.ProcessReset
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.cyrara.app.data.models.local.Currency
import com.cyrara.app.data.models.local.Region
import com.cyrara.app.utils.RequestInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The "default" preferences other jobs read back: login state and the auth header the requests
 * carry, region and currency.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefManagerTest {

    @Before
    fun koin() {
        // The editor is built from the same "default" preferences, so a value written through it
        // can be read back through the preferences bound above.
        startKoin {
            modules(module {
                single { ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("default", Context.MODE_PRIVATE) }
                single { get<SharedPreferences>().edit() }
            })
        }
    }

    @After
    fun stop() = ProcessReset.run()

    // The preferences PrefManager writes to, as other jobs get them from Koin.
    private val prefs get() = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java)

    /**
     * The second interceptor runs after RequestInterceptor, so it records the request as that
     * interceptor left it. It then answers 200 with an empty JSON body, so no connection is
     * opened. The sent!! throws if the chain never reached it.
     */
    private fun sentAuthorization(request: Request): String? {
        var sent: Request? = null
        OkHttpClient.Builder().addInterceptor(RequestInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build().newCall(request).execute().close()
        return sent!!.header("Authorization")
    }

    @Test
    fun loginStateAndAuthHeader() {
        val request = Request.Builder().url("http://127.0.0.1/api/flight/services/").build()
        PrefManager.clearSession()
        assertFalse(PrefManager.isLoggedIn())
        // Once clearSession has run, the request goes out with no Authorization header at all.
        assertNull(sentAuthorization(request))

        PrefManager.saveToken("k3y")
        assertTrue(PrefManager.isLoggedIn())
        // The saved key gets the "Token " prefix: "k3y" is sent as "Token k3y".
        assertEquals("Token k3y", sentAuthorization(request))
        // A header the call set itself is left as it is.
        assertEquals("Token other", sentAuthorization(request.newBuilder().header("Authorization", "Token other").build()))

        PrefManager.clearSession()
        assertFalse(PrefManager.isLoggedIn)
        // With no token, authHeader still reads as the prefix alone, "Token ". The interceptor
        // sent no header in this state at the earlier check.
        assertEquals("Token ", PrefManager.authHeader)
    }

    @Test
    fun regionAndCurrencyAreStoredForOthersToRead() {
        // With nothing saved yet, the region reads as BD and the currency as "BDT".
        assertEquals(Region.BD, PrefManager.region)
        assertEquals("BDT", PrefManager.currency)

        PrefManager.saveRegion(Region.PK)
        PrefManager.saveCurrency(Currency.PKR)
        // The region is stored as its name under "region_key", so PK is read back as "PK".
        assertEquals("PK", prefs.getString("region_key", null))
        assertEquals(Region.PK, PrefManager.getRegion())
        assertEquals("PKR", PrefManager.getCurrency())

        PrefManager.saveRegion(Region.GLOBAL)
        assertEquals(Region.GLOBAL, PrefManager.region)
    }
}
