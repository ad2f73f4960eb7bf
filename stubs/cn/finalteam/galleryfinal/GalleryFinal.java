// Stand-in for GalleryFinal (not served), in place of the device's gallery and camera: answers from
// the picker folder (see standin.PickerFolder). Single pick -> the first image, multi pick -> up to
// the max size, camera -> the newest image. The callback runs on the main thread, with a failure
// when the folder holds no image.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import standin.PickerFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryFinal {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        List<String> images = coreConfig == null ? null : PickerFolder.images(coreConfig.context);
        deliver(requestCode, images == null || images.isEmpty() ? null : images.subList(0, 1), callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        List<String> images = coreConfig == null ? null : PickerFolder.images(coreConfig.context);
        if (images != null && images.size() > config.mutiSelectMaxSize) {
            images = images.subList(0, config.mutiSelectMaxSize);
        }
        deliver(requestCode, images, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        String newest = coreConfig == null ? null : PickerFolder.newest(coreConfig.context);
        deliver(requestCode, newest == null ? null : Collections.singletonList(newest), callback);
    }

    private static void deliver(final int requestCode, List<String> paths, final OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            MAIN.post(() -> callback.onHanlderFailure(requestCode, "GalleryFinal.init has not been called"));
            return;
        }
        if (paths == null || paths.isEmpty()) {
            MAIN.post(() -> callback.onHanlderFailure(requestCode, "没有可选的图片"));
            return;
        }
        final List<PhotoInfo> result = new ArrayList<>();
        for (String path : paths) {
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(path);
            result.add(info);
        }
        MAIN.post(() -> callback.onHanlderSuccess(requestCode, result));
    }
}
