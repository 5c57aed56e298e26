/*
 * Tests BaseActivity under Robolectric by launching it from the app's launch intent and driving it
 * through its full setup. The storage permission prompt is played out by building the
 * DexterActivity that BaseActivity starts and feeding it a result. Other tests grant the
 * permission up front and then check the progress dialogs, the connectivity check, the snackbar,
 * the alert dialogs and the back key. Shadows of the shared Application keep granted permissions
 * and started intents, and the main looper is idled wherever the result arrives through posted
 * work.
 */
package com.example.beatflix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.view.View;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asserting the launch intent's class first proves the manifest makes BaseActivity the
     * launcher. setup() then runs create, start and resume.
     */
    private BaseActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(BaseActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(BaseActivity.class, launch).setup().get();
    }

    /**
     * The toast count check in the denial test shows that a start after granting adds no toast.
     */
    private BaseActivity startGranted() {
        shadowOf(app).grantPermissions(STORAGE);
        return start();
    }

    // The host's part: Dexter's screen asks for the permission and gets the user's answer.
    private void answer(int result) {
        // This pops the intent that the permission request started. If nothing was started it is
        // null, and building the activity fails.
        Intent request = shadowOf(app).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertArrayEquals(new String[] {STORAGE}, asked.requestedPermissions);
        // Robolectric shows no system prompt, so the user's answer is delivered straight to
        // Dexter's screen with its own request code.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {result});
        // The answer reaches the listener through posted work, so the looper must run before
        // anything is asserted.
        shadowOf(app.getMainLooper()).idle();
    }

    @Test
    public void startBuildsPleaseWaitDialogsAndAsksForStorage() {
        BaseActivity activity = start();
        assertNotNull(activity.progressDialog);
        assertEquals(5, activity.progressbar.getAlertType());
        assertEquals(0xFFA5DC86, activity.progressbar.getProgressHelper().getBarColor());
        // This answer closes the pending request and also checks that storage was the permission
        // asked for.
        answer(0);
    }

    @Test
    public void permissionDeniedShowsToastGrantedDoesNot() {
        BaseActivity activity = start();
        // The toast text shows that -1 is handled as a denial. The next assertion shows that a
        // denial leaves the screen open.
        answer(-1);
        assertEquals("You must enable permission", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        startGranted();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void pleaseWaitIndicatorsShowAndDismiss() {
        BaseActivity activity = startGranted();
        startGranted().finish();
        activity.progressDialog.show();
        Dialog hud = ShadowDialog.getLatestDialog();
        // Dialog wraps its context in a theme wrapper, so unwrapping it shows the HUD belongs to
        // this activity.
        assertSame(activity, ((ContextWrapper) hud.getContext()).getBaseContext());
        ArrayList<View> label = new ArrayList<>();
        hud.getWindow().getDecorView().findViewsWithText(label, "Please wait", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, label.size());
        assertEquals(0.5f, hud.getWindow().getAttributes().dimAmount, 0);
        // The dialog stays up after back, which shows the HUD was built as not cancellable.
        hud.onBackPressed();
        assertTrue(hud.isShowing());
        activity.progressDialog.dismiss();
        assertFalse(hud.isShowing());
        activity.progressbar.show();
        assertEquals("Please wait", activity.progressbar.getTitleText());
        activity.progressbar.dismiss();
        assertFalse(activity.progressbar.isShowing());
    }

    @Test
    public void isInternetOnWhenMobileOrWifiConnectedOrConnecting() {
        BaseActivity activity = startGranted();
        // Connected mobile alone counts as online, and so does connecting Wi‑Fi alone. Both
        // disconnected is offline, and so is missing mobile info with disconnected Wi‑Fi.
        assertTrue(online(activity, State.CONNECTED, State.DISCONNECTED));
        assertTrue(online(activity, State.DISCONNECTED, State.CONNECTING));
        assertFalse(online(activity, State.DISCONNECTED, State.DISCONNECTED));
        assertFalse(online(activity, null, State.DISCONNECTED));
    }

    private boolean online(BaseActivity activity, State mobile, State wifi) {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // Slot 0 holds the mobile network and slot 1 holds Wi‑Fi. Passing null removes the mobile
        // entry entirely.
        shadowOf(manager).setNetworkInfo(0, mobile == null ? null : ShadowNetworkInfo.newInstance(null, 0, 0, true, mobile));
        shadowOf(manager).setNetworkInfo(1, ShadowNetworkInfo.newInstance(null, 1, 0, true, wifi));
        return activity.isInternetOn();
    }

    @Test
    public void showToastPutsSnackbarOnContentView() {
        BaseActivity activity = startGranted();
        activity.ShowToast("Saved");
        // The snackbar is added through posted work, so its view exists only after the looper
        // idles.
        shadowOf(app.getMainLooper()).idle();
        TextView text = activity.findViewById(16908290).findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Saved", text.getText().toString());
    }

    @Test
    public void errorAndSuccessMessagesShowTypedDialogs() {
        BaseActivity activity = startGranted();
        activity.ShowErrorMessage("Oops", "Failed");
        assertAlert(1, "Oops", "Failed");
        activity.ShowSuccessMessage("Done", "Saved");
        assertAlert(2, "Done", "Saved");
    }

    private void assertAlert(int type, String title, String text) {
        // The cast fails if any other kind of dialog was shown last.
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(type, alert.getAlertType());
        assertEquals(title, alert.getTitleText());
        assertEquals(text, alert.getContentText());
    }

    @Test
    public void backClosesScreen() {
        BaseActivity activity = startGranted();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
