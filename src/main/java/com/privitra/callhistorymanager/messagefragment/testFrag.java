/*
 * Fragment whose onCreateView returns the base Fragment result, which is null by default, so it
 * supplies no layout or views of its own.
 */
package com.privitra.callhistorymanager.messagefragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class testFrag extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }
}
