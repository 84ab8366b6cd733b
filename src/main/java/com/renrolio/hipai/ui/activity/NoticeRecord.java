/*
 * Shows stored notices one at a time and lets the user step through them with previous and next
 * buttons under a "current / total" page label. initView reads the whole list once through
 * NoticeSQLite and shows the first entry. onClick moves the shared position index, and
 * setTextToView redraws the title, time, content and page label for that index. Click listeners
 * are attached in onWindowFocusChanged, so the buttons respond only after the window first gains
 * focus.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrolio.hipai.R;
import com.renrolio.hipai.db.NoticeSQLite;
import com.renrolio.hipai.entity.NoticeBean;
import com.renrolio.hipai.utils.NoTitle;

import java.util.List;

public class NoticeRecord extends Activity implements OnClickListener {
	private TextView title, cTitle, cContent, cTime, textpage;
	private FrameLayout back;
	private Button up, next;
	private NoticeSQLite sqLite;
	private List<NoticeBean> noticeBeans;
	/**
	 * Zero-based index of the notice on screen; onClick keeps it within 0..size-1.
	 */
	private int position = 0;
	private Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_noticerecord);
		NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.noticerecord_llayout));
		initView();
	}

	private void initView() {
		try {
			// NoticeSQLite reads the notices through this content URI.
			uri = Uri.parse("content://com.renrolio.hipai.db.provider.NoticeDao");
			sqLite = new NoticeSQLite(this, uri);

			back = (FrameLayout) findViewById(R.id.actionbar_lf);
			title = (TextView) findViewById(R.id.actionbar_title);
			title.setText(R.string.noticerecord_title);

			cTitle = (TextView) findViewById(R.id.noticerecord_title);
			cContent = (TextView) findViewById(R.id.noticerecord_content);
			cTime = (TextView) findViewById(R.id.noticerecord_time);

			up = (Button) findViewById(R.id.noticerecord_up);
			next = (Button) findViewById(R.id.noticerecord_next);

			textpage = (TextView) findViewById(R.id.noticerecord_page);

			// The list may be null or empty, and then the text views keep their layout text and
			// both buttons do nothing.
			noticeBeans = sqLite.QueryNotice();

			if (noticeBeans != null && noticeBeans.size() > 0) {
				setTextToView(position);
				// For example, position 0 with 5 notices gives "1\t/\t\t5"; setTextToView writes
				// the same label on every move.
				textpage.setText(position + 1 + "\t/\t\t" + noticeBeans.size());
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// setOnClickListener replaces any earlier listener, so later focus gains re-register
		// without stacking listeners.
		if (hasFocus) {

			back.setOnClickListener(this);// 返回按钮
			up.setOnClickListener(this);
			next.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_lf:
			finish();
			break;
		case R.id.noticerecord_up:
			if (noticeBeans != null && noticeBeans.size() != 0) {

				// Stops at the first notice rather than wrapping to the last.
				if (position != 0) {
					position--;
					setTextToView(position);
				}
			}
			break;
		case R.id.noticerecord_next:
			if (noticeBeans != null && noticeBeans.size() != 0) {

				// Stops at the last notice rather than wrapping to the first.
				if (position != noticeBeans.size() - 1) {
					position++;
					setTextToView(position);
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The parameter shadows the field; callers pass the field. Only the literal strings "<p>",
	 * "</p>" and "<br />" are removed, and "&nbsp;" becomes a space, so "<p>Hi&nbsp;all</p>" shows
	 * as "Hi all" while any other markup stays as plain text.
	 */
	private void setTextToView(int position) {
		cTitle.setText(noticeBeans.get(position).getTitle());
		cTime.setText(noticeBeans.get(position).getPublishtime());
		String content = noticeBeans.get(position).getContent().replace("<p>", "").replace("</p>", "").replace("<br />", "").replace("&nbsp;", " ");
		cContent.setText(content);
		textpage.setText(position + 1 + "\t/\t\t" + noticeBeans.size());
	}

}
