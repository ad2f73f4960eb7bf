// Stand-in for MagicIndicator (not served): what a MagicIndicator hosts and forwards page changes to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when a MagicIndicator starts hosting this navigator. */
    void onAttachToMagicIndicator();
}
