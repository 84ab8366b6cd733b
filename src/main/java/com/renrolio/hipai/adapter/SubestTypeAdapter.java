/*
 * Shows CategoryBean items as a title with a checkbox image whose state follows each item's
 * ischeck flag. The adapter only reads the flag, so ticking an item means setting ischeck on the
 * shared list and refreshing the view. Each row's title and image views are found once when the
 * row is inflated and cached in a ViewHolder kept as the view's tag.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.CategoryBean;

import java.util.List;

/**
 * 服务小类（右侧列表），勾选的项显示勾
 */
public class SubestTypeAdapter extends BaseAdapter {

	private Context context;
	private List<CategoryBean> list;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;

	public SubestTypeAdapter(Context context, List<CategoryBean> list) {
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
			convertView = inflater.inflate(R.layout.adapter_subesttype, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.subesttype_title);
			viewHolder.check = (ImageView) convertView.findViewById(R.id.subesttype_check);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(list.get(position).getTitle());
		// The image is set in both cases, which keeps a recycled row from showing the tick of its
		// previous item.
		viewHolder.check.setImageResource(list.get(position).ischeck() ? R.drawable.checkbox_true : R.drawable.checkbox_false);
		return convertView;
	}

	private class ViewHolder {
		TextView title;
		ImageView check;
	}
}
