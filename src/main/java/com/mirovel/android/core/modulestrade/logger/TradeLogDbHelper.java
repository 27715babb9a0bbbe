/*
 * Stores trade HTTP log entries in one SQLite table capped at MAX_NUMBER_OF_ROWS rows, and reports
 * each operation's outcome to a LogObserver. LogTask calls insertEntry, loadAll or clearAll
 * depending on its operation. The app's version code serves as the schema version, so any version
 * change, up or down, drops and recreates the table and loses the stored entries.
 */
package com.mirovel.android.core.modulestrade.logger;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirovel.android.core.configuration.AppInfo;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.model.HttpLogEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class that holds the database operations
 * of the trade log table, used by {@link LogTask}.
 */
public class TradeLogDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "TRADE_LOGGER_DB";

    private static final String TABLE_NAME = "TRADE_LOGGER_TABLE";

    private static final String KEY_ID = "primary_id";

    private static final String KEY_DATE = "date";

    private static final String KEY_URL = "url";

    private static final String KEY_REQUEST_HEADERS = "request_headers";

    private static final String KEY_REQUEST_METHOD = "request_method";

    private static final String KEY_REQUEST_BODY = "request_body";

    private static final String KEY_REQUEST_ENCODED_BODY = "request_encoded_body";

    private static final String KEY_REQUEST_ERROR = "request_error";

    private static final String KEY_RESPONSE_STATUS_CODE = "response_status_code";

    private static final String KEY_RESPONSE_HEADERS = "response_headers";

    private static final String KEY_RESPONSE_BODY = "response_body";

    private static final String KEY_RESPONSE_DEBUG = "response_debug";

    private static final String KEY_RESPONSE_ERROR = "response_error";

    private static final String KEY_IS_SUCCESS = "is_success";

    /**
     * Database max row count constant
     */
    private static final int MAX_NUMBER_OF_ROWS = 200;

    /**
     * The primary key autoincrements, so each new row gets a higher id than any earlier row.
     * request_method and response_status_code are integer columns.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME +
            " ( " + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +

            KEY_DATE + " TEXT, " + KEY_URL + " TEXT, " + KEY_REQUEST_METHOD + " INTEGER, " + KEY_REQUEST_HEADERS +
            " TEXT, " + KEY_REQUEST_BODY + " TEXT, " +
            KEY_REQUEST_ENCODED_BODY + " TEXT, " +
            KEY_REQUEST_ERROR + " TEXT, " +
            KEY_RESPONSE_STATUS_CODE + " INTEGER," +
            KEY_RESPONSE_HEADERS + " TEXT, " +
            KEY_RESPONSE_BODY + " TEXT, " +
            KEY_RESPONSE_DEBUG + " TEXT, " + KEY_RESPONSE_ERROR + " TEXT, " + KEY_IS_SUCCESS + " INTEGER )";

    public TradeLogDbHelper(Context context, AppInfo config) {

        // Because the version code is the database version, onUpgrade or onDowngrade runs whenever
        // the installed version differs from the one that created the file.
        super(context, DATABASE_NAME, null, config.getVersionCode());
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Delegating means a downgrade also drops and recreates the table, instead of failing with
        // the default SQLiteOpenHelper exception.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Inserts a new entry to database. If the row count exceeds
     * {@link #MAX_NUMBER_OF_ROWS}, the first rows are deleted.
     *
     * @param entry    -> Log row
     * @param observer -> Callback to inform invoker, when execution is done.
     */
    public void insertEntry(HttpLogEntry entry, LogObserver observer) {

        Cursor cursor = null;

        try {

            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.insert(TABLE_NAME, null, entry.toContentValues());

            // The whole table is queried after the insert, so the count includes the new row. The
            // trim needs the id column among HttpLogEntry.COLUMN_NAMES, because getColumnIndex
            // returns -1 when that column is missing.
            cursor = getReadableDatabase().query(TABLE_NAME,
                    HttpLogEntry.COLUMN_NAMES,
                    null, null, null,
                    null, null, null);


            if (cursor.getCount() > MAX_NUMBER_OF_ROWS) {
                cursor.moveToFirst();
                // With 203 rows, diff is 3, so the loop deletes the rows under the first three
                // cursor positions, one delete per id.
                int diff = cursor.getCount() - MAX_NUMBER_OF_ROWS;
                for (int i = 0; i < diff; i++) {

                    writableDatabase.delete(TABLE_NAME, KEY_ID + " LIKE ?",
                            new String[]{String.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ID)))});
                    cursor.moveToNext();
                }
            }


            // Exceptions skip this call and are only logged. insertEntry never calls onError, so
            // on failure the observer hears nothing.
            if (observer != null) {
                observer.onSaved();
            }

        } catch (Exception ex) {

            LogFacade.logException("ConnectionReportHelper", ex);

        } finally {

            // The cursor is closed on both success and failure. It stays null if the insert or the
            // query throws first.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Loads all entries from database
     *
     * @param observer -> Callback to inform invoker, when execution is done.
     */
    public void loadAll(LogObserver observer) {

        Cursor cursor = null;

        try {

            cursor = getReadableDatabase().query(TABLE_NAME,
                    HttpLogEntry.COLUMN_NAMES,
                    null, null, null,
                    null, null, null);

            // A null cursor and an empty table both lead to onEmpty, so onLoaded never receives an
            // empty list.
            if (cursor != null && cursor.moveToFirst()) {

                List<HttpLogEntry> entries = new ArrayList<>();

                entries.add(HttpLogEntry.fromCursor(cursor));

                // The loop starts at 1 because the first row was already read after moveToFirst.
                // For example, 3 rows give one read above and two here.
                for (int i = 1; i < cursor.getCount(); i++) {

                    cursor.moveToNext();
                    entries.add(HttpLogEntry.fromCursor(cursor));
                }

                if (observer != null) {
                    observer.onLoaded(entries);
                }

            } else {
                if (observer != null) {
                    observer.onEmpty();
                }
            }

        } catch (Exception ex) {

            LogFacade.logException("ConnectionReportHelper", ex);

            // Unlike insertEntry, a failure here reaches the observer through onError.
            if (observer != null) {
                observer.onError();
            }

        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes database entries form the table
     *
     * @param observer -> Callback to inform invoker, when execution is done.
     */
    public void clearAll(LogObserver observer) {

        // No try block here: a database error propagates to the caller, which for LogTask is its
        // run method, and onCleared is not called.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + TABLE_NAME);

        if (observer != null) {
            observer.onCleared();
        }
    }
}
