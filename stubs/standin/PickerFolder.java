// Stand-in support for the gallery / camera picker stand-ins (GalleryFinal, MultiImageSelector,
// PictureSelector): they answer with the image files in the "picker folder", which is the System
// property "standin.picker.dir" when set, else <app files dir>/picker.
package standin;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PickerFolder {

    private PickerFolder() {
    }

    public static File dir(Context context) {
        String dir = System.getProperty("standin.picker.dir");
        return dir != null && !dir.isEmpty() ? new File(dir) : new File(context.getFilesDir(), "picker");
    }

    /** Image files in the folder, by name. */
    public static List<String> images(Context context) {
        List<String> paths = new ArrayList<>();
        File[] files = dir(context).listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /** The most recently modified image, or null when there is none. */
    public static String newest(Context context) {
        String newest = null;
        long time = Long.MIN_VALUE;
        for (String path : images(context)) {
            long modified = new File(path).lastModified();
            if (modified >= time) {
                time = modified;
                newest = path;
            }
        }
        return newest;
    }

    /** The earlier picks first, then folder images not among them, up to max in all. */
    public static ArrayList<String> pick(Context context, List<String> earlier, int max) {
        ArrayList<String> result = new ArrayList<>();
        if (earlier != null) {
            for (String path : earlier) {
                if (result.size() < max && !result.contains(path)) {
                    result.add(path);
                }
            }
        }
        for (String path : images(context)) {
            if (result.size() < max && !result.contains(path)) {
                result.add(path);
            }
        }
        return result;
    }
}
