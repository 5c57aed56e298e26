/*
 * Base activity that the app's screens extend to share progress dialogs, a connectivity check and
 * message helpers. onCreate builds two non-cancellable "Please wait" progress dialogs without
 * showing them, so subclasses must call super.onCreate before using either field. It then asks
 * Dexter for write-storage permission. The helpers show a long Snackbar over the content view, or
 * error and success dialogs.
 */
package com.example.beatflix;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

public class BaseActivity extends AppCompatActivity   {
    /**
     * Each activity's own, shown in its window.
     */
    public KProgressHUD progressDialog;
    /**
     * Built but not shown in onCreate; callers show it and must dismiss it themselves, since it
     * cannot be cancelled.
     */
    public SweetAlertDialog progressbar;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
       // A dim amount of 0.5 half-darkens the screen behind the spinner.
       progressDialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setCancellable(false).setAnimationSpeed(2).setDimAmount(0.5f);

        progressbar = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressbar.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressbar.setTitleText("Please wait");
        progressbar.setCancelable(false);
        // The result comes back through the listener rather than from check(), and only a denial
        // gets a visible reaction.
        Dexter.withActivity(this).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(new PermissionListener() {
            public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(BaseActivity.this, "You must enable permission", 1).show();
            }

            public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
            }

            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
            }
        }).check();


    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public boolean isInternetOn() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is only checked when mobile is absent or neither connected nor connecting. For
        // example, on a device with no mobile network and Wi-Fi CONNECTED, this returns true.
        if (mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED || mobile.getState() == NetworkInfo.State.CONNECTING) || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        // Otherwise neither is connected or connecting, which means
        // offline.
        return false;
    }

    public void ShowToast(String text) {
        // With a null listener, Snackbar hides the "Action" button, so only the text appears.
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }

    /**
     * Each call makes a new dialog that this class keeps no reference to.
     */
    public void ShowErrorMessage(String title, String message) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(title).setContentText(message).show();
    }

    public void ShowSuccessMessage(String title, String message) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(title).setContentText(message).show();
    }
}
