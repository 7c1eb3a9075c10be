/*
 * Builds, once at class initialization, three static tables for 50 emoticons that share the same
 * drawable resource IDs. faceIcons gives the emoticons in order, textToIcon maps a bare emoticon
 * name to its drawable, and iconToText maps a drawable back to its name wrapped in square
 * brackets. There are no methods, so callers read and can change the public tables directly. For
 * each drawable, the name in textToIcon and the bracketed text in iconToText match, except for
 * letter case on write_face_46.
 */
package com.baidu.homework.common.utils;

import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 表情文字与图标资源的对应表。
 */
public class FaceEmoticons {

	/**
	 * Keys are names without brackets, e.g. "哈哈" maps to write_face_02. Lookups are exact and
	 * case-sensitive, and get returns null for a name that is not listed. The map is public and
	 * mutable, so a later put changes it for every user of this class.
	 */
	public static final HashMap<String, Integer> textToIcon = new HashMap<String, Integer>();
    /**
     * Keyed by drawable ID, with brackets stored in each value, e.g. write_face_02 gives "[哈哈]".
     * To look that text up again in textToIcon, the brackets have to be removed first.
     */
    public static final HashMap<Integer, String> iconToText = new HashMap<Integer, String>();
    /**
     * Index i holds write_face_(i+1), so index 0 is write_face_01 and index 49 is write_face_50.
     * This list is the only one of the three tables with a defined order, since HashMap iteration
     * order is unspecified.
     */
    public static final ArrayList<Integer> faceIcons = new ArrayList<>();

