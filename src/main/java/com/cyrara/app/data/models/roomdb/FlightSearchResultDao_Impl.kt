/*
 * Stores and reads back flight search data in two Room tables: result rows in flight_results_table
 * and saved filter choices in flight_search_filter_params_table. The insert adapters turn each
 * entity into an INSERT OR REPLACE. Scalar fields become plain columns, and nested objects and
 * lists become JSON text, through Gson for results and through the converter fields for filter
 * params. The suspend inserts run in a transaction on Room's coroutine path, while the two deletes
 * block and run on the caller's thread. The getters return LiveData that reruns its query whenever
 * Room's InvalidationTracker reports a write to the watched table, so inserts and deletes made
 * here reach observers without further calls.
 */
package com.cyrara.app.data.models.roomdb

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyrara.app.data.models.bodies.Discount
import com.cyrara.app.data.models.responses.flight.AirlinesItem
import com.cyrara.app.data.models.responses.flight.CancelPenalty
import com.cyrara.app.data.models.responses.flight.ChangePenalty
import com.cyrara.app.data.models.responses.flight.FlightsItem
import com.cyrara.app.data.models.responses.flight.LayoverAirportItem
import com.cyrara.app.data.models.responses.flight.PassengersItem
import com.cyrara.app.data.models.responses.flight.PriceRange
import com.cyrara.app.data.models.roomdb.entity.FlightResultsItemEntity
import com.cyrara.app.data.models.roomdb.entity.FlightSearchFilterParamsEntity
import androidx.sqlite.db.SupportSQLiteStatement
import java.lang.reflect.Type
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "ArrayInDataClass", "RemoveEmptyClassBody",
    "REDUNDANT_PROJECTION")
/**
 * Implements FlightSearchResultDao against the single FlightSearchResultsDB given to the
 * constructor. Every adapter, shared statement and query below is bound to that database.
 */
public class FlightSearchResultDao_Impl : FlightSearchResultDao {
  private val __passengersItemListConverter: PassengersItemListConverter =
      PassengersItemListConverter()

  private val __cancelPenaltyConverter: CancelPenaltyConverter = CancelPenaltyConverter()

  private val __changePenaltyConverter: ChangePenaltyConverter = ChangePenaltyConverter()

  private val __discountConverter: DiscountConverter = DiscountConverter()

  private val __flightsItemListConverter: FlightsItemListConverter = FlightsItemListConverter()

  private val __layoverAirportListConverter: LayoverAirportListConverter =
      LayoverAirportListConverter()

  /**
   * One instance serves both the aircraft and orderBy columns, since both hold lists of strings;
   * it is used in both directions, to write and to read back.
   */
  private val __stringListConverter: StringListConverter = StringListConverter()

  private val __airlinesItemListConverter: AirlinesItemListConverter =
      AirlinesItemListConverter()

  private val __priceRangeConverter: PriceRangeConverter = PriceRangeConverter()

  private val __intListConverter: IntListConverter = IntListConverter()

  /**
   * Every transaction opened in this class is begun and ended on this database. Each begin is
   * paired with an end in a finally block, so a failure never leaves a transaction open.
   */
  private val __db: RoomDatabase

  private val __insertionAdapterOfFlightResultsItemEntity:
      EntityInsertionAdapter<FlightResultsItemEntity>

  private val __insertionAdapterOfFlightSearchFilterParamsEntity:
      EntityInsertionAdapter<FlightSearchFilterParamsEntity>

  /**
   * Shared statements are compiled once and handed out by acquire. Each acquire must be matched by
   * a release, or the cached statement cannot be reused by the next call.
   */
  private val __preparedStmtOfDeleteAllExistingFlightResults: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAllExistingFlightParams: SharedSQLiteStatement

