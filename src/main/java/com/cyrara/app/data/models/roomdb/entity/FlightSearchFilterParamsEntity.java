/*
 * Room entity stored in flight_search_filter_params_table that keeps one set of flight search
 * filters: layover airports, aircraft, airlines, price range, sort order and stop values. Columns
 * that are not plain types go through the listed type converters, which are declared both on the
 * class and on each constructor parameter. Room builds each row through the full constructor and
 * reads it back through the getters.
 */
package com.cyrara.app.data.models.roomdb.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyrara.app.data.models.responses.flight.AirlinesItem;
import com.cyrara.app.data.models.responses.flight.LayoverAirportItem;
import com.cyrara.app.data.models.responses.flight.PriceRange;
import com.cyrara.app.data.models.roomdb.AirlinesItemListConverter;
import com.cyrara.app.data.models.roomdb.IntListConverter;
import com.cyrara.app.data.models.roomdb.LayoverAirportListConverter;
import com.cyrara.app.data.models.roomdb.PriceRangeConverter;
import com.cyrara.app.data.models.roomdb.StringListConverter;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "flight_search_filter_params_table")
@TypeConverters({StringListConverter.class, IntListConverter.class, LayoverAirportListConverter.class, AirlinesItemListConverter.class, PriceRangeConverter.class})
public final class FlightSearchFilterParamsEntity implements Serializable {
    // The key is a boxed Integer, and Room treats only null as unset for autoGenerate, so a 0 is
    // stored as a real key value.
    @PrimaryKey(autoGenerate = true)
    private final Integer id;
    private List<LayoverAirportItem> layoverAirport;
    private List<String> aircraft;
    private List<AirlinesItem> airlines;
    private PriceRange priceRange;
    private List<String> orderBy;
    private List<Integer> stops;

    // Room matches these parameters to fields by name. Each converter annotation here mirrors one
    // of the class-level converters.
    public FlightSearchFilterParamsEntity(Integer id,
            @TypeConverters(LayoverAirportListConverter.class) List<LayoverAirportItem> layoverAirport,
            @TypeConverters(StringListConverter.class) List<String> aircraft,
            @TypeConverters(AirlinesItemListConverter.class) List<AirlinesItem> airlines,
            @TypeConverters(PriceRangeConverter.class) PriceRange priceRange,
            @TypeConverters(StringListConverter.class) List<String> orderBy,
            @TypeConverters(IntListConverter.class) List<Integer> stops) {
        this.id = id;
        this.layoverAirport = layoverAirport;
        this.aircraft = aircraft;
        this.airlines = airlines;
        this.priceRange = priceRange;
        this.orderBy = orderBy;
        this.stops = stops;
    }

    public FlightSearchFilterParamsEntity() {
        // Every list and the price range start as null, so readers must handle null rather than
        // empty lists. The id is 0, which means objects built this way all share that key.
        this(Integer.valueOf(0), null, null, null, null, null, null);
    }

    public final List<String> getAircraft() {
        return this.aircraft;
    }

    public final List<AirlinesItem> getAirlines() {
        return this.airlines;
    }

    public final Integer getId() {
        return this.id;
    }

    public final List<LayoverAirportItem> getLayoverAirport() {
        return this.layoverAirport;
    }

    public final List<String> getOrderBy() {
        return this.orderBy;
    }

    public final PriceRange getPriceRange() {
        return this.priceRange;
    }

    public final List<Integer> getStops() {
        return this.stops;
    }
}
