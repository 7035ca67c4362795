package app.events

import org.json.JSONArray

/**
 * AppLaunchDispatcher
 *
 * Inspects a JSON array of events and invokes all registered listeners once,
 * when an “App Launched” event is found and the flag is set.
 */
class AppLaunchDispatcher : EventHandler{
    private val listeners = mutableListOf<()-> Unit>()
    override fun handleEvents(events: JSONArray, isUserEvent: Boolean) {
        for (i in 0 until events.length()) {
            val event = events.getJSONObject(i)
            val eventName = event.optString("evtName")
            // Only user events count. The first match fires every listener in registration order,
            // and returning stops later matches in this batch from firing them again.
            if (eventName == "App Launched" && isUserEvent) {
                listeners.forEach { it() }
                return
            }
        }
    }

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }
}
