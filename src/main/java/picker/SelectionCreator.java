package picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.community.CommunityMatisseActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

import app.provider.SelectionSpec;
import app.image3.ImageLoaderImpl;

/**
 * Sets up the shared picker spec for one launch and starts the picker for a result.
 */
public final class SelectionCreator {
    public final MatisseUtil matisse;
    public final SelectionSpec spec;

    /** Resets the shared spec to its defaults, then sets the media types of this launch. */
    public SelectionCreator(MatisseUtil matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        SelectionSpec spec = SelectionSpec.InstanceHolder.INSTANCE;
        spec.showSingleMediaType = false;
        spec.themeId = com.baidu.homework.R.style.Matisse_Homework;
        spec.colorId = com.baidu.homework.R.color.assistantx_green_63C488;
        spec.countable = false;
        spec.maxSelectable = 1;
        spec.maxImageSelectable = 0;
        spec.maxVideoSelectable = 0;
        spec.filters = null;
        spec.capture = false;
        spec.captureStrategy = null;
        spec.spanCount = 3;
        spec.gridExpectedSize = 0;
        spec.thumbnailScale = 0.5f;
        spec.imageEngine = new ImageLoaderImpl();
        spec.edit = false;
        spec.showPreview = true;
        spec.single = false;
        spec.applyBtnText = "";
        spec.applyBtnTextFormat = "";
        spec.maxCountLimitTip = "";
        spec.maxPictureLimitTips = "";
        spec.communityMode = false;
        spec.defaultTopicId = "";
        spec.defaultTopicName = "";
        spec.mimeTypeSet = mimeTypes;
        spec.mediaTypeExclusive = true;
        spec.orientation = -1;
        this.spec = spec;
    }

    /** The count its caller (PhotoPickerLauncher) hands as theme: how many items may be picked. */
    public SelectionCreator theme(int maxSelectable) {
        return limit(maxSelectable);
    }

    public SelectionCreator limit(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /** Starts the picker (the community one in community mode); the result goes to the fragment when there is one. */
    public void forResult(int requestCode, boolean onlyShowPhotoTab, boolean directToPublish) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, spec.communityMode ? CommunityMatisseActivity.class : MatisseActivity.class);
        intent.putExtra("extra_only_show_photo_tab", onlyShowPhotoTab);
        intent.putExtra("direct_go_to_publish", directToPublish);
        Fragment fragment = matisse.fragmentReference != null ? matisse.fragmentReference.get() : null;
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
