package com.renrolio.hipai.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.renrolio.hipai.utils.dialog.AlertDialog;

/**
 * Tells the user a permission is missing and offers the app's settings page, where it can be
 * turned on (the app never requests permissions itself).
 */
public class PermissionsDialog {

    private Context context;

    public PermissionsDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String msg) {
        new AlertDialog(context).builder().setTitle("权限提示").setMsg(msg)
                .setNegativeButton("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                }).setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
}
