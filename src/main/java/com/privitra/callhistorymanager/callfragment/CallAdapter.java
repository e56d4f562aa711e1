/*
 * Binds a list of CallInformation rows to a RecyclerView, one call_row_item layout per call.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the five text views once;
 * onBindViewHolder then fills them from the list entry at the given position.
 */
package com.privitra.callhistorymanager.callfragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import vintageappstudio.callhistorymanager.R;

public class CallAdapter extends RecyclerView.Adapter<CallAdapter.ViewHolder>
{
	private ArrayList<CallInformation> callDetails;
	private Context context;
	
	/**
	 * Keeps the caller's list object itself, so later changes to it show only after a notify call
	 * or a new adapter.
	 */
	public CallAdapter(Context context, ArrayList callDetails)
	{
		super();
		this.context = context;
		this.callDetails = callDetails;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_row_item,parent,false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
         // Any exception while filling a row is swallowed, so that row keeps whatever text its
         // recycled views last held.
         try
         {
        	 holder.txtName.setText(callDetails.get(position).getName());
        	 holder.txtNumber.setText(callDetails.get(position).getNumber());
        	 // The duration gets "Sec" with no space, so 45 shows as 45Sec.
        	 holder.txtDuration.setText(callDetails.get(position).getDuration()+"Sec");
        	 holder.txtDate.setText(callDetails.get(position).getDate());
        	 holder.txtType.setText(callDetails.get(position).getType());
         }
         catch (Exception e)
         {
		}
		
	}

	@Override
	public int getItemCount()
	{
		return callDetails.size();
	}

	// Provide a reference to the views for each data item
	public class ViewHolder extends RecyclerView.ViewHolder
	{
		private TextView txtName,txtNumber,txtDuration,txtDate,txtType;
		public ViewHolder(View view)
		{
			super(view);
			txtName = (TextView) view.findViewById(R.id.txtName);
			txtNumber = (TextView) view.findViewById(R.id.txtNumber);
			txtDuration = (TextView) view.findViewById(R.id.txtDuration);
			txtDate = (TextView) view.findViewById(R.id.txtDate);
			txtType = (TextView) view.findViewById(R.id.txtType);
		}
	}
}
