/*
 * Opens the ASM's SQLite key database, creates its one key_information table and reads rows back
 * as KeyHandleRecord objects. Callers get the shared helper from getInstance and pass a full SQL
 * statement to query, which runs it on the readable database and maps each row by column name.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.KeyHandleRecord;

import java.util.ArrayList;

/**
 * The ASM's key database: one key_information row per registered key.
 */
public class KeyInfoDbHelper extends SQLiteOpenHelper {
    /**
     * Set by the first getInstance call and returned by every later one.
     */
    public static KeyInfoDbHelper instance;

    public KeyInfoDbHelper(Context context) {
        // Database version 1; a higher number would make SQLiteOpenHelper call onUpgrade.
        super(context, "fido_asm_key.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at once cannot create two helpers; holding the
     * application context keeps the singleton from holding an activity.
     */
    public static synchronized KeyInfoDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new KeyInfoDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns id; each other column maps to one KeyHandleRecord field in query.
        db.execSQL("CREATE TABLE key_information (id INTEGER PRIMARY KEY AUTOINCREMENT, authenticatoridx INTEGER, "
                + "aaid TEXT, appid TEXT, keyid TEXT, keyhandle TEXT, callerid TEXT, userName TEXT, accountName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The SQL must select every column read below by name, or getColumnIndexOrThrow throws
     * IllegalArgumentException; a query with no rows gives an empty list.
     */
    public ArrayList<KeyHandleRecord> query(String sql) {
        ArrayList<KeyHandleRecord> records = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            KeyHandleRecord record = new KeyHandleRecord();
            record.authenticatorIndex = cursor.getInt(cursor.getColumnIndexOrThrow("authenticatoridx"));
            record.aaid = cursor.getString(cursor.getColumnIndexOrThrow("aaid"));
            record.appID = cursor.getString(cursor.getColumnIndexOrThrow("appid"));
            record.keyID = cursor.getString(cursor.getColumnIndexOrThrow("keyid"));
            record.keyHandle = cursor.getString(cursor.getColumnIndexOrThrow("keyhandle"));
            record.callerID = cursor.getString(cursor.getColumnIndexOrThrow("callerid"));
            record.username = cursor.getString(cursor.getColumnIndexOrThrow("userName"));
            record.accountName = cursor.getString(cursor.getColumnIndexOrThrow("accountName"));
            records.add(record);
        }
        cursor.close();
        return records;
    }
}
