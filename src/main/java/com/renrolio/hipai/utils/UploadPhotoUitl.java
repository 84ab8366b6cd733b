package com.renrolio.hipai.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrolio.hipai.utils.uploadimg.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Prepares a picked or shot photo for upload.
 */
public class UploadPhotoUitl {

    public static class UploadPhoto {

        private static final int MAX_SIDE = 1024;

        /**
         * Scales the image at path down to at most 1024 pixels a side and writes it as a JPEG
         * (quality 80) into CommonUtil.getDataPath(). Blocking: call it off the UI thread. A file
         * that can't be read as an image is returned as it is.
         */
        public static File FileThread(String path) {
            File source = new File(path);
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    return source;
                }
                int sample = 1;
                while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                    sample *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap == null) {
                    return source;
                }
                File dir = new File(CommonUtil.getDataPath());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, "upload_" + MeasureUtil.getDateTime() + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                bitmap.recycle();
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                return source;
            }
        }
    }
}
