package com.dradenor.camera.enter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;

import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.camera.entity.cameramode.ModeItem;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Builds the intent that opens a camera page, with the extras the camera pages read. Without a
 * page class it opens the question camera (CameraManyQuestionsActivity, named by class name).
 */
public class CameraIntentBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Intent intent;
    /** The items of the searchModes ids; callers may change them before build() hands them on. */
    public final ArrayList<ModeItem> modeItemList = new ArrayList<>();

    /** Whether the intent opens the question camera, which reads at least one mode. */
    private final boolean questionCamera;

    public CameraIntentBuilder(Context context) {
        this.intent = new Intent();
        intent.setClassName(context, "com.baidu.homework.common.camera.CameraManyQuestionsActivity");
        this.questionCamera = true;
    }

    public CameraIntentBuilder(Context context, Class<?> cls) {
        this.intent = new Intent(context, cls);
        this.questionCamera = false;
    }

    public CameraIntentBuilder photoId(PhotoId photoId) {
        intent.putExtra("INPUT_PHOTO_ID", photoId.name());
        return this;
    }

    /** Name of the single mode the page opens with when no searchModes are given. */
    public CameraIntentBuilder name(String name) {
        intent.putExtra("INPUT_NAME", name);
        return this;
    }

    public CameraIntentBuilder showPaperLayer(boolean showPaperLayer) {
        intent.putExtra("INPUT_SHOW_PAPER_LAYER", showPaperLayer);
        return this;
    }

    public CameraIntentBuilder bottomTip(String bottomTip) {
        intent.putExtra("INPUT_BOTTOM_TIP", bottomTip);
        return this;
    }

    public CameraIntentBuilder needTip(boolean needTip) {
        intent.putExtra("INPUT_NEED_TIP", needTip);
        return this;
    }

    public CameraIntentBuilder noCrop(boolean noCrop) {
        intent.putExtra("INPUT_NO_NEED_CROP", noCrop);
        return this;
    }

    public CameraIntentBuilder cropRatio(float cropRatio) {
        intent.putExtra("INPUT_CROP_RATIO", cropRatio);
        return this;
    }

    public CameraIntentBuilder cropConfig(Parcelable cropConfig) {
        intent.putExtra("INPUT_CROP_CONFIG", cropConfig);
        return this;
    }

    public CameraIntentBuilder permissionUrl(String permissionUrl) {
        intent.putExtra("INPUT_LIVE_PERMISSION_URL", permissionUrl);
        return this;
    }

    public CameraIntentBuilder showGallery(boolean showGallery) {
        intent.putExtra("SHOW_GALLERY", showGallery);
        return this;
    }

    public CameraIntentBuilder searchModes(int... searchModes) {
        intent.putExtra("INPUT_SEARCH_MODES", searchModes);
        modeItemList.clear();
        for (int searchMode : searchModes) {
            modeItemList.add(CameraEnterUtil.getModeItemFromSearchType(searchMode, null));
        }
        return this;
    }

    /** The modes as (mode id, name) pairs; an empty name keeps the mode's own. */
    public CameraIntentBuilder searchModes(Pair<Integer, String>... searchModes) {
        int[] ids = new int[searchModes.length];
        modeItemList.clear();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = searchModes[i].first;
            modeItemList.add(CameraEnterUtil.getModeItemFromSearchType(ids[i], searchModes[i].second));
        }
        intent.putExtra("INPUT_SEARCH_MODES", ids);
        return this;
    }

    public CameraIntentBuilder searchType(int searchType) {
        intent.putExtra("INPUT_SEARCH_TYPE", searchType);
        return this;
    }

    public CameraIntentBuilder locationPosition(int locationPosition) {
        intent.putExtra("INPUT_LOCATION_POSITION", locationPosition);
        return this;
    }

    public CameraIntentBuilder unvarnishedJson(String unvarnishedJson) {
        intent.putExtra("INPUT_UNVARNISHED_JSON", unvarnishedJson);
        return this;
    }

    public CameraIntentBuilder customConfig(CustomConfigEntity customConfig) {
        intent.putExtra("INPUT_CUSTOM_CONFIG", customConfig);
        return this;
    }

    public CameraIntentBuilder putExtra(String name, boolean value) {
        intent.putExtra(name, value);
        return this;
    }

    public Intent build() {
        if (questionCamera && !intent.hasExtra("INPUT_SEARCH_MODES")) {
            // Without searchModes the question camera has its search type as its one mode.
            intent.putExtra("INPUT_SEARCH_MODES", new int[]{intent.getIntExtra("INPUT_SEARCH_TYPE", 2)});
        }
        if (!modeItemList.isEmpty()) {
            intent.putParcelableArrayListExtra("INPUT_MODEITEM_LIST", modeItemList);
        }
        return intent;
    }
}
