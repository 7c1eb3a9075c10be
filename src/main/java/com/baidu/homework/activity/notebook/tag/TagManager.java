/*
 * Turns a QuestionTag response into three TagItem lists (pair, normal and system tags), passes
 * them to a listener, and builds comma-separated strings of ids or names from such lists. bindTags
 * must fill pairTags first, because the normal and system passes mark any tag whose name matches a
 * pair tag as PAIR_STATUS. The three lists are fields that only grow: repeated bindTags calls
 * append to them and hand the same list objects to the listener again.
 */
package com.baidu.homework.activity.notebook.tag;

import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.QuestionTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class TagManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by bindTags and never cleared here, so entries from earlier calls remain.
     */
    private ArrayList<TagItem> pairTags = new ArrayList<>();
    private ArrayList<TagItem> normalTags = new ArrayList<>();
    private ArrayList<TagItem> systemTags = new ArrayList<>();
    private TagsChangeListener listener;

    public TagManager(TagsChangeListener listener) {
        this.listener = listener;
    }

    public void bindTags(QuestionTag tagData) {
        // When the patch hook reports the call as handled, nothing is added and the listener is
        // not notified.
        if (PatchProxy.proxy(new Object[]{tagData}, this, changeQuickRedirect, false, 5174, new Class[]{QuestionTag.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: addNormalTags and addSystemTags read pairTags to decide each tag's
        // status.
        addPairTags(tagData.item);
        addNormalTags(tagData.tags);
        addSystemTags(tagData.sysTags);

        if (listener != null) {
            // The listener receives the field lists themselves, so later appends here show up in
            // its references.
            listener.onTagsChanged(pairTags, normalTags, systemTags);
        }
    }

    private void addPairTags(List<QuestionTag.ItemItem> itemList) {
        if (PatchProxy.proxy(new Object[]{itemList}, this, changeQuickRedirect, false, 5175, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list must be non-null; an empty list adds nothing and null entries are skipped.
        if (itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                QuestionTag.ItemItem item = itemList.get(i);
                if (item != null) {
                    // Every pair tag starts in PAIR_STATUS and keeps the response's id and type.
                    TagItem tagItem = new TagItem(item.tagName, TagItem.TagStatus.PAIR_STATUS, item.tagId, item.type);
                    pairTags.add(tagItem);
                }
            }
        }
    }

    private void addNormalTags(List<QuestionTag.TagsItem> tags) {
        if (PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 5176, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                QuestionTag.TagsItem questionTag = tags.get(i);
                if (questionTag != null) {
                    TagItem tagItem = new TagItem(questionTag.tagName, TagItem.TagStatus.NORMAL_STATUS, questionTag.tagId, questionTag.type);
                    // Exact name match against pairTags; the first hit turns the tag PAIR_STATUS,
                    // for example a normal tag sharing a pair tag's name shows as paired. The tag
                    // is still added to normalTags either way.
                    for (int j = 0; j < pairTags.size(); j++) {
                        String name = pairTags.get(j).name;
                        if (questionTag.tagName.equals(name)) {
                            tagItem.status = TagItem.TagStatus.PAIR_STATUS;
                            break;
                        }
                    }
                    normalTags.add(tagItem);
                }
            }
        }
    }

    private void addSystemTags(List<QuestionTag.SysTagsItem> tags) {
        if (PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 5177, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                QuestionTag.SysTagsItem questionTag = tags.get(i);
                if (questionTag != null) {
                    // Same name matching as normal tags, applied to system tags before they go
                    // into systemTags.
                    TagItem tagItem = new TagItem(questionTag.tagName, TagItem.TagStatus.NORMAL_STATUS, questionTag.tagId, questionTag.type);
                    for (int j = 0; j < pairTags.size(); j++) {
                        String name = pairTags.get(j).name;
                        if (questionTag.tagName.equals(name)) {
                            tagItem.status = TagItem.TagStatus.PAIR_STATUS;
                            break;
                        }
                    }
                    systemTags.add(tagItem);
                }
            }
        }
    }

    /**
     * 组装所有标签id，以","为分隔符
     */
    public String joinTagIds(ArrayList<TagItem> tags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 5178, new Class[]{ArrayList.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (tags == null || tags.size() == 0) {
            return "";
        }
        StringBuilder tagsId = new StringBuilder("");
        for (int i = 0; i < tags.size(); i++) {
            TagItem tagItem = tags.get(i);
            // Tags with id 0, such as those built by the two-argument constructor, are skipped;
            // ids 5, 0, 12 give "5,12".
            if (tagItem.getTagId() != 0) {
                tagsId.append(tagItem.getTagId() + ",");
            }
        }
        String ids = tagsId.toString();
        if (!TextUtils.isEmpty(ids)) {
            // Drops the trailing comma; if every id was 0 the builder stays empty and "" is
            // returned.
            return ids.substring(0, ids.length() - 1);
        } else {
            return "";
        }
    }

    /**
     * 组装不在pairTags和sysTags中的标签名称，以","为分隔符（不包含尾部",")
     */
    public String joinTagNamesExcluding(ArrayList<TagItem> tags, ArrayList<TagItem> pairTags, ArrayList<TagItem> sysTags) {
        // The pairTags parameter shadows the field, so exclusion uses only the lists passed in,
        // which may be null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tags, pairTags, sysTags}, this, changeQuickRedirect, false, 5179, new Class[]{ArrayList.class, ArrayList.class, ArrayList.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (tags == null || tags.size() == 0) {
            return "";
        }
        StringBuilder names = new StringBuilder("");
        for (int i = 0; i < tags.size(); i++) {
            TagItem tagItem = tags.get(i);
            String tagName = tagItem.name;
            // Null or empty names are skipped; with tags A, B, C and B in sysTags the result is
            // "A,C". Duplicate names in tags are kept.
            if (!TextUtils.isEmpty(tagName)) {
                if (!containsTagName(tagName, pairTags, sysTags)) {
                    names.append(tagName + ",");
                }
            }
        }

        String nameList = names.toString();
        if (!TextUtils.isEmpty(nameList)) {
            return nameList.substring(0, nameList.length() - 1);
        } else {
            return "";
        }
    }

    /**
     * Exact, case-sensitive match over both lists; a null list counts as empty and name must be
     * non-null.
     */
    private boolean containsTagName(String name, ArrayList<TagItem> pairTags, ArrayList<TagItem> sysTags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, pairTags, sysTags}, this, changeQuickRedirect, false, 5180, new Class[]{String.class, ArrayList.class, ArrayList.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The name counts as present if either list holds it.
        ArrayList<TagItem> allTags = new ArrayList<>();
        if (pairTags != null) {
            allTags.addAll(pairTags);
        }
        if (sysTags != null) {
            allTags.addAll(sysTags);
        }
        for (int index = 0; index < allTags.size(); index++) {
            TagItem item = allTags.get(index);
            if (name.equals(item.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called once at the end of each bindTags with all three lists.
     */
    public interface TagsChangeListener {
        void onTagsChanged(ArrayList<TagItem> pairTags, ArrayList<TagItem> normalTags, ArrayList<TagItem> systemTags);
    }
}
