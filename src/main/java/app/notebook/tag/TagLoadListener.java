/*
 * Handles a successful tag response for a note. It sorts the returned tags into the tag data
 * source's selected, custom and system lists, passes them through ActivityHolder to the activity,
 * and has NoteTagInputManager build tag views in three flow layouts. A tag already attached to the
 * question is marked PAIR_STATUS wherever it appears again, matched by name. Whether or not the
 * lists and views get built, the state view ends on the main page, unless a patch takes over the
 * whole response first.
 */
package app.notebook.tag;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.notebook.tag.AddTagClickListener;
import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.baidu.homework.activity.notebook.tag.NoteTag;
import com.baidu.homework.activity.notebook.tag.NoteTagData;
import com.baidu.homework.activity.notebook.tag.NoteTagFlowLayout;
import com.baidu.homework.activity.notebook.tag.NoteTagInputManager;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.QuestionTag;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class TagLoadListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NoteBookTagActivity activity;

    public TagLoadListener(NoteBookTagActivity noteBookTagActivity) {
        this.activity = noteBookTagActivity;
    }

    // Each PatchProxy check lets a Robust hotfix patch take over the block that follows it.
    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5215, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is cast without a check, so any object that is not a QuestionTag throws
        // ClassCastException here.
        QuestionTag response = (QuestionTag) o;
        // A patch at either of these first two checks ends the call before the main view is shown.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5214, new Class[]{QuestionTag.class}, Void.TYPE).isSupported) {
            return;
        }
        NoteBookTagActivity noteBookTagActivity = this.activity;
        // If the activity-level patch applies, only the list building is skipped, and the state
        // switch at the end still runs.
        if (!PatchProxy.proxy(new Object[]{response}, noteBookTagActivity, NoteBookTagActivity.changeQuickRedirect, false, 5195, new Class[]{QuestionTag.class}, Void.TYPE).isSupported) {
            noteBookTagActivity.contentFrame.setVisibility(View.VISIBLE);
            // These three lists belong to the data source and are only appended to here, so they
            // hold any earlier entries plus this response's tags.
            NoteTagData tagData = noteBookTagActivity.tagDataSource;
            ArrayList<NoteTag> systemTags = tagData.recommendTags;
            ArrayList<NoteTag> customTags = tagData.allTags;
            ArrayList<NoteTag> pairedTags = tagData.selectedTags;
            if (!PatchProxy.proxy(new Object[]{response}, tagData, NoteTagData.changeQuickRedirect, false, 5219, new Class[]{QuestionTag.class}, Void.TYPE).isSupported) {
                // Tags already attached to the question
                List<QuestionTag.ItemItem> items = response.item;
                // Attached items are added first because the two loops below compare each tag's
                // name against this list.
                if (!PatchProxy.proxy(new Object[]{items}, tagData, NoteTagData.changeQuickRedirect, false, 5220, new Class[]{List.class}, Void.TYPE).isSupported && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        QuestionTag.ItemItem itemItem = items.get(i);
                        // Null entries in the response lists are skipped rather than turned into
                        // tags.
                        if (itemItem != null) {
                            pairedTags.add(new NoteTag(itemItem.tagName, NoteTag.TagStatus.PAIR_STATUS, itemItem.tagId, itemItem.type));
                        }
                    }
                }
                // User tags, marked as paired when already attached
                List<QuestionTag.TagsItem> tags = response.tags;
                if (!PatchProxy.proxy(new Object[]{tags}, tagData, NoteTagData.changeQuickRedirect, false, 5221, new Class[]{List.class}, Void.TYPE).isSupported && tags.size() > 0) {
                    for (int i = 0; i < tags.size(); i++) {
                        QuestionTag.TagsItem tagsItem = tags.get(i);
                        if (tagsItem != null) {
                            NoteTag noteTag = new NoteTag(tagsItem.tagName, NoteTag.TagStatus.NORMAL_STATUS, tagsItem.tagId, tagsItem.type);
                            // The match is an exact, case-sensitive equals on the name. For
                            // example, a user tag with the same name as an attached item becomes
                            // PAIR_STATUS, while one that differs only in letter case stays
                            // NORMAL_STATUS.
                            for (int j = 0; j < pairedTags.size(); j++) {
                                String pairedName = pairedTags.get(j).name;
                                if (tagsItem.tagName.equals(pairedName)) {
                                    noteTag.status = NoteTag.TagStatus.PAIR_STATUS;
                                    break;
                                }
                            }
                            // Every non-null user tag is kept, paired or not; pairing only changes
                            // its status.
                            customTags.add(noteTag);
                        }
                    }
                }
                // System tags, marked as paired when already attached
                List<QuestionTag.SysTagsItem> sysTags = response.sysTags;
                if (!PatchProxy.proxy(new Object[]{sysTags}, tagData, NoteTagData.changeQuickRedirect, false, 5222, new Class[]{List.class}, Void.TYPE).isSupported && sysTags.size() > 0) {
                    for (int i = 0; i < sysTags.size(); i++) {
                        QuestionTag.SysTagsItem sysTagsItem = sysTags.get(i);
                        if (sysTagsItem != null) {
                            NoteTag noteTag = new NoteTag(sysTagsItem.tagName, NoteTag.TagStatus.NORMAL_STATUS, sysTagsItem.tagId, sysTagsItem.type);
                            for (int j = 0; j < pairedTags.size(); j++) {
                                String pairedName = pairedTags.get(j).name;
                                if (sysTagsItem.tagName.equals(pairedName)) {
                                    noteTag.status = NoteTag.TagStatus.PAIR_STATUS;
                                    break;
                                }
                            }
                            // System tags go through the same name check and end up in the
                            // recommend list.
                            systemTags.add(noteTag);
                        }
                    }
                }
                // With no tagSource set, no views are built, yet the main view is still shown
                // below.
                ActivityHolder callback = tagData.tagSource;
                if (callback != null) {
                    NoteBookTagActivity tagActivity = callback.activity;
                    ArrayList<NoteTag> initialSelectedTags = tagActivity.originalTags;
                    if (!PatchProxy.proxy(new Object[]{pairedTags, customTags, systemTags}, callback, ActivityHolder.changeQuickRedirect, false, 5208, new Class[]{ArrayList.class, ArrayList.class, ArrayList.class}, Void.TYPE).isSupported) {
                        // The selected-tags area is revealed only when the response had at least
                        // one attached tag.
                        if (pairedTags.size() > 0) {
                            tagActivity.showSelectedTags();
                        }
                        // Fresh lists receive copies of the custom and system tags, so the manager
                        // works on lists separate from the data source's.
                        ArrayList<NoteTag> systemTagList = new ArrayList<>();
                        ArrayList<NoteTag> customTagList = new ArrayList<>();
                        ArrayList<NoteTag> selectedTags = tagActivity.currentTags;
                        // Each list is cleared before copying, so it holds exactly this
                        // response's tags. initialSelectedTags and selectedTags start with equal
                        // contents but are separate lists.
                        initialSelectedTags.clear();
                        initialSelectedTags.addAll(pairedTags);
                        selectedTags.clear();
                        selectedTags.addAll(pairedTags);
                        customTagList.clear();
                        customTagList.addAll(customTags);
                        systemTagList.clear();
                        systemTagList.addAll(systemTags);
                        // Selected tags go into tagFlowLayout, user tags into historyFlowLayout,
                        // and system tags into recommendFlowLayout.
                        NoteTagInputManager tagManager = tagActivity.tagManager;
                        NoteTagFlowLayout selectedLayout = tagActivity.tagFlowLayout;
                        NoteTagFlowLayout customLayout = tagActivity.historyFlowLayout;
                        NoteTagFlowLayout systemLayout = tagActivity.recommendFlowLayout;
                        ArrayList<NoteTag> candidateTags = tagManager.hiddenTags;
                        if (!PatchProxy.proxy(new Object[]{selectedTags, customTagList, systemTagList, selectedLayout, customLayout, systemLayout}, tagManager, NoteTagInputManager.changeQuickRedirect, false, 5136, new Class[]{ArrayList.class, ArrayList.class, ArrayList.class, NoteTagFlowLayout.class, NoteTagFlowLayout.class, NoteTagFlowLayout.class}, Void.TYPE).isSupported) {
                            // The manager keeps its own copy of the selected tags: its list follows
                            // the edits, the activity's stays as loaded, and canSaveTags compares them.
                            tagManager.displayedTags.addAll(selectedTags);
                            // The manager's hiddenTags collects all custom tags followed by all
                            // system tags.
                            candidateTags.addAll(customTagList);
                            candidateTags.addAll(systemTagList);
                            // At most five selected tags are shown
                            if (!PatchProxy.proxy(new Object[]{selectedTags, selectedLayout}, tagManager, NoteTagInputManager.changeQuickRedirect, false, 5138, new Class[]{ArrayList.class, ViewGroup.class}, Void.TYPE).isSupported && selectedTags.size() > 0) {
                                // The cap comes from Math.min. With 7 selected tags, indices 0 to
                                // 4 get views and the last two stay only in the lists; with 3, all
                                // 3 are shown.
                                for (int i = 0; i < Math.min(selectedTags.size(), 5); i++) {
                                    NoteTag noteTag = selectedTags.get(i);
                                    if (noteTag != null) {
                                        tagManager.addTag(selectedLayout, noteTag, false);
                                    }
                                }
                            }
                            // Custom tag views are added before the add-tag entry, so that entry
                            // ends up after them in the history layout.
                            tagManager.addTagViews(customTagList, customLayout);
                            if (!PatchProxy.proxy(new Object[]{selectedLayout, customLayout, systemLayout}, tagManager, NoteTagInputManager.changeQuickRedirect, false, 5144, new Class[]{NoteTagFlowLayout.class, NoteTagFlowLayout.class, NoteTagFlowLayout.class}, Void.TYPE).isSupported) {
                                // An extra ADD_TAG entry is built from a fixed label, and its
                                // click listener receives both the custom and system layouts.
                                NoteTag addTag = new NoteTag("\u65b0\u5efa\u6807\u7b7e", NoteTag.TagStatus.ADD_TAG);
                                customLayout.addView(tagManager.createTagView(tagManager.activity, addTag, new AddTagClickListener(tagManager, customLayout, systemLayout), false));
                            }
                            // System tags get their views in the recommend layout only after the
                            // custom layout is complete.
                            tagManager.addTagViews(systemTagList, systemLayout);
                        }
                    }
                }
            }
        }
        // This runs after the block above whether or not its patches applied, so a response that
        // reaches here ends on the main view when a state view exists.
        if (!PatchProxy.proxy(new Object[0], noteBookTagActivity, NoteBookTagActivity.changeQuickRedirect, false, 5193, new Class[0], Void.TYPE).isSupported) {
            ListStateSwitcher stateSwitcher = noteBookTagActivity.stateView;
            if (stateSwitcher != null) {
                stateSwitcher.showView(ListStateSwitcher.StateViewType.MAIN_VIEW);
            }
        }
    }
}
