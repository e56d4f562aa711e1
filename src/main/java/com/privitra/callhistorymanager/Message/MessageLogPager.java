package com.privitra.callhistorymanager.Message;

import android.support.v4.app.FragmentManager;

import com.privitra.callhistorymanager.callfragment.CallLogPager;

/**
 * The message tabs' pager: the same pager as the call tabs use.
 */
public class MessageLogPager extends CallLogPager {
    public MessageLogPager(FragmentManager manager) {
        super(manager);
    }
}
