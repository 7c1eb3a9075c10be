/*
 * Turns the practice index response into an ordered list of TypedItem rows. buildItems first keys
 * the six response cards by their position field in a TreeMap, then walks them in ascending
 * position and passes each card to the builder for its type. Each builder returns null for a
 * missing or empty card, or the rows to append. Banner cards never produce rows. The shared
 * RecommendPopTip.activePopType is cleared before building, and the custom, practice and
 * question-type builders offer their tips to RecommendPopTip in card position order.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.builder;

import android.text.TextUtils;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.RecommendPopTip;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.model.TypedItem;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Function: 将接口返回的卡片解析为列表数据
 */
public class RecommendItemBuilder {

    /**
     * Returns the rows in ascending card position; a card whose builder returns null adds nothing,
     * so every card being missing or empty yields an empty list.
     */
    public List<TypedItem> buildItems(Practice_found_indexv2 response) {
        TreeMap<Integer, Object> indexResources = indexCardsByPosition(response);
        List<TypedItem> items = new ArrayList<>();
        Set<Integer> keys = indexResources.keySet();
        // Cleared before the loop so state from an earlier build is not kept while this build's
        // cards make their offers.
        RecommendPopTip.activePopType = null;
        for (int key : keys) {
            Object card = indexResources.get(key);
            if (card == null) {
                continue;
            }
            List<TypedItem> itemList = null;
            if (card instanceof Practice_found_indexv2.Card_count_donw) {
                itemList = buildCountDownItems((Practice_found_indexv2.Card_count_donw) card);
            } else if (card instanceof Practice_found_indexv2.Card_banner) {
                // Banner卡片不加入列表
            } else if (card instanceof Practice_found_indexv2.Card_practice_custom) {
                itemList = buildCustomItems((Practice_found_indexv2.Card_practice_custom) card);
            } else if (card instanceof Practice_found_indexv2.Card_practice_items) {
                itemList = buildPracticeItems((Practice_found_indexv2.Card_practice_items) card);
            } else if (card instanceof Practice_found_indexv2.Card_textbook_items) {
                itemList = buildTextbookItems((Practice_found_indexv2.Card_textbook_items) card);
            } else if (card instanceof Practice_found_indexv2.Card_textbook_qtype_items) {
                itemList = buildQtypeItems((Practice_found_indexv2.Card_textbook_qtype_items) card);
            }
            if (itemList != null) {
                items.addAll(itemList);
            }
        }
        return items;
    }

    /**
     * 先得对返回的card排序并索引
     */
    private TreeMap<Integer, Object> indexCardsByPosition(Practice_found_indexv2 response) {
        // Orders keys ascending, so iteration follows card position from smallest to largest.
        TreeMap<Integer, Object> indexResources = new TreeMap<>(new Comparator<Integer>() {
            public int compare(Integer obj1, Integer obj2) {
                return obj1 - obj2;
            }
        });
        // Keys are positions cast to int, and two cards with the same position collide: the later
        // put wins, e.g. a banner at position 1 replaces the count-down card at position 1.
        indexResources.put((int) response.card_count_donw.position, response.card_count_donw);
        indexResources.put((int) response.card_banner.position, response.card_banner);
        indexResources.put((int) response.card_practice_custom.position, response.card_practice_custom);
        indexResources.put((int) response.card_practice_items.position, response.card_practice_items);
        indexResources.put((int) response.card_textbook_items.position, response.card_textbook_items);
        indexResources.put((int) response.card_textbook_qtype_items.position, response.card_textbook_qtype_items);
        return indexResources;
    }

    private List<TypedItem> buildCountDownItems(Practice_found_indexv2.Card_count_donw countDownResources) {
        if (countDownResources.resources == null) {
            return null;
        }
        // A count-down card with no desc text is dropped; otherwise it becomes a single row of
        // type 0.
        if (TextUtils.isEmpty(countDownResources.resources.desc)) {
            return null;
        }
        List<TypedItem> items = new ArrayList<>();
        items.add(new TypedItem(0, countDownResources.resources));
        return items;
    }

    private List<TypedItem> buildCustomItems(Practice_found_indexv2.Card_practice_custom customResources) {
        if (customResources.resources == null) {
            return null;
        }
        // The card is dropped only when customNum is empty and pics has no entries; either one
        // alone is enough to show it as a type 2 row.
        if (TextUtils.isEmpty(customResources.resources.customNum) &&
                customResources.resources.pics.isEmpty()) {
            return null;
        }
        // The tip is offered only after the card is known to produce a row, so a dropped card
        // never offers one; the practice and question-type builders follow the same order.
        RecommendPopTip.offer(RecommendPopTip.PopType.POP_QING_DAN_BIG_CARD, customResources.resources.tips);
        List<TypedItem> items = new ArrayList<>();
        items.add(new TypedItem(2, customResources.resources));
        return items;
    }

    private List<TypedItem> buildPracticeItems(Practice_found_indexv2.Card_practice_items practiceResources) {
        if (practiceResources.resources == null) {
            return null;
        }
        // An empty studyList drops the card; otherwise the whole resource becomes one type 3 row.
        if (practiceResources.resources.studyList.size() == 0) {
            return null;
        }
        RecommendPopTip.offer(RecommendPopTip.PopType.POP_WRONG_NOTICE, practiceResources.resources.tips);
        List<TypedItem> items = new ArrayList<>();
        items.add(new TypedItem(3, practiceResources.resources));
        return items;
    }

    private List<TypedItem> buildTextbookItems(Practice_found_indexv2.Card_textbook_items textbookResources) {
        if (textbookResources.resources == null) {
            return null;
        }
        if (textbookResources.resources.chapters.size() == 0) {
            return null;
        }
        List<TypedItem> items = new ArrayList<>();
        // Unlike the other builders, this one emits one type 4 row per chapter in list order, e.g.
        // three chapters yield three rows.
        for (int i = 0; i < textbookResources.resources.chapters.size(); i++) {
            items.add(new TypedItem(4,
                    textbookResources.resources.chapters.get(i)));
        }
        return items;
    }

    private List<TypedItem> buildQtypeItems(Practice_found_indexv2.Card_textbook_qtype_items qtypeResources) {
        if (qtypeResources.resources == null) {
            return null;
        }
        if (qtypeResources.resources.chapters.size() == 0) {
            return null;
        }
        RecommendPopTip.offer(RecommendPopTip.PopType.POP_ENGLISH_CARD, qtypeResources.resources.tips);
        List<TypedItem> items = new ArrayList<>();
        // The whole question-type resource is one type 5 row, however many chapters it holds.
        items.add(new TypedItem(5, qtypeResources.resources));
        return items;
    }
}
