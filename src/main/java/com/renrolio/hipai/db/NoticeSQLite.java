/*
 * Stores notices through a ContentResolver at a Uri given by the caller, using the columns title,
 * content and time, and detects which incoming notices are new. Query reads every stored row,
 * compares titles with the incoming list, inserts the notices whose titles are not stored yet and
 * reports whether any were found. QueryNotice reads back every stored row as NoticeBean objects.
 * Insert writes a whole list without checking. Only titles are compared, so a notice whose content
 * or time changed but whose title did not is treated as already stored.
 */
package com.renrolio.hipai.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.renrolio.hipai.entity.NoticeBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeSQLite {
    private Uri uri;
    private ContentResolver resolver;
    /**
     * Filled only by the many-rows branch of Query and rebuilt on each such call.
     */
    private List<NoticeBean> queryList;
    public NoticeSQLite(Context context, Uri uri){
        this.uri=uri;
        resolver= context.getContentResolver();

    }

    /**
     * Inserts every notice in the list in order; any exception stops the loop and is only logged,
     * so notices after the failing one are not written.
     */
    public void Insert(List<NoticeBean> notice){
        try {


            // One ContentValues is reused; each pass overwrites all three keys before the insert,
            // so each row gets only the current notice's values.
            ContentValues values = new ContentValues();
            for(int i=0; i<notice.size(); i++){
                values.put("title", notice.get(i).getTitle());
                values.put("content", notice.get(i).getContent());
                values.put("time", notice.get(i).getPublishtime());

                resolver.insert(uri,values);

            }
        }catch (Exception ex){
            Log.i("oy", ex.getMessage());
            Log.i("oy", ex.getLocalizedMessage());
        }

    }

    /**
     *  return true 无新消息
     *  return  false 有新消息
     * @param notice
     */
    public boolean Query(List<NoticeBean> notice){
        boolean status = true;
        Cursor cursor = resolver.query(uri,null,null,null,null);
        // A null cursor counts as no new messages, and nothing is inserted.
        if(cursor==null){
            status = true;

        }else if(cursor.getCount()==0){
            status = false;
            Insert(notice);
        }else if(cursor.getCount()==1){
            while (cursor.moveToNext()) {
                for(int i=0; i<notice.size(); i++){
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    if(!title.equals(notice.get(i).getTitle())){
                        status = false;
                        ContentValues values = new ContentValues();
                        values.put("title", notice.get(i).getTitle());
                        values.put("content", notice.get(i).getContent());
                        values.put("time", notice.get(i).getPublishtime());

                        resolver.insert(uri,values);
                    }
                }
            }
        }else {

            // Stored rows are copied into a list first so that each incoming notice can be checked
            // against all of them.
            queryList = new ArrayList<>();
            while (cursor.moveToNext()) {
                NoticeBean noticeBean = new NoticeBean();
                String title = cursor.getString(cursor.getColumnIndex("title"));
                noticeBean.setTitle(title);
                String content = cursor.getString(cursor.getColumnIndex("content"));
                noticeBean.setContent(content);
                String time = cursor.getString(cursor.getColumnIndex("time"));
                noticeBean.setPublishtime(time);

                queryList.add(noticeBean);
            }
            // num counts the stored rows that share this notice's title; zero means new. The
            // stored list is not updated after an insert, so two incoming notices with the same
            // new title are both inserted.
            for(int j=0; j<notice.size(); j++){
                int num=0;
                for (int i = 0; i < queryList.size(); i++) {
                    if (queryList.get(i).getTitle().equals(notice.get(j).getTitle())) {
                        ++num;
                    }
                }
                if(num==0){
                    status = false;
                    ContentValues values = new ContentValues();
                    values.put("title", notice.get(j).getTitle());
                    values.put("content", notice.get(j).getContent());
                    values.put("time", notice.get(j).getPublishtime());

                    resolver.insert(uri,values);
                }
            }


        }
        // Closed on every path except the null cursor, where there is nothing to close.
        if (cursor != null) {
            cursor.close();
        }
        return status;
    }

    /**
     * Returns every stored notice in cursor order, or null rather than an empty list when the
     * table has no rows, so callers must check for null.
     */
    public List<NoticeBean> QueryNotice(){
        List<NoticeBean> queryList = null;
        Cursor cursor = resolver.query(uri,null,null,null,null);
        if(cursor.getCount()!=0){
            queryList = new ArrayList<>();
            while (cursor.moveToNext()) {
                NoticeBean noticeBean = new NoticeBean();
                String title = cursor.getString(cursor.getColumnIndex("title"));
                noticeBean.setTitle(title);
                String content = cursor.getString(cursor.getColumnIndex("content"));
                noticeBean.setContent(content);
                String time = cursor.getString(cursor.getColumnIndex("time"));
                noticeBean.setPublishtime(time);

                queryList.add(noticeBean);
            }
        }
        cursor.close();
        return queryList;
    }
}
