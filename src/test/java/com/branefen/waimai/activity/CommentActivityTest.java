package com.branefen.waimai.activity;

import static com.branefen.waimai.activity.HeadlinesSteps.answer;
import static com.branefen.waimai.activity.HeadlinesSteps.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends AppTestSupport {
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

    private static CommentActivity open(String orderId) {
        return Robolectric.buildActivity(CommentActivity.class, CommentActivity.Companion.buildIntent(
                RuntimeEnvironment.getApplication(), orderId, "鲜果坊", server.baseUrl() + "img/shop1.png", false))
                .setup().get();
    }

    @Test
    public void reviewsOrderWithRatingsTagsAndPhoto() throws Exception {
        HeadlinesSteps.pickerFolder(folder.getRoot(), "a.png", "b.png");
        CommentActivity review = open("9001");
        assertEquals("鲜果坊", ((TextView) review.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("5分", ((TextView) review.findViewById(R.id.tv_credit_score)).getText().toString());
        ((RatingBar) review.findViewById(R.id.rb_credit)).setRating(4);
        assertEquals("4分", ((TextView) review.findViewById(R.id.tv_credit_score)).getText().toString());
        ((RatingBar) review.findViewById(R.id.rb_service_attitude)).setRating(3);
        ((ViewGroup) review.findViewById(R.id.tfl_credit)).getChildAt(1).performClick();     // 不守信
        ((ViewGroup) review.findViewById(R.id.tfl_service)).getChildAt(2).performClick();    // 差

        review.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = review.findViewById(R.id.rvPhoto);
        cell(photos, 0).findViewById(R.id.iv_image).performClick();
        answer(review, PictureSelectorActivity.class);                   // a.png, b.png
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        cell(photos, 1).findViewById(R.id.iv_close).performClick();
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        ((EditText) review.findViewById(R.id.etComment)).setText("水果新鲜，送得快");
        ((CheckBox) review.findViewById(R.id.cbBox)).setChecked(true);
        int uploads = JsonParser.parseString(server.dump("uploads")).getAsJsonArray().size();
        review.findViewById(R.id.tvSubmit).performClick();
        waitFor(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(uploads + 1, JsonParser.parseString(server.dump("uploads")).getAsJsonArray().size());
        JsonObject comment = null;
        for (JsonElement c : JsonParser.parseString(server.dump("comments")).getAsJsonArray()) {
            if (c.getAsJsonObject().get("order_id").getAsString().equals("9001")) comment = c.getAsJsonObject();
        }
        assertEquals("水果新鲜，送得快", comment.get("content").getAsString());
        assertEquals(3, comment.get("score").getAsInt());
        assertEquals(3, comment.get("score_level").getAsInt());
        assertEquals(4, comment.get("score_credit").getAsInt());
        assertEquals(2, comment.get("credit_level").getAsInt());
        assertEquals("1", comment.get("is_anonymous").getAsString());
        assertEquals(1, comment.getAsJsonArray("photos").size());
    }

    @Test
    public void serverRefusalIsShownAndTheScreenStays() {
        CommentActivity review = open("9003");                           // already reviewed
        ((EditText) review.findViewById(R.id.etComment)).setText("再评一次");
        review.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(review.isFinishing());
    }
}
