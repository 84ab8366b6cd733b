/*
 * Binds OrderBean items to rows that show the order code, status name, customer name and mobile
 * number, plus a tappable call area. Each bind gives the call area a MyListener that holds that
 * row's position. A tap forwards the position to the CallListener passed to the constructor, which
 * can use it to read the order from the same list. Row children are found once and cached in a
 * ViewHolder stored as the view's tag.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.OrderBean;

import java.util.List;

/**
 * 订单列表Adapter
 */
public class MyOrderAdapter extends BaseAdapter {

	private Context context;
	private List<OrderBean> list;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	/**
	 * Must be set before any call area can be tapped, because onClick calls it directly.
	 */
	private CallListener listener;

	/**
	 * Receives the index into the list of the row whose call area was tapped.
	 */
	public interface CallListener {
		public void callPhone(int position);
	}

	public MyOrderAdapter(Context context, List<OrderBean> list, CallListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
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
		final OrderBean orderbean = list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_myorder, null);
			viewHolder.code = (TextView) convertView.findViewById(R.id.myorderadapter_code);
			viewHolder.state = (TextView) convertView.findViewById(R.id.myorderadapter_state);
			viewHolder.user = (TextView) convertView.findViewById(R.id.myorderadapter_user);
			viewHolder.uphone = (TextView) convertView.findViewById(R.id.myorderadapter_userphone);
			viewHolder.callphone = (LinearLayout) convertView.findViewById(R.id.myorderadapter_call);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.code.setText(orderbean.getCode());
		viewHolder.state.setText(orderbean.getOstatusname());
		viewHolder.user.setText(orderbean.getName());
		viewHolder.uphone.setText(orderbean.getMobile());
		// The listener is replaced on every bind. Without this, a recycled row would report the
		// position of the item it showed before.
		viewHolder.callphone.setOnClickListener(new MyListener(position));
		return convertView;
	}

	private class ViewHolder {
		TextView code;
		TextView state;
		TextView user;
		TextView uphone;
		LinearLayout callphone;
	}

	private class MyListener implements View.OnClickListener {
		/**
		 * Fixed when the row is bound; tapping the fifth row calls callPhone(4).
		 */
		private int position;

		public MyListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			listener.callPhone(this.position);
		}
	}
}
