/*
 * Robolectric tests for the main screen MicDeviceM2Activity. Consent is stored through SPUtil
 * under sp_privacy and sp_version_code, and the screen shows the consent dialog unless sp_privacy
 * is true and the stored code is 1. startAgreed writes that state and clears the recorded dialogs
 * before starting. Other tests cover the drawer menu, the update check served from the camera's
 * folder, the effect of Wi-Fi changes on the labels and on camera commands, the location reminder,
 * and which buttons need location or storage permission before they open their screens.
 */
package com.jaltador.microscopetwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.jaltador.microscopetwo.CameraRule;
import com.jaltador.microscopetwo.PhoneWifi;
import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.ToastText;
import com.jaltador.microscopetwo.ui.dialog.DelDlg;
import com.jaltador.microscopetwo.ui.local.M2LocalAlbumActivity;
import com.jaltador.microscopetwo.ui.policy.PrivacyPolicyActivity;
import com.jaltador.microscopetwo.ui.policy.TermsActivity;
import com.jaltador.microscopetwo.util.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;

import thirdparty.sdk.core.api.SdkManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling after setup lets the screen's posted work, such as showing the consent dialog, run
     * before the test looks.
     */
    private MicDeviceM2Activity start() {
        ActivityController<MicDeviceM2Activity> controller = Robolectric.buildActivity(MicDeviceM2Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static void agreed(Context context) {
        SPUtil.put(context, "sp_privacy", true);
        // Code 1 keeps the dialog away, as the consent test shows; a stored 0 brings it back.
        SPUtil.put(context, "sp_version_code", 1L);
    }

    private MicDeviceM2Activity startAgreed() {
        agreed(app);
        // Clears dialogs recorded earlier so that shownDialog only sees what this start opens.
        ShadowDialog.reset();
        return start();
    }

    /**
     * Returns null both when no dialog was created and when the latest one is already dismissed.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void consentEnterIsStoredAndNotAskedAgain() {
        MicDeviceM2Activity activity = start();
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        assertEquals(activity.getString(R.string.privacy_tips2), tips.getText().toString());
        // The tip text holds two clickable keywords; in the next tests the first opens the terms
        // and the second the privacy policy.
        assertEquals(2, ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class).length);

        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SdkManager.client.isInitialized());
        // The default passed is false, so reading true proves the value was written; the exit test
        // below reads with default true for the same reason.
        assertEquals(true, SPUtil.get(app, "sp_privacy", false));
        assertEquals(1L, SPUtil.get(app, "sp_version_code", 0L));
        assertEquals(activity.getString(R.string.inited_tips), ToastText.latest());

        ShadowDialog.reset();
        start();
        // The second start finds consent stored and shows no dialog.
        assertNull(shownDialog());
    }

    @Test
    public void consentExitClosesAndIsAskedAgain() {
        MicDeviceM2Activity activity = start();
        shownDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        // Exiting stores false, so the next start asks again.
        assertEquals(false, SPUtil.get(app, "sp_privacy", true));

        ShadowDialog.reset();
        start();
        assertNotNull(shownDialog());
    }

    @Test
    public void consentIsAskedAgainAfterAVersionChange() {
        SPUtil.put(app, "sp_privacy", true);
        SPUtil.put(app, "sp_version_code", 0L);
        start();
        assertNotNull(shownDialog());
    }

    @Test
    public void privacyKeywordsOpenTheirScreens() {
        MicDeviceM2Activity activity = start();
        TextView tips = shownDialog().findViewById(R.id.tv_privacy_tips);
        ClickableSpan[] spans = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        spans[0].onClick(tips);
        // getNextStartedActivity removes the intent it returns, so the next assertion sees only
        // the second click's screen.
        assertEquals(TermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        spans[1].onClick(tips);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyScreenShowsItsTextAndBackCloses() {
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        TextView title = terms.findViewById(R.id.titleBarMainTitleTv);
        assertEquals(terms.getString(R.string.user_agreement), title.getText().toString());
        terms.findViewById(R.id.titleBarBackIv).performClick();
        assertTrue(terms.isFinishing());
    }

    /** Lets the drawer's slide animation run: it advances as the drawer is drawn. */
    private static void settle(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so the view must already be laid
        // out; 60 frames of 16 ms give the animation just under a second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(canvas);
        }
    }

    @Test
    public void drawerItemsShowTheVersionAndOpenThePolicies() {
        MicDeviceM2Activity activity = startAgreed();
        DrawerLayout drawer = activity.findViewById(R.id.layout_dl);
        // The iv_back button opens the drawer on the start side.
        activity.findViewById(R.id.iv_back).performClick();
        settle(activity.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The third menu item shows the version text; choosing the exit item shows that same text
        // as a toast and closes the drawer.
        assertEquals("版本V1.0", nav.getMenu().getItem(2).getTitle().toString());
        nav.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        assertEquals("版本V1.0", ToastText.latest());
        settle(activity.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        nav.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_user_agreement, 0);
        assertEquals(TermsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheckOffersANewerVersionAndSaysWhenLatest() throws Exception {
        MicDeviceM2Activity activity = startAgreed();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_model, 0);
        // Before any version file is written, the check answers with check_app_version1.
        CameraRule.idleUntil(() -> activity.getString(R.string.check_app_version1).equals(ToastText.latest()));

        // The check reads this JSON from the camera's folder; version "2.0" is what ends up in the
        // download URL below.
        Files.write(camera.folder.toPath().resolve("apk-version.json"), "{\"version\":\"2.0\",\"versioncode\":2}".getBytes());
        nav.getMenu().performIdentifierAction(R.id.nav_model, 0);
        // Waits until the dialog on screen is the DelDlg update offer.
        CameraRule.idleUntil(() -> shownDialog() instanceof DelDlg);
        Dialog offer = shownDialog();
        TextView message = offer.findViewById(R.id.dialog_message_tv);
        assertEquals(activity.getString(R.string.check_app_version2), message.getText().toString());
        offer.findViewById(R.id.dialog_confirm_tv).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://" + com.jaltador.microscopetwo.base.request.Hosts.camera + "/apk/Alpha_v2.0_release.apk",
                browser.getData().toString());
    }

    @Test
    public void updateCheckNeedsANetworkThatIsNotTheCamera() {
        MicDeviceM2Activity activity = startAgreed();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the check stops at once with a toast and sends nothing to the
        // camera.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_model, 0);
        assertEquals(activity.getString(R.string.tips_version_connect_wifi), ToastText.latest());
        assertTrue(camera.camera.commands.isEmpty());
    }

    private void joinWifi(String ssid) {
        PhoneWifi.join(app, ssid);
    }

    @Test
    public void cameraWifiLinksAndAsksTheCameraOnce() throws Exception {
        MicDeviceM2Activity activity = startAgreed();
        // This network is treated as the camera's: the label shows its name, the connect button
        // reads m2_wifi_setting and the video button appears.
        joinWifi("ALPHA EGG-TEST");
        TextView name = activity.findViewById(R.id.tv_wifi_look);
        assertEquals("ALPHA EGG-TEST", name.getText().toString());
        assertEquals(activity.getString(R.string.m2_wifi_setting), ((TextView) activity.findViewById(R.id.tv_wifi)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_video).getVisibility());
        CameraRule.idleUntil(() -> camera.camera.commands.contains("custom=1&cmd=3001&par=1"));

        // Joining the same network again must not ask the camera a second time; the pause gives
        // any extra request time to arrive before the count is checked.
        joinWifi("ALPHA EGG-TEST");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, camera.camera.commands.size());
    }

    @Test
    public void locationOffIsRemindedOncePerScreen() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        MicDeviceM2Activity activity = startAgreed();
        assertEquals("位置信息未打开则可能无法获取WIFI的信息", ToastText.latest());
        // After this reset ToastText.latest() returns null unless a new toast appears.
        ShadowToast.reset();
        activity.onPause();
        // Pausing and resuming the same screen does not repeat the reminder.
        activity.onResume();
        assertNull(ToastText.latest());
    }

    @Test
    public void otherWifiShowsNotLinked() {
        MicDeviceM2Activity activity = startAgreed();
        joinWifi("HomeNet");
        assertEquals(activity.getString(R.string.m2_not_linked_camera), ((TextView) activity.findViewById(R.id.tv_wifi_look)).getText().toString());
        // For another network, the label shows the not-linked text and the video button is removed
        // from layout.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_video).getVisibility());
    }

    @Test
    public void connectButtonOpensWifiSettingsOnlyWithLocationPermission() {
        MicDeviceM2Activity activity = startAgreed();
        activity.findViewById(R.id.tv_wifi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        // Without location permission the click starts something other than the Wi-Fi settings.
        assertFalse(android.provider.Settings.ACTION_WIFI_SETTINGS.equals(asked.getAction()));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The Wi-Fi icon leads to the same action as the text button, and with both location
        // permissions granted it opens the system Wi-Fi settings.
        activity.findViewById(R.id.iv_wifi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void albumButtonsNeedStoragePermission() {
        MicDeviceM2Activity activity = startAgreed();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage granted, the camera album and the local album open straight from their
        // buttons, with no idling in between.
        activity.findViewById(R.id.tv_pic_sys).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(M2AlbumActivity.class.getName(), album.getComponent().getClassName());
        activity.findViewById(R.id.tv_pic_person).performClick();
        assertEquals(M2LocalAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
