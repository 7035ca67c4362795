/*
 * Room database declaring the flight results and filter parameter entities at schema version 2.
 * FlightResultsTypeConverter applies to every entity and DAO in it, and Room implements the
 * abstract DAO getter.
 */
package com.cyrara.app.data.models.roomdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.cyrara.app.data.models.roomdb.entity.FlightResultsItemEntity;
import com.cyrara.app.data.models.roomdb.entity.FlightSearchFilterParamsEntity;

@Database(entities = {FlightResultsItemEntity.class, FlightSearchFilterParamsEntity.class}, version = 2, exportSchema = true)
@TypeConverters({FlightResultsTypeConverter.class})
public abstract class FlightSearchResultsDB extends RoomDatabase {
    public abstract FlightSearchResultDao getFlightSearchResultDao();
}
