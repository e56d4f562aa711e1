/*
 * Stores app usage rows and call rows in a SQLite database through SQLiteOpenHelper. onCreate
 * defines both tables and onUpgrade replaces them. addData and addCall each open the writable
 * database, insert one row and close it. getAllDatas reads dataInfo back by column position, so
 * its indexes depend on the column order fixed in onCreate, and numberOfRows counts the same
 * table.
 */
package com.privitra.callhistorymanager.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privitra.callhistorymanager.callfragment.CallInformation;

import java.sql.Blob;
import java.util.ArrayList;
import java.util.List;

class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "NetworkData.db";
    public final String APP_NAME = "name";
    public final String DATE = "date";
    public final String UID = "uid";
    public final String _ID = "id";
    public final String DATA_SEND = "send";
    public final String DATA_RECEIVE = "receive";
    private final String TABLE_NAME = "dataInfo";
    public final Blob APP_ICON=null;

    public final String DATA_TAG = "tag";
    private final String CALL_TABLE = "callInfo";
    public final String CALL_NAME = "name";
    public final String CALL_NUMBER = "number";
    public final String CALL_DURATION = "duration";
    public final String CALL_TYPE = "type";
    public final String CALL_DATE = "date";
    public final String CALL_ID = "id";

    private Cursor c;
    private SQLiteDatabase db;

    DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares this version number with the stored one; raising it makes
        // onUpgrade run on existing installs.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are created in the order id, name, uid, send, receive, date, which getAllDatas
        // relies on when reading by index.
        db.execSQL("create table " + TABLE_NAME + "(" + _ID + " integer primary key autoincrement, " + APP_NAME + " text, " + UID + " integer, " + DATA_SEND + " integer, " + DATA_RECEIVE + " integer, " + DATE + " text)");
        // addCall stores each call with the id it carries, so the id is not a key here.
        db.execSQL("create table " + CALL_TABLE + "(" + CALL_ID + " integer, " + CALL_NAME + " text, " + CALL_NUMBER + " text, " + CALL_DURATION + " text, " + CALL_TYPE + " text, " + CALL_DATE + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the tables and recreates them, so every stored row is lost.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + CALL_TABLE);
        onCreate(db);
    }

    void addData(DataInformation dataInfo) {
        // Neither the icon nor the record's _id is written; SQLite assigns a new id through
        // autoincrement.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(APP_NAME, dataInfo.getApp_name());
        values.put(UID, dataInfo.getUid());
        values.put(DATA_SEND, dataInfo.getData_send());
        values.put(DATA_RECEIVE, dataInfo.getData_receive());
        values.put(DATE, dataInfo.getDate());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    void addCall(CallInformation callInfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CALL_ID, callInfo.getcall_id());
        values.put(CALL_NAME, callInfo.getName());
        values.put(CALL_NUMBER, callInfo.getNumber());
        values.put(CALL_DURATION, callInfo.getDuration());
        values.put(CALL_TYPE, callInfo.getType());
        values.put(CALL_DATE, callInfo.getDate());
        // Inserting the same call twice stores two rows, since no column of callInfo is unique.
        db.insert(CALL_TABLE, null, values);
        db.close();
    }

    public int numberOfRows() {
        // Counts rows of dataInfo only, not callInfo.
        int numRows = (int) DatabaseUtils.queryNumEntries(
                this.getReadableDatabase(), TABLE_NAME);
        return numRows;
    }


    public List<DataInformation> getAllDatas() {
        List<DataInformation> datasList = new ArrayList<DataInformation>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        // Reads every row with no ordering clause, so row order is whatever SQLite returns.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DataInformation data = new DataInformation();
                // The id and uid are read as strings and parsed, while send and receive are read
                // directly as ints.
                data.set_id(Integer.parseInt(cursor.getString(0)));
                data.setApp_name(cursor.getString(1));
                data.setUid(Integer.parseInt(cursor.getString(2)));
                data.setData_send(cursor.getInt(3));
                data.setData_receive(cursor.getInt(4));
                data.setDate(cursor.getString(5));


                // Adding row to list
                datasList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return datasList;
    }

}
