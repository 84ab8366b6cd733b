/*
 * Shows a thumbnail for each string in the list, read as a local file path and loaded through
 * Glide. The ImageView is found once per inflated row and cached in a ViewHolder kept as the
 * view's tag.
 */
package com.renrolio.hipai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renrolio.hipai.R;

import java.io.File;
import java.util.List;

/**
 * 上传图片的缩略图（本地路径）
 */
public class UpLoadImgAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;

	public UpLoadImgAdapter(Context context, List<String> list) {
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
			convertView = inflater.inflate(R.layout.adapter_uploadimg, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.uploadimg_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Glide ties the load to the context's lifecycle and uses centerCrop to scale the image
		// until it fills the view. Loading into a reused ImageView replaces its earlier request,
		// so an older image does not land in the row.
		Glide.with(context).load(new File(list.get(position))).centerCrop().into(viewHolder.img);
		return convertView;
	}

	private class ViewHolder {
		ImageView img;
	}
}
