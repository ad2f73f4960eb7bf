package com.branefen.waimai.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.branefen.common.utils.Api;
import com.branefen.common.utils.Auth;
import com.branefen.waimai.AppTestSupport;
import com.branefen.waimai.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the headline / sign-up / review tests share: a signed-in member, picker images, picker answers. */
abstract class HeadlinesSteps extends AppTestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearPicker() {
        System.clearProperty("standin.picker.dir");
    }

    /** Signs the seed member in (as LoginActivity would after client/passport/login). */
    @Before
    public void signIn() throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(Api.BASE_URL).post(new FormBody.Builder()
                .add("API", "client/passport/login").add("data", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}")
                .build()).build()).execute().body().string();
        Auth.signIn(new JSONObject(body).getJSONObject("data").getString("token"));
    }

    /** Points the picker / camera stand-ins at a folder holding real PNG files with these names. */
    void pickerFolder(String... names) throws Exception {
        for (String name : names) {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", folder.newFile(name));
        }
        System.setProperty("standin.picker.dir", folder.getRoot().getPath());
    }

    /** Taps a row of the open ActionSheetDialog. */
    static void chooseInSheet(int row) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_action_sheet);
        shadowOf(list).performItemClick(row);
    }

    /** Runs the screen that `from` started for a result and hands its answer back to `from`. */
    static void answer(Activity from, Class<? extends Activity> screen) {
        answer(from, screen, a -> { });
    }

    /** The same, with `use` playing the user on that screen first. */
    static <T extends Activity> void answer(Activity from, Class<T> screen, Consumer<T> use) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started.requestCode < 0);                  // plain startActivity calls queue here too
        Intent request = started.intent;
        T answering = Robolectric.buildActivity(screen, new Intent(request)).setup().get();
        use.accept(answering);
        shadowOf(from).receiveResult(request, shadowOf(answering).getResultCode(),
                shadowOf(answering).getResultIntent());
        waitFor(() -> true);
    }

    /** The view of a RecyclerView cell once it is laid out. */
    static View cell(RecyclerView list, int position) {
        waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs a tap that uploads and waits for the app to take the answer (its "上传成功" toast). */
    static void upload(Runnable tap) {
        int shown = ShadowToast.shownToastCount();
        tap.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
