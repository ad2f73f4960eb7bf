package com.branefen.waimai.activity;

import static com.branefen.waimai.activity.HeadlinesSteps.answer;
import static com.branefen.waimai.activity.HeadlinesSteps.chooseInSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest extends AppTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void signIn() throws Exception {
        HeadlinesSteps.signIn();
    }

    @After
    public void clearPicker() {
        System.clearProperty("standin.picker.dir");
    }

    /** Mine tab → 发布 (vPublish) → ReleaseHeadlinesActivity, as the app opens it. */
    private static ReleaseHeadlinesActivity openRelease() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.appbar_bottom)).getChildAt(3).performClick();
        waitFor(() -> main.findViewById(R.id.vPublish) != null);
        main.findViewById(R.id.vPublish).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ReleaseHeadlinesActivity.class, intent).setup().get();
    }

    private static View cell(RecyclerView grid, int position) {
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(String json, String text) {
        Matcher m = Pattern.compile(Pattern.quote(text)).matcher(json);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    @Test
    public void publishesHeadlineWithTagAndPhotosFromCameraAndGallery() throws Exception {
        HeadlinesSteps.pickerFolder(folder.getRoot(), "a.png", "b.png");
        ReleaseHeadlinesActivity release = openRelease();
        ViewGroup tags = release.findViewById(R.id.toutiao_tags);
        waitFor(() -> tags.getChildCount() == 4);
        assertEquals("促销活动", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();

        RecyclerView grid = release.findViewById(R.id.photo_reyclerview);
        cell(grid, 0).findViewById(R.id.iv_photo_cell).performClick();
        chooseInSheet(0);                                   // 拍照
        answer(release, CameraActivity.class);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        cell(grid, 1).findViewById(R.id.iv_photo_cell).performClick();
        chooseInSheet(1);                                   // 从相册上传: the shot + a.png + b.png
        answer(release, MultiImageSelectorActivity.class);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        cell(grid, 0).findViewById(R.id.tv_photo_cell_delete).performClick();
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        ((EditText) release.findViewById(R.id.edit_info)).setText("今日到货：海南香蕉");
        release.findViewById(R.id.btn_release).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        String headlines = server.dump("headlines");
        assertTrue(headlines, headlines.matches(
                ".*\"tag_id\":\"2\",\"content\":\"今日到货：海南香蕉\",\"photo\":\\[\"[^\"]+/uploads/[^\"]+\",\"[^\"]+/uploads/[^\"]+\"\\].*"));
        assertEquals("", ((EditText) release.findViewById(R.id.edit_info)).getText().toString());
        assertEquals(1, grid.getAdapter().getItemCount());

        // the reloaded chips still show which one is picked
        waitFor(() -> tags.getChildCount() == 4 && tags.getChildAt(0) != null);
        tags.getChildAt(2).performClick();
        int picked = release.getResources().getColor(R.color.text_color_second);
        assertEquals(picked, ((TextView) tags.getChildAt(2)).getCurrentTextColor());
        assertTrue(picked != ((TextView) tags.getChildAt(0)).getCurrentTextColor());
    }
}
