/*
 * Lists RechargeBean records as rows of date, the getCmname value and amount. It reuses rows
 * through a ViewHolder kept in each view's tag.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.RechargeBean;

import java.util.List;

public class RecommendAdapter extends BaseAdapter{
	private Context context;
	private List<RechargeBean> list;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	
	public RecommendAdapter(Context context,List<RechargeBean> list){
		this.context=context;
		this.list=list;
		this.inflater=LayoutInflater.from(context);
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
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.adapter_recommend, null);
			convertView.setTag(viewHolder);
			viewHolder.time=(TextView) convertView.findViewById(R.id.adapter_recommend_createtime);
			viewHolder.recommend=(TextView) convertView.findViewById(R.id.adapter_recommend_recommend);
			viewHolder.money=(TextView) convertView.findViewById(R.id.adapter_recommend_money);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// finally runs whether or not the time step fails, so the name and amount are always
		// filled even when the time is null or under ten characters.
		try {
			String time=list.get(position).getRecordtime();
			// Keeps the first ten characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
			viewHolder.time.setText(time.substring(0, 10));
		} catch (Exception e) {
			Log.i("oy", "推荐返利adapter时间截取异常");
		}finally{
			// Unlike the HongBaoAdapter row, the name is set even when it is null, which clears
			// text left from a recycled row.
			viewHolder.recommend.setText(list.get(position).getCmname());
			viewHolder.money.setText(""+list.get(position).getRegmoney()+"");
		}
		
		
		return convertView;
	}

	private class ViewHolder{
		TextView time;
		TextView recommend;
		TextView money;
	}
}
