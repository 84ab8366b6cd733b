/*
 * Contact picker that loads phone contacts with an AsyncQueryHandler and lists them next to an
 * alphabet bar. The user can check entries, filter them by name, and send an SMS invite carrying
 * the logged-in user's id to every checked number. Two lists share the same ContactBean objects:
 * backuplist keeps every loaded contact and list holds the rows shown, so a check mark set through
 * one is seen in the other. checknum counts checked entries, and setBlayoutImg derives the
 * select-all icon and the ischeckall toggle from it. Sending runs on a background thread that
 * reports to msgHandler on the main thread.
 */
package com.renrolio.hipai.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds;
import android.support.v4.app.ActivityCompat;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renrolio.hipai.R;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.PermissionsDialog;
import com.renrolio.hipai.utils.maillist.ContactBean;
import com.renrolio.hipai.utils.maillist.ContactListAdapter;
import com.renrolio.hipai.utils.maillist.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailList extends Activity {
    @BindView(R.id.actionbar_lf)
    FrameLayout actionbarLf;
    @BindView(R.id.contact_list)
    ListView contactList;
    @BindView(R.id.contact_blayout)
    LinearLayout contactBlayout;
    @BindView(R.id.contact_sendmessage)
    Button contactSendmessage;

    private Unbinder bind;
    private QuickAlphabeticBar alphabeticBar;// 首字母查询控件
    private TextView title;
    private AsyncQueryHandler asyncQueryHandler; // 异步查询数据库类对象
    /**
     * Maps a contact id to its first kept bean; it is used only while loading, to drop a contact's
     * extra phone rows.
     */
    private Map<Integer, ContactBean> contactIdMap = null;
    private ContactListAdapter adapter;// 数据适配器
    /**
     * Rows currently shown. The search watcher clears and refills it, and it stays null until a
     * query returns rows.
     */
    private List<ContactBean> list;
    /**
     * StartMessage walks this list, so entries that are checked but hidden by a search still get a
     * message.
     */
    private List<ContactBean> backuplist;//搜索的备份
    private ImageView blayoutimg;
    /**
     * Compared with list.size() in setBlayoutImg to choose between the none, all and partial
     * states.
     */
    private int checknum = 0;
    /**
     * True when the next tap on the select-all area checks everything, false when that tap clears
     * everything.
     */
    private boolean ischeckall = true;
    private EditText edit;//搜索联系人的EditText
    /**
     * Scratch count of character matches for the contact Search is testing; it is reset to zero
     * after each contact.
     */
    private int success = 0;
    /**
     * True while the search box holds text; it stops setBlayoutImg from re-checking every shown
     * row.
     */
    private boolean isSearch = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contact_list_view);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.contact_list_view));
        bind = ButterKnife.bind(this);
        // InitView must run first, because init starts the query on the handler that InitView
        // creates.
        InitView();
        init();
    }

    private void InitView() {
        blayoutimg = (ImageView) findViewById(R.id.contact_blayoutimg);
        title = (TextView) findViewById(R.id.actionbar_title);
        title.setText("通知好友");
        alphabeticBar = (QuickAlphabeticBar) findViewById(R.id.fast_scroller);
        edit = (EditText) findViewById(R.id.contact_edit);
        // 初始化异步查询数据库类
        asyncQueryHandler = new MyAsyncQueryHandler(getContentResolver());
        edit.addTextChangedListener(mTextWatcher);/*添加搜索功能*/
    }

    @OnClick({R.id.actionbar_lf, R.id.contact_blayout, R.id.contact_sendmessage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_lf:
                finish();
                break;
            case R.id.contact_blayout:
                // Select-all sets checknum to either the full size or zero, and checks every shown
                // item itself (setBlayoutImg leaves items alone while searching). setBlayoutImg then
                // applies that to every item.
                if (list != null && list.size() > 0) {
                    if (ischeckall) {
                        // While a search is active, list.size() counts only the shown rows, so
                        // checknum counts only those rows.
                        checknum = list.size();
                        ischeckall = false;
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsCheck(true);
                        }
                    } else {
                        // Only the count is reset here; setBlayoutImg sees zero and unchecks every
                        // shown row.
                        checknum = 0;
                        ischeckall = true;
                    }
                    setBlayoutImg();
                }

                break;
            case R.id.contact_sendmessage:
                try {
                    // Sending needs at least one loaded contact and the SEND_SMS permission.
                    // Without the permission only a dialog appears and nothing is sent.
                    if (backuplist != null && backuplist.size() > 0) {
                        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.SEND_SMS)!=PackageManager.PERMISSION_GRANTED){
                            PermissionsDialog dialog = new PermissionsDialog(this);
                            dialog.showDialog(getString(R.string.msg_maillist_bug));
                        }else{
                            StartMessage();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @OnItemClick(R.id.contact_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //选择联系人设置图片选择和图片显示联系人数量
        try {
            // position indexes list, the shown rows, so during a search it refers to the filtered
            // result.
            if (list.get(position).isCheck()) {
                checknum--;
                list.get(position).setIsCheck(false);
            } else {
                checknum++;
                list.get(position).setIsCheck(true);
            }
            setBlayoutImg();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
/**
 * Sets the icon from checknum. Zero unchecks every shown row and shows the unpressed icon. A count
 * equal to list.size() shows the pressed icon. Any other count shows the unpressed icon and sets
 * ischeckall to true, so the next tap selects all. For example, with 5 rows shown and 3 checked,
 * the icon is unpressed. The adapter is refreshed last so the rows' check marks match.
 */
private void setBlayoutImg() {
    try {
        // 根据状态显示图片
        if (checknum == 0) {
            ischeckall = true;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsCheck(false);
            }
            Glide.with(MailList.this).load(R.drawable.select_unpress).into(blayoutimg);
        } else if (checknum == list.size()) {
            if (!isSearch) {
                ischeckall = false;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsCheck(true);
                }
            }

            Glide.with(MailList.this).load(R.drawable.select_press).into(blayoutimg);
        } else {
            ischeckall = true;
            Glide.with(MailList.this).load(R.drawable.select_unpress).into(blayoutimg);

        }
        adapter.notifyDataSetChanged();
    }catch (Exception e){
        e.printStackTrace();
    }
}
    // 查询联系人
    private void init() {
        // The handler runs the query off the main thread and calls onQueryComplete back on the
        // thread that created it. Token 0 and the null cookie are not read by the callback.
        try {
            Uri uri = CommonDataKinds.Phone.CONTENT_URI;
            // Column order matters: onQueryComplete reads the cursor by index, from 1 to 6, in
            // this order.
            String[] projection = {
                    CommonDataKinds.Phone._ID,
                    CommonDataKinds.Phone.DISPLAY_NAME,
                    CommonDataKinds.Phone.NUMBER,
                    "sort_key", //按联系人姓名的首拼音排序
                    CommonDataKinds.Phone.CONTACT_ID, // 联系人id
                    CommonDataKinds.Phone.PHOTO_ID, // 联系人头像
                    CommonDataKinds.Phone.LOOKUP_KEY, // 联系人lookupKey
            };
            // 按照SORT_KEY字段升序查询
            asyncQueryHandler.startQuery(0, null, uri, projection, null, null, "sort_key COLLATE LOCALIZED asc");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 异步查询数据库类
    private class MyAsyncQueryHandler extends AsyncQueryHandler {
        public MyAsyncQueryHandler(ContentResolver cr) {
            super(cr);
        }

        // 查询完成时调用的函数
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            try {
                // With no cursor or no rows, list and backuplist stay null and no adapter is
                // attached.
                if(cursor!=null&&cursor.getCount()>0) {
                    contactIdMap = new HashMap<Integer, ContactBean>();
                    list = new ArrayList<ContactBean>();
                    backuplist = new ArrayList<ContactBean>();
                    cursor.moveToFirst(); // 游标移动到第一项
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);

                        String name = cursor.getString(1);
                        String number = cursor.getString(2);
                        String sortKey = cursor.getString(3);
                        int contactId = cursor.getInt(4);
                        Long photoId = cursor.getLong(5);
                        String lookUpKey = cursor.getString(6);
                        // Phone rows are queried, so a contact with several numbers gives several
                        // rows. Only the first row per contact id is kept, and empty numbers and
                        // numbers starting with "0" are skipped. A contact without a name shows
                        // its number as the name.
                        if (contactIdMap.containsKey(contactId)) {
                            // 无操作
                        } else if (TextUtils.isEmpty(number) || "0".equals(number.substring(0, 1))) {
                            //不读取固定电话
                        } else {
                            if (TextUtils.isEmpty(name)) {
                                name = number;
                            }
                            // 创建联系人对象
                            ContactBean contact = new ContactBean();
                            contact.setDesplayName(name);
                            contact.setPhoneNum(number);
                            contact.setSortKey(sortKey);
                            contact.setPhotoId(photoId);
                            contact.setLookUpKey(lookUpKey);
                            // The icon text is the name's last character; for example, the name
                            // "Li Lei" gives "i". The name cannot be empty here, because an empty
                            // name was already replaced by the non-empty number.
                            contact.setIcon(name.substring(name.length() - 1, name.length()));
                            contact.setIsCheck(false);
                            list.add(contact);
                            //备份
                            backuplist.add(contact);
                            contactIdMap.put(contactId, contact);
                        }
                    }
                    // If every row was skipped, the lists exist but stay empty and no adapter is
                    // attached.
                    if (list.size() > 0) {
                        setAdapter(list);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The cursor is closed only after parsing is done; the beans keep only the values read
            // from it.
            super.onQueryComplete(token, cookie, cursor);
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Attaches the adapter, then connects alphabeticBar to this activity and the contact ListView,
     * passes it its current height and makes it visible.
     */
    private void setAdapter(List<ContactBean> list) {
        adapter = new ContactListAdapter(this, list, alphabeticBar);
        contactList.setAdapter(adapter);
        alphabeticBar.init(this);
        alphabeticBar.setListView(contactList);
        alphabeticBar.setHight(alphabeticBar.getHeight());
        alphabeticBar.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds list on every edit. The list is cleared first, then filled by Search, or refilled
     * in full from backuplist when the box becomes empty.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                if (s.length() > 0) {
                    Search(s.toString());
                } else {
                    isSearch = false;
                    // list was just cleared, so addAll restores every contact in load order;
                    // setBlayoutImg then applies checknum to the full list again.
                    list.addAll(backuplist);
                    adapter = new ContactListAdapter(MailList.this, list, alphabeticBar);
                    contactList.setAdapter(adapter);
                    setBlayoutImg();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };
    /**
     * @param keyword 传入需要搜索的内容，模糊搜索联系人。保存在list中显示。
     */
    private void Search(String keyword) {
        try {
            isSearch = true;
            success = 0;
            // A contact matches when the number of equal pairs of a keyword character and a name
            // character reaches the keyword's length. Order is ignored, and one repeated character
            // can reach the count. For example, keyword "ab" scores 2 against the name "aab" and
            // also against "xaa", so both match.
            for (int i = 0; i < backuplist.size(); i++) {
                for (int j = 0; j < keyword.length(); j++) {
                    for (int k = 0; k < backuplist.get(i).getDesplayName().length(); k++) {
                        if (keyword.subSequence(j, j + 1).equals(backuplist.get(i).getDesplayName().substring(k,k+1))) {
                            success++;
                        }
                    }
                }
                if(success >=keyword.length()) {
                    // A name already present in list is not added again, so two contacts with the
                    // same display name appear once.
                    if (list != null && list.size() == 0) {
                        list.add(backuplist.get(i));
                    } else {
                        boolean exists = false;
                        for (int j = 0; j < list.size(); j++) {
                            if (backuplist.get(i).getDesplayName().equals(list.get(j).getDesplayName())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            //不存在就添加
                            list.add(backuplist.get(i));
                        }
                    }
                }
                success = 0;
            }
            // A new adapter is attached even when nothing matched, which shows an empty list.
            adapter = new ContactListAdapter(this, list, alphabeticBar);
            contactList.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Receives messages from the sending thread on the main thread: 0 means the loop finished with
     * checked entries, 1 means an exception, and 2 asks for a redraw after an entry was unchecked.
     */
    private Handler msgHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        // Setting checknum to zero makes setBlayoutImg uncheck every shown row and
                        // reset the icon.
                        checknum = 0;
                        setBlayoutImg();
                        Toast.makeText(MailList.this, "短信邀请发送成功", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        Toast.makeText(MailList.this, "短信邀请发送失败", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        //刷新
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * The sends run on a new thread so they do not block the UI. The thread touches no view and
     * reports only through msgHandler.
     */
    private void StartMessage() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    SmsManager smsManager = SmsManager.getDefault();
                    // Each checked entry, shown or hidden by a search, gets the whole invite, split
                    // by divideMessage into parts that each fit one SMS. The entry is then
                    // unchecked and a redraw is posted.
                    for (int i = 0; i < backuplist.size(); i++){
                        if(backuplist.get(i).isCheck()){
                            // 拆分过长的短信
                            ArrayList<String> phoneSms = smsManager.divideMessage("邻工嗨派注册-邀请码[" + MyApp.user.getId() + "]，戳我下载，注册派单，拿红包，下载地址:http://www.app-download.example/invite.aspx");
                            for (String sms : phoneSms) {
                                smsManager.sendTextMessage(backuplist.get(i).getPhoneNum(), null,
                                        sms, null, null);
                            }
                            backuplist.get(i).setIsCheck(false);
                            msgHandler.sendEmptyMessage(2);
                        }
                    }
                    // checknum is read after the loop, and any nonzero value reports success. An
                    // exception from any send ends the loop and reports failure, leaving later
                    // entries still checked.
                    if(checknum != 0) {
                        msgHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    msgHandler.sendEmptyMessage(1);
                }
            }
        }.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks for null in case onCreate never reached the bind call.
        if (bind != null) {
            bind.unbind();
        }
    }
}
