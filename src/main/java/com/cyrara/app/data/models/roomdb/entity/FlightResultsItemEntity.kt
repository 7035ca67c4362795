/*
 * Describes one flight search result as a row of the Room table flight_results_table, keyed by its
 * string id. Plain values are stored as columns, while the passenger list, flight list, penalties
 * and discount go through the listed type converter classes. It implements Serializable, so a
 * whole result object can be handed on as one value.
 */
package com.cyrara.app.data.models.roomdb.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.flight.CancelPenalty
import com.cyrara.app.data.models.responses.flight.ChangePenalty
import com.cyrara.app.data.models.responses.flight.FlightsItem
import com.cyrara.app.data.models.responses.flight.PassengersItem
import com.cyrara.app.data.models.roomdb.CancelPenaltyConverter
import com.cyrara.app.data.models.roomdb.ChangePenaltyConverter
import com.cyrara.app.data.models.roomdb.DiscountConverter
import com.cyrara.app.data.models.roomdb.FlightResultsTypeConverter
import com.cyrara.app.data.models.roomdb.FlightsItemListConverter
import com.cyrara.app.data.models.roomdb.PassengersItemListConverter

import java.io.Serializable

/**
 * The class-level converters cover every field; FlightResultsTypeConverter is registered only
 * here, while the others are also named again on their own fields.
 */
@Entity(tableName = "flight_results_table")
@TypeConverters(
  FlightResultsTypeConverter::class,
  PassengersItemListConverter::class,
  CancelPenaltyConverter::class,
  ChangePenaltyConverter::class,
  DiscountConverter::class,
  FlightsItemListConverter::class
)
class FlightResultsItemEntity(
  val totalFlightTime: Int?,
  val totalBasePrice: String?,
  @TypeConverters(
    PassengersItemListConverter::class
  ) val passengers: List<PassengersItem?>?,
  @TypeConverters(
    CancelPenaltyConverter::class
  ) val cancelPenalty: CancelPenalty?,
  val totalPrice: String?,
  val totalTaxes: String?,
  @TypeConverters(
    ChangePenaltyConverter::class
  ) val changePenalty: ChangePenalty?,
  @TypeConverters(
    DiscountConverter::class
  ) val discount: Discount?,
  val refundable: Boolean?,
  @PrimaryKey
  val id: String,
  @TypeConverters(
    FlightsItemListConverter::class
  ) val flights: List<FlightsItem>?,
  val key: String?,
  val sourceCurrency: String?,
  val convertedCurrency: String?,
  val tripType: String?
) : Serializable {
  /**
   * Sets every nullable field to null and id to an empty string, because id is the non-null
   * primary key. Every object built this way shares that id, so two of them cannot be stored as
   * separate rows.
   */
  constructor() : this(
    null, null, null, null, null,
    null, null, null, null,
    "", null, null, null, null, null
  )
}
