/*
 * Entry screen that gates the app on two runtime permissions and then loads everything the tabs
 * show. Permission is asked for on creation, and again on each Start tap while either permission
 * is missing. A tap made with both granted fills CommonClass with freshly read call, message and
 * per-app data lists, and then opens Drawer.
 */
package vintageappstudio.callhistorymanager.Splashexit10.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.privitra.callhistorymanager.Utility.DataFetchingHelper;
import com.privitra.callhistorymanager.activity.Drawer;
import com.privitra.callhistorymanager.common.CommonClass;
import com.privitra.callhistorymanager.data.DataRecords;

import vintageappstudio.callhistorymanager.R;

/**
 * The launcher: asks for the call log and SMS permissions, and once both are granted, Start
 * reads the call log, the messages and the per-app data into CommonClass and opens Drawer.
 */
public class Splash2Activity extends AppCompatActivity {
    /**
     * Start needs both permissions; 1 is the request code used for both requests.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        if (!permissionsGranted()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that follows a denial asks again and returns without loading, so nothing
                // is read until both permissions are granted.
                if (!permissionsGranted()) {
                    ActivityCompat.requestPermissions(Splash2Activity.this, PERMISSIONS, 1);
                    return;
                }
                // Set before the readers run, as they work through this shared context.
                CommonClass.ctx = getApplicationContext();
                // Each tap replaces the lists with newly read ones rather than adding to them.
                CommonClass.CallArray = new DataFetchingHelper().getAllCallsLog();
                CommonClass.MessageArray = new DataFetchingHelper().getSMSDetails();
                CommonClass.DataArray = new DataRecords().getAllDataRecords();
                startActivity(new Intent(Splash2Activity.this, Drawer.class));
            }
        });
    }

    /**
     * True only when every entry of PERMISSIONS is granted; the first missing one returns false.
     */
    private boolean permissionsGranted() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
