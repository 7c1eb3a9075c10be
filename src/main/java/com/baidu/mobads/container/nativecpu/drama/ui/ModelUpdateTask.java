/*
 * Merges a page of drama items into DramaPage's shared modelMap, indexMap and episodes, then
 * selects a tag. When a keyword is given, the video item with that id first replaces its map
 * entry, then either refreshes the matching episode or is added as new. Every item then gets a
 * usable position, video items are bound to the adapter row at that position, and items not yet in
 * modelMap are added. Any exception is logged rather than thrown.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.text.TextUtils;

import com.baidu.mobads.container.log.Logger;
import com.baidu.mobads.container.nativecpu.feed.DramaType;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaItem;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaVideo;

import java.util.List;

public class ModelUpdateTask implements Runnable {
    final DramaPage host;
    final String keyword;
    final List models;
    final String tag;

    ModelUpdateTask(DramaPage host, String keyword, List models, String tag) {
        this.host = host;
        this.keyword = keyword;
        this.models = models;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(keyword)) {
                for (DramaItem item : (List<DramaItem>) models) {
                    if (item.getType() == DramaType.DRAMA_TYPE_VIDEO) {
                        DramaVideo video = item.getVideo();
                        if (video != null && TextUtils.equals(keyword, video.getVideoId())) {
                            // Remove then put swaps in this item as both key and value. A previous
                            // entry means an episode already exists, so only its model is
                            // replaced.
                            DramaItem m = host.modelMap.remove(item);
                            host.modelMap.put(item, item);
                            if (m != null) {
                                for (PlayletEpisode episode : host.episodes) {
                                    if (TextUtils.equals(keyword, episode.getKeyword())) {
                                        episode.setModel(item);
                                        break;
                                    }
                                }
                            } else {
                                DramaPage.addModel(host, item);
                            }
                            float position = item.getPosition();
                            // Only the first item for an integer position is kept in indexMap.
                            host.indexMap.putIfAbsent((int) position, item);
                            break;
                        }
                    }
                }
            }

            for (int i = 0; i < models.size(); i++) {
                DramaItem item = (DramaItem) models.get(i);

                if (item.getType() == DramaType.DRAMA_TYPE_VIDEO) {
                    float position = item.getPosition();
                    // A negative position from the response is replaced by the list index and
                    // logged. A valid position also repairs an existing map entry that still has a
                    // negative one.
                    if (position >= 0) {
                        DramaItem m = host.modelMap.get(item);
                        if (m != null && m.getPosition() < 0) {
                            m.setPosition(position);
                        }
                    } else {
                        item.setPosition(i);
                        Logger.warn("Error response index.");
                    }

                    host.indexMap.putIfAbsent((int) item.getPosition(), item);
                    if (host.dataSource != null) {
                        List<DramaItem> itemsInAdapter = host.dataSource.getItems();
                        // Float positions are truncated, so position 4 binds to adapter row 4 only
                        // when the adapter already has more than 4 rows.
                        int index = (int) item.getPosition();
                        if (index >= 0 && index < itemsInAdapter.size()) {
                            DramaPage.bindModel(host, item, itemsInAdapter.get(index));
                        }
                    }
                } else if (item.getType() == DramaType.DRAMA_TYPE_AD) {
                    // Ads sit half a step after the previous item, or before the next one
                    float position = i + 0.5f;
                    // Uses the previous item's position as already set in this pass, so an ad
                    // after a video at 7 gets 7.5. A leading ad before a video at 0 gets -0.5, and
                    // a lone ad keeps 0.5.
                    if (i - 1 >= 0) {
                        position = ((DramaItem) models.get(i - 1)).getPosition() + 0.5f;
                    } else if (i + 1 < models.size()) {
                        position = ((DramaItem) models.get(i + 1)).getPosition() - 0.5f;
                    }
                    item.setPosition(position);
                }

                // putIfAbsent keeps the first stored instance, so a repeated item is not added
                // twice.
                if (host.modelMap.putIfAbsent(item, item) == null) {
                    DramaPage.addModel(host, item);
                }
            }

            // Selection happens only after all items are merged and only when a pager exists.
            if (host.viewPager != null && !TextUtils.isEmpty(tag)) {
                DramaPage.selectTag(host, tag);
            }
        } catch (Throwable e) {
            Logger.error("Error when update model: " + e.getMessage());
        }
    } // end of run
}
