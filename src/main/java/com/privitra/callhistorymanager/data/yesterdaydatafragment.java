/*
 * Shows every DataInformation record from DatabaseHelper.getAllDatas in a RecyclerView, but logs
 * only the records whose date string equals yesterday's date formatted as dd-MMM-yyyy. Two image
 * buttons act as a toggle pair: tapping one shows its enabled icon and the other's disabled icon,
 * and the wifi button starts out disabled. checkForLaunchIntent narrows an application list to the
 * packages the package manager can launch. It depends on packageManager, which onCreateView sets.
 */
package com.privitra.callhistorymanager.data;

import android.content.pm.ApplicationInfo;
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
import java.util.Calendar;
import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class yesterdaydatafragment extends Fragment {
    RecyclerView dataList;
    private PackageManager packageManager = null;
    private  ImageView lay_call_1, lay_wifi;
    DatabaseHelper dbHelper;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yesterdaydatafragment, container, false);

        dataList = (RecyclerView) rootView.findViewById(R.id.yesterdayData_recycler_view);
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        packageManager = getActivity().getPackageManager();
        lay_wifi = (ImageView) rootView.findViewById(R.id.button_6);
        lay_call_1 = (ImageView) rootView.findViewById(R.id.button_7);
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
            // The helper must be created before getAllDatas is called; here that happens after the
            // click listeners are set up.
            dbHelper = new DatabaseHelper(getContext());


        Log.d("Reading: ", "Reading all contacts..");
        List<DataInformation> contacts = dbHelper.getAllDatas();
        // The list view shows all records; the filtering for yesterday below affects only the log
        // output.
        dataAdapter dataAdapter = new dataAdapter(getContext(), contacts);
        dataList.setAdapter(dataAdapter);

        String dateFormat1 = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat1);

        // Calendar arithmetic carries across month and year boundaries, so on the first day of a
        // month the result is the last day of the previous month.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);

        String yesterday = sdf.format(cal.getTime());
        Log.e("dd1",yesterday);
        Log.d("Reading: ", "Reading all contacts..");
        for (DataInformation e : contacts) {
            // Exact string equality means a record matches only if its date was stored with the
            // same pattern and locale.
            if(e.getDate().equals(yesterday)){

                String log = "Id: " + e.get_id() + " ,Name: " + e.getApp_name() + " ,Uid: "
                        + e.getUid() + " ,Send: " + e.getData_send() + " ,receive: " + e.getData_receive()+" ,Date: "+ e.getDate();
                Log.d("Name: ", log);
            }



        }


        return rootView;
    }

    /**
     * Keeps only the entries for which getLaunchIntentForPackage returns a non-null intent, in
     * their input order. An exception on one entry is printed and only that entry is skipped. This
     * uses packageManager, so it must not run before onCreateView has set that field.
     */
    private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list)
    {
        ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            try {
                if (null != packageManager.getLaunchIntentForPackage(info.packageName)) {
                    applist.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return applist;
    }
}
