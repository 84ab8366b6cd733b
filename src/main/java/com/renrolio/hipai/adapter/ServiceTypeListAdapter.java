/*
 * Shows each CategoryPrice as a title and a price, reading the list passed in as given. Rows are
 * inflated only when no view is offered for reuse. Their two TextViews are then found once and
 * kept in a ViewHolder set as the view's tag, so recycled rows only receive new text.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.CategoryPrice;

import java.util.List;

/**
 * 服务价格列表：名称与价格
 */
public class ServiceTypeListAdapter extends BaseAdapter {

	private Context context;
	private List<CategoryPrice> list;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call.
	 */
	private ViewHolder viewHolder;

	public ServiceTypeListAdapter(Context context, List<CategoryPrice> list) {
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
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_servicetypelist, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.servicetypelist_title);
			viewHolder.price = (TextView) convertView.findViewById(R.id.servicetypelist_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(list.get(position).getTitle());
		// The double is joined to 元 without formatting, so a price of 35 shows as 35.0元 and 12.5
		// shows as 12.5元.
		viewHolder.price.setText(list.get(position).getSell_price() + "元");
		return convertView;
	}

	private class ViewHolder {
		TextView title;
		TextView price;
	}
}
