// Stand-in for PictureSelector 2.x (not served): which media the picker offers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
