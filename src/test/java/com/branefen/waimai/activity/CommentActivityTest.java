/*
 * Drives the order review screen through its ratings, tag chips, photo picking and submit, and
 * checks the record the server stores. The shared steps sign a member in and can prepare picker
 * images. The first test ends with a stored review; the second has the server refuse one.
 */
package com.branefen.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.waimai.R;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends HeadlinesSteps {

    /**
     * The intent carries the order id, shop name, a shop image URL on the test server, and a false
     * flag.
     */
    private static CommentActivity open(String orderId) {
        return Robolectric.buildActivity(CommentActivity.class, CommentActivity.Companion.buildIntent(
                RuntimeEnvironment.getApplication(), orderId, "鲜果坊", server.baseUrl() + "img/shop1.png", false))
                .setup().get();
    }

    @Test
    public void reviewsOrderWithRatingsTagsAndPhoto() throws Exception {
        pickerFolder("a.png", "b.png");
        CommentActivity review = open("9001");
        assertEquals("鲜果坊", ((TextView) review.findViewById(R.id.tv_shop_name)).getText().toString());
        // Before any change the credit label shows the default of 5.
        assertEquals("5分", ((TextView) review.findViewById(R.id.tv_credit_score)).getText().toString());
        ((RatingBar) review.findViewById(R.id.rb_credit)).setRating(4);
        // Changing the rating bar updates its label synchronously, with no looper turn needed.
        assertEquals("4分", ((TextView) review.findViewById(R.id.tv_credit_score)).getText().toString());
        ((RatingBar) review.findViewById(R.id.rb_service_attitude)).setRating(3);
        ((ViewGroup) review.findViewById(R.id.tfl_credit)).getChildAt(1).performClick();     // 不守信
        ((ViewGroup) review.findViewById(R.id.tfl_service)).getChildAt(2).performClick();    // 差

        review.findViewById(R.id.tvSubmit).performClick();
        // An empty comment is refused locally before anything is sent.
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = review.findViewById(R.id.rvPhoto);
        // Cell 0 is the add cell. Picking a.png and b.png gives three items: the add cell plus two
        // photos.
        cell(photos, 0).findViewById(R.id.iv_image).performClick();
        answer(review, PictureSelectorActivity.class);                   // a.png, b.png
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        // Closing the photo in cell 1 leaves two items, so one photo remains to upload.
        cell(photos, 1).findViewById(R.id.iv_close).performClick();
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        ((EditText) review.findViewById(R.id.etComment)).setText("水果新鲜，送得快");
        ((CheckBox) review.findViewById(R.id.cbBox)).setChecked(true);
        review.findViewById(R.id.tvSubmit).performClick();
        waitFor(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        String comments = server.dump("comments");
        // The checked box is stored as is_anonymous "1". The photos array must hold exactly one
        // uploaded URL, matching the single photo left after the removal.
        assertTrue(comments, comments.matches(".*\"order_id\":\"9001\",\"score\":3,\"score_credit\":4,\"score_peisong\":3,"
                + "\"credit_level\":2,\"score_level\":3,\"peisong_level\":1,\"content\":\"水果新鲜，送得快\","
                + "\"photos\":\\[\"[^\",]+/uploads/[^\",]+\"],\"reply\":\"\",\"is_anonymous\":\"1\".*"));
    }

    @Test
    public void serverRefusalIsShownAndTheScreenStays() {
        // Order 9003 is one the server already holds a review for.
        CommentActivity review = open("9003");                           // already reviewed
        ((EditText) review.findViewById(R.id.etComment)).setText("再评一次");
        review.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the toast shows the server's message and the screen stays open.
        assertFalse(review.isFinishing());
    }
}
