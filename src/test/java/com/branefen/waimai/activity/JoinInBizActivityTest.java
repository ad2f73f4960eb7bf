package com.branefen.waimai.activity;

import static com.branefen.waimai.activity.HeadlinesSteps.answer;
import static com.branefen.waimai.activity.HeadlinesSteps.cell;
import static com.branefen.waimai.activity.HeadlinesSteps.chooseInSheet;
import static com.branefen.waimai.activity.HeadlinesSteps.upload;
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

import com.branefen.common.utils.Api;
import com.branefen.shequ.activity.SearchMapActivity;
import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.R;
import com.branefen.waimai.dialog.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoinInBizActivityTest extends AppTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearPicker() {
        System.clearProperty("standin.picker.dir");
    }

    private static void type(JoinInBizActivity join, int id, String text) {
        ((EditText) join.findViewById(id)).setText(text);
    }

    private static String text(JoinInBizActivity join, int id) {
        return ((TextView) join.findViewById(id)).getText().toString();
    }

    /** A tap on a ButterKnife-bound view: its click guard lets one click through per main-looper turn. */
    private static void tap(JoinInBizActivity join, int id) {
        waitFor(() -> true);
        join.findViewById(id).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 获取验证码 → captcha popup → the digits on the image → SMS code into its field. */
    private static void smsCode(JoinInBizActivity join, String mobile) {
        type(join, R.id.et_join_in_tel, mobile);
        tap(join, R.id.tv_join_in_get_vertify_code);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> ((ImageView) popup.findViewById(R.id.imagecode)).getDrawable() != null);
        ((EditText) popup.findViewById(R.id.ImagecodeEd)).setText(server.lastCaptcha());
        popup.findViewById(R.id.trueButton).performClick();
        waitFor(() -> "获取验证码成功".equals(toast()));
        assertFalse(join.findViewById(R.id.tv_join_in_get_vertify_code).isEnabled());   // TimeCount runs
        type(join, R.id.et_join_in_vertify_code, server.lastSms(mobile));
    }

    /** The nearest place SearchMapActivity lists; returns its address line. */
    @SuppressWarnings("unchecked")
    private static String pickAddress(JoinInBizActivity join) {
        String[] snippet = new String[1];
        tap(join, R.id.ll_join_in_selected_addr);
        answer(join, SearchMapActivity.class, map -> {
            ListView places = map.findViewById(R.id.lv_search_map);
            waitFor(() -> places.getAdapter().getCount() > 0);
            snippet[0] = ((Map<String, String>) places.getAdapter().getItem(0)).get("snippet");
            shadowOf(places).performItemClick(0);
        });
        return snippet[0];
    }

    private static JsonObject application(String mobile) {
        for (Object a : JsonParser.parseString(server.dump("applications")).getAsJsonArray()) {
            JsonObject app = (JsonObject) a;
            if (app.getAsJsonObject("form").get("mobile").getAsString().equals(mobile)) return app;
        }
        return null;
    }

    private static int size(JsonObject form, String key) {
        JsonArray a = form.getAsJsonArray(key);
        return a == null ? -1 : a.size();
    }

    @Test
    public void wholesalerSignsUpFromHomeFloatingButton() throws Exception {
        HeadlinesSteps.pickerFolder(folder.getRoot(), "a.png", "b.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.fb_shop_car) != null && Api.LAT != 0);
        main.findViewById(R.id.fb_shop_car).performClick();
        JoinInBizActivity join = Robolectric.buildActivity(JoinInBizActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("批发商注册", text(join, R.id.tv_title));

        String mobile = "13912345678";
        smsCode(join, mobile);
        type(join, R.id.et_join_in_passward, "abc123");
        type(join, R.id.et_join_in_name, "李四");
        type(join, R.id.et_shop_name, "李四水果批发");
        type(join, R.id.et_join_in_street_no, "2号铺");

        tap(join, R.id.ll_join_in_selected_cate);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog cates = ShadowDialog.getLatestDialog();
        ((GridView) cates.findViewById(R.id.gv_bottom_sheet_dialog)).performItemClick(null, 1, 1);
        cates.findViewById(R.id.tv_bottom_sheet_dialog_confirm).performClick();
        assertEquals("水果生鲜(蔬菜、)", text(join, R.id.tv_join_in_cates));

        String address = pickAddress(join);
        assertEquals(address, text(join, R.id.tv_join_in_addr));
        tap(join, R.id.ll_join_in_wholesales_modify_intro);
        answer(join, ProductIntroActivity.class, intro -> {
            ((EditText) intro.findViewById(R.id.et_product_intro)).setText("主营应季水果");
            intro.findViewById(R.id.tv_product_intro_save).performClick();
        });
        assertEquals("主营应季水果", text(join, R.id.intro_text));

        upload(() -> {
            tap(join, R.id.iv_join_in_upload_business_license);
            chooseInSheet(0);                                                  // album, one image
        });
        upload(() -> {
            tap(join, R.id.iv_join_in_upload_business_face);
            chooseInSheet(1);                                                  // camera
        });
        upload(() -> {
            cell(join.findViewById(R.id.rv_photo), 0).findViewById(R.id.iv_photo_cell).performClick();
            chooseInSheet(0);                                                  // album, several
        });
        upload(() -> {
            tap(join, R.id.ll_shop_logo);
            chooseInSheet(0);
        });

        waitFor(() -> join.findViewById(R.id.tv_protocol).getTag() != null);
        tap(join, R.id.tv_protocol);
        Intent web = shadowOf(join).getNextStartedActivity();
        String url = web.getStringExtra(WebViewActivity.URL);
        assertTrue(url, url.endsWith("page/protocolbiz"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        tap(join, R.id.tv_join_in_submit_info);
        assertEquals("请选择同意协议", toast());
        assertNull(application(mobile));
        ((CheckBox) join.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(join, R.id.tv_join_in_submit_info);
        waitFor(join::isFinishing);
        assertEquals("注册成功，请等待平台审核", toast());
        JsonObject app = application(mobile);
        assertEquals("wholesaler", app.get("kind").getAsString());
        JsonObject form = app.getAsJsonObject("form");
        assertEquals("李四", form.get("contact").getAsString());
        assertEquals(address + "2号铺", form.get("addr").getAsString());
        assertEquals("李四水果批发", form.get("title").getAsString());
        assertEquals("1", form.get("cate_id").getAsString());
        assertEquals("[\"12\"]", form.get("cate_ids").toString());
        assertEquals("主营应季水果", form.get("intro").getAsString());
        assertEquals(1, size(form, "yz_photo"));
        assertEquals(1, size(form, "cy_photo"));
        assertEquals(2, size(form, "photo"));
        assertEquals(1, size(form, "logo"));
    }

    private static JoinInBizActivity open(boolean supermarket) {
        return Robolectric.buildActivity(JoinInBizActivity.class,
                JoinInBizActivity.buildIntent(RuntimeEnvironment.getApplication(), supermarket)).setup().get();
    }

    private static void submitRefused(JoinInBizActivity join, String message) {
        tap(join, R.id.tv_join_in_submit_info);
        waitFor(() -> message.equals(toast()));
        assertFalse(join.isFinishing());
    }

    @Test
    public void phoneAndFormAreCheckedInFormOrder() throws Exception {
        HeadlinesSteps.pickerFolder(folder.getRoot(), "a.png");
        String applications = server.dump("applications");
        JoinInBizActivity join = open(false);
        tap(join, R.id.tv_join_in_get_vertify_code);
        assertEquals("手机号为空", toast());
        type(join, R.id.et_join_in_tel, "1391234567");
        tap(join, R.id.tv_join_in_get_vertify_code);
        assertEquals("手机格式有误", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        ((CheckBox) join.findViewById(R.id.cb_protocol)).setChecked(true);
        submitRefused(join, "请输入短信验证码!");
        type(join, R.id.et_join_in_vertify_code, "123456");
        submitRefused(join, "请输入密码!");
        type(join, R.id.et_join_in_passward, "abc123");
        submitRefused(join, "请上传门头照");
        upload(() -> {
            cell(join.findViewById(R.id.rv_photo), 0).findViewById(R.id.iv_photo_cell).performClick();
            chooseInSheet(0);
        });
        submitRefused(join, "请输入姓名!");
        type(join, R.id.et_join_in_name, "李四");
        submitRefused(join, "请选择所在地址!");
        assertEquals(applications, server.dump("applications"));
    }

    @Test
    public void supermarketFormSignsUpAndShowsServerRefusals() throws Exception {
        HeadlinesSteps.pickerFolder(folder.getRoot(), "a.png");
        Api.LON = 120.1551;                                 // where the home screen located the device
        Api.LAT = 30.2741;
        JoinInBizActivity join = open(true);
        assertEquals("商超注册", text(join, R.id.tv_title));
        for (int id : new int[]{R.id.ll_join_in_selected_cate, R.id.ll_join_in_upload_business_license,
                R.id.ll_join_in_wholesales_modify_intro, R.id.ll_shop_name, R.id.ll_shop_logo}) {
            assertEquals(View.GONE, join.findViewById(id).getVisibility());
        }
        waitFor(() -> join.findViewById(R.id.tv_protocol).getTag() != null);
        tap(join, R.id.tv_protocol);
        assertTrue(shadowOf(join).getNextStartedActivity().getStringExtra(WebViewActivity.URL).endsWith("page/protocol"));

        String mobile = "13712345678";
        smsCode(join, mobile);
        String code = text(join, R.id.et_join_in_vertify_code);
        type(join, R.id.et_join_in_vertify_code, code.equals("000000") ? "111111" : "000000");
        type(join, R.id.et_join_in_passward, "abc123");
        type(join, R.id.et_join_in_name, "王五");
        upload(() -> {
            cell(join.findViewById(R.id.rv_photo), 0).findViewById(R.id.iv_photo_cell).performClick();
            chooseInSheet(1);                                                  // camera
        });
        String address = pickAddress(join);
        ((CheckBox) join.findViewById(R.id.cb_protocol)).setChecked(true);
        submitRefused(join, "请输入门牌号!");
        type(join, R.id.et_join_in_street_no, "1单元");
        submitRefused(join, "请上传食品流通许可证！");
        upload(() -> {
            tap(join, R.id.iv_join_in_upload_business_face);
            chooseInSheet(0);
        });
        submitRefused(join, "短信验证码错误");                                  // the server's answer
        type(join, R.id.et_join_in_vertify_code, code);
        tap(join, R.id.tv_join_in_submit_info);
        waitFor(join::isFinishing);
        JsonObject app = application(mobile);
        assertEquals("supermarket", app.get("kind").getAsString());
        JsonObject form = app.getAsJsonObject("form");
        assertEquals("王五", form.get("nickname").getAsString());
        assertEquals(address, form.get("addr").getAsString());
        assertEquals("1单元", form.get("house").getAsString());
        assertEquals(1, size(form, "face"));
        assertEquals(1, size(form, "photo"));
    }
}
