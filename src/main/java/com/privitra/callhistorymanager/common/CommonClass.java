package com.privitra.callhistorymanager.common;

import android.content.Context;

import com.privitra.callhistorymanager.Message.MessageInformation;
import com.privitra.callhistorymanager.callfragment.CallInformation;
import com.privitra.callhistorymanager.data.DataInformation;

import java.util.ArrayList;

/**
 * State shared by the screens: the context the readers use, and the call, message and data lists
 * that the splash fills and the tabs read.
 */
public class CommonClass {
    public static Context ctx;
    public static ArrayList<CallInformation> CallArray = new ArrayList<>();
    public static ArrayList<CallInformation> ParentCallArray = new ArrayList<>();
    public static ArrayList<CallInformation> parentArray = new ArrayList<>();
    public static ArrayList<CallInformation> callList = new ArrayList<>();
    public static ArrayList<MessageInformation> MessageArray = new ArrayList<>();
    public static ArrayList<MessageInformation> ParentMessageArray = new ArrayList<>();
    public static ArrayList<DataInformation> DataArray = new ArrayList<>();
    public static ArrayList<DataInformation> ParentDataArray = new ArrayList<>();
}
