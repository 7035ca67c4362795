package analytics

import android.os.Bundle
import com.cyrara.app.data.PrefManager

/** Adds the user's region and currency to a Firebase event's parameters and hands back the bundle. */
object EventParams {
    @JvmStatic
    fun build(prefManager: PrefManager, params: O2.b_2, regionKey: String, currencyKey: String): Bundle {
        params.b(regionKey, prefManager.getRegion().regionString)
        params.b(currencyKey, prefManager.getCurrency())
        return params.bundle
    }
}
