// Stand-in for the phone's per-app traffic counters, a Robolectric shadow of TrafficStats (whose
// own shadow answers -1 for every uid): each uid's sent and received bytes are what a run sets.
package phone;

import android.net.TrafficStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

@Implements(TrafficStats.class)
public class PhoneTrafficStats {
    private static final Map<Integer, long[]> bytes = new HashMap<>();

    public static void setUidBytes(int uid, long sent, long received) {
        bytes.put(uid, new long[]{sent, received});
    }

    @Implementation
    protected static long getUidTxBytes(int uid) {
        return bytes.containsKey(uid) ? bytes.get(uid)[0] : 0;
    }

    @Implementation
    protected static long getUidRxBytes(int uid) {
        return bytes.containsKey(uid) ? bytes.get(uid)[1] : 0;
    }

    @Resetter
    public static void reset() {
        bytes.clear();
    }
}
