/*
 * Builds one Room database and exposes its DAO as a separate singleton that is resolved from that
 * database binding.
 */
package com.cyrara.app.utils.dependency_injection

import androidx.room.Room
import com.cyrara.app.data.models.roomdb.FlightSearchResultDao
import com.cyrara.app.data.models.roomdb.FlightSearchResultsDB
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val databaseModule = module {

    single {
        // When the schema version changes and no migration is defined, Room drops and recreates
        // the tables, which loses the stored results.
        Room.databaseBuilder(androidApplication(), FlightSearchResultsDB::class.java, "flight_results_db")
            .fallbackToDestructiveMigration()
            .build()
    }

    single<FlightSearchResultDao> { get<FlightSearchResultsDB>().getFlightSearchResultDao() }
}
