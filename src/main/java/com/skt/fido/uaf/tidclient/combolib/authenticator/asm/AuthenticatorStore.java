/*
 * Keeps key handle records in the key_information table, through the KeyInfoDbHelper singleton,
 * and keeps the authenticator status in shared preferences. Reads return the helper's query
 * result. Each delete opens a writable database, removes the matching rows and closes it, then
 * reports whether at least one row was removed.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.asm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.helper.KeyInfoDbHelper;
import com.skt.fido.uaf.tidclient.combolib.authenticator.asm.obj.KeyHandleRecord;

import java.util.List;

public class AuthenticatorStore implements KeyHandleRepository{
    public Context context;

    public AuthenticatorStore(Context context) {
        this.context = context;
    }

    @Override
    public List<KeyHandleRecord> getKeysByAuthenticator(int authenticatorIndex) {
        // The int index is appended directly to the SQL text; for example, 2 gives "... WHERE
        // authenticatoridx = 2".
        return KeyInfoDbHelper.getInstance(context).query("SELECT * FROM key_information WHERE authenticatoridx = " + authenticatorIndex);
    }

    @Override
    public boolean deleteKey(int authenticatorIndex, String appid, String keyID, String callerID) {
        SQLiteDatabase db = KeyInfoDbHelper.getInstance(context).getWritableDatabase();
        // All four columns must match. String.valueOf turns a null argument into the text "null",
        // which then only matches rows holding that text.
        int rowsAffected = db.delete("key_information", "authenticatoridx = ? AND appid = ? AND keyid = ? AND callerid = ?",
                new String[]{String.valueOf(authenticatorIndex), String.valueOf(appid), String.valueOf(keyID), String.valueOf(callerID)});
        db.close();
        return (rowsAffected > 0);
    }

    @Override
    public boolean deleteByAuthenticatorAndUser(int authenticatorIndex, String userID) {
        SQLiteDatabase db = KeyInfoDbHelper.getInstance(context).getWritableDatabase();
        // Removes every key of one user on one authenticator.
        int rowsAffected = db.delete("key_information", "authenticatoridx = ? AND userName = ?",
                new String[]{String.valueOf(authenticatorIndex), String.valueOf(userID)});
        db.close();
        return (rowsAffected > 0);
    }

    @Override
    public boolean deleteByAuthenticator(int authenticatorIndex) {
        SQLiteDatabase db = KeyInfoDbHelper.getInstance(context).getWritableDatabase();
        // Builds a quoted clause; for example, index 3 gives authenticatoridx = '3'. No selection
        // arguments are passed.
        int rowsAffected = db.delete("key_information", MessageFormatter.joinClause("authenticatoridx = '", authenticatorIndex, "'"), null);
        db.close();
        return (rowsAffected > 0);
    }

    /**
     * Records whether the authenticator's keys are usable (0: they were lost and removed).
     */
    public void setStatus(int status) {
        // Mode 0 is Context.MODE_PRIVATE. apply() writes asynchronously, so a read right after may
        // race with the disk write.
        context.getSharedPreferences("com.skplanet.fido.uaf.combo.asm", 0).edit().putInt("AuthenticatorStatus", status).apply();
    }

    @Override
    public List<KeyHandleRecord> getAllKeys() {
        // Returns every row regardless of authenticator or caller.
        return KeyInfoDbHelper.getInstance(context).query("SELECT * FROM key_information");
    }


}
