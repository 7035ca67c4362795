/*
 * Provides the SQLite-backed implementation of FlightSearchResultsDB. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates the two tables
 * flight_results_table and flight_search_filter_params_table, then hands that callback to the
 * open-helper factory from the configuration. onOpen stores the opened database and starts the
 * invalidation tracker, whose table list from createInvalidationTracker names the same two tables.
 * clearAllTables empties both tables in one transaction and then compacts the file. The DAO is
 * created lazily and is bound to this database instance.
 */
package com.cyrara.app.data.models.roomdb

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Collections

public class FlightSearchResultsDB_Impl : FlightSearchResultsDB() {
  /**
   * Built on the first call to getFlightSearchResultDao and then reused, so every caller gets the
   * one DAO bound to this database.
   */
  private val _flightSearchResultDao: Lazy<FlightSearchResultDao> = lazy {
    FlightSearchResultDao_Impl(this)
  }

  /**
   * Room calls this when the database is built; the returned helper opens the file named in
   * config, and its callback decides whether tables are created, migrated or rejected.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration):
      SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback =
        RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      // Runs only for a new file. The SQL here must agree column for column with onValidateSchema,
      // otherwise the first open after creation fails validation.
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("CREATE TABLE IF NOT EXISTS `flight_results_table` (`totalFlightTime` INTEGER, `totalBasePrice` TEXT, `passengers` TEXT, `cancelPenalty` TEXT, `totalPrice` TEXT, `totalTaxes` TEXT, `changePenalty` TEXT, `discount` TEXT, `refundable` INTEGER, `id` TEXT NOT NULL, `flights` TEXT, `key` TEXT, `sourceCurrency` TEXT, `convertedCurrency` TEXT, `tripType` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `flight_search_filter_params_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `layoverAirport` TEXT, `aircraft` TEXT, `airlines` TEXT, `priceRange` TEXT, `orderBy` TEXT, `stops` TEXT)")
        // The master table holds a single row, kept single by the fixed id and INSERT OR REPLACE;
        // its hash must equal the first hash passed to RoomOpenHelper below, because later opens
        // compare the stored value against that argument.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '24ddd5735a9dccb71ef1e273adb09864')")
      }

      // Drops only the two entity tables, not room_master_table, then tells each registered
      // callback that data was destroyed; mCallbacks is null-checked because it may be unset when
      // no callbacks were registered.
      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("DROP TABLE IF EXISTS `flight_results_table`")
        db.execSQL("DROP TABLE IF EXISTS `flight_search_filter_params_table`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      // Order matters: the database reference and the invalidation tracker are set up before user
      // onOpen callbacks run, so those callbacks see a ready database.
      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Clears any FTS sync triggers before migrations alter tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the file with
      // TableInfo.read, and returns a failed result carrying both descriptions on the first
      // mismatch; the results table is checked first, so a broken filter table is reported only
      // once the results table passes.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsFlightResultsTable: HashMap<String, TableInfo.Column> = HashMap(15)
        // Column arguments are name, declared type, NOT NULL flag, primary key position (0 means
        // not in the key), default value and origin. Example: adding a column to the CREATE
        // statement without adding it here makes the two TableInfo values differ, so validation
        // fails.
        _columnsFlightResultsTable.put("totalFlightTime", TableInfo.Column("totalFlightTime",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("totalBasePrice", TableInfo.Column("totalBasePrice",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("passengers", TableInfo.Column("passengers", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("cancelPenalty", TableInfo.Column("cancelPenalty", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("totalPrice", TableInfo.Column("totalPrice", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("totalTaxes", TableInfo.Column("totalTaxes", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("changePenalty", TableInfo.Column("changePenalty", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("discount", TableInfo.Column("discount", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("refundable", TableInfo.Column("refundable", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // id is the sole primary key (position 1) and the only NOT NULL column, matching `id` TEXT
        // NOT NULL in the CREATE statement.
        _columnsFlightResultsTable.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("flights", TableInfo.Column("flights", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("key", TableInfo.Column("key", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("sourceCurrency", TableInfo.Column("sourceCurrency", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("convertedCurrency", TableInfo.Column("convertedCurrency",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightResultsTable.put("tripType", TableInfo.Column("tripType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFlightResultsTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesFlightResultsTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoFlightResultsTable: TableInfo = TableInfo("flight_results_table",
            _columnsFlightResultsTable, _foreignKeysFlightResultsTable,
            _indicesFlightResultsTable)
        val _existingFlightResultsTable: TableInfo = TableInfo.read(db, "flight_results_table")
        if (!_infoFlightResultsTable.equals(_existingFlightResultsTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |flight_results_table(com.cyrara.app.data.models.roomdb.entity.FlightResultsItemEntity).
              | Expected:
              |${_infoFlightResultsTable}
              | Found:
              |${_existingFlightResultsTable}
              """.trimMargin())
        }
        val _columnsFlightSearchFilterParamsTable: HashMap<String, TableInfo.Column> = HashMap(7)
        // Unlike the results table, id here is declared INTEGER PRIMARY KEY AUTOINCREMENT without
        // NOT NULL, so notNull is false while it is still key position 1.
        _columnsFlightSearchFilterParamsTable.put("id", TableInfo.Column("id", "INTEGER", false, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightSearchFilterParamsTable.put("layoverAirport", TableInfo.Column("layoverAirport",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightSearchFilterParamsTable.put("aircraft", TableInfo.Column("aircraft", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightSearchFilterParamsTable.put("airlines", TableInfo.Column("airlines", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightSearchFilterParamsTable.put("priceRange", TableInfo.Column("priceRange",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightSearchFilterParamsTable.put("orderBy", TableInfo.Column("orderBy", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlightSearchFilterParamsTable.put("stops", TableInfo.Column("stops", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFlightSearchFilterParamsTable: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesFlightSearchFilterParamsTable: HashSet<TableInfo.Index> = HashSet(0)
        val _infoFlightSearchFilterParamsTable: TableInfo = TableInfo("flight_search_filter_params_table",
            _columnsFlightSearchFilterParamsTable, _foreignKeysFlightSearchFilterParamsTable,
            _indicesFlightSearchFilterParamsTable)
        val _existingFlightSearchFilterParamsTable: TableInfo = TableInfo.read(db,
            "flight_search_filter_params_table")
        if (!_infoFlightSearchFilterParamsTable.equals(_existingFlightSearchFilterParamsTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |flight_search_filter_params_table(com.cyrara.app.data.models.roomdb.entity.FlightSearchFilterParamsEntity).
              | Expected:
              |${_infoFlightSearchFilterParamsTable}
              | Found:
              |${_existingFlightSearchFilterParamsTable}
              """.trimMargin())
        }
        // Both tables matched; a null message means there is nothing to report.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "24ddd5735a9dccb71ef1e273adb09864", "0d1fc1732ffa3119050bc55cfc63481a")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory from config chooses the concrete SQLite implementation; this class supplies only
    // the file name and the callback.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables or views are declared; only the two listed table names notify observers on
   * change, so a new entity table has to be listed here as well.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "flight_results_table",
        "flight_search_filter_params_table")
  }

  /**
   * Empties both tables but keeps their schema; assertNotMainThread rejects calls from the main
   * thread.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `flight_results_table`")
      _db.execSQL("DELETE FROM `flight_search_filter_params_table`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even when a DELETE throws, and the transaction commits only if
      // setTransactionSuccessful was reached.
      super.endTransaction()
      // Moves write-ahead-log contents into the main file before compacting; the query cursor is
      // closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction is still open, as when this call is nested in another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The DAO needs no type converters, so its class maps to an empty list.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(FlightSearchResultDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so both the spec set here and the migration list below are
   * empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getFlightSearchResultDao(): FlightSearchResultDao = _flightSearchResultDao.value
}
