// Stand-in for GalleryFinal (not served): picker theme; the stand-in has no picker screen to style.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
