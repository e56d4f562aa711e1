/*
 * Holds the call-log column names the app reads and opens a cursor over the call log, newest call
 * first; the caller owns the returned cursor.
 */
package com.privitra.callhistorymanager.callfragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

public class CallLogHelper
{
	public static String name = CallLog.Calls.CACHED_NAME;
	public static String number = CallLog.Calls.NUMBER;
	public static String type = CallLog.Calls.TYPE;
	public static String date = CallLog.Calls.DATE;
	public static String duration = CallLog.Calls.DURATION;

	public static Cursor getAllCallLogs(ContentResolver cr)
	{
		// reading all data in descending order according to DATE
		String strOrder = CallLog.Calls.DATE + " DESC";
		Uri callUri = Uri.parse("content://call_log/calls");
		// A null projection and selection ask for every column of every call.
		Cursor curCallLogs = cr.query(callUri, null, null, null, strOrder);

		return curCallLogs;
	}
}
