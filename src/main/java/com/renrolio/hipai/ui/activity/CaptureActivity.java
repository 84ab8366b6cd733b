/*
 * Turns camera preview frames into a single QR decode and a scan-login request. The camera is held
 * from onResume to onPause, while the preview surface arrives separately through the SurfaceHolder
 * callbacks; whichever of the two comes second starts the preview. Each frame goes to
 * onPreviewFrame until one decodes. Then the scanned flag and the removed preview callback stop
 * further decoding, and the presenter receives the current user's login name together with the
 * decoded text. Login or CallBackErr shows the outcome and closes the screen.
 */
package com.renrolio.hipai.ui.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renrolio.hipai.R;
import com.renrolio.hipai.entity.Result;
import com.renrolio.hipai.mvp.presenter.IUserPresenter;
import com.renrolio.hipai.mvp.view.IScanLoginView;
import com.renrolio.hipai.ui.MyApp;
import com.renrolio.hipai.utils.NoTitle;
import com.renrolio.hipai.utils.T;

/**
 * 扫码登录: scans the website's QR code with the camera preview. The code's text is the website's
 * login request id; it is sent with the merchant's login name and the reply is shown.
 */
public class CaptureActivity extends Activity implements IScanLoginView, SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private SurfaceHolder holder;
    private IUserPresenter presenter;
    private QRCodeReader reader = new QRCodeReader();
    /**
     * Set once a code decodes and never reset, so at most one login request is sent per activity
     * instance, even across pause and resume.
     */
    private boolean scanned = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture);
        NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.capture_llayout));
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.home_capture_title);
        findViewById(R.id.actionbar_lf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new IUserPresenter(this);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() returns null on a device without a back-facing camera. The next line
            // then throws, and the catch closes the screen as it does for any other open failure.
            camera = Camera.open();
            camera.setPreviewCallback(this);
            // If the surface is not ready yet, surfaceCreated starts the preview later.
            if (holder != null) {
                startPreview();
            }
        } catch (Exception e) {
            Log.i("oy", "打开相机失败:" + e.getMessage());
            T.hint(this, getString(R.string.msg_camera_bug));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The preview callback is removed before release so no frame is delivered to a
            // released camera. The field is nulled so surfaceCreated will not use the released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.i("oy", "预览失败:" + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (scanned) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Android delivers preview frames in NV21 by default, whose first width*height bytes are
        // the luminance plane. The source reads the whole frame unmirrored, so a 640x480 preview,
        // for example, is decoded over all 307200 luminance bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            com.google.zxing.Result code = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            scanned = true;
            camera.setPreviewCallback(null);
            Log.i("oy", "扫码结果:" + code.getText());
            MyApp.getInstance().startProgressDialog(this);
            presenter.ScanLogin(MyApp.user.getLoginname(), code.getText());
        } catch (ReaderException e) {
            // 这一帧没有二维码
        } finally {
            // The reader is reset after every attempt, whether or not a code was found, so state
            // from one frame does not carry into the next.
            reader.reset();
        }
    }

    @Override
    public void Login(Result result) {
        MyApp.getInstance().stopProgressDialog();
        // The server's message is shown and the screen closes whatever the outcome.
        T.hint(this, result.getMsg());
        finish();
    }

    @Override
    public void CallBackErr(Throwable e) {
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, e.getMessage());
        finish();
    }
}
