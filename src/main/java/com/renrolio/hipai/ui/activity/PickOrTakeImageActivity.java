/*
 * Has no layout of its own. onCreate launches the system content picker for any image type, and
 * onActivityResult turns the returned Uri into a local file path through getPath. The activity
 * then finishes at once, returning RESULT_OK with the path, or RESULT_CANCELED when no path was
 * obtained.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.renrolio.hipai.utils.MeasureUtil;
import com.renrolio.hipai.utils.uploadimg.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册选图: 由系统相册选一张图片, 以 "imgUrl" 返回它的文件路径
 */
public class PickOrTakeImageActivity extends Activity {

    /**
     * Request code, checked in onActivityResult so that only the picker's reply is used.
     */
    private static final int CODE_FOR_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the picker is already open and its result still
        // arrives here, so launching again would stack a second picker.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, CODE_FOR_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // Back from the picker gives RESULT_CANCELED and no data, so all four checks must pass
        // before getPath is called.
        if (requestCode == CODE_FOR_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            path = getPath(data.getData());
        }
        if (path != null) {
            Intent intent = new Intent();
            intent.putExtra("imgUrl", path);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * 图片的文件路径: file 直接取路径, 相册取 DATA 列, 都没有时复制到本应用的图片目录
     */
    private String getPath(Uri uri) {
        // A file Uri already carries the path, so no query or copy is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    // A provider that rejects the DATA column throws, and the catch below returns
                    // null without attempting the copy.
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            File dir = new File(CommonUtil.getDataPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The copy is named by MeasureUtil.getDateTime() plus ".jpg", whatever the picked
            // image's real format.
            File file = new File(dir, MeasureUtil.getDateTime() + ".jpg");
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.i("oy", "获取图片失败:" + e.getMessage());
            return null;
        }
    }
}
