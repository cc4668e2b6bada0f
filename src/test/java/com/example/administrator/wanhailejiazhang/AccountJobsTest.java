/*
 * Drives the account screens end to end under Robolectric. Each activity is started from the
 * intent the previous one launched. Results are checked in dialogs, toasts and views, in what
 * CacheUtils cached, and in server data read back through post. Screens answer asynchronously, so
 * the JobBase helpers waitFor and waitToast poll rather than assert at once. Tests that change an
 * account first create it with newUser under their own phone number. Tests that only read use the
 * 13800000001 account. The private helpers at the end cover the image pick-and-crop flow,
 * registration made directly on the server, and opening the personal tab.
 */
package com.example.administrator.wanhailejiazhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.wanhailejiazhang.contrils.*;
import com.example.administrator.wanhailejiazhang.cropimage.CropImageActivity;
import com.example.administrator.wanhailejiazhang.model.CacheUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Account jobs: log in, register, passwords, log out, profile, about, membership. */
public class AccountJobsTest extends JobBase {
    /**
     * A CALL_PHONE request is expected to show up as a started activity with this action.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Test
    public void logInCachesTheUserAndOpensTheMainScreen() {
        // logIn returns the intent started after a successful login. The ID, childIds and userName
        // cached for this account must match the server's data for it.
        Intent next = logIn("13800000001", "123456");
        assertEquals(mainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", CacheUtils.getString(RuntimeEnvironment.getApplication(), "ID"));
        assertEquals("3,4", CacheUtils.getString(RuntimeEnvironment.getApplication(), "childIds"));
        assertEquals("13800000001", CacheUtils.getString(RuntimeEnvironment.getApplication(), "userName"));
    }

    @Test
    public void logInWithAnEmptyOrAWrongPasswordStaysOut() {
        enterActivity login = start(enterActivity.class, null);
        type(login, R.id.ed_phonename, "13800000001");
        login.regist_button(null);
        // An empty password is refused on the phone with a dialog and no request. A wrong one goes
        // to the server and comes back as a toast, hence waitToast.
        assertEquals("密码不能为空", dialogText());
        type(login, R.id.ed_password, "654321");
        login.regist_button(null);
        waitToast("密码错误");
        // A missing key reads back as an empty string here, showing that the failed login cached
        // nothing.
        assertEquals("", CacheUtils.getString(login, "ID"));
    }

    @Test
    public void registerThenCompleteTheProfile() {
        String phone = "17700000021";
        enterActivity login = start(enterActivity.class, null);
        click(login, R.id.regist);
        registerAvtivity reg = start(registerAvtivity.class, shadowOf(login).getNextStartedActivity());
        // Registering before any code was requested is refused on the phone.
        reg.regist_button(null);
        assertEquals("您还没有成功获取验证码!", dialogText());

        type(reg, R.id.ed_phonename, phone);
        click(reg, R.id.getcode);
        waitToast("验证码已发送");
        // A wrong code is rejected only after the server round trip. The real code is then read
        // from the test server with smsCode.
        type(reg, R.id.code, "1234567");
        type(reg, R.id.password, "abc12345");
        click(reg, R.id.rigistbutton);
        waitToast("验证码错误");
        type(reg, R.id.code, server.smsCode(phone));
        click(reg, R.id.rigistbutton);
        // The intent for the profile-completion screen carries the new user id in its "data"
        // extra. That id must later appear in the cache.
        Intent complete = next(reg);
        String userId = complete.getStringExtra("data");

        Information_completeActivity info = start(Information_completeActivity.class, complete);
        click(info, R.id.year_period);
        // The school-stage choice is made in a popup, and tapping R.id.middle must set the field
        // to 初中.
        popup().findViewById(R.id.middle).performClick();
        assertEquals("初中", text(info, R.id.year_period));
        TextView area = (TextView) info.findViewById(R.id.area);
        // The province-city data loads asynchronously, so opening the picker and confirming are
        // repeated on each poll until the area field has text.
        waitFor("the province-city picker", () -> {
            click(info, R.id.area);
            tap(info, "确定");
            return area.length() > 0;
        });
        // Confirming without moving the wheels must give 浙江省-宁波市.
        assertEquals("浙江省-宁波市", area.getText().toString());
        click(info, R.id.information_finish);
        assertEquals(mainActivity.class.getName(), next(info).getComponent().getClassName());
        assertEquals("信息完善成功", ShadowToast.getTextOfLatestToast());
        assertEquals(userId, CacheUtils.getString(info, "ID"));
    }

    @Test
    public void retrieveAForgottenPassword() {
        String phone = "18100000031";
        newUser(phone, "oldpass1");
        enterActivity login = start(enterActivity.class, null);
        click(login, R.id.find_mima);
        findpassword_avtivity find = start(findpassword_avtivity.class, shadowOf(login).getNextStartedActivity());
        // A five-digit number fails the phone's own number check, so no code is requested.
        type(find, R.id.ed_phonename, "12345");
        click(find, R.id.getcode);
        assertEquals("您输入的号码有误!", dialogText());

        type(find, R.id.ed_phonename, phone);
        click(find, R.id.getcode);
        View progress = find.findViewById(R.id.progressbar);
        // The progress bar is gone once the code request has finished, and only then is a wrong
        // code tried.
        waitFor("the code", () -> progress.getVisibility() == View.GONE);
        type(find, R.id.code, "1234567");
        type(find, R.id.password, "newpass1");
        click(find, R.id.button);
        waitToast("验证码错误");
        // An unregistered number still gets a valid code, but the reset is refused with 该用户不存在 and
        // the screen stays open.
        type(find, R.id.ed_phonename, "13900000032");
        click(find, R.id.getcode);
        waitToast("验证码已发送");
        type(find, R.id.code, server.smsCode("13900000032"));
        click(find, R.id.button);
        waitToast("该用户不存在");
        assertFalse(find.isFinishing());
        post("mobile/user/login", "username", phone, "password", "oldpass1");

        // Switching back to the registered number reuses the code requested for it earlier,
        // without tapping getcode again.
        type(find, R.id.ed_phonename, phone);

        type(find, R.id.code, server.smsCode(phone));
        click(find, R.id.button);
        waitToast("密码修改成功");
        assertTrue(find.isFinishing());
        // Success is proven by a fresh login with the new password.
        assertEquals(mainActivity.class.getName(), logIn(phone, "newpass1").getComponent().getClassName());
    }

    @Test
    public void changePassword() {
        String phone = "13900000041";
        newUser(phone, "oldpass1");
        logIn(phone, "oldpass1");
        setActivity set = start(setActivity.class, null);
        click(set, R.id.password);
        password_Activity pw = start(password_Activity.class, shadowOf(set).getNextStartedActivity());
        type(pw, R.id.password, "oldpass1");
        type(pw, R.id.newpassword, "newpass1");
        type(pw, R.id.sencondnewpassword, "newpass2");
        click(pw, R.id.save);
        // The mismatch between the two new passwords is caught on the phone, before any request.
        assertEquals("两次输入的密码不一致", dialogText());

        type(pw, R.id.sencondnewpassword, "newpass1");
        click(pw, R.id.save);
        waitToast("密码修改成功");
        assertEquals(mainActivity.class.getName(), logIn(phone, "newpass1").getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheUserAndRebuildsTheMainScreen() {
        mainActivity main = start(mainActivity.class, logIn("13800000001", "123456"));
        View personal = personalPage(main);
        TextView name = (TextView) personal.findViewById(R.id.tv_name);
        // The name loads asynchronously, so it is awaited before settings is opened. This same
        // TextView is later checked for the logged-out text.
        waitFor("the user's name", () -> name.length() > 0);
        personal.findViewById(R.id.ln_set).performClick();
        setActivity set = start(setActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("13800000001", text(set, R.id.sunphone));
        // Logging out must close settings, clear ID and childIds, and send the main pager back to
        // its first page.
        click(set, R.id.etext);
        assertTrue(set.isFinishing());
        assertEquals("", CacheUtils.getString(main, "ID"));
        assertEquals("", CacheUtils.getString(main, "childIds"));
        waitFor("the page to show the logged-out state", () -> "未登录，点击登录".equals(name.getText().toString()));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.mian_fragent_viewpager)).getCurrentItem());
    }

    @Test
    public void profileShowsAndSavesGenderStudentNameAndNickname() {
        String phone = "13900000051";
        String userId = newUser(phone, "profile1");
        post("mobile/user/code", "username", "13800000003");
        // Binding one child account to the new user makes the children list show exactly one
        // entry.
        post("mobile/user/bindChilds", "mobile", "13800000003", "fatherId", userId, "verifyCode", server.smsCode("13800000003"));
        mainActivity main = start(mainActivity.class, logIn(phone, "profile1"));
        View personal = personalPage(main);
        personal.findViewById(R.id.ln_information).performClick();
        informationActivity info = start(informationActivity.class, shadowOf(main).getNextStartedActivity());
        ListView children = (ListView) info.findViewById(R.id.mylist);
        waitFor("the children", () -> children.getAdapter() != null);
        assertEquals(1, children.getAdapter().getCount());
        // The area text comes from the province 1 and city 101 codes that newUser sends. 女 is what
        // the profile shows for a user whose gender was never set.
        assertEquals("福建-福州", text(info, R.id.area_real));
        assertEquals("女", text(info, R.id.sex_real));

        click(info, R.id.sex);
        popup().findViewById(R.id.man).performClick();
        waitFor("the gender", () -> "男".equals(text(info, R.id.sex_real)));

        // R.id.nane opens the student-name editor, and the saved value must appear in sun_name.
        click(info, R.id.nane);
        nameActivity name = start(nameActivity.class, shadowOf(info).getNextStartedActivity());
        type(name, R.id.edit_nick, "王小明");
        click(name, R.id.save);
        waitFor("the student name", () -> "王小明".equals(text(info, R.id.sun_name)));

        personal.findViewById(R.id.ln_nick).performClick();
        nickActivity nick = start(nickActivity.class, shadowOf(main).getNextStartedActivity());
        // The + and % in the nickname must come back unchanged, both on the personal page and in
        // the user the server stores.
        type(nick, R.id.edit_nick, "王+100%爸爸");
        click(nick, R.id.save);
        TextView shown = (TextView) personal.findViewById(R.id.tv_name);
        waitFor("the nickname", () -> "王+100%爸爸".equals(shown.getText().toString()));
        JSONObject user = post("user/center/obtainUser", "userId", userId).getJSONObject("data");
        // After 男 is chosen, the server stores gender as 1.
        assertEquals(1, user.getIntValue("gender"));
        assertEquals("王小明", user.getString("studentName"));
        assertEquals("王+100%爸爸", user.getString("nickName"));

        // a cached user the server no longer knows: the profile says so
        CacheUtils.putString(info, "ID", "999");
        // With the cached ID pointing at no user, the profile screen must report failure rather
        // than show data.
        start(informationActivity.class, null);
        waitToast("获取用户信息失败");
    }

    @Test
    public void changeTheAvatar() throws Exception {
        String phone = "13900000061";
        String userId = newUser(phone, "avatar12");
        logIn(phone, "avatar12");
        informationActivity info = start(informationActivity.class, null);
        waitFor("the profile", () -> text(info, R.id.sex_real).length() > 0);

        // a picture that can't be read: the crop screen fails
        crop(info, Uri.fromFile(new File(info.getCacheDir(), "missing.png")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("剪裁失败"));

        File picture = new File(info.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 60x40 PNG is written so the crop screen has something to decode.
            android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // the upload host can't be reached: the upload fails and its dialog closes
        System.setProperty("qiniu.up", "127.0.0.1:1");
        try {
            crop(info, Uri.fromFile(picture));
            waitToast("头像上传失败");
            waitFor("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("qiniu.up", "127.0.0.1:" + server.port());
        }

        crop(info, Uri.fromFile(picture));
        waitToast("头像上传成功");
        // The stored avatar name must end with the user id and .PNG, and the server must hold the
        // same value as the cache.
        waitFor("the new avatar", () -> CacheUtils.getString(info, "avatar").endsWith(userId + ".PNG"));
        String avatar = post("user/center/obtainUser", "userId", userId).getJSONObject("data").getString("avatar");
        assertEquals(CacheUtils.getString(info, "avatar"), avatar);
    }

    @Test
    public void aboutAgreementFeedbackAndDialling() throws Exception {
        logIn("13800000001", "123456");
        Intent fromPersonal = new Intent();
        fromPersonal.putExtra("telephone", "13800000001");
        setActivity set = start(setActivity.class, fromPersonal);
        // without CALL_PHONE, customer service asks for it (and dials once granted, below)
        click(set, R.id.customer);
        // Without the permission, tapping customer only requests CALL_PHONE. That request is the
        // only activity started, hence the null after it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(set).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(REQUEST_PERMISSIONS, shadowOf(set).getNextStartedActivity().getAction());
        assertNull(shadowOf(set).getNextStartedActivity());

        click(set, R.id.myself);
        aboutMysele_Activity about = start(aboutMysele_Activity.class, shadowOf(set).getNextStartedActivity());
        click(about, R.id.service_agreement);
        service_agreementActivity agreement = start(service_agreementActivity.class, shadowOf(about).getNextStartedActivity());
        // The agreement is a bundled asset page, and opening the asset shows the file exists.
        String page = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/category.html", page);
        agreement.getAssets().open("category.html").close();

        click(about, R.id.feedback);
        feedbackActivity feedback = start(feedbackActivity.class, shadowOf(about).getNextStartedActivity());
        type(feedback, R.id.feedback_edit, "希望多一些初中数学课程");
        click(feedback, R.id.feedback_send);
        waitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());

        // the help line: 确认 asks for CALL_PHONE, then dials once granted
        click(about, R.id.help);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the request", () -> shadowOf(about).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(REQUEST_PERMISSIONS, shadowOf(about).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(about, R.id.help);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = next(about);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-0000-000", call.getDataString());
        // Now that the permission is granted, customer dials the number shown in suncustomer.
        click(set, R.id.customer);
        call = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + text(set, R.id.suncustomer), call.getDataString());
    }

    @Test
    public void membershipLevelFollowsThePoints() {
        String phone = "13900000071";
        newUser(phone, "member12");
        mainActivity main = start(mainActivity.class, logIn(phone, "member12"));
        View personal = personalPage(main);
        TextView points = (TextView) personal.findViewById(R.id.tv_integral);
        // A new user's 1000 points show on the personal page and are passed on as
        // integralRemaining.
        waitFor("the points", () -> "积分: 1000".equals(points.getText().toString()));
        personal.findViewById(R.id.ln_member).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(1000, next.getIntExtra("integralRemaining", -1));
        MemberCenterActivity member = start(MemberCenterActivity.class, next);
        // 1000 points must give 铜牌会员. The table lists four levels, the last being 钻石会员 at 5.9折.
        assertEquals("铜牌会员", text(member, R.id.tv_member));
        ListView table = (ListView) member.findViewById(R.id.mylist);
        assertEquals(4, table.getAdapter().getCount());
        View row = table.getAdapter().getView(3, null, table);
        assertEquals("钻石会员", ((TextView) row.findViewById(R.id.tv_membershipgrade)).getText().toString());
        assertEquals("5.9折", ((TextView) row.findViewById(R.id.tv_discount)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** Picks the image on informationActivity's head row and runs the crop screen on it. */
    private static void crop(informationActivity info, Uri image) {
        click(info, R.id.head);
        // Robolectric does not run started activities, so each result is delivered by hand: first
        // the picked image for ACTION_PICK, then whatever the crop screen set.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        CropImageActivity screen = start(CropImageActivity.class, crop.intent);
        // The crop screen finishes by itself when the image cannot be read. Otherwise 确定 confirms
        // the crop.
        if (!screen.isFinishing()) {
            tap(screen, "确定");
        }
        shadowOf(info).receiveResult(crop.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** A user registered straight on the server (code, register, profile in 福建 福州). */
    private static String newUser(String phone, String password) {
        post("mobile/user/code", "username", phone);
        // Each call depends on the one before it: the code must be requested before validateCode,
        // and registerPerfect needs the id that register returns in data.
        post("mobile/user/validateCode", "username", phone, "verifyCode", server.smsCode(phone));
        String id = post("mobile/user/register", "username", phone, "password", password).getString("data");
        post("mobile/user/registerPerfect", "userId", id, "province", "1", "city", "101", "yearsPeriod", "1");
        return id;
    }

    /** The personal page ("my") of mainActivity, shown. */
    private static View personalPage(mainActivity main) {
        // radiobutton5 switches to the personal tab, and mainPage finds the page through its
        // ln_set view.
        click(main, R.id.radiobutton5);
        return mainPage(main, R.id.ln_set);
    }
}
