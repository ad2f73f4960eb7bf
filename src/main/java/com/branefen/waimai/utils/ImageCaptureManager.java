/*
 * Creates a JPEG file named by the current second, shares it with the camera through a
 * FileProvider uri, and remembers its absolute path in one field. dispatchTakePictureIntent must
 * come before getCurrentPhotoPath, and each call replaces the remembered path, so only the latest
 * photo's path is kept.
 */
package com.branefen.waimai.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the camera intent that writes the photo into a new file of the app's pictures dir;
 * getCurrentPhotoPath gives that file's path afterwards.
 */
public class ImageCaptureManager {
    private final Activity mActivity;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Activity activity) {
        this.mActivity = activity;
    }

    private File createImageFile() throws IOException {
        // The name has one-second resolution, so two calls in the same second give the same file
        // and path.
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files dir is the fallback.
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = mActivity.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File image = new File(dir, name);
        // The path is stored before any photo exists; only the camera app writes the file.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        // The authority must match a FileProvider declared as package name plus ".fileprovider",
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the receiving camera app write and read access to this one uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
