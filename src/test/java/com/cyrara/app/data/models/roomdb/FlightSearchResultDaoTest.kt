/*
 * Writes flight rows and filter parameters through the DAO of an in-memory FlightSearchResultsDB,
 * then reads them back through its LiveData queries. Room's query and transaction executors run
 * their work on the calling thread, so each suspend write is done before the next line runs. Each
 * LiveData is read by observing it and idling the main looper. The test covers a row replaced by
 * id, list and range fields kept in the filter table, and deletion.
 */
package com.cyrara.app.data.models.roomdb

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.cyrara.app.data.models.responses.flight.LayoverAirportItem
import com.cyrara.app.data.models.responses.flight.PriceRange
import com.cyrara.app.data.models.roomdb.entity.FlightResultsItemEntity
import com.cyrara.app.data.models.roomdb.entity.FlightSearchFilterParamsEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The flight-search cache: rows written through the DAO come back from both tables. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlightSearchResultDaoTest {

    /**
     * Inline executors plus allowMainThreadQueries let runBlocking drive the DAO from the test
     * thread without waiting.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), FlightSearchResultsDB::class.java
    ).setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.allowMainThreadQueries().build()

    /**
     * LiveData hands values over on the main looper, so idle() delivers them before this returns.
     * The result is null if nothing was delivered.
     */
    private fun <T> androidx.lifecycle.LiveData<T>.read(): T? {
        var value: T? = null
        observeForever { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    private fun result(id: String, price: String) = FlightResultsItemEntity(
        120, price, null, null, price, "0", null, null, true, id, emptyList(), "k$id", "BDT", "BDT", "oneway"
    )

    @Test
    fun resultsAndFilterParamsRoundTrip() = runBlocking {
        val dao = db.flightSearchResultDao
        dao.insertFlightResults(listOf(result("a", "100"), result("b", "200")))
        // The second insert uses id "a" again. Only two rows come back, with a at 150 and b at
        // 200, so the newer row took the old one's place.
        dao.insertFlightResults(listOf(result("a", "150")))
        val rows = dao.flightResults.read()!!
        assertEquals(listOf("a" to "150", "b" to "200"), rows.map { it.id to it.totalPrice })
        assertEquals("oneway", rows[0].tripType)

        dao.insertFilterParams(
            FlightSearchFilterParamsEntity(
                1, listOf(LayoverAirportItem("Dubai", "DXB")), listOf("738"), emptyList(),
                PriceRange(100f, 200f), listOf("price"), listOf(0, 1)
            )
        )
        val params = dao.filterParams.read()!!
        assertEquals("DXB", params.layoverAirport[0].iataCode)
        assertEquals(PriceRange(100f, 200f), params.priceRange)
        assertEquals(listOf(0, 1), params.stops)

        // After the delete, the results query yields an empty list rather than null.
        dao.deleteFlightResults()
        assertTrue(dao.flightResults.read()!!.isEmpty())
    }
}
