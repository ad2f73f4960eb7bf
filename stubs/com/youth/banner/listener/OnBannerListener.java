// Stand-in for youth Banner 1.x (not served): tap on a banner page, by its position in the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
