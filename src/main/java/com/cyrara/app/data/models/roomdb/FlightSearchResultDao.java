/*
 * Room data access interface for two tables: cached flight results and saved search filters.
 * Inserts suspend as coroutines, while reads return LiveData that Room refreshes whenever its
 * table changes.
 */
package com.cyrara.app.data.models.roomdb;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.cyrara.app.data.models.roomdb.entity.FlightResultsItemEntity;
import com.cyrara.app.data.models.roomdb.entity.FlightSearchFilterParamsEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface FlightSearchResultDao {
    /**
     * Emits the first row, or null while the table is empty.
     */
    @Query("SELECT * FROM flight_search_filter_params_table")
    LiveData<FlightSearchFilterParamsEntity> getFilterParams();

    /**
     * onConflict 1 is Room's REPLACE strategy, so a row whose primary key already exists is
     * overwritten.
     */
    @Insert(onConflict = 1)
    Object insertFilterParams(FlightSearchFilterParamsEntity flightSearchFilterParamsEntity, Continuation<? super Unit> continuation);

    @Insert(onConflict = 1)
    Object insertFlightResults(List<FlightResultsItemEntity> list, Continuation<? super Unit> continuation);

    /**
     * This is a blocking call, and Room rejects it on the main thread unless the database allows
     * main-thread queries.
     */
    @Query("DELETE FROM flight_results_table")
    void deleteFlightResults();

    @Query("DELETE FROM flight_search_filter_params_table")
    void deleteFilterParams();

    @Query("SELECT * FROM flight_results_table ORDER BY id ASC")
    LiveData<List<FlightResultsItemEntity>> getFlightResults();
}
