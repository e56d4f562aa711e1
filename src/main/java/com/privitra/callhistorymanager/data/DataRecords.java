/*
 * Builds a usage record for every installed app that has a launch intent, using traffic totals
 * from TrafficStats. getAllDataRecords takes the package manager from CommonClass.ctx, so that
 * context must be set before it runs. checkForLaunchIntent then filters the installed list. Each
 * remaining app gets its label, its icon, today's date as dd-MMM-yyyy and its kilobyte totals.
 */
package com.privitra.callhistorymanager.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;

import com.privitra.callhistorymanager.common.CommonClass;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataRecords {

    private PackageManager packageManager = null;
    ArrayList<DataInformation> DataArray;
    List<ApplicationInfo> listData;
    ApplicationInfo applicationInfo;

    public DataRecords() {

    }

    public ArrayList<DataInformation> getAllDataRecords() {

        packageManager = CommonClass.ctx.getPackageManager();
        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        Date now = new Date();
        listData = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));

        String today = df.format(now);

        DataArray = new ArrayList<>();

        for (int i = 0; i < listData.size(); i++) {

            DataInformation dataInfo = new DataInformation();

            applicationInfo = listData.get(i);
            int uid = applicationInfo.uid;
            String name = applicationInfo.loadLabel(packageManager).toString();

            // TrafficStats counts bytes since device boot. Dividing by 1000 before the int cast
            // turns 2,500,000 bytes into 2500, and the unsupported value -1 becomes 0 by integer
            // division. Apps that share a uid report the same totals.
            int app_data_receive = (int) (TrafficStats.getUidRxBytes(uid) / 1000);
            int app_data_send = 0;
            app_data_send = app_data_send + (int) (TrafficStats.getUidTxBytes(uid) / 1000);

            Drawable app_icon = applicationInfo.loadIcon(packageManager);

            dataInfo.setApp_name(name);
            dataInfo.setData_receive(app_data_receive);
            dataInfo.setData_send(app_data_send);
            dataInfo.setDate(today);
            dataInfo.setUid(uid);
            dataInfo.setApp_icon(app_icon);

            DataArray.add(dataInfo);

        }

        return DataArray;

    }

    private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> appList = new ArrayList<ApplicationInfo>();

        for (ApplicationInfo info : list) {
            try {
                // Apps without a launcher entry return null and are dropped; an exception for one
                // package is printed and that package is skipped.
                if (null != packageManager.getLaunchIntentForPackage(info.packageName)) {


                    appList.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return appList;
    }
}