	static {
		// Each add(index, value) call here passes an index equal to the current size, so it
		// appends. An index above the size would throw IndexOutOfBoundsException, and one below it
		// would shift later entries and break the i to write_face_(i+1) rule.
		faceIcons.add(0, R.drawable.write_face_01);
		faceIcons.add(1, R.drawable.write_face_02);
		faceIcons.add(2, R.drawable.write_face_03);
		faceIcons.add(3, R.drawable.write_face_04);
		faceIcons.add(4, R.drawable.write_face_05);
		faceIcons.add(5, R.drawable.write_face_06);
		faceIcons.add(6, R.drawable.write_face_07);
		faceIcons.add(7, R.drawable.write_face_08);
		faceIcons.add(8, R.drawable.write_face_09);
		faceIcons.add(9, R.drawable.write_face_10);
		faceIcons.add(10, R.drawable.write_face_11);
		faceIcons.add(11, R.drawable.write_face_12);
		faceIcons.add(12, R.drawable.write_face_13);
		faceIcons.add(13, R.drawable.write_face_14);
		faceIcons.add(14, R.drawable.write_face_15);
		faceIcons.add(15, R.drawable.write_face_16);
		faceIcons.add(16, R.drawable.write_face_17);
		faceIcons.add(17, R.drawable.write_face_18);
		faceIcons.add(18, R.drawable.write_face_19);
		faceIcons.add(19, R.drawable.write_face_20);
		faceIcons.add(20, R.drawable.write_face_21);
		faceIcons.add(21, R.drawable.write_face_22);
		faceIcons.add(22, R.drawable.write_face_23);
		faceIcons.add(23, R.drawable.write_face_24);
		faceIcons.add(24, R.drawable.write_face_25);
		faceIcons.add(25, R.drawable.write_face_26);
		faceIcons.add(26, R.drawable.write_face_27);
		faceIcons.add(27, R.drawable.write_face_28);
		faceIcons.add(28, R.drawable.write_face_29);
		faceIcons.add(29, R.drawable.write_face_30);
		faceIcons.add(30, R.drawable.write_face_31);
		faceIcons.add(31, R.drawable.write_face_32);
		faceIcons.add(32, R.drawable.write_face_33);
		faceIcons.add(33, R.drawable.write_face_34);
		faceIcons.add(34, R.drawable.write_face_35);
		faceIcons.add(35, R.drawable.write_face_36);
		faceIcons.add(36, R.drawable.write_face_37);
		faceIcons.add(37, R.drawable.write_face_38);
		faceIcons.add(38, R.drawable.write_face_39);
		faceIcons.add(39, R.drawable.write_face_40);
		faceIcons.add(40, R.drawable.write_face_41);
		faceIcons.add(41, R.drawable.write_face_42);
		faceIcons.add(42, R.drawable.write_face_43);
		faceIcons.add(43, R.drawable.write_face_44);
		faceIcons.add(44, R.drawable.write_face_45);
		faceIcons.add(45, R.drawable.write_face_46);
		faceIcons.add(46, R.drawable.write_face_47);
		faceIcons.add(47, R.drawable.write_face_48);
		faceIcons.add(48, R.drawable.write_face_49);
		faceIcons.add(49, R.drawable.write_face_50);

		// All 50 names are distinct, so no put overwrites another. Some names are prefixes of
		// others, such as "吐" and "吐舌", "汗" and "狂汗", "开心" and "太开心", "钱" and "钱币". A HashMap
		// lookup only matches whole names, so "吐" finds write_face_17 and never write_face_03.
		textToIcon.put("呵呵", R.drawable.write_face_01);
		textToIcon.put("哈哈", R.drawable.write_face_02);
		textToIcon.put("吐舌", R.drawable.write_face_03);
		textToIcon.put("啊", R.drawable.write_face_04);
		textToIcon.put("酷", R.drawable.write_face_05);
		textToIcon.put("怒", R.drawable.write_face_06);
		textToIcon.put("开心", R.drawable.write_face_07);
		textToIcon.put("汗", R.drawable.write_face_08);
		textToIcon.put("泪", R.drawable.write_face_09);
		textToIcon.put("黑线", R.drawable.write_face_10);
		textToIcon.put("鄙视", R.drawable.write_face_11);
		textToIcon.put("不高兴", R.drawable.write_face_12);
		textToIcon.put("真棒", R.drawable.write_face_13);
		textToIcon.put("钱", R.drawable.write_face_14);
		textToIcon.put("疑问", R.drawable.write_face_15);
		textToIcon.put("阴险", R.drawable.write_face_16);
		textToIcon.put("吐", R.drawable.write_face_17);
		textToIcon.put("咦", R.drawable.write_face_18);
		textToIcon.put("委屈", R.drawable.write_face_19);
		textToIcon.put("花心", R.drawable.write_face_20);
		// The key includes the tilde, so "呼" alone finds nothing.
		textToIcon.put("呼~", R.drawable.write_face_21);
		textToIcon.put("笑眼", R.drawable.write_face_22);
		textToIcon.put("冷", R.drawable.write_face_23);
		textToIcon.put("太开心", R.drawable.write_face_24);
		textToIcon.put("滑稽", R.drawable.write_face_25);
		textToIcon.put("勉强", R.drawable.write_face_26);
		textToIcon.put("狂汗", R.drawable.write_face_27);
		textToIcon.put("乖", R.drawable.write_face_28);
		textToIcon.put("睡觉", R.drawable.write_face_29);
		textToIcon.put("惊哭", R.drawable.write_face_30);
		textToIcon.put("生气", R.drawable.write_face_31);
		textToIcon.put("惊讶", R.drawable.write_face_32);
		textToIcon.put("喷", R.drawable.write_face_33);
		textToIcon.put("爱心", R.drawable.write_face_34);
		textToIcon.put("心碎", R.drawable.write_face_35);
		textToIcon.put("玫瑰", R.drawable.write_face_36);
		textToIcon.put("礼物", R.drawable.write_face_37);
		textToIcon.put("彩虹", R.drawable.write_face_38);
		textToIcon.put("星星月亮", R.drawable.write_face_39);
		textToIcon.put("太阳", R.drawable.write_face_40);
		textToIcon.put("钱币", R.drawable.write_face_41);
		textToIcon.put("灯泡", R.drawable.write_face_42);
		textToIcon.put("茶杯", R.drawable.write_face_43);
		textToIcon.put("蛋糕", R.drawable.write_face_44);
		textToIcon.put("音乐", R.drawable.write_face_45);
		// This key is upper case, while iconToText gives "[haha]" for the same drawable. Because
		// lookups are case-sensitive, "haha" finds nothing in this map.
		textToIcon.put("HAHA", R.drawable.write_face_46);
		textToIcon.put("胜利", R.drawable.write_face_47);
		textToIcon.put("大拇指", R.drawable.write_face_48);
		textToIcon.put("弱", R.drawable.write_face_49);
		textToIcon.put("OK", R.drawable.write_face_50);

        // Each entry uses a different drawable ID as its key, so this map also ends up with 50
        // entries. The brackets are part of the stored string, e.g. write_face_21 gives "[呼~]".
        iconToText.put(R.drawable.write_face_01, "[呵呵]");
        iconToText.put(R.drawable.write_face_02, "[哈哈]");
        iconToText.put(R.drawable.write_face_03, "[吐舌]");
        iconToText.put(R.drawable.write_face_04, "[啊]");
        iconToText.put(R.drawable.write_face_05, "[酷]");
        iconToText.put(R.drawable.write_face_06, "[怒]");
        iconToText.put(R.drawable.write_face_07, "[开心]");
        iconToText.put(R.drawable.write_face_08, "[汗]");
        iconToText.put(R.drawable.write_face_09, "[泪]");
        iconToText.put(R.drawable.write_face_10, "[黑线]");
        iconToText.put(R.drawable.write_face_11, "[鄙视]");
        iconToText.put(R.drawable.write_face_12, "[不高兴]");
        iconToText.put(R.drawable.write_face_13, "[真棒]");
        iconToText.put(R.drawable.write_face_14, "[钱]");
        iconToText.put(R.drawable.write_face_15, "[疑问]");
        iconToText.put(R.drawable.write_face_16, "[阴险]");
        iconToText.put(R.drawable.write_face_17, "[吐]");
        iconToText.put(R.drawable.write_face_18, "[咦]");
        iconToText.put(R.drawable.write_face_19, "[委屈]");
        iconToText.put(R.drawable.write_face_20, "[花心]");
        iconToText.put(R.drawable.write_face_21, "[呼~]");
        iconToText.put(R.drawable.write_face_22, "[笑眼]");
        iconToText.put(R.drawable.write_face_23, "[冷]");
        iconToText.put(R.drawable.write_face_24, "[太开心]");
        iconToText.put(R.drawable.write_face_25, "[滑稽]");
        iconToText.put(R.drawable.write_face_26, "[勉强]");
        iconToText.put(R.drawable.write_face_27, "[狂汗]");
        iconToText.put(R.drawable.write_face_28, "[乖]");
        iconToText.put(R.drawable.write_face_29, "[睡觉]");
        iconToText.put(R.drawable.write_face_30, "[惊哭]");
        iconToText.put(R.drawable.write_face_31, "[生气]");
        iconToText.put(R.drawable.write_face_32, "[惊讶]");
        iconToText.put(R.drawable.write_face_33, "[喷]");
        iconToText.put(R.drawable.write_face_34, "[爱心]");
        iconToText.put(R.drawable.write_face_35, "[心碎]");
        iconToText.put(R.drawable.write_face_36, "[玫瑰]");
        iconToText.put(R.drawable.write_face_37, "[礼物]");
        iconToText.put(R.drawable.write_face_38, "[彩虹]");
        iconToText.put(R.drawable.write_face_39, "[星星月亮]");
        iconToText.put(R.drawable.write_face_40, "[太阳]");
        iconToText.put(R.drawable.write_face_41, "[钱币]");
        iconToText.put(R.drawable.write_face_42, "[灯泡]");
        iconToText.put(R.drawable.write_face_43, "[茶杯]");
        iconToText.put(R.drawable.write_face_44, "[蛋糕]");
        iconToText.put(R.drawable.write_face_45, "[音乐]");
        // Lower-case text, unlike the "HAHA" key that textToIcon uses for write_face_46.
        iconToText.put(R.drawable.write_face_46, "[haha]");
        iconToText.put(R.drawable.write_face_47, "[胜利]");
        iconToText.put(R.drawable.write_face_48, "[大拇指]");
        iconToText.put(R.drawable.write_face_49, "[弱]");
        iconToText.put(R.drawable.write_face_50, "[OK]");
	}

}
