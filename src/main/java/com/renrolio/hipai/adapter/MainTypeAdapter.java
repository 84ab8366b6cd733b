/*
 * Binds CategoryBean items to single-title rows and marks the selected ones. When ischeck is true
 * the title gets a white background and theme-colored text; otherwise it gets the background color
 * and black text. The adapter only reads the flag, so changing the selection means setting ischeck
 * on items of the shared list and then refreshing the view. Each row caches its TextView in a
 * ViewHolder kept as the view's tag.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.CategoryBean;

import java.util.List;

/**
 * 服务大类（左侧列表），选中项高亮
 */
public class MainTypeAdapter extends BaseAdapter {

	private Context context;
	private List<CategoryBean> list;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;

	public MainTypeAdapter(Context context, List<CategoryBean> list) {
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
			convertView = inflater.inflate(R.layout.adapter_maintype, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.maintype_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(list.get(position).getTitle());
		// Both branches set both colors, because a recycled row still carries the look of the item
		// it last showed.
		if (list.get(position).ischeck()) {
			viewHolder.title.setBackgroundColor(context.getResources().getColor(R.color.white));
			viewHolder.title.setTextColor(context.getResources().getColor(R.color.themecolor));
		} else {
			viewHolder.title.setBackgroundColor(context.getResources().getColor(R.color.background));
			viewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView title;
	}
}
