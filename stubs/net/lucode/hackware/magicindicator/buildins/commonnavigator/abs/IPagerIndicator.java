// Stand-in for MagicIndicator (not served): the mark under the selected title. The navigator gives
// it each title's bounds as {left, right, contentLeft, contentRight} (contentLeft/Right bound the
// text) and the pager's position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

public interface IPagerIndicator {

    void onPositionDataProvide(List<int[]> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