  public constructor(__db: FlightSearchResultsDB) {
    this.__db = __db
    // With OR REPLACE, a row that conflicts with a uniqueness constraint is deleted and the new
    // row written in its place, instead of the whole insert aborting.
    this.__insertionAdapterOfFlightResultsItemEntity = object :
        EntityInsertionAdapter<FlightResultsItemEntity>(__db) {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `flight_results_table` (`totalFlightTime`,`totalBasePrice`,`passengers`,`cancelPenalty`,`totalPrice`,`totalTaxes`,`changePenalty`,`discount`,`refundable`,`id`,`flights`,`key`,`sourceCurrency`,`convertedCurrency`,`tripType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter indexes 1 to 15 follow the column order in createQuery, so adding or moving a
      // column means changing both lists together. Nullable scalars bind NULL when absent. Object
      // and list fields always bind a string, because Gson writes a null value as the text null
      // rather than returning null.
      public override fun bind(statement: SupportSQLiteStatement, entity: FlightResultsItemEntity) {
        if (entity.totalFlightTime == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, entity.totalFlightTime.toLong())
        }
        if (entity.totalBasePrice == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.totalBasePrice)
        }
        val _tmp: String = Gson().toJson(entity.passengers)
        statement.bindString(3, _tmp)
        val _tmp_1: String = Gson().toJson(entity.cancelPenalty)
        statement.bindString(4, _tmp_1)
        if (entity.totalPrice == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.totalPrice)
        }
        if (entity.totalTaxes == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.totalTaxes)
        }
        val _tmp_2: String = Gson().toJson(entity.changePenalty)
        statement.bindString(7, _tmp_2)
        val _tmp_3: String = Gson().toJson(entity.discount)
        statement.bindString(8, _tmp_3)
        // Booleans are stored as integers: true becomes 1, false 0, and null stays NULL. The
        // reader maps any nonzero value back to true.
        val _tmp_4: Int? = entity.refundable?.let { if (it) 1 else 0 }
        if (_tmp_4 == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmp_4.toLong())
        }
        if (entity.id == null) {
          statement.bindNull(10)
        } else {
          statement.bindString(10, entity.id)
        }
        val _tmp_5: String = Gson().toJson(entity.flights)
        statement.bindString(11, _tmp_5)
        if (entity.key == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.key)
        }
        if (entity.sourceCurrency == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, entity.sourceCurrency)
        }
        if (entity.convertedCurrency == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.convertedCurrency)
        }
        if (entity.tripType == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, entity.tripType)
        }
      }
    }
    // Filter params use the same replace-on-conflict insert, so saving params whose id matches a
    // stored row overwrites that row.
    this.__insertionAdapterOfFlightSearchFilterParamsEntity = object :
        EntityInsertionAdapter<FlightSearchFilterParamsEntity>(__db) {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `flight_search_filter_params_table` (`id`,`layoverAirport`,`aircraft`,`airlines`,`priceRange`,`orderBy`,`stops`) VALUES (?,?,?,?,?,?,?)"

      // Parameters 1 to 7 match the column list in createQuery. Unlike the result adapter, list
      // and object fields go through the converter instances, and their output is bound with
      // bindString.
      public override fun bind(statement: SupportSQLiteStatement, entity: FlightSearchFilterParamsEntity) {
        if (entity.id == null) {
          statement.bindNull(1)
        } else {
          // The nullable Int id is widened to Long, because SQLite binds integers only as 64-bit
          // values.
          statement.bindLong(1, entity.id.toLong())
        }
        val _tmp = __layoverAirportListConverter.toJsonString(entity.layoverAirport)
        statement.bindString(2, _tmp)
        val _tmp_1 = __stringListConverter.toJsonString(entity.aircraft)
        statement.bindString(3, _tmp_1)
        val _tmp_2 = __airlinesItemListConverter.toJsonString(entity.airlines)
        statement.bindString(4, _tmp_2)
        val _tmp_3 = __priceRangeConverter.toJsonString(entity.priceRange)
        statement.bindString(5, _tmp_3)
        val _tmp_4 = __stringListConverter.toJsonString(entity.orderBy)
        statement.bindString(6, _tmp_4)
        val _tmp_5 = __intListConverter.toJsonString(entity.stops)
        statement.bindString(7, _tmp_5)
      }
    }
    // Both deletes empty a whole table, since they have no WHERE clause.
    this.__preparedStmtOfDeleteAllExistingFlightResults = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM flight_results_table"
    }
    this.__preparedStmtOfDeleteAllExistingFlightParams = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM flight_search_filter_params_table"
    }
  }

  /**
   * CoroutinesRoom.execute moves the work off the caller's coroutine onto Room's transaction
   * executor. The begin/end pair makes the batch all-or-nothing: endTransaction without
   * setTransactionSuccessful rolls back every row of the list. An empty list commits with no
   * change.
   */
  public override suspend fun insertFlightResults(flightResultsItemEntity: List<FlightResultsItemEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfFlightResultsItemEntity.insert(flightResultsItemEntity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Writes one filter-params row in its own transaction on Room's coroutine path, like
   * insertFlightResults.
   */
  public override suspend fun insertFilterParams(flightSearchFilterParamsEntity:
      FlightSearchFilterParamsEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfFlightSearchFilterParamsEntity.insert(flightSearchFilterParamsEntity)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Blocking call. assertNotSuspendingTransaction throws if this runs inside a suspending Room
   * transaction, and beginTransaction rejects the main thread unless the database allows
   * main-thread queries.
   */
  public override fun deleteFilterParams() {
    __db.assertNotSuspendingTransaction()
    val _stmt = __preparedStmtOfDeleteAllExistingFlightParams.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // The release runs in finally after the transaction ends, so the statement goes back to the
      // shared slot even when the delete throws.
      __preparedStmtOfDeleteAllExistingFlightParams.release(_stmt)
    }
  }

  /**
   * Same acquire, transaction and release pattern as deleteFilterParams, applied to the results
   * table. Active observers of getFlightResults then receive an empty list.
   */
  public override fun deleteFlightResults() {
    __db.assertNotSuspendingTransaction()
    val _stmt = __preparedStmtOfDeleteAllExistingFlightResults.acquire()
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDeleteAllExistingFlightResults.release(_stmt)
    }
  }

  /**
   * The query object is acquired once and reused on every recomputation of the LiveData. Its
   * finalize returns the query to the pool only when the callable itself is collected.
   */
  public override fun getFlightResults(): LiveData<List<FlightResultsItemEntity>> {
    val _sql: String = "SELECT * FROM flight_results_table ORDER BY id ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The LiveData watches flight_results_table only. While it has active observers, it recomputes
    // on a background executor after each reported write to that table, and the false argument
    // runs the query outside a transaction.
    return __db.invalidationTracker.createLiveData(arrayOf("flight_results_table"), false, object :
        Callable<List<FlightResultsItemEntity>?> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<FlightResultsItemEntity> {
        // The cursor is closed in finally, so a parse failure or a null failure on any row still
        // frees it.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are looked up by name once per run, so SELECT * keeps working if the
          // table's column order changes. A renamed or dropped column makes getColumnIndexOrThrow
          // throw IllegalArgumentException.
          val _cursorIndexOfTotalFlightTime: Int = getColumnIndexOrThrow(_cursor, "totalFlightTime")
          val _cursorIndexOfTotalBasePrice: Int = getColumnIndexOrThrow(_cursor, "totalBasePrice")
          val _cursorIndexOfPassengers: Int = getColumnIndexOrThrow(_cursor, "passengers")
          val _cursorIndexOfCancelPenalty: Int = getColumnIndexOrThrow(_cursor, "cancelPenalty")
          val _cursorIndexOfTotalPrice: Int = getColumnIndexOrThrow(_cursor, "totalPrice")
          val _cursorIndexOfTotalTaxes: Int = getColumnIndexOrThrow(_cursor, "totalTaxes")
          val _cursorIndexOfChangePenalty: Int = getColumnIndexOrThrow(_cursor, "changePenalty")
          val _cursorIndexOfDiscount: Int = getColumnIndexOrThrow(_cursor, "discount")
          val _cursorIndexOfRefundable: Int = getColumnIndexOrThrow(_cursor, "refundable")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfFlights: Int = getColumnIndexOrThrow(_cursor, "flights")
          val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
          val _cursorIndexOfSourceCurrency: Int = getColumnIndexOrThrow(_cursor, "sourceCurrency")
          val _cursorIndexOfConvertedCurrency: Int = getColumnIndexOrThrow(_cursor,
              "convertedCurrency")
          val _cursorIndexOfTripType: Int = getColumnIndexOrThrow(_cursor, "tripType")
          // The list is presized to the row count, so an empty table yields an empty list rather
          // than null.
          val _result: MutableList<FlightResultsItemEntity> = ArrayList<FlightResultsItemEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: FlightResultsItemEntity
            val _tmpTotalFlightTime: Int?
            if (_cursor.isNull(_cursorIndexOfTotalFlightTime)) {
              _tmpTotalFlightTime = null
            } else {
              _tmpTotalFlightTime = _cursor.getInt(_cursorIndexOfTotalFlightTime)
            }
            val _tmpTotalBasePrice: String?
            if (_cursor.isNull(_cursorIndexOfTotalBasePrice)) {
              _tmpTotalBasePrice = null
            } else {
              _tmpTotalBasePrice = _cursor.getString(_cursorIndexOfTotalBasePrice)
            }
            val _tmpPassengers: List<PassengersItem>?
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfPassengers)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPassengers)
            }
            // The anonymous TypeToken subclass keeps List<PassengersItem> available at runtime.
            // With a raw List class, Gson would fill the list with generic maps instead of
            // PassengersItem objects.
            val _passengersListType: Type = object : TypeToken<List<PassengersItem>>() {
            }.type
            // A NULL column, or the text "null" stored for a null list, reads back as null.
            _tmpPassengers = Gson().fromJson(_tmp, _passengersListType)
            val _tmpCancelPenalty: CancelPenalty?
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfCancelPenalty)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCancelPenalty)
            }
            // Single objects parse with their class token and need no TypeToken. As with the
            // lists, a NULL column or the stored text null produces a null penalty.
            _tmpCancelPenalty = Gson().fromJson(_tmp_1, CancelPenalty::class.java)
            val _tmpTotalPrice: String?
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null
            } else {
              _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice)
            }
            val _tmpTotalTaxes: String?
            if (_cursor.isNull(_cursorIndexOfTotalTaxes)) {
              _tmpTotalTaxes = null
            } else {
              _tmpTotalTaxes = _cursor.getString(_cursorIndexOfTotalTaxes)
            }
            val _tmpChangePenalty: ChangePenalty?
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfChangePenalty)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfChangePenalty)
            }
            _tmpChangePenalty = Gson().fromJson(_tmp_2, ChangePenalty::class.java)
            val _tmpDiscount: Discount?
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDiscount)
            }
            _tmpDiscount = Gson().fromJson(_tmp_3, Discount::class.java)
            val _tmpRefundable: Boolean?
            val _tmp_4: Int?
            if (_cursor.isNull(_cursorIndexOfRefundable)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRefundable)
            }
            // Any nonzero integer reads as true, 0 as false and NULL as null; for example, a
            // stored 2 gives true.
            _tmpRefundable = _tmp_4?.let { it != 0 }
            val _tmpId: String?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId)
            }
            val _tmpFlights: List<FlightsItem>?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfFlights)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFlights)
            }
            // A TypeToken is built again for each row, because its type is needed for every call
            // to Gson.fromJson.
            val _flightsListType: Type = object : TypeToken<List<FlightsItem>>() {
            }.type
            _tmpFlights = Gson().fromJson(_tmp_5, _flightsListType)
            val _tmpKey: String?
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey)
            }
            val _tmpSourceCurrency: String?
            if (_cursor.isNull(_cursorIndexOfSourceCurrency)) {
              _tmpSourceCurrency = null
            } else {
              _tmpSourceCurrency = _cursor.getString(_cursorIndexOfSourceCurrency)
            }
            val _tmpConvertedCurrency: String?
            if (_cursor.isNull(_cursorIndexOfConvertedCurrency)) {
              _tmpConvertedCurrency = null
            } else {
              _tmpConvertedCurrency = _cursor.getString(_cursorIndexOfConvertedCurrency)
            }
            val _tmpTripType: String?
            if (_cursor.isNull(_cursorIndexOfTripType)) {
              _tmpTripType = null
            } else {
              _tmpTripType = _cursor.getString(_cursorIndexOfTripType)
            }
            // Arguments follow the entity's constructor order. The id must be non-null in every
            // row: !! throws NullPointerException on a NULL id, and that computation of the
            // LiveData yields no list.
            _item = FlightResultsItemEntity(_tmpTotalFlightTime,_tmpTotalBasePrice,_tmpPassengers,_tmpCancelPenalty,_tmpTotalPrice,_tmpTotalTaxes,_tmpChangePenalty,_tmpDiscount,_tmpRefundable,_tmpId!!,_tmpFlights,_tmpKey,_tmpSourceCurrency,_tmpConvertedCurrency,_tmpTripType)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Only the first row of the cursor is read. With several stored rows, the one returned is
   * whichever SQLite yields first, because the query has no ORDER BY. An empty table yields null.
   */
  public override fun getFilterParams(): LiveData<FlightSearchFilterParamsEntity?> {
    val _sql: String = "SELECT * FROM flight_search_filter_params_table"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Like the results LiveData, this one is tied to its own table only, so writes to
    // flight_results_table do not trigger a recomputation here.
    return __db.invalidationTracker.createLiveData(arrayOf("flight_search_filter_params_table"),
        false, object : Callable<FlightSearchFilterParamsEntity?> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): FlightSearchFilterParamsEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfLayoverAirport: Int = getColumnIndexOrThrow(_cursor, "layoverAirport")
          val _cursorIndexOfAircraft: Int = getColumnIndexOrThrow(_cursor, "aircraft")
          val _cursorIndexOfAirlines: Int = getColumnIndexOrThrow(_cursor, "airlines")
          val _cursorIndexOfPriceRange: Int = getColumnIndexOrThrow(_cursor, "priceRange")
          val _cursorIndexOfOrderBy: Int = getColumnIndexOrThrow(_cursor, "orderBy")
          val _cursorIndexOfStops: Int = getColumnIndexOrThrow(_cursor, "stops")
          val _result: FlightSearchFilterParamsEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int?
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId)
            }
            val _tmpLayoverAirport: List<LayoverAirportItem>
            val _tmp: String?
            if (_cursor.isNull(_cursorIndexOfLayoverAirport)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLayoverAirport)
            }
            // Every filter column must be non-null. Each !! throws NullPointerException on a NULL
            // column before the converter runs, unlike the result reader, which passes nulls on to
            // Gson.
            _tmpLayoverAirport = __layoverAirportListConverter.fromJsonString(_tmp!!)
            val _tmpAircraft: List<String>
            val _tmp_1: String?
            if (_cursor.isNull(_cursorIndexOfAircraft)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAircraft)
            }
            _tmpAircraft = __stringListConverter.fromJsonString(_tmp_1!!)
            val _tmpAirlines: List<AirlinesItem>
            val _tmp_2: String?
            if (_cursor.isNull(_cursorIndexOfAirlines)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAirlines)
            }
            _tmpAirlines = __airlinesItemListConverter.fromJsonString(_tmp_2!!)
            val _tmpPriceRange: PriceRange
            val _tmp_3: String?
            if (_cursor.isNull(_cursorIndexOfPriceRange)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPriceRange)
            }
            // The price range is one JSON object rather than a list, but it follows the same
            // non-null rule as the list columns.
            _tmpPriceRange = __priceRangeConverter.fromJsonString(_tmp_3!!)
            val _tmpOrderBy: List<String>
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfOrderBy)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfOrderBy)
            }
            _tmpOrderBy = __stringListConverter.fromJsonString(_tmp_4!!)
            val _tmpStops: List<Int>
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfStops)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStops)
            }
            _tmpStops = __intListConverter.fromJsonString(_tmp_5!!)
            // The entity is built only after all seven columns parse, so a failure in any
            // converter produces no partial result.
            _result = FlightSearchFilterParamsEntity(_tmpId,_tmpLayoverAirport,_tmpAircraft,_tmpAirlines,_tmpPriceRange,_tmpOrderBy,_tmpStops)
          } else {
            // Null tells observers that no filter params are stored, either because none were
            // saved yet or because deleteFilterParams cleared them.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }
}
