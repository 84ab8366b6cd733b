/*
 * Robolectric checks of the notice store and the notice record screen. Notices are written through
 * NoticeSQLite against the notice content provider, then shown one at a time with previous and
 * next buttons that stop at the ends. In the cases checked here, Query returns false when it
 * stores a new title and true when every title is already stored.
 */
package com.renrolio.hipai.home;

import android.net.Uri;
import android.widget.TextView;

import com.renrolio.hipai.HipaiTest;
import com.renrolio.hipai.R;
import com.renrolio.hipai.db.NoticeSQLite;
import com.renrolio.hipai.entity.NoticeBean;
import com.renrolio.hipai.ui.activity.NoticeRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class NoticeTest extends HipaiTest {

    /**
     * Authority of the notice content provider that NoticeSQLite is given.
     */
    static final Uri URI = Uri.parse("content://com.renrolio.hipai.db.provider.NoticeDao");

    static NoticeBean notice(String title, String content, String time) {
        NoticeBean n = new NoticeBean();
        n.setTitle(title);
        n.setContent(content);
        n.setPublishtime(time);
        return n;
    }

    @Test
    public void noticeRecordPagesThroughStoredNotices() {
        // The list is passed newest first, and the record screen opens on its first entry.
        new NoticeSQLite(RuntimeEnvironment.getApplication(), URI).Query(Arrays.asList(
                notice("春节放假", "<p>春节&nbsp;放假<br />七天</p>", "2024-02-01"),
                notice("新服务上线", "<p>保洁</p>", "2024-01-01")));
        NoticeRecord activity = Robolectric.buildActivity(NoticeRecord.class).setup().windowFocusChanged(true).get();
        TextView title = activity.findViewById(R.id.noticerecord_title);
        TextView content = activity.findViewById(R.id.noticerecord_content);
        TextView page = activity.findViewById(R.id.noticerecord_page);
        assertEquals("春节放假", title.getText().toString());
        // The HTML is flattened to text: the non-breaking space entity shows as a space and the
        // line break adds nothing.
        assertEquals("春节 放假七天", content.getText().toString());
        // The page label is the position, a tab, a slash and two tabs, then the count.
        assertEquals("1\t/\t\t2", page.getText().toString());

        activity.findViewById(R.id.noticerecord_next).performClick();
        assertEquals("新服务上线", title.getText().toString());
        assertEquals("2024-01-01", ((TextView) activity.findViewById(R.id.noticerecord_time)).getText().toString());
        activity.findViewById(R.id.noticerecord_next).performClick();  // stays on the last
        assertEquals("2\t/\t\t2", page.getText().toString());
        activity.findViewById(R.id.noticerecord_up).performClick();
        activity.findViewById(R.id.noticerecord_up).performClick();  // stays on the first
        assertEquals("春节放假", title.getText().toString());

        // The action bar's left button finishes the screen.
        activity.findViewById(R.id.actionbar_lf).performClick();
        assertTrue(activity.isFinishing());
    }

    /** One stored notice takes its own branch of Query (MainTest's home covers none and two stored). */
    @Test
    public void besideOneStoredNoticeOnlyANewTitleCountsAsNewAndIsStored() {
        NoticeSQLite sqlite = new NoticeSQLite(RuntimeEnvironment.getApplication(), URI);
        List<NoticeBean> one = new ArrayList<>(Arrays.asList(notice("A", "a", "1")));
        // Trace: the store is empty, so A is stored as new and Query returns false. The same list
        // again finds A by title and returns true. B, added in front, is new, so false again, and
        // the store then holds two.
        assertFalse(sqlite.Query(one));       // empty store: new, stored
        assertTrue(sqlite.Query(one));        // one stored, same title
        one.add(0, notice("B", "b", "2"));
        assertFalse(sqlite.Query(one));       // one stored, B is new
        assertEquals(2, sqlite.QueryNotice().size());
    }
}
