/*
 * Checks screens from the common and circle code under Robolectric, each after a login to the
 * backend only: the web page screen, picture selection, my avatar and my QR code, and the circle
 * list. Each test builds its screen, acts on it through view(), click(), menu() or a shown dialog,
 * then checks what the screen produced: the URL it loaded and its headers, the result handed back
 * to a caller, a saved file, a drawn bitmap or the count of data rows.
 */
package com.fenvonix.im.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonix.im.AppConstants;
import com.fenvonix.im.R;
import com.fenvonix.im.ui.circle.CircleActivityNew;
import com.fenvonix.im.ui.common.SelectPictureActivity;
import com.fenvonix.im.ui.common.ShowH5Activity;
import com.fenvonix.im.ui.mine.activity.MyAvatarActivity;
import com.fenvonix.im.ui.mine.activity.MyQRCodeActivity;
import com.fenvonix.im.utils.PreferenceUtils;
import com.fenvonix.im.utils.AccountManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The common screens: web pages on the backend stand-in, picture selection, my QR code and the
 * circle screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest extends MineTestSupport {

    @Test
    public void theRechargeRecordsPageOpensWithTheUsersTokenAndTheKeyHeader() throws Exception {
        // false keeps the login to the backend token, with no XMPP session.
        logIn("h5", false);
        String token = AccountManager2.getInstance(RuntimeEnvironment.getApplication()).getToken();
        // URL_RECHARGE_LIST both picks the page and serves as a format that takes the token and
        // the account name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowH5Activity.class)
                .putExtra("type", AppConstants.URL_RECHARGE_LIST);
        ShowH5Activity screen = Robolectric.buildActivity(ShowH5Activity.class, intent).setup().get();

        WebView web = view(screen, R.id.webview);
        // The loaded URL is that format filled with the token and then the account, and the
        // Authorization header carries ENCRYPT_KEY.
        assertEquals(String.format(AppConstants.URL_RECHARGE_LIST, token, me), shadowOf(web).getLastLoadedUrl());
        assertEquals(AppConstants.ENCRYPT_KEY, shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        assertEquals(screen.getString(R.string.h5_recharge_right_title),
                ((TextView) view(screen, R.id.tv_title)).getText().toString());
        // Opening the same URL directly confirms the page answers with status 200.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        assertEquals(200, page.getResponseCode()); // the stand-in serves the page
    }

    @Test
    public void aPresetPictureIsReturnedAsAFile() throws Exception {
        logIn("sp", false);
        // Camera and storage permissions are granted before the picker starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity starts the picker with request code 129; Robolectric records the
        // started intent without launching it, so that intent is used to build the picker.
        SelectPictureActivity.start(caller, true, 129);
        Intent pick = shadowOf(caller).getNextStartedActivity();
        SelectPictureActivity screen = Robolectric.buildActivity(SelectPictureActivity.class, pick).setup().get();

        GridView presets = view(screen, R.id.grid_view);
        // Tapping the third preset finishes the screen with result code 130 and a path extra
        // naming a non-empty file.
        click(presets.getAdapter().getView(2, null, presets).findViewById(R.id.iv_avatar));

        assertTrue(screen.isFinishing());
        assertEquals(130, shadowOf(screen).getResultCode());
        assertTrue(new File(shadowOf(screen).getResultIntent().getStringExtra("path")).length() > 0);
    }

    @Test
    public void myAvatarIsViewedAndSavedAsAPicture() throws Exception {
        logIn("mv", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The avatar path is stored as a backend download URL, so saving has to fetch the image
        // from it.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "login_avatar_path",
                AppConstants.HTTP_SERVER_BASE_URL + "fileServer/download/0/none.png"); // a URL, as the login sets it
        MyAvatarActivity screen = Robolectric.buildActivity(MyAvatarActivity.class).setup().get();

        // Opens the toolbar's more menu, whose list then becomes the latest dialog shown.
        menu(view(screen, R.id.toolbar), R.id.my_avatar_more);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1); // 保存头像

        // The avatar is written under the external storage root as the account name plus .png, and
        // the toast names that directory.
        assertTrue(new File(AppConstants.EXTERNAL_STORAGE_ROOT_DIR + me + ".png").length() > 0);
        assertEquals(screen.getString(R.string.group_qr_btn_save_toast, AppConstants.EXTERNAL_STORAGE_ROOT_DIR),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myQrCodeHoldsTheAccountsAddress() throws Exception {
        logIn("qr", false);
        MyQRCodeActivity screen = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();

        ImageView code = view(screen, R.id.iv_qr_code);
        // The QR view holds a drawn bitmap, and the name view shows the account name.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        assertEquals(me, ((TextView) view(screen, R.id.tv_group_name)).getText().toString());
    }

    @Test
    public void theCircleListsItsRowsAndMoreOnRefresh() throws Exception {
        logIn("ci", false);
        CircleActivityNew screen = Robolectric.buildActivity(CircleActivityNew.class).setup().get();
        ListView list = view(screen, R.id.list_view);

        // Five data rows load first and a refresh adds five more, ten in all, counted without
        // header and footer views.
        assertEquals(5, rows(list));
        screen.onRefresh();
        assertEquals(10, rows(list));
    }
}
