/*
 * Collects search criteria and returns them through setResult. onCreate binds the views and routes
 * four clicks to onClick. There the back button finishes without a result, either date label opens
 * choiceDate, and OK packs the checked tab, the trimmed name and phone and both date texts into
 * the result Intent. Dates reach the result only through the label text that choiceDate writes.
 */
package com.renrolio.hipai.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.utils.NoTitle;

import java.util.Calendar;

/**
 * 搜索订单: the tab (1 全部 … 4 已完成, MyOrder's tab numbers), the customer's name and phone and a
 * date range (yyyy-MM-dd), handed back to MyOrder as position, name, phone, startdata, stopdata.
 */
public class SearchOrder extends BaseActivity implements View.OnClickListener {
    private RadioGroup tab;
    private EditText name;
    private EditText phone;
    private TextView startdata;
    private TextView stopdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_searchorder);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.searchorder_llayout));
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.searchorder_title);
        tab = (RadioGroup) findViewById(R.id.searchorder_tab);
        name = (EditText) findViewById(R.id.searchorder_name);
        phone = (EditText) findViewById(R.id.searchorder_phone);
        startdata = (TextView) findViewById(R.id.searchorder_startdata);
        stopdata = (TextView) findViewById(R.id.searchorder_stopdata);
        findViewById(R.id.actionbar_lf).setOnClickListener(this);
        startdata.setOnClickListener(this);
        stopdata.setOnClickListener(this);
        findViewById(R.id.searchorder_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_lf:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
            case R.id.searchorder_startdata:
            case R.id.searchorder_stopdata:
                // The cast holds because both date ids are bound as TextViews in onCreate.
                choiceDate((TextView) v);
                break;
            case R.id.searchorder_ok:
                Intent intent = new Intent();
                // The checked button's position among the group's children, counted from 1: the
                // third child gives 3. With nothing checked the id is -1, findViewById returns
                // null and indexOfChild gives -1, so 0 is sent.
                intent.putExtra("position", tab.indexOfChild(findViewById(tab.getCheckedRadioButtonId())) + 1);
                intent.putExtra("name", name.getText().toString().trim());
                intent.putExtra("phone", phone.getText().toString().trim());
                // Sent as displayed; if no date was picked, this is whatever text the layout gives
                // the label.
                intent.putExtra("startdata", startdata.getText().toString());
                intent.putExtra("stopdata", stopdata.getText().toString());
                Log.i("oy", "搜索订单:" + intent.getExtras());
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 选择日期
     */
    private void choiceDate(final TextView view) {
        // The dialog opens on today's date.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // The picker's month is zero-based, hence the +1: month index 2 with day 5 is
                // written as "-03-05" after the year.
                view.setText(String.format("%d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
