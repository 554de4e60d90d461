// Stands in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993), which no
// registry here serves: one tab title; enterPercent 1 is fully selected, 0 not at all.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
