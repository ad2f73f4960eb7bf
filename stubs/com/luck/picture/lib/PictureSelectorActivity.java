// Stand-in for PictureSelector 2.x's picker screen (not served): returns at once, RESULT_OK with
// the earlier selection followed by the picker folder's images (up to the maximum), or
// RESULT_CANCELED when the folder holds no image.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import standin.PickerFolder;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX = "standin.max_select_num";
    static final String EXTRA_SELECTION = "standin.selection";
    static final String EXTRA_RESULT = "standin.result";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (PickerFolder.images(this).isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            List<String> earlier = new ArrayList<>();
            Object selection = intent.getSerializableExtra(EXTRA_SELECTION);
            if (selection instanceof List) {
                for (LocalMedia media : (List<LocalMedia>) selection) {
                    earlier.add(media.getPath());
                }
            }
            ArrayList<LocalMedia> result = new ArrayList<>();
            for (String path : PickerFolder.pick(this, earlier, intent.getIntExtra(EXTRA_MAX, 9))) {
                result.add(new LocalMedia(path));
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        }
        finish();
    }
}
