/*
 * Shows each resolved NsdServiceInfo in the shared list as a one-line row holding only its service
 * name, using the platform's simple_list_item_1 layout.
 */
package org.lorvetra.andy.controller.adapter;

import android.content.Context;
import android.net.nsd.NsdServiceInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the resolved services of the start screen's list by name; the list is the one
 * MainActivity changes before notifyDataSetChanged.
 */
public class NsdServicesAdapter extends ArrayAdapter<NsdServiceInfo> {

	public NsdServicesAdapter(Context context, List<NsdServiceInfo> services) {
		super(context, android.R.layout.simple_list_item_1, services);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class inflates or recycles simple_list_item_1, whose root is a TextView, so the
		// cast holds; the text it set from the item is then replaced by the service name.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getServiceName());
		return row;
	}
}
