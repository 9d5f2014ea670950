/*
 * Drives the profile screens under Robolectric and checks that each edit reaches both the
 * backend's user record, read back through userInfo(), and the local AccountManager2 copy. Each
 * test logs in through logIn, builds the activity with setup(), taps views found by id and then
 * polls with await until the asynchronous save shows on screen before asserting. Screens that hand
 * off to a picker (region, avatar) are chained by taking the started Intent from the shadow and
 * building the next activity from it, and the avatar result is handed back by hand with
 * receiveResult. The nickname and avatar tests also read the vCard over the service's XMPP
 * connection.
 */
package com.fenvonix.im.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvonix.im.R;
import com.fenvonix.im.model.bean.MineRegionBean;
import com.fenvonix.im.ui.mine.activity.PersonalInfoActivity;
import com.fenvonix.im.ui.mine.activity.RealNameActivity;
import com.fenvonix.im.ui.mine.activity.SelectAvatarActivity;
import com.fenvonix.im.ui.mine.activity.SelectRegionActivity;
import com.fenvonix.im.utils.AccountManager2;
import com.fenvonix.im.utils.PreferenceUtils;

import org.jivesoftware.smackx.vcardtemp.VCardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The profile: real name, gender, region and WeChat binding, saved on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MineTestSupport {

    @Test
    public void anEmptyRealNameCannotBeSetAndATypedOneIsSaved() throws Exception {
        logIn("rn", false);
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        EditText name = view(screen, R.id.et_real_name);
        Button set = view(screen, R.id.btn_set);

        // The set button starts disabled and stays disabled for whitespace-only text, so the
        // screen judges the trimmed input; the typed " 张三 " enables it, and both saved values must
        // be the trimmed 张三.
        assertFalse(set.isEnabled());
        name.setText("   ");
        assertFalse(set.isEnabled());
        name.setText(" 张三 ");
        assertTrue(set.isEnabled());
        click(set);

        // Saving finishes the screen, so isFinishing is the signal that the save has returned;
        // only then are the backend and local values compared.
        await("the real name saved", screen::isFinishing);
        assertEquals("张三", userInfo().getString("realName"));
        assertEquals("张三", AccountManager2.getInstance(screen).getRealName());
    }

    @Test
    public void theGenderPickedIsSavedAndShown() throws Exception {
        logIn("gd", false);
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();

        // Tapping the gender row opens an AlertDialog list; item 1 is the entry that must end up
        // as 女 in the label, on the backend and in AccountManager2.
        click(view(screen, R.id.rl_gender));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        shadowOf(items).performItemClick(1);

        TextView gender = view(screen, R.id.tv_gender);
        await("the gender shown", () -> "女".equals(gender.getText().toString()));
        assertEquals("女", userInfo().getString("gender"));
        assertEquals("女", AccountManager2.getInstance(screen).getGender());
    }

    @Test
    public void aRegionPickedCountryProvinceCityIsSaved() throws Exception {
        logIn("rg", false);
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The area row starts SelectRegionActivity; the shadow only records the Intent, so the
        // picker is built from it here while the profile screen stays alive to receive the result.
        click(view(profile, R.id.rl_area));
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(SelectRegionActivity.class.getName(), next.getComponent().getClassName());
        SelectRegionActivity picker = Robolectric.buildActivity(SelectRegionActivity.class, next).setup().get();

        // Each level is loaded after the previous tap; passing the name just picked as after makes
        // pick wait until the list has been replaced, e.g. the province list no longer starts with
        // the country just tapped.
        String country = pick(picker, "", "the countries");
        String province = pick(picker, country, "the provinces");
        String city = pick(picker, province, "the cities");

        TextView area = view(profile, R.id.tv_area);
        // The screen joins the three names with spaces while the backend's regionText keeps them
        // comma-separated, e.g. "A B C" shown against "A,B,C" stored.
        String expected = country + " " + province + " " + city;
        await("the region shown", () -> expected.equals(area.getText().toString()));
        assertTrue(picker.isFinishing());
        assertEquals(country + "," + province + "," + city, userInfo().getString("regionText"));
        assertEquals(expected, AccountManager2.getInstance(profile).getArea());
    }

    /** Waits until the picker lists other names than after, taps the first row; its name. */
    private static String pick(SelectRegionActivity picker, String after, String what) throws Exception {
        ListView list = view(picker, R.id.list_view);
        // Polls until the adapter is set, has at least one row and its first row's name differs
        // from after, so a list still showing the previous level does not count.
        await(what, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && !((MineRegionBean) list.getAdapter().getItem(0)).getName().equals(after));
        // The row is bound fresh through the adapter's getView, and the tap goes to its tv_name
        // child, whose text is also the name returned to the caller.
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name);
        pause();
        click(name);
        return name.getText().toString();
    }

    @Test
    public void weChatBoundOnAnUnboundAccountShowsBound() throws Exception {
        // The binding label reads 未绑定 before the tap; tapping the WeChat row must turn it into 已绑定
        // and leave a non-empty openId on the backend.
        logIn("wx", false);
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TextView bound = view(screen, R.id.tv_wx_isbind);
        assertEquals("未绑定", bound.getText().toString());

        click(view(screen, R.id.rl_weixin));

        await("the binding shown", () -> "已绑定".equals(bound.getText().toString()));
        assertFalse(userInfo().getString("openId").isEmpty());
    }

    @Test
    public void theNicknameIsSavedOnTheServerAndInTheVCard() throws Exception {
        // The second logIn argument is true here, and this test later reads the vCard through
        // service's connection.
        logIn("nk", true);
        PersonalInfoActivity screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();

        click(view(screen, R.id.rl_nickname));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // find locates the dialog's EditText by type in its decor view, and the positive button
        // submits the typed nickname.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("小明");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        TextView nickname = view(screen, R.id.tv_nickname);
        await("the nickname shown", () -> "小明".equals(nickname.getText().toString()));
        assertEquals("小明", userInfo().getString("nickName"));
        VCardManager vCards = VCardManager.getInstanceFor(service.getSmackable().getConnection());
        // loadVCard is called on every poll, so each check reads the current vCard from the
        // connection rather than one result fetched once.
        await("the vCard's nickname", () -> "小明".equals(vCards.loadVCard().getNickName()));
    }

    @Test
    public void aPresetAvatarIsUploadedAndSetInTheVCard() throws Exception {
        logIn("av", true);
        // Camera and storage permissions are granted on the application shadow before the profile
        // screen is built, so the avatar flow does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(view(profile, R.id.rl_avatar));
        Intent pick = shadowOf(profile).getNextStartedActivity();
        SelectAvatarActivity picker = Robolectric.buildActivity(SelectAvatarActivity.class, pick).setup().get();

        GridView presets = view(picker, R.id.grid_view);
        // Tapping preset 1 on the grid finishes the picker with result code 130 and a path extra
        // pointing at a non-empty file, which the following asserts check.
        click(presets.getAdapter().getView(1, null, presets).findViewById(R.id.iv_avatar));
        assertTrue(picker.isFinishing());
        assertEquals(130, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(new File(result.getStringExtra("path")).length() > 0);
        // The picker's result is not routed back on its own, so it is handed to the profile screen
        // with the same Intent that started the picker, together with code 130.
        shadowOf(profile).receiveResult(pick, 130, result);

        // The wait ends once login_avatar_path starts with http, i.e. holds a URL; the backend's
        // pic field must then be that same URL.
        await("the avatar's url", () -> PreferenceUtils.getString(profile, "login_avatar_path", "").startsWith("http"));
        assertEquals(PreferenceUtils.getString(profile, "login_avatar_path", ""), userInfo().getString("pic"));
        VCardManager vCards = VCardManager.getInstanceFor(service.getSmackable().getConnection());
        await("the vCard's avatar", () -> vCards.loadVCard().getAvatar() != null);
    }
}
