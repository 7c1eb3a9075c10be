/*
 * Binds a list of Section rows for the point-read index page; each row's viewType picks both the
 * holder built in onCreateViewHolder and the branch taken in bindSection. Group rows (types 0, 1
 * and 7) split one view into three child cells, each filled from one ItemData. Types 2 to 6 each
 * wire a single title or button view, and type 8 wraps the row view as is. During creation the
 * clickable children get clickListener, and during binding the matching ItemData or Section goes
 * into the child's tag, which is how PointReadClickListener learns what was tapped.
 */
package com.baidu.homework.activity.pointread.mainlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.PercentageHeightRecyclingImageView;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.model.v1.Dictionarywordbooknew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * A list adapter for content elements in point read index page.
 */
public final class PointReadListAdapter extends BaseListAdapter2<Object, BaseListAdapter2.BaseViewHolder2> {
    /**
     * Read by every PatchProxy.proxy call in this class; when a patch is installed and reports
     * isSupported, the patched result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rows in display order; a null list makes getCount report 0, and positions index it directly
     * without bounds checks.
     */
    public List<Section> items;

    /**
     * Receiver of click events, looked up by PointReadClickListener on each tap; while null, taps
     * are ignored.
     */
    public ClickListener listener;

    /**
     * Attached to clickable children only inside onCreateViewHolder, so it must be assigned before
     * the first row is created; views created earlier keep the value they got then.
     */
    public PointReadClickListener clickListener;

    /**
     * Returned for type 5 rows, whose one button is wired at creation and never rebound, since
     * bindSection has no branch for type 5.
     */
    public static final class EmptyViewHolder implements BaseViewHolder2 {
    }

    /**
     * Shared by type 2 and type 3 rows, which differ only in the view ids looked up.
     */
    public static final class TitleViewHolder implements BaseViewHolder2 {
        public TextView titleText;
        public TextView subtitleText;
    }

    /**
     * Used for types 4 and 6, whose single button carries the whole Section as its tag, and for
     * type 8, which wraps the row view.
     */
    public static final class SingleViewHolder implements BaseViewHolder2 {
        public View view;
    }

    public interface ClickListener {
        enum ClickEvent {
            MyTitleBtnClick,
            StoreTitleBtnClick,

            SmallHintBtnClick,
            LargeHintClick,

            RefreshBtnClick,

            MyItemCoverClick,
            MyItemBtnClick,
            MyItemEditClick,

            StoreItemCoverClick,
            StoreItemBtnClick,

            ItemMayChooseBtnClick,
            ItemMayChooseCoverClick,
            ItemMayChooseEditClick;


            public static ChangeQuickRedirect changeQuickRedirect;
        }

    }

    public static final class Size {
        public int width;
        public int height;
    }

    /**
     * Cell of a type 0 row; image and thirdText are the tappable parts and carry the bound
     * ItemData in their plain tag.
     */
    public static final class ItemViewHolder implements BaseViewHolder2 {
        public View container;
        public PercentageHeightRecyclingImageView image;
        public ImageView icon;

        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;

        public PercentageHeightFrameLayout frame;
        public TextView label;
    }

    /**
     * Cell of a type 1 row; image and action are tappable, and progressButton reflects the item's
     * DownloadState.
     */
    public static final class DownloadViewHolder implements BaseViewHolder2 {
        public View container;
        public PercentageHeightRecyclingImageView image;

        public ImageView icon;

        public TextView title;
        public DownloadProgressBtn progressButton;

        public View action;
    }

    /**
     * Cell of a type 7 row; text, image and rightView are tappable. The image keeps its ItemData
     * under the keyed tag pointread_mainlist_cover_id rather than the plain tag.
     */
    public static final class CoverViewHolder implements BaseViewHolder2 {
        public View container;
        public PercentageHeightRecyclingImageView image;
        public TextView text;
        public View leftView;
        public View rightView;
        public DownloadProgressBtn progressButton;
    }

