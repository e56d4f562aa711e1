/*
 * Binds a list of DataInformation records to rows of data_row_item in a RecyclerView.
 * onCreateViewHolder inflates the row, and ViewHolder looks up its views once. onBindViewHolder
 * fills in the name, the sent and received amounts with a KB suffix, and the icon for each
 * position. The list passed to the constructor is kept by reference, so changes to it show once
 * the caller notifies the adapter.
 */
package com.privitra.callhistorymanager.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vintageappstudio.callhistorymanager.R;

public class dataAdapter extends RecyclerView.Adapter<dataAdapter.ViewHolder> {

    private Context context;
    private List<DataInformation> dataDetails;
    private PackageManager packageManager;
    private String TAG = "DataAdapter";
    long recived=0;
    long send=0;
    public dataAdapter(Context context, List<DataInformation> dataDetails) {
        this.context = context;
        this.dataDetails = dataDetails;
        this.packageManager = context.getPackageManager();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.data_row_item, parent, false);
        return new dataAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is caught and ignored, leaving the row with its views'
        // previous contents.
        try {

            holder.txtName.setText(dataDetails.get(position).getApp_name());
            // The amount is concatenated with "KB" first, so String.valueOf receives a finished
            // string such as 2500KB.
            holder.txtData.setText(String.valueOf(dataDetails.get(position).getData_send() + "KB"));
            holder.txtReceive.setText(String.valueOf(dataDetails.get(position).getData_receive() + "KB"));
            holder.iconview.setImageDrawable(dataDetails.get(position).getApp_icon());

        } catch (Exception exp) {
        }

    }

    @Override
    public int getItemCount() {
        return dataDetails.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and every other row gets type 1. onCreateViewHolder inflates the
        // same layout for both, but RecyclerView recycles holders only within a type.
        if (position == 0)
            return 0;
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName, DataSend, DataReceive, txtData, txtReceive, txtDate;
        private ImageView iconview;

        public ViewHolder(View itemView) {
            super(itemView);
            iconview = (ImageView) itemView.findViewById(R.id.app_icon);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtData = (TextView) itemView.findViewById(R.id.txtData);
            txtReceive = (TextView) itemView.findViewById(R.id.txtReceive);
            DataSend = (TextView) itemView.findViewById(R.id.DataSend);
            DataReceive = (TextView) itemView.findViewById(R.id.DataReceive);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);

        }
    }
}
