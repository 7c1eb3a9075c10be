/*
 * Callbacks for pager scrolling and selection, plus one that hands over a list of position bounds.
 */
package pager;

import java.util.List;

public interface PagerListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> position);
}
