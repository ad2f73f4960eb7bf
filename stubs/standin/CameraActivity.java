// Stand-in for the device camera app (MediaStore.ACTION_IMAGE_CAPTURE): "takes" the newest image of
// the picker folder (see PickerFolder) by copying it to the EXTRA_OUTPUT uri, then answers RESULT_OK;
// RESULT_CANCELED when the folder holds no image or the copy fails.
package standin;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String newest = PickerFolder.newest(this);
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int result = RESULT_CANCELED;
        if (newest != null && output != null) {
            try (InputStream in = new FileInputStream(newest);
                 OutputStream out = getContentResolver().openOutputStream(output)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                result = RESULT_OK;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(result);
        finish();
    }
}
