/*
 * Keeps profiles, reservations, payment accounts and misc charge items in one SQLite database,
 * each row holding its key columns plus the whole object as Gson JSON. Saves of profiles,
 * reservations and misc charge items use insert-or-replace on the key, so saving the same key
 * again overwrites the row. Reads go through query, which turns each json column back into an
 * object. Every public method is synchronized on this helper and closes the database when it is
 * done, so each call reopens it and calls on one instance never overlap.
 */
package com.sellarel.jlimomapprototype.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellarel.jlimomapprototype.appdata.reservation.Reservation;
import com.sellarel.jlimomapprototype.utils.GsonUtils;
import com.sellarel.jlimomapprototype.utils.database.obj.PaymentObj;
import com.sellarel.ws.obj.Ws_MiscChargeLkupItem;
import com.sellarel.ws.obj.payment.Ws_Payments;
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount;
import com.sellarel.ws.obj.profile.Ws_Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store: profiles, reservations, payments and misc charge items, each row its ids
 * and the object as Gson JSON.
 */
public class DbProvider extends SQLiteOpenHelper {

    /**
     * Each instance opens this same file, so separate DbProvider objects share one store.
     */
    private static final String DB_NAME = "jlimo.db";
    private static final int DB_VERSION = 1;

    private static final String PROFILES = "profiles";
    private static final String RESERVATIONS = "reservations";
    private static final String PAYMENTS = "payments";
    private static final String MISC_CHARGE_ITEMS = "misc_charge_items";

    public DbProvider(Context context) {
        // Keeps only the application context, so the helper holds no reference to a caller's
        // activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per customer; because cust_id is the key, a second save for the same customer
        // replaces the row.
        db.execSQL("CREATE TABLE " + PROFILES + " (cust_id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
        // The key is the pair (job_id, cust_id), so the same job id may be stored once for each
        // customer.
        db.execSQL("CREATE TABLE " + RESERVATIONS + " (job_id INTEGER NOT NULL, cust_id INTEGER NOT NULL,"
                + " json TEXT NOT NULL, PRIMARY KEY (job_id, cust_id))");
        // Payments get their own autoincrement id, so one customer can have many rows. is_default
        // is copied out of the JSON so that SQL can filter on it.
        db.execSQL("CREATE TABLE " + PAYMENTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, cust_id INTEGER NOT NULL,"
                + " is_default INTEGER NOT NULL, json TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + MISC_CHARGE_ITEMS + " (id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
    }

    /**
     * This method is empty, so raising DB_VERSION leaves the existing tables and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // --- profiles

    public synchronized void saveProfile(Ws_Profile profile) {
        ContentValues values = new ContentValues();
        values.put("cust_id", profile.getCustId());
        values.put("json", GsonUtils.toJson(profile));
        // CONFLICT_REPLACE overwrites any row that has the same cust_id.
        getWritableDatabase().insertWithOnConflict(PROFILES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }

    public synchronized Ws_Profile getProfile(int custId) {
        List<Ws_Profile> list = query(PROFILES, "cust_id = ?", new String[]{String.valueOf(custId)}, Ws_Profile.class);
        // cust_id is unique, so there is at most one match.
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized List<Ws_Profile> getAllProfiles() {
        return query(PROFILES, null, null, Ws_Profile.class);
    }

    /** Removes the profile with its reservations and payments. */
    public synchronized void deleteProfileData(int custId) {
        // Misc charge items have no customer column, so they stay. These three deletes run outside
        // a transaction.
        String[] args = {String.valueOf(custId)};
        SQLiteDatabase db = getWritableDatabase();
        db.delete(PROFILES, "cust_id = ?", args);
        db.delete(RESERVATIONS, "cust_id = ?", args);
        db.delete(PAYMENTS, "cust_id = ?", args);
        close();
    }

    // --- reservations

    public synchronized void saveReservation(Reservation reservation) {
        ContentValues values = new ContentValues();
        values.put("job_id", reservation.getJobId());
        values.put("cust_id", reservation.getCustId());
        values.put("json", GsonUtils.toJson(reservation));
        getWritableDatabase().insertWithOnConflict(RESERVATIONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }

    /** The stored reservation, or an empty one (job id 0) when there is none. */
    public synchronized Reservation getReservation(Integer reservationId, Integer customerId) {
        List<Reservation> list = query(RESERVATIONS, "job_id = ? AND cust_id = ?",
                new String[]{String.valueOf(reservationId), String.valueOf(customerId)}, Reservation.class);
        return list.isEmpty() ? new Reservation() : list.get(0);
    }

    /**
     * Removes only the customer's reservations; the profile and payments stay.
     */
    public synchronized void deleteJobs(int custId) {
        getWritableDatabase().delete(RESERVATIONS, "cust_id = ?", new String[]{String.valueOf(custId)});
        close();
    }

    // --- payments

    /** Replaces the customer's stored payments with the accounts fetched from the server. */
    public synchronized void savePayments(int custId, Ws_Payments payments) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and all inserts commit together, so a failure inside the loop rolls back and
        // leaves the customer's old payments in place.
        db.beginTransaction();
        try {
            // Deleting first makes the save a full replacement: accounts no longer in the server's
            // reply disappear here too.
            db.delete(PAYMENTS, "cust_id = ?", new String[]{String.valueOf(custId)});
            for (Ws_MobileAccount account : payments.getAccounts()) {
                PaymentObj payment = new PaymentObj(custId, account.getAcctId(), account.getAcctDispId(),
                        account.isDefaultAcct());
                ContentValues values = new ContentValues();
                values.put("cust_id", custId);
                // Mirrors the object's default flag into the column that getDefaultPayment
                // queries.
                values.put("is_default", payment.isDefaultPayment() ? 1 : 0);
                values.put("json", GsonUtils.toJson(payment));
                db.insert(PAYMENTS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // close runs after endTransaction, so the database stays open until the commit or
            // rollback finishes.
            close();
        }
    }

    /** The customer's default payment, or null when none is stored. */
    public synchronized PaymentObj getDefaultPayment(int custId) {
        List<PaymentObj> list = query(PAYMENTS, "cust_id = ? AND is_default = 1",
                new String[]{String.valueOf(custId)}, PaymentObj.class);
        // If more than one row has is_default 1, the first row the query returns wins.
        return list.isEmpty() ? null : list.get(0);
    }

    // --- misc charge items

    public synchronized void updateWs_MiscChargeLkupItem(Ws_MiscChargeLkupItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("json", GsonUtils.toJson(item));
        getWritableDatabase().insertWithOnConflict(MISC_CHARGE_ITEMS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }

    public synchronized Ws_MiscChargeLkupItem getWs_MiscChargeLkupItem(int id) {
        List<Ws_MiscChargeLkupItem> list = query(MISC_CHARGE_ITEMS, "id = ?",
                new String[]{String.valueOf(id)}, Ws_MiscChargeLkupItem.class);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Reads only the json column of the matching rows, where a null selection means every row, and
     * rebuilds each object with Gson in cursor order.
     */
    private <T> List<T> query(String table, String selection, String[] args, Class<T> cls) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{"json"}, selection, args,
                null, null, null)) {
            while (cursor.moveToNext()) {
                result.add(GsonUtils.fromJson(cursor.getString(0), cls));
            }
        } finally {
            // Runs after the cursor is closed, even when a row fails to parse, so a read leaves
            // the database closed.
            close();
        }
        return result;
    }
}
