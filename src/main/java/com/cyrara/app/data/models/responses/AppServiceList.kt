/*
 * Answers on or off questions about individual services from an optional list of AppService
 * entries. Each check walks the list in order and returns isActive of the first entry whose name
 * equals its fixed key. It returns true when the list is null or empty, or when no entry has that
 * name, so a service stays enabled unless the list marks it inactive.
 */
package com.cyrara.app.data.models.responses

import java.io.Serializable
import java.util.ArrayList

data class AppServiceList(
    private val appServices: ArrayList<AppService>?
) : Serializable {
    /**
     * With entries [same_day_bus inactive, same_day_bus active], this returns false because the
     * first match wins. The other checks differ only in the key they compare.
     */
    fun isSameDayBus(): Boolean {
        appServices?.forEach { appService ->
            if (appService.name == "same_day_bus") {
                return appService.isActive
            }
        }
        // A missing entry counts as enabled, so a key dropped from the server list turns the
        // service on rather than off.
        return true
    }

    fun isSameDayFlight(): Boolean {
        appServices?.forEach { appService ->
            if (appService.name == "same_day_flight") {
                return appService.isActive
            }
        }
        return true
    }

    fun isSameDayHotel(): Boolean {
        appServices?.forEach { appService ->
            if (appService.name == "same_day_hotel") {
                return appService.isActive
            }
        }
        return true
    }

    fun isSameDayReturnFlight(): Boolean {
        appServices?.forEach { appService ->
            if (appService.name == "same_day_return_flight") {
                return appService.isActive
            }
        }
        return true
    }

    /**
     * A bus_search_android entry with a null name never matches, so it falls through to true.
     */
    fun isBusSearchAndroid(): Boolean {
        appServices?.forEach { appService ->
            if (appService.name == "bus_search_android") {
                return appService.isActive
            }
        }
        return true
    }

    fun isFlightSearchAndroid(): Boolean {
        appServices?.forEach { appService ->
            if (appService.name == "flight_search_android") {
                return appService.isActive
            }
        }
        return true
    }

    fun isHotelSearchAndroid(): Boolean {
        appServices?.forEach { appService ->
            if (appService.name == "hotel_search_android") {
                return appService.isActive
            }
        }
        return true
    }
}
