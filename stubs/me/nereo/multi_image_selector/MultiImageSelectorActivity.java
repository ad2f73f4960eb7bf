// Stand-in for MultiImageSelector's picker screen (not served): returns at once, RESULT_OK with
// "select_result" = the earlier selection followed by the picker folder's images (up to the
// count), or RESULT_CANCELED when the folder holds no image.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import standin.PickerFolder;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int max = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        if (PickerFolder.images(this).isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> result = PickerFolder.pick(this,
                    intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST), max);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        }
        finish();
    }
}
