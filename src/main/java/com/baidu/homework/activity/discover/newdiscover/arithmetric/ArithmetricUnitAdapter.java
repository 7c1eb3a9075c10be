/*
 * Adapter and row holders for the arithmetic chapter list. Each ChapterListItem reports a type
 * through getType: 1 makes a TitleViewHolder that shows the chapter name, 2 a ContentViewHolder
 * that shows one subsection with its tags, last-exercise badge, example image and selection mark.
 * The static moduleId and selectedSectionId are set by ArithmetricUnitActivity before the list
 * fills. Tapping a content row copies the module, section id and section name into the static
 * last* fields and finishes the activity, so the pick stays readable after the screen closes. Most
 * binding helpers set both the shown and hidden state, since holders are recycled between rows.
 */
package com.baidu.homework.activity.discover.newdiscover.arithmetric;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.OralarithmeticChapters;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.arithmetic.ChapterListItem;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;

public class ArithmetricUnitAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    // Section the user picked before this screen was closed
    public static String lastModuleId = "";
    public static String lastSectionId = "";
    public static String lastSectionName = "";
    /**
     * Set from the intent by ArithmetricUnitActivity.initViews; static, so shared by all adapters
     * and kept after the activity finishes. A tap copies it into lastModuleId.
     */
    public static String moduleId;
    /**
     * Compared with each subsection's sectionId to mark the current row; null matches none.
     */
    public static String selectedSectionId;
    public ArithmetricUnitActivity activity;
    /**
     * Holds ChapterListItem objects; must be non-null before the RecyclerView asks for a count, as
     * getItemCount reads its size directly.
     */
    public ArrayList items;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1684, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1683, new Class[]{Integer.TYPE}, Integer.TYPE);
        // The item's own type drives holder creation, so it must be 1 or 2 (see
        // createViewHolderByType).
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : ((ChapterListItem) this.items.get(position)).getType();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 1685, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cast holds because createViewHolderByType only builds ArithItemBaseHolder
            // subclasses.
            ArithItemBaseHolder holder = (ArithItemBaseHolder) viewHolder;
            // A second patch hook wraps the bind step; a null holder is skipped, and the item at
            // position goes to the holder's bindItem.
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1682, new Class[]{ArithItemBaseHolder.class, Integer.TYPE}, Void.TYPE).isSupported && holder != null) {
                holder.bindItem(position, (ChapterListItem) this.items.get(position));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1686, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return proxy.isSupported ? (RecyclerView.ViewHolder) proxy.result : createViewHolderByType(parent, viewType);
    }

    /**
     * Row for one subsection. The constructor looks up every child view once; bindItem then sets
     * them through the helpers below and installs a click listener that records the pick and
     * closes the screen.
     */
    public static class ContentViewHolder extends ArithItemBaseHolder {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        public View clickView;
        public TextView exampleLabelView;
        public RoundRecyclingImageView exampleView;
        public View lastExerciseBadge;
        public TextView sectionNameView;
        public ImageView selectedIcon;
        public View statusView;
        public View tagDivider1;
        public View tagDivider2;
        public View tagsContainer;
        public TextView tagView1;
        public TextView tagView2;
        public TextView tagView3;

        public ContentViewHolder(ArithmetricUnitActivity activity, int layoutId, ViewGroup parent) {
            super(activity, layoutId, parent);
            this.clickView = this.itemView.findViewById(R.id.arith_content_root);
            this.tagsContainer = this.itemView.findViewById(R.id.arith_tags_container);
            this.tagView1 = this.itemView.findViewById(R.id.arith_tag_1);
            this.tagDivider1 = this.itemView.findViewById(R.id.arith_tag_divider_1);
            this.tagView2 = this.itemView.findViewById(R.id.arith_tag_2);
            this.tagDivider2 = this.itemView.findViewById(R.id.arith_tag_divider_2);
            this.tagView3 = this.itemView.findViewById(R.id.arith_tag_3);
            this.lastExerciseBadge = this.itemView.findViewById(R.id.arith_last_exercise_badge);
            this.sectionNameView = this.itemView.findViewById(R.id.arith_section_name);
            this.exampleLabelView = this.itemView.findViewById(R.id.arith_example_lable);
            this.selectedIcon = this.itemView.findViewById(R.id.arith_selected_icon);
            this.statusView = this.itemView.findViewById(R.id.arith_content_current_statusView);
            this.exampleView = this.itemView.findViewById(R.id.arith_example_image);
        }

        @Override // com.baidu.homework.activity.discover.newdiscover.arithmetric.ArithItemBaseHolder
        public final void bindItem(int position, ChapterListItem bindData) {
            // A null item or one without a subSection is skipped; all other binding needs sub.
            if (!PatchProxy.proxy(new Object[]{new Integer(position), bindData}, this, changeQuickRedirect, false, 1687, new Class[]{Integer.TYPE, ChapterListItem.class}, Void.TYPE).isSupported && bindData != null) {
                OralarithmeticChapters.ChaptersItem.SubSectionsItem sub = bindData.subSection;
                if (sub != null) {
                    setStatusView(this.statusView, bindData);
                    setLastExersiceBadge(sub);
                    setTags(this.tagDivider2, this.tagDivider1, this.tagsContainer, this.tagView3, this.tagView2, this.tagView1, sub);
                    setSelectedIcon(sub, this.selectedIcon);
                    setSectionNameView(this.sectionNameView, sub);
                    setExampleView(this.exampleView, this.exampleLabelView, sub);
                    setSectionNameMargin(sub, this.sectionNameView);
                    // A fresh listener replaces the recycled one on every bind, capturing this
                    // row's bindData and sub.
                    this.clickView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1691, new Class[]{View.class}, Void.TYPE).isSupported) {
                                // The event value joins chapter and section names with no
                                // separator, e.g. chapter "Unit 1" and section "Addition" give
                                // "Unit 1Addition".
                                StatisticsLogger.logEvent("LX_N19_0_2", "chapterContent", bindData.chapterName + sub.sectionName);
                                // The module id saved is the one the screen was opened with, not a
                                // value from the row.
                                ArithmetricUnitAdapter.lastModuleId = ArithmetricUnitAdapter.moduleId;
                                ArithmetricUnitAdapter.lastSectionId = sub.sectionId;
                                ArithmetricUnitAdapter.lastSectionName = sub.sectionName;
                                // Finishing closes the chooser; the choice survives only in the
                                // static last* fields.
                                ContentViewHolder.this.activity.finish();
                            }
                        }
                    });
                }
            }
        }

        /**
         * An empty or null URL hides both image and label. Otherwise the image is fitted to a
         * fixed height with its width scaled by the source aspect ratio: 28dp when the source
         * height is over 40, else 12dp.
         */
        private void setExampleView(RoundRecyclingImageView exampleImage, TextView exampleLabel, OralarithmeticChapters.ChaptersItem.SubSectionsItem sub) {
            if (!TextUtils.isEmpty(sub.exampleImage.url)) {
                exampleImage.setVisibility(View.VISIBLE);
                exampleLabel.setVisibility(View.VISIBLE);
                // FIT_XY stretches to the box computed below, which already keeps the source
                // proportions.
                exampleImage.setScaleType(ImageView.ScaleType.FIT_XY);
                exampleImage.bind(sub.exampleImage.url, -1, -1);
                if (sub.exampleImage.height > 40) {
                    ViewGroup.LayoutParams params = exampleImage.getLayoutParams();
                    // Example: a 120 by 60 source takes this branch, so the width is 120/60 = 2
                    // times the 28dp height in pixels.
                    params.width = (int) ((((float) sub.exampleImage.width) / ((float) sub.exampleImage.height)) * DisplayUtils.dpToPx(28.0f));
                    params.height = DisplayUtils.dpToPx(28.0f);
                    exampleImage.setLayoutParams(params);
                    return;
                }
                // Example: a 90 by 30 source gets a 12dp-high box three times as wide.
                ViewGroup.LayoutParams params2 = exampleImage.getLayoutParams();
                params2.width = (int) ((((float) sub.exampleImage.width) / ((float) sub.exampleImage.height)) * DisplayUtils.dpToPx(12.0f));
                params2.height = DisplayUtils.dpToPx(12.0f);
                exampleImage.setLayoutParams(params2);
                return;
            }
            exampleImage.setVisibility(View.GONE);
            exampleLabel.setVisibility(View.GONE);
        }

        private void setSelectedIcon(OralarithmeticChapters.ChaptersItem.SubSectionsItem sub, ImageView icon) {
            // Calling equals on sectionId means a null selectedSectionId marks no row; selected
            // state is set both ways because holders are reused.
            if (sub.sectionId.equals(ArithmetricUnitAdapter.selectedSectionId)) {
                icon.setSelected(true);
            } else {
                icon.setSelected(false);
            }
        }

        private void setSectionNameView(TextView sectionName, OralarithmeticChapters.ChaptersItem.SubSectionsItem sub) {
            sectionName.setText(sub.sectionName);
        }

        /**
         * Top margin of the section name by badge and tag state: badge with tags 64.5dp, badge
         * without tags 42.5dp, tags without badge (lastExersice 0) 36.5dp, otherwise 12dp. Values
         * of lastExersice other than 0 or 1 always get 12dp; e.g. lastExersice 2 with three tags
         * fails the first two tests, then passes lastExersice != 0.
         */
        private void setSectionNameMargin(OralarithmeticChapters.ChaptersItem.SubSectionsItem sub, TextView sectionName) {
            if (!PatchProxy.proxy(new Object[]{sub}, this, changeQuickRedirect, false, 1688, new Class[]{OralarithmeticChapters.ChaptersItem.SubSectionsItem.class}, Void.TYPE).isSupported) {
                // The cast needs the name view to sit in a parent whose layout params support
                // margins.
                ViewGroup.MarginLayoutParams nameParams = (ViewGroup.MarginLayoutParams) sectionName.getLayoutParams();
                if (sub.lastExersice == 1 && sub.tags.size() > 0) {
                    nameParams.topMargin = DisplayUtils.dpToPx(64.5f);
                } else if (sub.lastExersice == 1 && sub.tags.size() <= 0) {
                    nameParams.topMargin = DisplayUtils.dpToPx(42.5f);
                } else if (sub.lastExersice != 0 || sub.tags.size() <= 0) {
                    nameParams.topMargin = DisplayUtils.dpToPx(12.0f);
                } else {
                    nameParams.topMargin = DisplayUtils.dpToPx(36.5f);
                }
                sectionName.setLayoutParams(nameParams);
            }
        }

        /**
         * Chooses the row background from its position flags, tested in order isFirst, isLast,
         * isSingle; the first true flag wins. The status view is hidden for last and single rows
         * and shown otherwise, so an item flagged both isFirst and isSingle keeps it visible.
         */
        private void setStatusView(View status, ChapterListItem bindData) {
            if (!PatchProxy.proxy(new Object[]{bindData}, this, changeQuickRedirect, false, 1689, new Class[]{ChapterListItem.class}, Void.TYPE).isSupported) {
                // Reset to visible first because a recycled holder may still carry INVISIBLE from
                // an earlier last or single row.
                status.setVisibility(View.VISIBLE);
                if (bindData.isFirst) {
                    this.clickView.setBackground(this.activity.getResources().getDrawable(2131231081));
                } else if (bindData.isLast) {
                    this.clickView.setBackground(this.activity.getResources().getDrawable(2131231073));
                    status.setVisibility(View.INVISIBLE);
                } else if (bindData.isSingle) {
                    this.clickView.setBackground(this.activity.getResources().getDrawable(2131231080));
                    status.setVisibility(View.INVISIBLE);
                } else {
                    this.clickView.setBackground(this.activity.getResources().getDrawable(2131231074));
                }
            }
        }

        /**
         * Only the exact value 1 shows the badge; 0 or any other value hides it and removes its
         * space.
         */
        private void setLastExersiceBadge(OralarithmeticChapters.ChaptersItem.SubSectionsItem sub) {
            if (sub.lastExersice == 1) {
                this.lastExerciseBadge.setVisibility(View.VISIBLE);
            } else {
                this.lastExerciseBadge.setVisibility(View.GONE);
            }
        }

        /**
         * Shows at most the first three tags; extra entries are ignored. Hidden slots use
         * INVISIBLE, which keeps their space, while no tags at all collapses the container with
         * GONE.
         */
        private void setTags(View tagDivider2, View tagDivider1, View tagsContainer, TextView tagView3, TextView tagView2, TextView tagView1, OralarithmeticChapters.ChaptersItem.SubSectionsItem sub) {
            if (!PatchProxy.proxy(new Object[]{sub}, this, changeQuickRedirect, false, 1690, new Class[]{OralarithmeticChapters.ChaptersItem.SubSectionsItem.class}, Void.TYPE).isSupported) {
                int size = sub.tags.size();
                if (size == 0) {
                    tagsContainer.setVisibility(View.GONE);
                    return;
                }
                // All slots are hidden first so a recycled row never shows tags from a previous
                // subsection. Then, e.g., two tags show tag 1, divider 1 and tag 2, leaving
                // divider 2 and tag 3 invisible.
                tagsContainer.setVisibility(View.VISIBLE);
                tagView1.setVisibility(View.INVISIBLE);
                tagDivider1.setVisibility(View.INVISIBLE);
                tagView2.setVisibility(View.INVISIBLE);
                tagDivider2.setVisibility(View.INVISIBLE);
                tagView3.setVisibility(View.INVISIBLE);
                if (size >= 1) {
                    tagView1.setVisibility(View.VISIBLE);
                    tagView1.setText(sub.tags.get(0));
                }
                if (size >= 2) {
                    tagView2.setVisibility(View.VISIBLE);
                    tagDivider1.setVisibility(View.VISIBLE);
                    tagView2.setText(sub.tags.get(1));
                }
                if (size >= 3) {
                    tagView3.setVisibility(View.VISIBLE);
                    tagDivider2.setVisibility(View.VISIBLE);
                    tagView3.setText(sub.tags.get(2));
                }
            }
        }
    }

    /**
     * Header row that shows the chapter name of its item.
     */
    public static class TitleViewHolder extends ArithItemBaseHolder {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        public TextView titleView;

        public TitleViewHolder(ArithmetricUnitActivity activity, int layoutId, ViewGroup parent) {
            super(activity, layoutId, parent);
            this.titleView = this.itemView.findViewById(R.id.arith_title_name);
        }

        @Override // com.baidu.homework.activity.discover.newdiscover.arithmetric.ArithItemBaseHolder
        public final void bindItem(int position, ChapterListItem bindData) {
            if (!PatchProxy.proxy(new Object[]{new Integer(position), bindData}, this, changeQuickRedirect, false, 1692, new Class[]{Integer.TYPE, ChapterListItem.class}, Void.TYPE).isSupported && bindData != null) {
                this.titleView.setText(bindData.chapterName);
            }
        }
    }

    /**
     * Maps the item type to a holder: 1 gives a title row, 2 a content row, both built with the
     * activity set by ArithmetricUnitActivity. Any other type returns null, so items must report 1
     * or 2.
     */
    private RecyclerView.ViewHolder createViewHolderByType(ViewGroup parent, int holdType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(holdType)}, this, changeQuickRedirect, false, 1681, new Class[]{ViewGroup.class, Integer.TYPE}, ArithItemBaseHolder.class);
        if (proxy.isSupported) {
            return (ArithItemBaseHolder) proxy.result;
        }
        if (holdType == 1) {
            return new TitleViewHolder(this.activity, 2131493116, parent);
        }
        if (holdType == 2) {
            return new ContentViewHolder(this.activity, 2131493115, parent);
        }
        return null;
    }
}
