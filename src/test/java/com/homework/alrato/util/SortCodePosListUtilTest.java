/*
 * Checks how SortCodePosListUtil splits code positions into waterfall layers and how it derives
 * their timeouts, using hand-built CodePos values. pos fills only action, price and priority.
 * prices reduces each group to its prices in order, so a whole layer layout can be compared in one
 * assertEquals. The utility methods fill the output list the caller passes in.
 */
package com.homework.alrato.util;

import static org.junit.Assert.assertEquals;

import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.CodePos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** An ad slot's code positions are split into the waterfall's layers, each with its timeout. */
public class SortCodePosListUtilTest {

    /**
     * Only these three fields are set; every other field keeps its default value.
     */
    private static CodePos pos(int action, int price, int priority) {
        CodePos p = new CodePos();
        p.action = action;
        p.price = price;
        p.priority = priority;
        return p;
    }

    private static List<List<Integer>> prices(List<List<CodePos>> groups) {
        List<List<Integer>> out = new ArrayList<>();
        for (List<CodePos> g : groups) {
            List<Integer> l = new ArrayList<>();
            for (CodePos p : g) {
                l.add(p.price);
            }
            out.add(l);
        }
        return out;
    }

    @Test
    public void layerTimeoutsFollowTheSlotConfig() {
        List<Long> single = new ArrayList<>();
        // With a null AdPos, each of the 3 layers gets the default 500.
        SortCodePosListUtil.createTimeoutList(null, 3, 1.0, 500L, single);
        assertEquals(Arrays.asList(500L, 500L, 500L), single);

        AdPos adPos = new AdPos();
        adPos.waterfallConfig = new AdPos.WaterfallConfig();
        adPos.waterfallConfig.timeoutMode = 1;
        adPos.waterfallConfig.levelTimeout = Arrays.asList(500L, 400L);
        List<Long> scaled = new ArrayList<>();
        // With timeoutMode 1 and levelTimeout [500, 400] divided by 2.0, the first two layers get
        // 250 and 200. The two layers past the configured list both get 150.
        SortCodePosListUtil.createTimeoutList(adPos, 4, 2.0, 500L, scaled);
        assertEquals(Arrays.asList(250L, 200L, 150L, 150L), scaled);

        List<Long> cut = new ArrayList<>();
        // Asking for a single layer keeps only one entry, 500.
        SortCodePosListUtil.createTimeoutList(adPos, 1, 1.0, 500L, cut);
        assertEquals(Arrays.asList(500L), cut);
    }

    @Test
    public void groupsByCountAndByPrice() {
        List<CodePos> mixed = Arrays.asList(pos(1, 1, 0), pos(0, 2, 0), pos(1, 3, 0), pos(1, 4, 0), pos(1, 5, 0));
        List<List<CodePos>> merged = new ArrayList<>();
        // With merging on and a count of 2, the action-0 entry at price 2 joins the first group
        // without using up one of its two places, giving [1,2,3] and [4,5]. With merging off, the
        // list is cut into plain chunks of two.
        SortCodePosListUtil.sortByCount(mixed, merged, 2, true);
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(4, 5)), prices(merged));
        List<List<CodePos>> plain = new ArrayList<>();
        SortCodePosListUtil.sortByCount(mixed, plain, 2, false);
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3, 4), Arrays.asList(5)), prices(plain));

        List<CodePos> byPrice = Arrays.asList(pos(0, 0, 0), pos(1, 10, 0), pos(1, 10, 0), pos(0, 7, 0), pos(1, 8, 0));
        List<List<CodePos>> priceMerged = new ArrayList<>();
        // With merging off, each run of equal price forms a group. With merging on, the action-0
        // entries at prices 0 and 7 fold in with the 10s, and only 8 stays separate.
        SortCodePosListUtil.sortByPrice(byPrice, priceMerged, true);
        assertEquals(Arrays.asList(Arrays.asList(0, 10, 10, 7), Arrays.asList(8)), prices(priceMerged));
        List<List<CodePos>> pricePlain = new ArrayList<>();
        SortCodePosListUtil.sortByPrice(byPrice, pricePlain, false);
        assertEquals(Arrays.asList(Arrays.asList(0), Arrays.asList(10, 10), Arrays.asList(7), Arrays.asList(8)), prices(pricePlain));
    }

    @Test
    public void groupsByPriorityFoldingLevelsWithoutBidding() {
        List<CodePos> list = Arrays.asList(pos(0, 9, 2), pos(1, 5, 1), pos(1, 6, 3), pos(0, 4, 3));
        List<List<CodePos>> plain = new ArrayList<>();
        // With merging off, there is one group per priority in ascending order: 1 gives [5], 2
        // gives [9], and 3 gives [6,4].
        SortCodePosListUtil.sortByPriority(list, plain, false);
        assertEquals(Arrays.asList(Arrays.asList(5), Arrays.asList(9), Arrays.asList(6, 4)), prices(plain));

        List<List<CodePos>> merged = new ArrayList<>();
        // With merging on, the priority-2 level holds only an action-0 entry and is folded in with
        // priority 1, giving [9,5] and then [6,4].
        SortCodePosListUtil.sortByPriority(list, merged, true);
        assertEquals(Arrays.asList(Arrays.asList(9, 5), Arrays.asList(6, 4)), prices(merged));
    }
}
