/*
 * Tests the business sign-up form in its wholesaler and supermarket variants, driving it as a user
 * would. Helpers type and read fields, tap once per looper turn, fetch the SMS code through the
 * captcha popup, pick an address on the map screen, upload through the album or camera sheet, and
 * read back the application the server stored. One test signs up fully from the home screen.
 * Another walks the local checks in order. The third covers the supermarket's hidden fields and a
 * server refusal.
 */
package com.branefen.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.utils.Api;
import com.branefen.shequ.activity.SearchMapActivity;
import com.branefen.waimai.R;
import com.branefen.waimai.dialog.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoinInBizActivityTest extends HeadlinesSteps {
    /**
     * The screen under test. Each test assigns it before any helper reads it.
     */
    private JoinInBizActivity join;

    private void type(int id, String text) {
        ((EditText) join.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) join.findViewById(id)).getText().toString();
    }

    /** ButterKnife's click guard lets one click through per main-looper turn, as taps are. */
    private void tap(int id) {
        // Idling first gives each tap its own looper turn, so the click guard lets it through.
        waitFor(() -> true);
        join.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 获取验证码 → captcha popup → the digits on the image → the SMS code into its field. */
    private void smsCode(String mobile) {
        type(R.id.et_join_in_tel, mobile);
        tap(R.id.tv_join_in_get_vertify_code);
        // The tap must have shown the popup synchronously, or getLatestPopupWindow gives null
        // here.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> ((ImageView) popup.findViewById(R.id.imagecode)).getDrawable() != null);
        ((EditText) popup.findViewById(R.id.ImagecodeEd)).setText(server.lastCaptcha());
        popup.findViewById(R.id.trueButton).performClick();
        waitFor(() -> "获取验证码成功".equals(toast()));
        // The code button stays disabled while the countdown runs.
        assertFalse(join.findViewById(R.id.tv_join_in_get_vertify_code).isEnabled());   // TimeCount runs
        type(R.id.et_join_in_vertify_code, server.lastSms(mobile));
    }

    /** Picks the nearest place SearchMapActivity lists; returns its address line. */
    @SuppressWarnings("unchecked")
    private String pickAddress() {
        // A one-element array carries the address out of the lambda.
        String[] snippet = new String[1];
        tap(R.id.ll_join_in_selected_addr);
        answer(join, SearchMapActivity.class, map -> {
            ListView places = map.findViewById(R.id.lv_search_map);
            waitFor(() -> places.getAdapter().getCount() > 0);
            // Map list items are maps; their "snippet" value is the address line the form shows.
            snippet[0] = ((Map<String, String>) places.getAdapter().getItem(0)).get("snippet");
            shadowOf(places).performItemClick(0);
        });
        assertEquals(snippet[0], text(R.id.tv_join_in_addr));
        return snippet[0];
    }

    private void uploadFrom(int id, int row) {
        upload(() -> {
            // For the photo grid the add cell is the last one, so its position is itemCount - 1.
            // Every other target is tapped directly.
            if (id == R.id.rv_photo) {                                // the add cell, after the photos
                RecyclerView photos = join.findViewById(id);
                cell(photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.iv_photo_cell).performClick();
            }
            else tap(id);
            chooseInSheet(row);                                       // 0 album, 1 camera
        });
    }

    /**
     * Taps submit, waits for this exact toast, and requires the screen to stay open.
     */
    private void submitRefused(String message) {
        tap(R.id.tv_join_in_submit_info);
        waitFor(() -> message.equals(toast()));
        assertFalse(join.isFinishing());
    }

    /** The application form the server holds for this mobile, as "key=value" for the keys asked. */
    private static String form(String mobile, String... keys) {
        // Returns the first application whose form mobile matches, or null when none does. Values
        // are appended as JSON, so strings keep their quotes, and a missing key prints null.
        for (Object a : JsonParser.parseString(server.dump("applications")).getAsJsonArray()) {
            JsonObject form = ((JsonObject) a).getAsJsonObject("form");
            if (!form.get("mobile").getAsString().equals(mobile)) continue;
            StringBuilder out = new StringBuilder(((JsonObject) a).get("kind").getAsString());
            for (String key : keys) out.append(' ').append(key).append('=').append(form.get(key));
            return out.toString();
        }
        return null;
    }

    @Test
    public void wholesalerSignsUpFromHomeFloatingButton() throws Exception {
        pickerFolder("a.png", "b.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the floating button and for Api.LAT to be set by the home screen's location.
        waitFor(() -> main.findViewById(R.id.fb_shop_car) != null && Api.LAT != 0);
        main.findViewById(R.id.fb_shop_car).performClick();
        join = Robolectric.buildActivity(JoinInBizActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("批发商注册", text(R.id.tv_title));

        String mobile = "13912345678";
        smsCode(mobile);
        type(R.id.et_join_in_passward, "abc123");
        type(R.id.et_join_in_name, "李四");
        type(R.id.et_shop_name, "李四水果批发");
        type(R.id.et_join_in_street_no, "2号铺");
        tap(R.id.ll_join_in_selected_cate);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog cates = ShadowDialog.getLatestDialog();
        ((GridView) cates.findViewById(R.id.gv_bottom_sheet_dialog)).performItemClick(null, 1, 1);
        // Item 1 of the category grid is stored as cate_id "1" with cate_ids ["12"].
        cates.findViewById(R.id.tv_bottom_sheet_dialog_confirm).performClick();
        assertEquals("水果生鲜(蔬菜、)", text(R.id.tv_join_in_cates));
        String address = pickAddress();
        tap(R.id.ll_join_in_wholesales_modify_intro);
        answer(join, ProductIntroActivity.class, intro -> {
            ((EditText) intro.findViewById(R.id.et_product_intro)).setText("主营应季水果");
            intro.findViewById(R.id.tv_product_intro_save).performClick();
        });
        uploadFrom(R.id.iv_join_in_upload_business_license, 0);
        uploadFrom(R.id.iv_join_in_upload_business_face, 1);
        // Album row 0 adds a.png and b.png, and row 1 then adds a camera shot.
        uploadFrom(R.id.rv_photo, 0);                                 // a.png + b.png
        uploadFrom(R.id.rv_photo, 1);                                 // + a camera shot
        uploadFrom(R.id.ll_shop_logo, 0);
        // Deleting cell 1 removes b.png, which leaves the two photos the stored photo array must
        // hold.
        cell(join.findViewById(R.id.rv_photo), 1).findViewById(R.id.tv_photo_cell_delete).performClick();   // b.png goes

        // The protocol view's tag is set after the screen loads, and the tap is made only once it
        // is there.
        waitFor(() -> join.findViewById(R.id.tv_protocol).getTag() != null);
        tap(R.id.tv_protocol);
        Intent web = shadowOf(join).getNextStartedActivity();
        assertTrue(web.getStringExtra(WebViewActivity.URL).endsWith("page/protocolbiz"));

        submitRefused("请选择同意协议");
        // A refusal stores no application for this mobile.
        assertNull(form(mobile));
        ((CheckBox) join.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(R.id.tv_join_in_submit_info);
        waitFor(join::isFinishing);
        assertEquals("注册成功，请等待平台审核", toast());
        // addr is the picked address line with the street number appended directly.
        assertEquals("wholesaler contact=\"李四\" addr=\"" + address + "2号铺\" title=\"李四水果批发\" cate_id=\"1\""
                        + " cate_ids=[\"12\"] intro=\"主营应季水果\"",
                form(mobile, "contact", "addr", "title", "cate_id", "cate_ids", "intro"));
        assertTrue(form(mobile, "yz_photo", "cy_photo", "photo", "logo").matches(
                "wholesaler yz_photo=\\[\"[^\",]+\"] cy_photo=\\[\"[^\",]+\"] photo=\\[\"[^\",]+\",\"[^\",]+\"] logo=\\[\"[^\",]+\"]"));
    }

    @Test
    public void phoneAndFormAreCheckedInFormOrder() throws Exception {
        pickerFolder("a.png");
        String applications = server.dump("applications");
        join = Robolectric.buildActivity(JoinInBizActivity.class,
                JoinInBizActivity.buildIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        tap(R.id.tv_join_in_get_vertify_code);
        // An empty phone is refused before the format check. A ten-digit number then fails the
        // format check, and no captcha popup opens.
        assertEquals("手机号为空", toast());
        type(R.id.et_join_in_tel, "1391234567");
        tap(R.id.tv_join_in_get_vertify_code);
        assertEquals("手机格式有误", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        ((CheckBox) join.findViewById(R.id.cb_protocol)).setChecked(true);
        // With the box checked, each refusal names the first field still missing, in form order,
        // and filling it moves to the next.
        submitRefused("请输入短信验证码!");
        type(R.id.et_join_in_vertify_code, "123456");
        submitRefused("请输入密码!");
        type(R.id.et_join_in_passward, "abc123");
        submitRefused("请上传门头照");
        uploadFrom(R.id.rv_photo, 0);
        submitRefused("请输入姓名!");
        type(R.id.et_join_in_name, "李四");
        submitRefused("请选择所在地址!");
        // No home screen ran in this test, so the location it would set is put in place before the
        // map is opened.
        Api.LON = 120.1551;                                           // where the home screen located the device
        Api.LAT = 30.2741;
        pickAddress();
        submitRefused("请上传营业执照！");
        uploadFrom(R.id.iv_join_in_upload_business_license, 0);
        submitRefused("请填写店铺名称");
        type(R.id.et_shop_name, "李四水果批发");
        submitRefused("请上传店铺LOGO");
        uploadFrom(R.id.ll_shop_logo, 0);
        submitRefused("请选择主营类别");
        // None of these refusals stored an application.
        assertEquals(applications, server.dump("applications"));
    }

    @Test
    public void supermarketFormSignsUpAfterItsOwnChecksAndTheServers() throws Exception {
        pickerFolder("a.png");
        Api.LON = 120.1551;                                           // where the home screen located the device
        Api.LAT = 30.2741;
        join = Robolectric.buildActivity(JoinInBizActivity.class,
                JoinInBizActivity.buildIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        assertEquals("商超注册", text(R.id.tv_title));
        for (int id : new int[]{R.id.ll_join_in_selected_cate, R.id.ll_join_in_upload_business_license,
                R.id.ll_join_in_wholesales_modify_intro, R.id.ll_shop_name, R.id.ll_shop_logo}) {
            // The supermarket form hides category, licence, intro, shop name and logo.
            assertEquals(View.GONE, join.findViewById(id).getVisibility());
        }
        String mobile = "13712345678";
        smsCode(mobile);
        // Keeps the real code and types a different six-digit one. "111111" is used only when the
        // real code is "000000", so the typed code can never match.
        String code = text(R.id.et_join_in_vertify_code);
        type(R.id.et_join_in_vertify_code, code.equals("000000") ? "111111" : "000000");
        type(R.id.et_join_in_passward, "abc123");
        type(R.id.et_join_in_name, "王五");
        uploadFrom(R.id.rv_photo, 1);
        String address = pickAddress();
        ((CheckBox) join.findViewById(R.id.cb_protocol)).setChecked(true);
        // The street number is required on this form.
        submitRefused("请输入门牌号!");
        type(R.id.et_join_in_street_no, "1单元");
        submitRefused("请上传食品流通许可证！");
        uploadFrom(R.id.iv_join_in_upload_business_face, 0);
        // Once every local check passes, the wrong SMS code is refused by the server.
        submitRefused("短信验证码错误");                                // the server's answer
        // With the real code restored, the submit succeeds and the screen finishes.
        type(R.id.et_join_in_vertify_code, code);
        tap(R.id.tv_join_in_submit_info);
        waitFor(join::isFinishing);
        assertTrue(form(mobile, "nickname", "addr", "house", "face", "photo").matches("supermarket nickname=\"王五\" addr=\""
                + address + "\" house=\"1单元\" face=\\[\"[^\",]+\"] photo=\\[\"[^\",]+\"]"));
    }
}
