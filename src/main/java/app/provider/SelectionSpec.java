/*
 * Keeps the options of one media picker launch in public fields that are set and read directly,
 * with no checks on their values. There is one shared object, built once when SelectionSpecHolder
 * is first loaded: SelectionSpecHolder.instance, its alias INSTANCE, InstanceHolder.INSTANCE and
 * getInstance all return it. saveState copies a subset of the fields into a Bundle under "spec_"
 * keys, and restoreState reads that subset back into this same object.
 */
package app.provider;

import android.os.Bundle;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.image2.ImageLoader;

/**
 * The settings of one media picker launch. The launchers fill the shared instance (the holders
 * and getInstance all give the same one) and the picker screens read it; saveState/restoreState
 * keep its plain values across a recreated screen.
 */
public final class SelectionSpec {
    public Set<?> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int colorId;
    public int orientation = -1;
    public boolean countable;
    public int maxSelectable = 1;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public List<?> filters;
    public boolean capture;
    public AuthorityInfo captureStrategy;
    public int spanCount = 3;
    public int gridExpectedSize;
    public float thumbnailScale = 0.5f;
    public ImageLoader imageEngine;
    public boolean edit;
    public boolean showPreview = true;
    public boolean single;
    public String applyBtnText = "";
    public String applyBtnTextFormat = "";
    public String maxCountLimitTip = "";
    public String maxPictureLimitTips = "";
    public boolean communityMode;
    public String defaultTopicId = "";
    public String defaultTopicName = "";
    public String defaultTitle;
    public String defaultContent;
    public ArrayList<Item> defaultItem;

    /**
     * Both fields point at one object, so code using either name shares every setting.
     */
    public static final class SelectionSpecHolder {
        public static final SelectionSpec instance = new SelectionSpec();
        public static final SelectionSpec INSTANCE = instance;
    }

    /**
     * Its INSTANCE reads SelectionSpecHolder.instance, so it never creates a second spec.
     */
    public static final class InstanceHolder {
        public static final SelectionSpec INSTANCE = SelectionSpecHolder.instance;
    }

    public static SelectionSpec getInstance() {
        // The JVM creates the holder's instance once, when the holder class is first loaded, with
        // no explicit locking.
        return SelectionSpecHolder.instance;
    }

    /**
     * Eighteen fields go into the bundle. mimeTypeSet, filters, imageEngine, the two media-type
     * flags, edit, the format and tip strings, defaultTitle, defaultContent and defaultItem are
     * not written, and restoreState leaves them untouched.
     */
    public void saveState(Bundle outState) {
        outState.putInt("spec_theme_id", themeId);
        outState.putInt("spec_color_id", colorId);
        outState.putInt("spec_orientation", orientation);
        outState.putBoolean("spec_countable", countable);
        outState.putBoolean("spec_single", single);
        outState.putBoolean("spec_capture", capture);
        outState.putBoolean("spec_show_preview", showPreview);
        outState.putBoolean("spec_community_mode", communityMode);
        outState.putInt("spec_max_selectable", maxSelectable);
        outState.putInt("spec_max_image_selectable", maxImageSelectable);
        outState.putInt("spec_max_video_selectable", maxVideoSelectable);
        outState.putInt("spec_span_count", spanCount);
        outState.putInt("spec_grid_expected_size", gridExpectedSize);
        outState.putFloat("spec_thumbnail_scale", thumbnailScale);
        outState.putString("spec_apply_btn_text", applyBtnText);
        outState.putString("spec_default_topic_id", defaultTopicId);
        outState.putString("spec_default_topic_name", defaultTopicName);
        outState.putSerializable("spec_capture_strategy", captureStrategy);
    }

    public void restoreState(Bundle state) {
        // Every save writes spec_theme_id, so a bundle without it never came from saveState, and
        // the fields stay as they are.
        if (state == null || !state.containsKey("spec_theme_id")) {
            return;
        }
        themeId = state.getInt("spec_theme_id");
        colorId = state.getInt("spec_color_id");
        // Each default here equals the field's initializer. For example, a missing spec_span_count
        // gives 3, so an absent key restores what a new instance starts with.
        orientation = state.getInt("spec_orientation", -1);
        countable = state.getBoolean("spec_countable");
        single = state.getBoolean("spec_single");
        capture = state.getBoolean("spec_capture");
        showPreview = state.getBoolean("spec_show_preview", true);
        communityMode = state.getBoolean("spec_community_mode");
        maxSelectable = state.getInt("spec_max_selectable", 1);
        maxImageSelectable = state.getInt("spec_max_image_selectable");
        maxVideoSelectable = state.getInt("spec_max_video_selectable");
        spanCount = state.getInt("spec_span_count", 3);
        gridExpectedSize = state.getInt("spec_grid_expected_size");
        thumbnailScale = state.getFloat("spec_thumbnail_scale", 0.5f);
        // getString with a default also replaces a stored null, so a null applyBtnText saved
        // earlier comes back as "".
        applyBtnText = state.getString("spec_apply_btn_text", "");
        defaultTopicId = state.getString("spec_default_topic_id", "");
        defaultTopicName = state.getString("spec_default_topic_name", "");
        captureStrategy = (AuthorityInfo) state.getSerializable("spec_capture_strategy");
    }
}
