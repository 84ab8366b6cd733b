/*
 * The constructor scans the list once, in the order given, to record where each letter's contacts
 * begin, and hands that map to the bar. getView then compares neighbouring sort keys through the
 * same getAlpha to decide where headers go. Both steps expect the list to be ordered by sort key
 * already: the map keeps one index per letter, and a header appears wherever the letter changes.
 */
package com.renrolio.hipai.utils.maillist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolio.hipai.R;

import java.util.HashMap;
import java.util.List;

/**
 * MailList's rows: a letter header above the first contact of each letter, the icon letter, name,
 * number and the check mark. It tells the alphabet bar where each letter starts.
 */
public class ContactListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ContactBean> list;
    private HashMap<String, Integer> alphaIndexer; // 字母 → 第一个位置

    public ContactListAdapter(Context context, List<ContactBean> list, QuickAlphabeticBar alpha) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.alphaIndexer = new HashMap<String, Integer>();
        for (int i = 0; i < list.size(); i++) {
            String name = getAlpha(list.get(i).getSortKey());
            // Only the first index for each letter is kept: sort keys Anna, Ben, Bob give A → 0
            // and B → 1.
            if (!alphaIndexer.containsKey(name)) {
                alphaIndexer.put(name, i);
            }
        }
        // The bar reads this same map, so a letter with no contacts has no entry and touching it
        // does not scroll.
        alpha.setAlphaIndexer(alphaIndexer);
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
        ViewHolder holder;
        // Rows are reused, so the views are looked up once and kept in the tag; every field below,
        // including the header's visibility, is set again so a reused row shows nothing of its
        // last contact.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.contact_list_item, null);
            holder = new ViewHolder();
            holder.alpha = (TextView) convertView.findViewById(R.id.contact_item_alpha);
            holder.icon = (TextView) convertView.findViewById(R.id.contact_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.contact_item_name);
            holder.number = (TextView) convertView.findViewById(R.id.contact_item_number);
            holder.check = (ImageView) convertView.findViewById(R.id.contact_item_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactBean contact = list.get(position);
        holder.icon.setText(contact.getIcon());
        holder.name.setText(contact.getDesplayName());
        holder.number.setText(contact.getPhoneNum());
        holder.check.setImageResource(contact.isCheck() ? R.drawable.select_press : R.drawable.select_unpress);
        String current = getAlpha(contact.getSortKey());
        // A space never equals a getAlpha result, so row 0 always gets a header.
        String previous = position > 0 ? getAlpha(list.get(position - 1).getSortKey()) : " ";
        if (!previous.equals(current)) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(current);
        } else {
            holder.alpha.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** The upper-case first letter of the sort key, "#" for anything else. */
    private String getAlpha(String sortKey) {
        if (sortKey == null || sortKey.trim().length() == 0) {
            return "#";
        }
        // Only the first character after trimming counts, so " zoe" files under Z, while "张" or
        // "3" go under #.
        char c = sortKey.trim().substring(0, 1).toUpperCase().charAt(0);
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }

    private static class ViewHolder {
        TextView alpha, icon, name, number;
        ImageView check;
    }
}
