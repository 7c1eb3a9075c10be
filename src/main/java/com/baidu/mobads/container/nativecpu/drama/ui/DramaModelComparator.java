/*
 * Orders drama items by their float position, treating two video items with the same video id as
 * equal whatever their positions.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.text.TextUtils;

import com.baidu.mobads.container.nativecpu.feed.DramaType;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaItem;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaVideo;

import java.util.Comparator;

public class DramaModelComparator implements Comparator {
    final DramaPage host;

    DramaModelComparator(DramaPage host) {
        this.host = host;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareModels((DramaItem)o1, (DramaItem)o2);
    }

    public int compareModels(DramaItem o1, DramaItem o2) {
        if (o1.getType() == DramaType.DRAMA_TYPE_VIDEO
                && o2.getType() == DramaType.DRAMA_TYPE_VIDEO) {
            DramaVideo m1 = o1.getVideo();
            DramaVideo m2 = o2.getVideo();
            if (m1 != null && m2 != null) {
                if (TextUtils.equals(m1.getVideoId(), m2.getVideoId())) {
                    return 0;
                }
            }
        }

        // Otherwise the sign of the position difference decides: positions 2 and 2.5 give -1, 3.5
        // and 3 give 1, and equal positions give 0 even for different items.
        float diff = o1.getPosition() - o2.getPosition();
        if (diff == 0) {
            return 0;
        }

        return diff > 0 ? 1 : -1;
    }
}
