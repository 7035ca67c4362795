/*
 * Scans a batch of events in order and stops at the first one named wzrk_fetch whose evtData has t
 * equal to 5, keeping no state between calls.
 */
package app.events

import com.clevertap.android.sdk.CleverTapAPI

import org.json.JSONArray
import org.json.JSONObject

class FetchEventHandler(private val sdk: CleverTapAPI) : EventHandler {

    override fun handleEvents(events: JSONArray, isUserEvent: Boolean) {
        if (events.length() == 0) {
            return
        }

        for (i in 0 until events.length()) {
            // A non-object entry or missing evtData becomes an empty object, so the opt lookups
            // return their defaults and that entry just fails the match.
            val event = events.optJSONObject(i) ?: JSONObject()
            val eventData = event.optJSONObject("evtData") ?: JSONObject()
            if (event.optString("evtName") == "wzrk_fetch" && eventData.optInt("t") == 5) {
                break
            }
        }
    }
}
