/*
 * Tests publishing headlines and managing the member's own headlines. openRelease follows
 * MainActivity's fourth bottom tab and its publish view to get the intent the app itself builds.
 * The publish test adds a tag and photos from camera and gallery, deletes one and checks the
 * stored headline. The manager test covers sharing, the photo viewer, replies (including a
 * duplicate), paging after a failed load, and deleting. The last test checks local refusals.
 */
package com.branefen.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.branefen.common.utils.Api;
import com.branefen.waimai.R;
import com.branefen.waimai.dialog.ShareHeadlineDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CameraActivity;

@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest extends HeadlinesSteps {

    /** Mine tab → 发布 (vPublish) → ReleaseHeadlinesActivity, as the app opens it. */
    private static ReleaseHeadlinesActivity openRelease() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.appbar_bottom)).getChildAt(3).performClick();
        // The mine tab's content is created after the tap, so the publish view is awaited.
        waitFor(() -> main.findViewById(R.id.vPublish) != null);
        main.findViewById(R.id.vPublish).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ReleaseHeadlinesActivity.class, intent).setup().get();
    }

    @Test
    public void publishesHeadlineWithTagAndPhotosFromCameraAndGallery() throws Exception {
        pickerFolder("a.png", "b.png");
        ReleaseHeadlinesActivity release = openRelease();
        ViewGroup tags = release.findViewById(R.id.toutiao_tags);
        // The tag list loads from the server as four chips. Clicking the second one leads to the
        // stored tag_id "2".
        waitFor(() -> tags.getChildCount() == 4);
        tags.getChildAt(1).performClick();

        RecyclerView grid = release.findViewById(R.id.photo_reyclerview);
        // At first the grid holds only the add cell, and sheet row 0 takes a camera shot. That
        // makes two items: the shot plus the add cell.
        cell(grid, 0).findViewById(R.id.iv_photo_cell).performClick();
        chooseInSheet(0);                                   // 拍照
        answer(release, CameraActivity.class);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Cell 1 is now the add cell. The gallery adds a.png and b.png, giving four items.
        cell(grid, 1).findViewById(R.id.iv_photo_cell).performClick();
        chooseInSheet(1);                                   // 从相册上传: the shot + a.png + b.png
        answer(release, MultiImageSelectorActivity.class);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // Deleting cell 0 removes the camera shot, leaving two photos plus the add cell. Those two
        // photos are the uploads the server must hold.
        cell(grid, 0).findViewById(R.id.tv_photo_cell_delete).performClick();
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        ((EditText) release.findViewById(R.id.edit_info)).setText("今日到货：海南香蕉");
        release.findViewById(R.id.btn_release).performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        String headlines = server.dump("headlines");
        assertTrue(headlines, headlines.matches(
                ".*\"tag_id\":\"2\",\"content\":\"今日到货：海南香蕉\",\"photo\":\\[\"[^\"]+/uploads/[^\"]+\",\"[^\"]+/uploads/[^\"]+\"\\].*"));
        // After publishing, the grid is reset to just the add cell.
        assertEquals(1, grid.getAdapter().getItemCount());
        waitFor(() -> tags.getChildCount() == 4);                      // reloaded: the picked chip still shows
        tags.getChildAt(2).performClick();
        int picked = release.getResources().getColor(R.color.text_color_second);
        assertEquals(picked, ((TextView) tags.getChildAt(2)).getCurrentTextColor());
        // Only the clicked chip takes the picked color; chip 0 keeps a different one.
        assertTrue(picked != ((TextView) tags.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void managerSharesShowsPhotosRepliesPagesAndDeletes() {
        ReleaseHeadlinesActivity release = openRelease();
        release.findViewById(R.id.toutiao_manager).performClick();
        HeadlinesManagerActivity manager = Robolectric.buildActivity(HeadlinesManagerActivity.class,
                shadowOf(release).getNextStartedActivity()).setup().get();
        RecyclerView list = manager.findViewById(R.id.rv_headline_manager);
        // The first page holds ten headlines.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Rows are checked from the top, each scrolled into view by cell, until one starts with
        // the wanted headline text.
        int first = 0;
        while (!((TextView) cell(list, first).findViewById(R.id.tv_content)).getText().toString().startsWith("本周水果行情")) first++;
        View row = cell(list, first);

        row.findViewById(R.id.tv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareHeadlineDialog && share.isShowing());
        // The share title is the content cut short and ended with an ellipsis.
        assertEquals("本周水果行情：西瓜上市量增加，价格回落两…", ((TextView) share.findViewById(R.id.tv_share_title)).getText().toString());
        share.dismiss();

        ((GridView) row.findViewById(R.id.photo_gridview)).performItemClick(null, 1, 1);
        // Tapping grid position 1 opens the photo viewer for this headline's two photos.
        MyPhotoViewPageActivity photos = Robolectric.buildActivity(MyPhotoViewPageActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        assertEquals("1/2", ((TextView) photos.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.pt_viewpager)).getAdapter().getCount());

        RecyclerView comments = row.findViewById(R.id.lv_comments);
        // The comment list shows two comments plus a row for viewing more.
        waitFor(() -> comments.getChildCount() == 3);               // two comments + 查看更多
        comments.getChildAt(0).findViewById(R.id.ui_comment_text_view).performClick();
        // Tapping a comment opens the reply bar.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.rl_replay).getVisibility());
        manager.findViewById(R.id.tv_send).performClick();
        // An empty reply is refused without a request.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) manager.findViewById(R.id.et_reply)).setText("明天再到五十箱");
        manager.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.dump("headlines").contains("\"comment_id\":\"1\",\"uid\":\"2\",\"content\":\"西瓜进了五十箱，走得挺快\",\"reply\":\"明天再到五十箱\""));
        assertEquals(View.GONE, manager.findViewById(R.id.rl_replay).getVisibility());
        // The list has not reloaded, so the same comment still offers a reply, and the server
        // refuses a second one.
        comments.getChildAt(0).findViewById(R.id.ui_comment_text_view).performClick();   // list not yet reloaded
        ((EditText) manager.findViewById(R.id.et_reply)).setText("再补一句");
        manager.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "该评论已回复".equals(ShadowToast.getTextOfLatestToast()));

        // Counts the headlines with uid "1" in the server's data. `all` is a final copy so the
        // lambdas can use it.
        int total = 0;
        for (JsonElement h : JsonParser.parseString(server.dump("headlines")).getAsJsonArray()) {
            if (h.getAsJsonObject().get("uid").getAsString().equals("1")) total++;
        }
        int all = total;
        // The refresh layout's third child is watched as the load-more indicator.
        View loading = ((ViewGroup) manager.findViewById(R.id.refresh)).getChildAt(2);
        // Nothing listens on port 1 of the loopback address, so the page 2 request fails. The
        // indicator must show and then hide.
        Api.BASE_URL = "http://127.0.0.1:1/api";                        // page 2 fails first
        waitFor(() -> {
            list.scrollBy(0, 5000);
            return loading.getVisibility() == View.VISIBLE;
        });
        waitFor(() -> loading.getVisibility() == View.GONE);
        // Restores the server URLs. Scrolling again retries page 2 until the list holds every
        // headline of the member.
        pointAppAtServer();
        list.scrollToPosition(0);
        waitFor(() -> {
            list.scrollBy(0, 5000);
            return list.getAdapter().getItemCount() == all;       // page 2 appended
        });
        View last = cell(list, all - 1);
        String content = ((TextView) last.findViewById(R.id.tv_content)).getText().toString();
        last.findViewById(R.id.tv_delete).performClick();
        // showedToast looks at every toast shown, because a later page 3 reply may show its own
        // toast after the delete one.
        waitFor(() -> ShadowToast.showedToast("删除成功"));    // page 3's late "没有更多数据了..." may come after
        assertEquals(all - 1, list.getAdapter().getItemCount());
        assertFalse(server.dump("headlines").contains(content));
    }

    @Test
    public void releaseRefusesEmptyTextAndMissingTag() {
        // Snapshot of the stored headlines, compared at the end.
        String headlines = server.dump("headlines");
        Api.BASE_URL = "http://127.0.0.1:1/api";                        // the tag list cannot load
        // The screen is built while the API is unreachable, so no tag chips exist and no tag can
        // be picked.
        ReleaseHeadlinesActivity release = Robolectric.buildActivity(ReleaseHeadlinesActivity.class).setup().get();
        pointAppAtServer();
        release.findViewById(R.id.btn_release).performClick();
        // Empty text is checked before the missing tag.
        assertEquals("发布内容不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.edit_info)).setText("没有标签的头条");
        release.findViewById(R.id.btn_release).performClick();
        assertEquals("请选择头条信息标签!", ShadowToast.getTextOfLatestToast());
        // One idle lets any posted request go out before the check that nothing was stored.
        waitFor(() -> true);
        assertEquals(headlines, server.dump("headlines"));
    }
}
