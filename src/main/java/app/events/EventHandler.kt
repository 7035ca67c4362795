package app.events

import org.json.JSONArray

/** Receives each batch of events the CleverTap SDK records. */
interface EventHandler {
    fun handleEvents(events: JSONArray, isUserEvent: Boolean)
}
