/*
 * Launches MainActivity under Robolectric with native graphics, against the server that
 * AppTestSupport starts and points the app at. It lets replies arrive for about five seconds, then
 * prints every visible non-empty text in the view tree and marks selected views. Finally it
 * renders the window to a 1080×1920 PNG.
 */
package com.branefen.waimai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branefen.waimai.activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): not a test. Launches MainActivity against the server stand-in, prints and draws it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestSupport {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each waitFor call with an always-true condition idles the main looper once, so repeating
        // it for 5000 ms lets network replies from other threads reach the screen.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen ==");
        print(root);
        // Measuring and laying out the decor view at exactly the bitmap's size makes draw fill the
        // whole 1080×1920 canvas.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so FileOutputStream throws if a target
        // directory does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all of its descendants.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText() + (view.isSelected() ? "  [selected]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
