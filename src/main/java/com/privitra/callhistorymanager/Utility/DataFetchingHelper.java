/*
 * Reads the device's call log and SMS store through the content resolver held in CommonClass.ctx
 * and turns each cursor row into a CallInformation or MessageInformation with display-ready text.
 * Both methods walk their cursor from the first row to the last, format the stored millisecond
 * timestamp as a day-month-year string, map numeric type codes to labels and close the cursor
 * before returning. Results collect in instance lists that the methods return directly, so callers
 * share one list object across calls on the same helper.
 */
package com.privitra.callhistorymanager.Utility;

import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import com.privitra.callhistorymanager.Message.MessageInformation;
import com.privitra.callhistorymanager.callfragment.CallInformation;
import com.privitra.callhistorymanager.callfragment.CallLogHelper;
import com.privitra.callhistorymanager.common.CommonClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DataFetchingHelper {

    /**
     * Reused between calls: getAllCallsLog clears it first and then returns this same object.
     */
    ArrayList<CallInformation> CallArray = new ArrayList<>();
    /**
     * getSMSDetails appends to this list and returns this same object; nothing clears it between
     * calls.
     */
    ArrayList<MessageInformation> MessageArray = new ArrayList<>();

    public ArrayList<CallInformation> getAllCallsLog() {

        Cursor cur = CallLogHelper.getAllCallLogs(CommonClass.ctx.getContentResolver());
        CallArray.clear();
        // moveToFirst returns false on an empty log, which skips the loop and returns an empty
        // list.
        if (cur.moveToFirst()) {

            do {

                CallInformation call = new CallInformation();

                String phNumber = cur.getString(cur.getColumnIndex(CallLogHelper.number));
                String name = cur.getString(cur.getColumnIndex(CallLogHelper.name));
                String callduration = cur.getString(cur.getColumnIndex(CallLogHelper.duration));
                String callDate = cur.getString(cur.getColumnIndex(CallLogHelper.date));
                String callType = cur.getString(cur.getColumnIndex(CallLogHelper.type));
                // The date column holds milliseconds since the epoch as text, so it is parsed to a
                // long first; the pattern gives a two-digit day, a short month name in the default
                // locale and a four-digit year.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                String serverdate = sdf.format(new Date(Long.parseLong(callDate)));

                // A null name is replaced with the Unknown label, so the name field is never null.
                if (name == null) {

                    call.setName("Unknown");
                } else {
                    call.setName(name);
                }
                call.setNumber(phNumber);
                call.setDuration(callduration);
                call.setDate(serverdate);

                // Code "1" becomes Incoming and "2" outgoing; every other code falls into
                // missedcall, not only missed calls.
                if (callType.equals("1")) {

                    call.setType("Incoming");

                } else if (callType.equals("2")) {
                    call.setType("outgoing");

                } else {
                    call.setType("missedcall");
                }
                CallArray.add(call);
            } while (cur.moveToNext());
        }
        cur.close();
        return CallArray;
    }

    public ArrayList<MessageInformation> getSMSDetails() {

        Uri uriSms = Uri.parse("content://sms");
        Cursor cur = CommonClass.ctx.getContentResolver().query(uriSms, null, null, null, null);

        // With no messages the loop is skipped and the list is returned as it stood.
        if (cur.moveToFirst()) {

            do {
                MessageInformation info = new MessageInformation();

                String body = cur.getString(cur.getColumnIndexOrThrow("body"));
                String number = cur.getString(cur.getColumnIndex("address"));
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                // java.sql.Date extends java.util.Date, so formatting the parsed millisecond value
                // works as in getAllCallsLog.
                String serverdate = sdf.format(new java.sql.Date(Long.parseLong(cur.getString(cur.getColumnIndexOrThrow("date")))));

                String typeOfMessage = null;
                // The type column is parsed as an int and matched against the Telephony.Sms
                // constants; any code other than inbox, sent or draft becomes OTHER.
                switch (Integer.parseInt(cur.getString(cur.getColumnIndexOrThrow("type")))) {
                    case Telephony.Sms.MESSAGE_TYPE_INBOX:
                        typeOfMessage = "INBOX";
                        break;
                    case Telephony.Sms.MESSAGE_TYPE_SENT:
                        typeOfMessage = "SENT";
                        break;
                    case Telephony.Sms.MESSAGE_TYPE_DRAFT:
                        typeOfMessage = "DRAFT";
                        break;
                    default:
                        typeOfMessage = "OTHER";
                }

                // Rows with a null address get a placeholder, so the number field is never null.
                if (number == null) {

                    number = "No Receiver";

                }

                info.setBody(body);
                info.setNumber(number);
                info.setDate(serverdate);
                info.setType(typeOfMessage);
                MessageArray.add(info);

            } while (cur.moveToNext());

        }
        cur.close();

        return MessageArray;
    }
}
