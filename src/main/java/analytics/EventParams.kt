package analytics

import android.os.Bundle
import com.cyrara.app.data.PrefManager
import com.google.firebase.analytics.ParametersBuilder

/** Adds the user's region and currency to a Firebase event's parameters and hands back the bundle. */
object EventParams {
    @JvmStatic
    fun build(prefManager: PrefManager, params: ParametersBuilder, regionKey: String, currencyKey: String): Bundle {
        params.param(regionKey, prefManager.getRegion().regionString)
        params.param(currencyKey, prefManager.getCurrency())
        return params.bundle
    }
}
