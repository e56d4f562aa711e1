/*
 * Shows every DataInformation record returned by DatabaseHelper.getAllDatas in a RecyclerView and
 * logs each record. Two image buttons work as a toggle pair: tapping either one shows its own
 * enabled icon and the other's disabled icon. The wifi button starts out disabled. Today's date is
 * formatted as dd-MMM-yyyy so that it can be compared with each record's date string.
 */
package com.privitra.callhistorymanager.data;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class todaydatafragment extends Fragment {
    RecyclerView dataList;

    private PackageManager packageManager = null;

    public DatabaseHelper dbHelper;
    private static ArrayList<String> data;
   private ImageView lay_call_1, lay_wifi;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.todaydatafragment, container, false);

        dataList = (RecyclerView) rootView.findViewById(R.id.todayData_recycler_view);
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        packageManager = getActivity().getPackageManager();
       // The helper is created each time the view is built, and it has to exist before getAllDatas
       // is called below.
       dbHelper = new DatabaseHelper(getContext());
        lay_wifi = (ImageView) rootView.findViewById(R.id.button_5);
        lay_call_1 = (ImageView) rootView.findViewById(R.id.button_4);
        // Only the wifi icon gets an initial image here; the call icon keeps whatever the layout
        // sets.
        lay_wifi.setImageResource(R.drawable.wifi_disable);
        lay_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_wifi.setImageResource(R.drawable.wifi);
                    lay_call_1.setImageResource(R.drawable.call_1_disable);
                }



        });
        lay_call_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_call_1.setImageResource(R.drawable.call_1);
                lay_wifi.setImageResource(R.drawable.wifi_disable);
            }
        });
        Log.d("Reading: ", "Reading all contacts..");
        List<DataInformation> contacts = dbHelper.getAllDatas();

        // The adapter receives the full list from the database, not only today's records.
        dataAdapter dataAdapter = new dataAdapter(getContext(), contacts);
        dataList.setAdapter(dataAdapter);
        Log.d("Reading: ", "Reading all contacts..");

        String dateFormat = "dd-MMM-yyyy";

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date resultdate = new Date();
        String date=sdf.format(resultdate);
        // Every record is logged whatever its date. The date check uses exact string equality, so
        // a record's date must be stored with the same pattern and default locale for it to match.
        for (DataInformation dd : contacts) {

            String log = "Id: " + dd.get_id() + " ,Name: " + dd.getApp_name() + " ,Uid: "
                    + dd.getUid() + " ,Send: " + dd.getData_send() + " ,receive: " + dd.getData_receive()+" ,Date: "+dd.getDate();
            Log.d("Name1: ", log);
            if(dd.getDate().equals(date)){
                int data_send = dd.getData_send();
                int data_receive= dd.getData_receive();
            }
        }
        return rootView;
    }

}