    public static final class GroupViewHolder implements BaseViewHolder2 {
        /**
         * Three cells, indexed in the same order as the row view's children and as
         * Section.itemData.
         */
        public final BaseViewHolder2[] holders;

        public GroupViewHolder(BaseViewHolder2[] holders) {
            this.holders = holders;
        }
    }

    /**
     * In type 7 cells, the Chosen variants show the checked mark in leftView, while the Clickable
     * or Disabled part decides whether the text button is enabled; plain Chosen is disabled.
     */
    public enum ItemStatus {
        Clickable,
        Disabled,
        Chosen,
        ChosenClickable,
        ChosenDisabled,
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Drives the progress button: Downloading and Stopped show it, while Downloaded and Idle hide
     * it.
     */
    public enum DownloadState {
        Downloading,
        Downloaded,
        Stopped,
        Idle,
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static final class ItemData {
        public String imageUrl;

        public String text;

        public int sortOrder;

        public float progress;

        public ItemStatus status;

        /**
         * Defaults to Idle, so an item built by create shows no progress button until its state is
         * changed.
         */
        public DownloadState state = DownloadState.Idle;

        public boolean visible;

        public Dictionarywordbooknew.ListItem listItem;

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Fills only imageUrl, text, status and listItem. sortOrder, progress and visible keep
         * their defaults of 0, 0f and false, so the action view of type 1 cells and rightView of
         * type 7 cells stay hidden until visible is set.
         */
        public static ItemData create(String imageUrl,
                                      String text,
                                      ItemStatus status,
                                      Dictionarywordbooknew.ListItem listItem) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{imageUrl, text, status, listItem}, null, changeQuickRedirect, true, 5929, new Class[]{String.class, String.class, ItemStatus.class, Object.class}, ItemData.class);
            if (result.isSupported) {
                return (ItemData) result.result;
            }
            ItemData itemData = new ItemData();
            itemData.imageUrl = imageUrl;
            itemData.text = text;
            itemData.status = status;
            itemData.listItem = listItem;
            return itemData;
        }
    }

    /**
     * One list row; which fields matter depends on viewType.
     */
    public static final class Section {
        public int viewType;
        /**
         * For types 2 and 3, first and second are cast to CharSequence as title and subtitle; an
         * empty or null part hides its TextView.
         */
        public Pair title;
        /**
         * For group types 0, 1 and 7 this must hold at most three entries, one per cell, since
         * bindSection indexes the three holders with the same index; a null entry hides its cell.
         */
        public ItemData[] itemData;
    }

    public PointReadListAdapter(Context context, int[][] countAndViewTypeConfig) {
        super(context, countAndViewTypeConfig);
    }

