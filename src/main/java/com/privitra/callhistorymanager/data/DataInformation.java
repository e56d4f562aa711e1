/*
 * Holds one app's network usage record: name, uid, sent and received amounts, a date string, an
 * icon and a database row id.
 */
package com.privitra.callhistorymanager.data;

import android.graphics.drawable.Drawable;

public class DataInformation {
    /**
     * Set only in memory; DatabaseHelper.addData does not store the icon, so records read back
     * from the database have none.
     */
    Drawable app_icon;
    String app_name;
    String date;
    /**
     * DataRecords fills the traffic fields with byte counts divided by 1000, which dataAdapter
     * shows with a KB suffix.
     */
    int data_send;
    int data_receive;
    int uid;
    /**
     * Row id from the dataInfo table, set by DatabaseHelper.getAllDatas; the five-argument
     * constructor leaves it and app_icon unset.
     */
    public int _id;

    public DataInformation(String app_name, int uid, int data_send, int data_receive, String date) {
        this.app_name = app_name;
        this.uid = uid;
        this.data_send = data_send;
        this.data_receive = data_receive;
        this.date = date;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public DataInformation() {
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getData_send() {
        return data_send;
    }

    public void setData_send(int data_send) {
        this.data_send = data_send;
    }

    public int getData_receive() {
        return data_receive;
    }

    public void setData_receive(int data_receive) {
        this.data_receive = data_receive;
    }

    public Drawable getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(Drawable app_icon) {
        this.app_icon = app_icon;
    }
}
