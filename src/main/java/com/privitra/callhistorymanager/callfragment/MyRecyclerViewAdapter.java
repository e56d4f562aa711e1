/*
 * Shows CallInformation rows in call_row_item views, like CallAdapter but with a click callback
 * and methods to insert or remove one row. The holder looks up the five text views once and sends
 * a tap on a whole row to the listener set through setOnItemClickListener, passing the row's
 * adapter position. addItem and deleteItem change the backing list and then fire the matching
 * RecyclerView notify, so only that row animates.
 */
package com.privitra.callhistorymanager.callfragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import vintageappstudio.callhistorymanager.R;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.DataObjectHolder>
{
    private ArrayList<CallInformation> mDataset;
    private MyClickListener myClickListener;

    public interface MyClickListener
    {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(MyClickListener myClickListener)
    {
        this.myClickListener = myClickListener;
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView label, lable1, calltime, calltype, dateTime;

        public DataObjectHolder(View itemView)
        {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.txtName);
            lable1 = (TextView) itemView.findViewById(R.id.txtNumber);
            calltime = (TextView) itemView.findViewById(R.id.txtDuration);
            dateTime = (TextView) itemView.findViewById(R.id.txtDate);
            calltype = (TextView) itemView.findViewById(R.id.txtType);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // A listener must be set before any row is tapped, since a null one throws here;
            // getAdapterPosition gives NO_POSITION (-1) while the row's position waits on a layout
            // pass.
            myClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    /**
     * The adapter works on the caller's list object, so addItem and deleteItem change that list
     * too.
     */
    public MyRecyclerViewAdapter(ArrayList<CallInformation> myDataset)
    {
        mDataset = myDataset;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_row_item, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position)
    {
        holder.label.setText(mDataset.get(position).getName());
        holder.lable1.setText(mDataset.get(position).getNumber());
        holder.calltime.setText(mDataset.get(position).getDuration());
        holder.dateTime.setText(mDataset.get(position).getDate());
        holder.calltype.setText(mDataset.get(position).getType());
    }

    /**
     * index must be from 0 to the list size; inserting at the size appends.
     */
    public void addItem(CallInformation dataObj, int index)
    {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be from 0 to size minus one, or the remove throws.
     */
    public void deleteItem(int index)
    {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount()
    {
        return mDataset.size();
    }


}