    /**
     * Items are cast to Section, matching what getItem returns.
     */
    @Override
    public final void bindView(int position, BaseViewHolder2 holder, Object item) {
        if (PatchProxy.proxy(new Object[]{position, holder, item}, this, changeQuickRedirect, false, 5919, new Class[]{int.class, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindSection(position, holder, (Section) item);
    }

    /**
     * The holder passed in must be the one onCreateViewHolder built for the same viewType, since
     * each branch casts it without checking. Types 5 and 8 have no branch and stay as created.
     */
    private void bindSection(int position, BaseViewHolder2 viewHolder, Section item) {
        if (PatchProxy.proxy(new Object[]{position, viewHolder, item}, this, changeQuickRedirect, false, 5913, new Class[]{Integer.TYPE, BaseViewHolder2.class, Section.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewType = item.viewType;
        if (viewType == 0) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
            // The loop walks itemData rather than the holders, so cells past itemData.length are
            // not touched and keep what they last showed.
            for (int i = 0; i < item.itemData.length; ++i) {
                ItemViewHolder holder = (ItemViewHolder) groupViewHolder.holders[i];
                ItemData data = item.itemData[i];
                // INVISIBLE rather than GONE keeps the empty cell's space in the layout; for
                // example, itemData [a, b, null] leaves a blank at the third position.
                if (data == null) {
                    holder.container.setVisibility(View.INVISIBLE);
                    continue;
                }
                holder.container.setVisibility(View.VISIBLE);

                holder.image.bind(data.imageUrl, R.drawable.pointread_default_cover,
                        R.drawable.pointread_default_cover);
                // These tags let PointReadClickListener pass this ItemData with
                // StoreItemCoverClick for the image or StoreItemBtnClick for the button.
                holder.image.setTag(data);
                holder.thirdText.setTag(data);

                // These texts and the icon are not filled from ItemData, so a recycled cell is
                // cleared of them on every bind.
                holder.firstText.setText(null);
                holder.secondText.setText(null);

                holder.icon.setVisibility(View.GONE);
                TextView label = null;
                if (TextUtils.isEmpty(label == null ? null : label.getText())) {
                    holder.frame.setVisibility(View.GONE);
                } else {
                    holder.frame.setVisibility(View.VISIBLE);
                    holder.label.setText(null);
                }

                // The button shows data.text and is hidden when the text is empty; a Disabled
                // status turns it off and Clickable turns it on.
                if (!TextUtils.isEmpty(data.text)) {
                    holder.thirdText.setVisibility(View.VISIBLE);
                    holder.thirdText.setText(data.text);
                    switch (data.status) {
                        case Disabled:
                            holder.thirdText.setEnabled(false);
                            break;

                        case Clickable:
                            holder.thirdText.setEnabled(true);
                            break;
                    };
                } else {
                    holder.thirdText.setVisibility(View.GONE);
                }
            }
        } else if (viewType == 1) {
            // Type 1 cells: tapping the image sends MyItemCoverClick and tapping action sends
            // MyItemEditClick, both with this ItemData.
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
            for (int i = 0; i < item.itemData.length; ++i) {
                DownloadViewHolder holder = (DownloadViewHolder) groupViewHolder.holders[i];
                if (item.itemData[i] == null) {
                    holder.container.setVisibility(View.INVISIBLE);
                    continue;
                }
                holder.container.setVisibility(View.VISIBLE);
                ItemData data = item.itemData[i];

                holder.image.bind(data.imageUrl, R.drawable.pointread_default_cover,
                        R.drawable.pointread_default_cover);
                holder.image.setTag(data);

                holder.title.setText(null);

                holder.icon.setVisibility(View.GONE);

                // Downloading passes data.progress to the button, Stopped uses the state-only
                // overload, and the other two states hide it.
                switch (data.state) {
                    case Downloading:
                        holder.progressButton.setVisibility(View.VISIBLE);
                        holder.progressButton.setState(DownloadProgressBtn.DownloadState.Downloading,
                                data.progress);
                        break;

                    case Downloaded:
                        holder.progressButton.setVisibility(View.GONE);
                        break;

                    case Stopped:
                        holder.progressButton.setVisibility(View.VISIBLE);
                        holder.progressButton.setState(DownloadProgressBtn.DownloadState.Stopped);
                        break;

                    case Idle:
                        holder.progressButton.setVisibility(View.GONE);
                        break;

                    // Reached only by a constant not listed above; a null state fails earlier,
                    // when the switch reads it.
                    default:
                        throw new AssertionError();
                }
                // action is shown only when data.visible is true, and is tagged so an edit tap
                // carries the item.
                holder.action.setVisibility(data.visible ? View.VISIBLE : View.GONE);
                holder.action.setTag(data);
            }
        } else if (viewType == 2 || viewType == 3) {
            // Types 2 and 3 bind the same way; the subtitle is tagged with the whole Section,
            // which PointReadClickListener forwards with StoreTitleBtnClick for type 2 or
            // MyTitleBtnClick for type 3.
            TitleViewHolder holder = (TitleViewHolder) viewHolder;
            Pair title = item.title;
            if (!TextUtils.isEmpty((CharSequence) title.first)) {
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText((CharSequence) title.first);
            } else {
                holder.titleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty((CharSequence) title.second)) {
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.subtitleText.setText((CharSequence) title.second);
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
            holder.subtitleText.setTag(item);
        } else if (viewType == 4) {
            // The Section itself becomes the tag, so a tap sends RefreshBtnClick with it.
            SingleViewHolder holder = (SingleViewHolder) viewHolder;
            holder.view.setTag(item);
        } else if (viewType == 6) {
            // The Section itself becomes the tag, so a tap sends LargeHintClick with it.
            SingleViewHolder holder = (SingleViewHolder) viewHolder;
            holder.view.setTag(item);
        } else if (viewType == 7) {
            // Type 7 cells: text, image and rightView produce ItemMayChooseBtnClick,
            // ItemMayChooseCoverClick and ItemMayChooseEditClick respectively.
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
            for (int i = 0; i < item.itemData.length; ++i) {
                CoverViewHolder holder = (CoverViewHolder) groupViewHolder.holders[i];
                ItemData data = item.itemData[i];
                if (data == null) {
                    holder.container.setVisibility(View.INVISIBLE);
                    continue;
                }

                holder.text.setTag(data);
                // Stored under the image's own id as key; PointReadClickListener reads this key
                // only for that id.
                holder.image.setTag(R.id.pointread_mainlist_cover_id, data);
                holder.rightView.setTag(data);
                holder.container.setVisibility(View.VISIBLE);
                // Scale types are set on every bind here, whereas types 0 and 1 set them once at
                // creation.
                holder.image.setScaleTypes(ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER,
                        ImageView.ScaleType.CENTER);

                holder.image.bind(data.imageUrl, R.drawable.pointread_default_cover,
                        R.drawable.pointread_default_cover);

                holder.text.setText(data.text);
                holder.rightView.setVisibility(data.visible ? View.VISIBLE : View.GONE);

                // Status sets three things together: whether the text button is enabled, its look,
                // and the mark in leftView. Only Chosen drops the button background and uses a
                // different text colour, while ChosenClickable and ChosenDisabled keep the button
                // look but show the checked mark.
                switch (data.status) {
                    case Clickable:
                        holder.text.setEnabled(true);
                        holder.text.setBackgroundResource(R.drawable.pointread_background_btn);
                        holder.text.setTextColor(0xFFFFFFFF);
                        holder.leftView.setBackgroundResource(R.drawable.pointread_unchecked);
                        break;

                    case Disabled:
                        holder.text.setEnabled(false);
                        holder.text.setBackgroundResource(R.drawable.pointread_background_btn);
                        holder.text.setTextColor(0xFFFFFFFF);
                        holder.leftView.setBackgroundResource(R.drawable.pointread_unchecked);
                        break;

                    case Chosen:
                        holder.text.setEnabled(false);
                        holder.text.setBackgroundResource(0);
                        holder.text.setTextColor(0xFF4AB528);
                        holder.leftView.setBackgroundResource(R.drawable.pointread_checked_blue);
                        break;

                    case ChosenClickable:
                        holder.text.setEnabled(true);
                        holder.text.setBackgroundResource(R.drawable.pointread_background_btn);
                        holder.text.setTextColor(0xFFFFFFFF);
                        holder.leftView.setBackgroundResource(R.drawable.pointread_checked_blue);
                        break;

                    case ChosenDisabled:
                        holder.text.setEnabled(false);
                        holder.text.setBackgroundResource(R.drawable.pointread_background_btn);
                        holder.text.setTextColor(0xFFFFFFFF);
                        holder.leftView.setBackgroundResource(R.drawable.pointread_checked_blue);
                }

                // Same progress button mapping as in type 1 cells.
                switch (data.state) {
                    case Downloading:
                        holder.progressButton.setVisibility(View.VISIBLE);
                        holder.progressButton.setState(DownloadProgressBtn.DownloadState.Downloading,
                                data.progress);
                        break;

                    case Downloaded:
                        holder.progressButton.setVisibility(View.GONE);
                        break;

                    case Stopped:
                        holder.progressButton.setVisibility(View.VISIBLE);
                        holder.progressButton.setState(DownloadProgressBtn.DownloadState.Stopped);
                        break;

                    case Idle:
                        holder.progressButton.setVisibility(View.GONE);
                        break;
                };
            }
        }
    }

    /**
     * Size of items, or 0 while items is still null, so an adapter without data shows no rows.
     */
    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5915, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return items == null ? 0 : items.size();
    }

    /**
     * Plain list access; a position outside 0 to getCount() - 1 throws from List.get.
     */
    public final Section getSection(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5916, new Class[]{Integer.TYPE}, Section.class);
        if (result.isSupported) {
            return (Section) result.result;
        }
        return items.get(position);
    }

    /**
     * The Section's own viewType is returned directly, so every Section must carry a type that
     * onCreateViewHolder handles (0 to 8), or creation ends in AssertionError.
     */
    @Override
    public final int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5917, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getSection(position).viewType;
    }

    /**
     * Returns the Section, which bindView later casts back.
     */
    @Override
    public final Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5918, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getSection(position);
    }

    /**
     * Builds the holder for a viewType from the supplied row view and wires clickListener to the
     * tappable children once, so binding only sets tags and content. For group types the view must
     * be a ViewGroup with at least three children.
     */
    @Override
    public final BaseViewHolder2 onCreateViewHolder(View view, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(viewType)}, this, changeQuickRedirect, false, 5914, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseViewHolder2) result.result;
        }
        switch(viewType) {
            case 0:
                // Each of the first three children becomes one cell, in child order, matching
                // itemData indices in bindSection.
                ItemViewHolder[] itemHolders = new ItemViewHolder[3];
                for (int i = 0; i < 3; ++i) {
                    ViewGroup root = (ViewGroup) view;
                    View sub = root.getChildAt(i);
                    ItemViewHolder holder = new ItemViewHolder();
                    holder.container = sub;
                    holder.image = sub.findViewById(R.id
                            .pointread_mainlist_store_item_cover);
                    holder.image.setScaleTypes(ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER,
                            ImageView.ScaleType.CENTER_CROP);
                    // The image and the corner frame get the same 1.4 factor.
                    holder.image.setHeightFactor(1.4f);
                    holder.icon = sub.findViewById(R.id
                            .pointread_mainlist_item_right_view);
                    holder.firstText = sub.findViewById(R.id
                            .pointread_mainlist_item_title_first);
                    holder.secondText = sub.findViewById(R.id
                            .pointread_mainlist_item_title_second);
                    holder.thirdText = sub.findViewById(R.id
                            .pointread_mainlist_item_cover_btn);
                    holder.frame = sub.findViewById(R.id
                            .pointread_mainlist_item_right_corner_cover);
                    holder.label = sub.findViewById(R.id
                            .pointread_mainlist_item_right_corner_cover_whats_new);
                    holder.frame.setHeightFactor(1.4f);
                    // Only the image and the text button are wired; firstText, secondText, icon
                    // and the frame take no taps.
                    holder.image.setOnClickListener(clickListener);
                    holder.thirdText.setOnClickListener(clickListener);
                    itemHolders[i] = holder;
                }
                return new GroupViewHolder(itemHolders);

            case 1:
                DownloadViewHolder[] downloadHolders = new DownloadViewHolder[3];
                for (int i = 0; i < 3; ++i) {
                    ViewGroup root = (ViewGroup) view;
                    View sub = root.getChildAt(i);
                    DownloadViewHolder holder = new DownloadViewHolder();
                    holder.container = sub;
                    holder.image = sub.findViewById(R.id
                            .pointread_mainlist_my_item_cover);
                    holder.image.setScaleTypes(ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER,
                            ImageView.ScaleType.CENTER_CROP);
                    holder.image.setHeightFactor(1.4f);
                    holder.icon = sub.findViewById(R.id
                            .pointread_mainlist_item_cover_icon);
                    holder.title = sub.findViewById(R.id
                            .pointread_mainlist_item_cover_title);
                    holder.progressButton = sub.findViewById(R.id
                            .pointread_mainlist_item_cover_progress_btn);
                    holder.progressButton.setHeightFactor(1.4f);
                    // Progress colours are set once here as ARGB values and are not changed during
                    // binding.
                    holder.progressButton.getProgressView().setProgressBgColor(0x88999999);
                    holder.progressButton.getProgressView().setProgressColor(0xffffffff);
                    holder.image.setOnClickListener(clickListener);
                    holder.action = sub.findViewById(R.id
                            .pointread_mainlist_item_cover_action);
                    holder.action.setOnClickListener(clickListener);
                    downloadHolders[i] = holder;
                }
                return new GroupViewHolder(downloadHolders);

            // Types 2 and 3 fill the same holder class from different ids, which decides whether a
            // subtitle tap is reported as StoreTitleBtnClick or MyTitleBtnClick.
            case 2: {
                TitleViewHolder holder = new TitleViewHolder();
                holder.titleText = view.findViewById(R.id.pointread_mainlist_store_title);
                holder.subtitleText = view.findViewById(R.id.pointread_mainlist_store_more_btn);
                holder.subtitleText.setOnClickListener(clickListener);
                return holder;
            }

            case 3: {
                TitleViewHolder holder = new TitleViewHolder();
                holder.titleText = view.findViewById(R.id.pointread_mainlist_my_title);
                holder.subtitleText = view.findViewById(R.id.pointread_mainlist_my_subtitle);
                holder.subtitleText.setOnClickListener(clickListener);
                return holder;
            }

            case 4: {
                SingleViewHolder holder = new SingleViewHolder();
                holder.view = view.findViewById(R.id.pointread_mainlist_empty_btn_1);
                holder.view.setOnClickListener(clickListener);
                return holder;
            }

            // Only the button is wired and the holder keeps no view, so no Section tag is set and
            // the event carries whatever tag the button already has.
            case 5: {
                EmptyViewHolder holder = new EmptyViewHolder();
                TextView view1 = view.findViewById(R.id.pointread_mainlist_empty_btn);
                view1.setOnClickListener(clickListener);
                return holder;
            }

            case 6: {
                SingleViewHolder holder = new SingleViewHolder();
                holder.view = view.findViewById(R.id.pointread_mainlist_empty_btn_2);
                holder.view.setOnClickListener(clickListener);
                return holder;
            }

            // Image and progress button both use the 1.3333334 height factor, unlike the 1.4 of
            // types 0 and 1.
            case 7:
                CoverViewHolder[] coverHolders = new CoverViewHolder[3];
                for (int i = 0; i < 3; ++i) {
                    CoverViewHolder holder = new CoverViewHolder();
                    ViewGroup root = (ViewGroup) view;
                    View sub = root.getChildAt(i);
                    holder.container = sub;
                    holder.text = sub.findViewById(R.id.pointread_mainlist_choose_item_btn);
                    holder.image = sub.findViewById(
                            R.id.pointread_mainlist_cover_id);
                    holder.leftView = sub.findViewById(R.id.pointread_mainlist_choose_item_check);
                    holder.rightView = sub.findViewById(
                            R.id.pointread_mainlist_item_cover_right_action);
                    holder.progressButton = sub.findViewById(
                            R.id.pointread_mainlist_choose_item_progress_btn);
                    holder.image.setHeightFactor(1.3333334f);
                    holder.progressButton.setHeightFactor(1.3333334f);
                    holder.progressButton.getProgressView().setProgressBgColor(0x88999999);
                    holder.progressButton.getProgressView().setProgressColor(0xffffffff);
                    holder.text.setOnClickListener(clickListener);
                    holder.rightView.setOnClickListener(clickListener);
                    holder.image.setOnClickListener(clickListener);
                    coverHolders[i] = holder;
                }
                return new GroupViewHolder(coverHolders);

            // Wraps the row view itself with no listener; bindSection has no branch for this type.
            case 8: {
                SingleViewHolder holder = new SingleViewHolder();
                holder.view = view;
                return holder;
            }

            // Any viewType other than 0 to 8 fails here.
            default:
                throw new AssertionError();
        }
    }
}
