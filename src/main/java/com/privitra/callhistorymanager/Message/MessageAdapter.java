/*
 * Binds a list of MessageInformation entries to RecyclerView rows, one row per entry, showing each
 * entry's number, date and type. The RecyclerView calls onCreateViewHolder to inflate a row and
 * look up its text views once, then onBindViewHolder to fill those views for a given position,
 * while getItemCount bounds the positions it asks for.
 */
package com.privitra.callhistorymanager.Message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import vintageappstudio.callhistorymanager.R;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    private ArrayList<MessageInformation> messageDetails;
    private String TAG = "BestOfferAdapter";

    /**
     * The caller's list is stored as given rather than copied, so rows read whatever that list
     * holds when they are bound.
     */
    public MessageAdapter(Context context, ArrayList messageDetails) {
        this.context = context;
        this.messageDetails = messageDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try {
            holder.txtNumber.setText(messageDetails.get(position).getNumber());
            holder.txtDate.setText(messageDetails.get(position).getDate());
            holder.txtType.setText(messageDetails.get(position).getType());
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // The row count is read from the list on each call, so it follows any change in the list's
        // size.
        return messageDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtNumber, txtDate, txtType, txtBody;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per inflated row, so binding a recycled row only sets text.
            txtNumber = (TextView) itemView.findViewById(R.id.txtNumber);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtType = (TextView) itemView.findViewById(R.id.txtType);

        }
    }
}
