/*
 * Shows ServiceSectionBean names in rows whose layout root is itself the TextView, so no holder is
 * kept. A section with ischeck true gets the theme background and white text. Any other section
 * gets the background color and black text.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.ServiceSectionBean;

import java.util.List;

/**
 * 服务版块: 选中的版块为主题色
 */
public class ServiceSectionAdapter extends BaseAdapter {

	private Context context;
	private List<ServiceSectionBean> list;
	private LayoutInflater inflater;

	public ServiceSectionAdapter(Context context, List<ServiceSectionBean> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attachToRoot false keeps the layout's size settings while
			// leaving it to the list to add the view.
			convertView = inflater.inflate(R.layout.item_servicesection, parent, false);
		}
		// Requires the layout's root to be a TextView; any other root makes this cast throw.
		TextView name = (TextView) convertView;
		name.setText(list.get(position).getName());
		if (list.get(position).ischeck()) {
			name.setBackgroundColor(context.getResources().getColor(R.color.themecolor));
			name.setTextColor(context.getResources().getColor(R.color.white));
		} else {
			name.setBackgroundColor(context.getResources().getColor(R.color.background));
			name.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}
}
