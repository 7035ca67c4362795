/*
 * Gson-mapped, serializable set of filter selections keyed by name, with one map for each filter
 * kind: airlines, onward and return departure times, layover airports, aircraft, layover times and
 * stoppages. The maps are filled either by Gson from JSON or by the explicit setters, which take
 * LinkedHashMap so entries keep their insertion order. toString, equals and hashCode each read all
 * seven maps, so every map must be assigned before any of them is called.
 */
package com.cyrara.app.data.models.responses.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FlightFilterQueries : Serializable {

    /**
     * Because these are lateinit, reading a map that neither Gson nor a setter has assigned throws
     * UninitializedPropertyAccessException, for example when its key was absent from the JSON.
     */
    @SerializedName("airlines")
    lateinit var airlines: Map<String, String>
        private set

    @SerializedName("onward_departure")
    lateinit var departureTime: Map<String, Int>
        private set

    /**
     * arrivalTime is bound to the return_departure key, while departureTime is bound to
     * onward_departure.
     */
    @SerializedName("return_departure")
    lateinit var arrivalTime: Map<String, Int>
        private set

    @SerializedName("layover_airport")
    lateinit var layoverAirport: Map<String, List<String>>
        private set

    @SerializedName("aircraft")
    lateinit var aircraft: Map<String, List<String>>
        private set

    @SerializedName("layover_time")
    lateinit var layoverTime: Map<String, List<Int>>
        private set

    @SerializedName("stoppages")
    lateinit var stoppages: Map<String, List<Int>>
        private set

    override fun toString(): String {
        return "FlightFilterQueries(airlines=$airlines, departureTime=$departureTime, arrivalTime=$arrivalTime, layoverAirport=$layoverAirport, aircraft=$aircraft, layoverTime=$layoverTime, stoppages=$stoppages)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightFilterQueries) return false

        if (airlines != other.airlines) return false
        if (departureTime != other.departureTime) return false
        if (arrivalTime != other.arrivalTime) return false
        if (layoverAirport != other.layoverAirport) return false
        if (aircraft != other.aircraft) return false
        if (layoverTime != other.layoverTime) return false
        if (stoppages != other.stoppages) return false

        return true
    }

    override fun hashCode(): Int {
        // Every map is dereferenced directly with no null fallback, so this throws if any map is
        // still unassigned.
        var result = airlines.hashCode()
        result = 31 * result + departureTime.hashCode()
        result = 31 * result + arrivalTime.hashCode()
        result = 31 * result + layoverAirport.hashCode()
        result = 31 * result + aircraft.hashCode()
        result = 31 * result + layoverTime.hashCode()
        result = 31 * result + stoppages.hashCode()
        return result
    }

    /**
     * Outside the class, these public setters are the only way to assign the maps, since each
     * property's own setter is private.
     */
    fun setAircraft(aircraft: LinkedHashMap<String, List<String>>) {
        this.aircraft = aircraft
    }

    fun setAirlines(airlines: LinkedHashMap<String, String>) {
        this.airlines = airlines
    }

    fun setArrivalTime(arrivalTime: LinkedHashMap<String, Int>) {
        this.arrivalTime = arrivalTime
    }

    fun setDepartureTime(departureTime: LinkedHashMap<String, Int>) {
        this.departureTime = departureTime
    }

    fun setLayoverAirport(layoverAirport: LinkedHashMap<String, List<String>>) {
        this.layoverAirport = layoverAirport
    }

    fun setLayoverTime(layoverTime: LinkedHashMap<String, List<Int>>) {
        this.layoverTime = layoverTime
    }

    fun setStoppages(stoppages: LinkedHashMap<String, List<Int>>) {
        this.stoppages = stoppages
    }
}
