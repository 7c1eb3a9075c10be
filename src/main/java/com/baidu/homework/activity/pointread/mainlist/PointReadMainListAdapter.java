/*
 * Shows a list whose rows each carry a type number from 0 to 8. The constructor pairs each number
 * with a layout, and getItemViewType returns the row's type, which picks the branch in
 * onCreateViewHolder and bindRow. Types 0, 1 and 7 are three-column rows: one RowViewHolder wraps
 * a child holder for each of the first three children of the row view, and column i shows
 * items[i]. Every clickable child shares one clickListener, and bindRow tags each clickable view
 * with the BookItem or RowData it shows. On a click, the listener maps the view id to an
 * ItemAction and hands that tag to the ItemActionListener set through setListener.
 */
package com.baidu.homework.activity.pointread.mainlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.baidu.homework.activity.user.PercentageHeightRecyclingImageView;
import com.baidu.homework.base.BaseListAdapter2;
import com.syronix.config.ConfigFlags;
import com.syronix.knowledge.R;

import java.util.List;

/**
 * 点读商店的列表，分三列，每列的样式可能是不太一样的
 */
public class PointReadMainListAdapter extends BaseListAdapter2<Object, BaseListAdapter2.ViewHolder2> {

    /**
     * Receives every click that clickListener can map; extra is the tag bindRow put on the clicked
     * view: a BookItem for covers, item buttons and edit buttons, or the RowData for title action
     * buttons, refresh and not-found buttons. bindRow sets no tag on the login hint button.
     */
    public static interface ItemActionListener {
        /**
         * Each value stands for one kind of clicked view; clickListener picks it from the view id,
         * so the same action comes from any of the three columns and the extra tells which item
         * was hit.
         */
        public enum ItemAction {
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
            ItemMayChooseEditClick
        }


        /**
         * Called on the main thread from the click handler, only when a listener has been set.
         */
        public void onItemAction(ItemAction action, Object extra);
    }

    /**
     * One list row; type selects layout and binding, titles is read only by types 2 and 3 as a
     * Pair of title text and action text, and items is read by types 0, 1 and 7 with one entry per
     * column. Items may hold at most three entries, because each row holder has three column
     * holders; a null entry hides that column.
     */
    public static class RowData {
        public int type;
        public Object titles;
        public BookItem items[];
    }

    /**
     * Data for one book column; which fields are read depends on the row type, e.g. subtitle only
     * drives the out-of-date overlay in store rows and progress is only used while downloadState
     * is Downloading.
     */
    public static class BookItem {
        public String coverUrl;
        public String title;
        public String subtitle;
        public String buttonText;
        public Object tag;
        public String sizeText;
        public ButtonState buttonState;
        public int iconRes;
        public int extraInt;
        public boolean visible;
        public DownloadState downloadState = DownloadState.Idle;
        public float progress;

        /**
         * Fills only cover, button text, button state and tag; everything else keeps its default,
         * so iconRes 0 hides the corner icon, visible false hides the edit button and Idle hides
         * the progress button.
         */
        public static BookItem create(String url, String btnText, ButtonState state, Object extra) {
            BookItem item = new BookItem();
            item.coverUrl = url;
            item.buttonText = btnText;
            item.buttonState = state;
            item.tag = extra;
            return item;
        }
    }

    public static class Dimension {
        public int width;
        public int height;
    }

    /**
     * Holds one child holder per column; holders[i] belongs to child i of the row view and is
     * bound from items[i].
     */
    public static class RowViewHolder implements ViewHolder2 {
        public ViewHolder2 holders[];

        public RowViewHolder(ViewHolder2[] holders) {
            this.holders = holders;
        }
    }

    /**
     * Holder for type 5; bindRow has no branch for it, so only the click wiring from
     * onCreateViewHolder applies.
     */
    public static class LoginHintViewHolder implements ViewHolder2 {
        public TextView button;
    }

    /**
     * Used for refresh and not-found rows, where view is the button itself, and for the divider,
     * where view is the whole row.
     */
    public static class SingleViewHolder implements ViewHolder2 {
        public View view;
    }

    /**
     * Shared by both title row types; only the view ids differ between them.
     */
    public static class TitleViewHolder implements ViewHolder2 {
        public TextView titleView;
        public TextView actionView;
    }

    /**
     * Holder for one store column; outOfDateContainer carries overlayText and is shown only when
     * the item has a subtitle.
     */
    public static class StoreViewHolder implements ViewHolder2 {
        public View root;
        public PercentageHeightRecyclingImageView cover;
        public ImageView icon;
        public TextView title;
        public TextView size;
        public TextView button;
        public PercentageHeightFrameLayout outOfDateContainer;
        public TextView overlayText;
    }

    /**
     * Holder for one column of a my-book row; progressBtn reflects downloadState and editButton
     * reflects visible.
     */
    public static class MyBookViewHolder implements ViewHolder2 {
        public View root;
        public PercentageHeightRecyclingImageView cover;
        public ImageView icon;
        public TextView title;
        public DownloadProgressBtn progressBtn;
        public View editButton;
    }

    /**
     * Holder for one column of a may-choose row; coverContainer's background changes with the
     * chosen state of the item.
     */
    public static class MayChooseViewHolder implements ViewHolder2 {
        public View root;
        public TextView titleButton;
        public PercentageHeightRecyclingImageView cover;
        public DownloadProgressBtn progressBtn;
        public View editButton;
        public View coverContainer;
    }

    /**
     * Store rows only act on Clickable and Disabled; may-choose rows handle all five, where the
     * three Chosen values switch the cover container to the chosen shadow background.
     */
    public static enum ButtonState {
        Clickable, Disabled, Chosen, ChosenClickable, ChosenDisabled
    }

    /**
     * Downloading and Stopped show the progress button, Idle and Downloaded hide it.
     */
    public static enum DownloadState {
        Downloading, Downloaded, Stopped, Idle
    }


    //------------------------------data-----------------------------------


    private List<RowData> rows;

    //------------------------------custom-----------------------------------
    ItemActionListener listener;    //get item click events

    // implementations
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // View ids repeat across the three columns, so the id only picks the action and the tag
        // identifies the item.
        @Override
        public void onClick(View view) {
            // Returning before the switch also means unknown ids are not asserted while no
            // listener is set.
            if (listener == null) return;
            ItemActionListener.ItemAction action;
            switch (view.getId()) {
                case R.id.point_read_main_list_item_my_book_title_btn: {
                    action = ItemActionListener.ItemAction.MyTitleBtnClick;
                    break;
                }
                case R.id.point_read_main_list_item_my_book_cover: {
                    action = ItemActionListener.ItemAction.MyItemCoverClick;
                    break;
                }
                case R.id.point_read_main_list_item_my_book_edit_remove: {
                    action = ItemActionListener.ItemAction.MyItemEditClick;
                    break;
                }
                case R.id.point_read_main_list_item_store_title_btn: {
                    action = ItemActionListener.ItemAction.StoreTitleBtnClick;
                    break;
                }
                case R.id.point_read_main_list_item_store_cover: {
                    action = ItemActionListener.ItemAction.StoreItemCoverClick;
                    break;
                }
                case R.id.point_read_main_list_item_store_btn: {
                    action = ItemActionListener.ItemAction.StoreItemBtnClick;
                    break;
                }
                case R.id.point_read_main_list_item_login_hint_btn: {
                    action = ItemActionListener.ItemAction.SmallHintBtnClick;
                    break;
                }
                case R.id.point_read_main_list_item_book_not_found_btn: {
                    action = ItemActionListener.ItemAction.LargeHintClick;
                    break;
                }
                case R.id.point_read_main_list_item_refresh_btn: {
                    action = ItemActionListener.ItemAction.RefreshBtnClick;
                    break;
                }
                case R.id.download_list_item_item_may_choose_btn: {
                    action = ItemActionListener.ItemAction.ItemMayChooseBtnClick;
                    break;
                }
                case R.id.download_list_item_item_may_choose_edit_remove: {
                    action = ItemActionListener.ItemAction.ItemMayChooseEditClick;
                    break;
                }
                case R.id.download_list_item_item_may_choose_cover: {
                    action = ItemActionListener.ItemAction.ItemMayChooseCoverClick;
                    break;
                }
                default:
                    // An id with no mapping throws only when tracking is enabled; otherwise the
                    // click is dropped without notifying.
                    if (ConfigFlags.enableTracking) throw new AssertionError();
                    return;
            }
            // the may-choose cover keeps its item under a keyed tag
            if (view.getId() == R.id.download_list_item_item_may_choose_cover)
                listener.onItemAction(action, view.getTag(R.id.download_list_item_item_may_choose_cover));
            else
                listener.onItemAction(action, view.getTag());
        }
    };

    //------------------------------methods implement-----------------------------------

    // constructor
    public PointReadMainListAdapter(Context context) {
        // Each pair is {type, layout}; the type numbers must match RowData.type and the case
        // labels in onCreateViewHolder and bindRow, so adding a row kind means touching all three
        // places.
        super(context,
                new int[]{0, R.layout.point_read_main_list_item_store_three_col},
                new int[]{1, R.layout.point_read_main_list_item_my_book_three_col},
                new int[]{2, R.layout.point_read_main_list_item_store_title},
                new int[]{3, R.layout.point_read_main_list_item_my_book_title},
                new int[]{4, R.layout.point_read_main_list_item_refresh},
                new int[]{5, R.layout.point_read_main_list_item_login_hint},
                new int[]{6, R.layout.point_read_main_list_item_book_not_found},
                new int[]{7, R.layout.download_list_item_item_may_choose_three_col},
                new int[]{8, R.layout.download_list_item_divider});
    }

    // set data source
    public void setItems(List<RowData> items) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list need
        // another notifyDataSetChanged call.
        this.rows = items;
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Before setItems, rows is null and the list reports no rows.
        return rows != null ? rows.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are the adapter items, so bindView later receives a RowData.
        return getRow(position);
    }

    public RowData getRow(int position) {
        // Expects setItems to have been called and a position from 0 to getCount() - 1; no check
        // is made.
        return rows.get(position);
    }

    @Override
    public void bindView(int position, ViewHolder2 holder, Object item) {
        // The cast holds because getItem returns only RowData objects.
        bindRow(position, holder, (RowData) item);
    }


    /**
     * Because views are reused, every branch sets visibility both ways for each column and re-tags
     * views, so nothing from the row shown before leaks through. Types 5 and 8 have no branch
     * since they show no row data.
     */
    public void bindRow(int position, ViewHolder2 vh, RowData row) {
        switch (row.type) {
            // Store columns: cover click gives StoreItemCoverClick and button click
            // StoreItemBtnClick, both with the BookItem.
            case 0: {// three col store item
                RowViewHolder rowViewHolder = (RowViewHolder) vh;
                for (int i = 0; i < row.items.length; i++) {
                    StoreViewHolder holder = (StoreViewHolder) rowViewHolder.holders[i];
                    if (row.items[i] != null) {
                        BookItem bookItem = row.items[i];
                        holder.root.setVisibility(View.VISIBLE);
                        holder.cover.bind(
                                bookItem.coverUrl,// url
                                R.drawable.common_placeholder_icn, // loading drawable
                                R.drawable.common_placeholder_icn // error drawable
                        );
                        // Tags must be set on each bind, because clickListener reports them as the
                        // item of the click.
                        holder.cover.setTag(bookItem);
                        holder.button.setTag(bookItem);
                        holder.title.setText(bookItem.title);
                        holder.size.setText(bookItem.sizeText);
                        // An iconRes of 0 means no corner icon.
                        if (bookItem.iconRes != 0) {
                            holder.icon.setVisibility(View.VISIBLE);
                            holder.icon.setImageResource(bookItem.iconRes);
                        } else {
                            holder.icon.setVisibility(View.GONE);
                        }

                        // A non-empty subtitle shows the out-of-date overlay with that text; null
                        // or empty hides it.
                        if (TextUtils.isEmpty(bookItem.subtitle)) {
                            holder.outOfDateContainer.setVisibility(View.GONE);
                        } else {
                            holder.outOfDateContainer.setVisibility(View.VISIBLE);
                            holder.overlayText.setText(bookItem.subtitle);
                        }

                        if (!TextUtils.isEmpty(bookItem.buttonText)) {
                            holder.button.setVisibility(View.VISIBLE);
                            holder.button.setText(bookItem.buttonText);
                            // buttonState must be non-null whenever buttonText is non-empty, since
                            // switching on a null enum throws NullPointerException; only Clickable
                            // and Disabled change the enabled flag here.
                            switch (bookItem.buttonState) {
                                case Clickable:
                                    holder.button.setEnabled(true);
                                    break;
                                case Disabled:
                                    holder.button.setEnabled(false);
                                    break;
                            }
                        } else {
                            holder.button.setVisibility(View.GONE);
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the empty column's space, so a row with
                        // only two books still lines them up under the columns above.
                        holder.root.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }

            // My-book columns: cover click gives MyItemCoverClick and edit click MyItemEditClick,
            // both with the BookItem.
            case 1: {// my book row
                RowViewHolder rowViewHolder = (RowViewHolder) vh;
                for (int i = 0; i < row.items.length; i++) {
                    MyBookViewHolder holder = (MyBookViewHolder) rowViewHolder.holders[i];
                    if (row.items[i] != null) {
                        holder.root.setVisibility(View.VISIBLE);
                        BookItem item = row.items[i];
                        holder.cover.bind(
                                item.coverUrl,// url
                                R.drawable.common_placeholder_icn, // loading drawable
                                R.drawable.common_placeholder_icn // error drawable
                        );
                        holder.cover.setTag(item);
                        holder.title.setText(item.title);

                        if (item.iconRes != 0) {
                            holder.icon.setVisibility(View.VISIBLE);
                            holder.icon.setImageResource(item.iconRes);
                        } else {
                            holder.icon.setVisibility(View.GONE);
                        }

                        // A null downloadState would throw NullPointerException here; the default
                        // branch can only be reached by a value outside the four listed.
                        switch (item.downloadState) {
                            case Idle:
                                holder.progressBtn.setVisibility(View.GONE);
                                break;
                            case Downloading:
                                holder.progressBtn.setVisibility(View.VISIBLE);
                                // Only Downloading passes item.progress; Stopped uses the overload
                                // without a progress value.
                                holder.progressBtn.setState(DownloadProgressBtn.DownloadState.Downloading, item.progress);
                                break;
                            case Downloaded:
                                holder.progressBtn.setVisibility(View.GONE);
                                break;
                            case Stopped:
                                holder.progressBtn.setVisibility(View.VISIBLE);
                                holder.progressBtn.setState(DownloadProgressBtn.DownloadState.Stopped);
                                break;
                            default:
                                throw new AssertionError();
                        }

                        // visible governs only the edit button, and the item is tagged on it
                        // whether it shows or not.
                        holder.editButton.setVisibility(item.visible ? View.VISIBLE : View.GONE);
                        holder.editButton.setTag(item);
                    } else {
                        holder.root.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }

            // May-choose columns: the title button gives ItemMayChooseBtnClick, the cover
            // ItemMayChooseCoverClick and the edit button ItemMayChooseEditClick.
            case 7: {// may choose download
                RowViewHolder rowViewHolder = (RowViewHolder) vh;
                for (int i = 0; i < row.items.length; i++) {
                    MayChooseViewHolder holder = (MayChooseViewHolder) rowViewHolder.holders[i];

                    if (row.items[i] != null) {
                        BookItem item = row.items[i];
                        holder.titleButton.setTag(item);
                        // The cover takes the item under a keyed tag, matching the special case in
                        // clickListener.
                        holder.cover.setTag(R.id.download_list_item_item_may_choose_cover, item);
                        holder.editButton.setTag(item);

                        holder.root.setVisibility(View.VISIBLE);
                        // Scale types are set on every bind here, while store and my-book covers
                        // get theirs once in onCreateViewHolder.
                        holder.cover.setScaleTypes(
                                ImageView.ScaleType.CENTER,
                                ImageView.ScaleType.CENTER,
                                ImageView.ScaleType.CENTER);
                        holder.cover.bind(
                                item.coverUrl,// url
                                R.drawable.common_placeholder_icn, // loading drawable
                                R.drawable.common_placeholder_icn // error drawable
                        );
                        holder.titleButton.setText(item.buttonText);
                        holder.editButton.setVisibility(item.visible ? View.VISIBLE : View.GONE);
                        // All five cases set enabled state, button background, text color and
                        // cover background, so a reused column never keeps the look of a previous
                        // item. For example Chosen gives a disabled button with its background
                        // cleared by resource 0, its own text color and the chosen shadow, while
                        // ChosenClickable keeps the normal button look with the chosen shadow.
                        switch (item.buttonState) {
                            case Clickable: {
                                holder.titleButton.setEnabled(true);
                                holder.titleButton.setBackgroundResource(R.drawable.point_read_main_list_item_store_btn_bg);
                                holder.titleButton.setTextColor(0xFFFFFFFF);
                                holder.coverContainer.setBackgroundResource(R.drawable.point_read_main_list_book_shadow_bg);
                                break;
                            }
                            case Disabled: {
                                holder.titleButton.setEnabled(false);
                                holder.titleButton.setBackgroundResource(R.drawable.point_read_main_list_item_store_btn_bg);
                                holder.titleButton.setTextColor(0xFFFFFFFF);
                                holder.coverContainer.setBackgroundResource(R.drawable.point_read_main_list_book_shadow_bg);
                                break;
                            }
                            case Chosen: {
                                holder.titleButton.setEnabled(false);
                                holder.titleButton.setBackgroundResource(0);
                                holder.titleButton.setTextColor(0xFF4AB528);
                                holder.coverContainer.setBackgroundResource(R.drawable.download_list_item_item_may_choose_chosen_shadow_bg);
                                break;
                            }
                            case ChosenClickable: {
                                holder.titleButton.setEnabled(true);
                                holder.titleButton.setBackgroundResource(R.drawable.point_read_main_list_item_store_btn_bg);
                                holder.titleButton.setTextColor(0xFFFFFFFF);
                                holder.coverContainer.setBackgroundResource(R.drawable.download_list_item_item_may_choose_chosen_shadow_bg);
                                break;
                            }
                            case ChosenDisabled: {
                                holder.titleButton.setEnabled(false);
                                holder.titleButton.setBackgroundResource(R.drawable.point_read_main_list_item_store_btn_bg);
                                holder.titleButton.setTextColor(0xFFFFFFFF);
                                holder.coverContainer.setBackgroundResource(R.drawable.download_list_item_item_may_choose_chosen_shadow_bg);
                                break;
                            }
                        }

                        // Same mapping as the my-book row, but an unexpected value leaves the
                        // progress button as it was instead of asserting.
                        switch (item.downloadState) {
                            case Idle:
                                holder.progressBtn.setVisibility(View.GONE);
                                break;
                            case Downloading:
                                holder.progressBtn.setVisibility(View.VISIBLE);
                                holder.progressBtn.setState(DownloadProgressBtn.DownloadState.Downloading, item.progress);
                                break;
                            case Downloaded:
                                holder.progressBtn.setVisibility(View.GONE);
                                break;
                            case Stopped:
                                holder.progressBtn.setVisibility(View.VISIBLE);
                                holder.progressBtn.setState(DownloadProgressBtn.DownloadState.Stopped);
                                break;
                            default:
                                break;
                        }
                    } else {
                        holder.root.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            }
            // titles must be a Pair of CharSequence; another type throws ClassCastException and
            // null throws NullPointerException. Null or empty parts hide their view.
            case 2: // store title
            case 3: { // my book title
                TitleViewHolder titleViewHolder = (TitleViewHolder) vh;
                Pair<CharSequence, CharSequence> titles = (Pair<CharSequence, CharSequence>) row.titles;
                if (!TextUtils.isEmpty(titles.first)) {
                    titleViewHolder.titleView.setVisibility(View.VISIBLE);
                    titleViewHolder.titleView.setText(titles.first);
                } else {
                    titleViewHolder.titleView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(titles.second)) {
                    titleViewHolder.actionView.setVisibility(View.VISIBLE);
                    titleViewHolder.actionView.setText(titles.second);
                } else {
                    titleViewHolder.actionView.setVisibility(View.GONE);
                }
                // The action view carries the whole row, so StoreTitleBtnClick and MyTitleBtnClick
                // give the RowData as extra.
                titleViewHolder.actionView.setTag(row);
                break;
            }

            // refresh button / book not found button
            case 4:
            // The row is tagged on the button that the holder found, which is the view that fires
            // the click.
            case 6: {
                SingleViewHolder singleViewHolder = (SingleViewHolder) vh;
                singleViewHolder.view.setTag(row);
                break;
            }
        }
    }

    /**
     * Runs when a new row view is made: it looks up child views once and wires the shared click
     * listener, while per-position data is applied later in bindRow. Three-column types cast the
     * view to ViewGroup and need at least three children, otherwise getChildAt returns null and
     * the lookups throw.
     */
    @Override
    public ViewHolder2 onCreateViewHolder(View view, int type) {
        switch (type) {
            case 0: {
                // The column count is fixed at three here and in the two other three-column types.
                ViewHolder2 viewHolders[] = new ViewHolder2[3];
                for (int i = 0; i < viewHolders.length; i++) {
                    View rootView = ((ViewGroup) view).getChildAt(i);
                    StoreViewHolder holder = new StoreViewHolder();
                    holder.root = rootView;
                    holder.cover = rootView.findViewById(R.id.point_read_main_list_item_store_cover);
                    holder.cover.setScaleTypes(
                            ImageView.ScaleType.CENTER,
                            ImageView.ScaleType.CENTER,
                            ImageView.ScaleType.CENTER_CROP);
                    // Cover and out-of-date container get the same height factor, 1.4.
                    holder.cover.setHeightFactor(1.4f);
                    holder.icon = rootView.findViewById(R.id.point_read_main_list_item_store_top_left_icn);
                    holder.title = rootView.findViewById(R.id.point_read_main_list_item_store_title);
                    holder.size = rootView.findViewById(R.id.point_read_main_list_item_store_size);
                    holder.button = rootView.findViewById(R.id.point_read_main_list_item_store_btn);
                    holder.outOfDateContainer = rootView.findViewById(R.id.point_read_main_list_item_store_out_of_date_hint);
                    holder.overlayText = rootView.findViewById(R.id.point_read_main_list_item_store_cover_overlay_text);
                    holder.outOfDateContainer.setHeightFactor(1.4f);

                    holder.cover.setOnClickListener(clickListener);
                    holder.button.setOnClickListener(clickListener);

                    viewHolders[i] = holder;
                }
                return new RowViewHolder(viewHolders);
            }

            case 1: { // my book
                ViewHolder2 viewHolders[] = new ViewHolder2[3];
                for (int i = 0; i < viewHolders.length; i++) {
                    View rootView = ((ViewGroup) view).getChildAt(i);
                    MyBookViewHolder holder = new MyBookViewHolder();
                    holder.root = rootView;
                    holder.cover = rootView.findViewById(R.id.point_read_main_list_item_my_book_cover);
                    holder.cover.setScaleTypes(
                            ImageView.ScaleType.CENTER,
                            ImageView.ScaleType.CENTER,
                            ImageView.ScaleType.CENTER_CROP);
                    holder.cover.setHeightFactor(1.4f);
                    holder.icon = rootView.findViewById(R.id.point_read_main_list_item_my_book_top_left_icn);
                    holder.title = rootView.findViewById(R.id.point_read_main_list_item_my_book_title);
                    holder.progressBtn = rootView.findViewById(R.id.point_read_main_list_item_my_book_download_progress);
                    holder.progressBtn.setHeightFactor(1.4f);
                    // Progress colors are set once per holder because bindRow never changes them.
                    holder.progressBtn.getProgressView().setProgressBgColor(0x88999999);
                    holder.progressBtn.getProgressView().setProgressColor(0xFFFFFFFF);


                    holder.cover.setOnClickListener(clickListener);
                    // The edit button is looked up after the cover listener is set; bindRow
                    // decides its visibility and tag.
                    holder.editButton = rootView.findViewById(R.id.point_read_main_list_item_my_book_edit_remove);
                    holder.editButton.setOnClickListener(clickListener);

                    viewHolders[i] = holder;
                }
                return new RowViewHolder(viewHolders);
            }

            // Store and my-book titles use distinct ids, which is how clickListener tells
            // StoreTitleBtnClick from MyTitleBtnClick.
            case 2: // store title
            {
                TitleViewHolder holder = new TitleViewHolder();
                holder.titleView = view.findViewById(R.id.point_read_main_list_item_store_title_title);
                holder.actionView = view.findViewById(R.id.point_read_main_list_item_store_title_btn);
                holder.actionView.setOnClickListener(clickListener);
                return holder;
            }
            case 3: // my book title
            {
                TitleViewHolder holder = new TitleViewHolder();
                holder.titleView = view.findViewById(R.id.point_read_main_list_item_my_book_title_title);
                holder.actionView = view.findViewById(R.id.point_read_main_list_item_my_book_title_btn);
                holder.actionView.setOnClickListener(clickListener);
                return holder;
            }
            case 4: // refresh button
            {
                SingleViewHolder holder = new SingleViewHolder();
                // The holder keeps the button rather than the row root, so the RowData tag from
                // bindRow lands on the view that is clicked.
                View rootView = view.findViewById(R.id.point_read_main_list_item_refresh_btn);
                holder.view = rootView;
                rootView.setOnClickListener(clickListener);
                return holder;
            }
            case 5: // login hint
            {
                LoginHintViewHolder holder = new LoginHintViewHolder();
                // The login hint button is wired for clicks but never tagged by bindRow.
                holder.button = view.findViewById(R.id.point_read_main_list_item_login_hint_btn);
                holder.button.setOnClickListener(clickListener);
                return holder;
            }
            case 6: // book not found button
            {
                SingleViewHolder holder = new SingleViewHolder();
                // Same shape as the refresh row; only the id, and so the action LargeHintClick,
                // differs.
                View rootView = view.findViewById(R.id.point_read_main_list_item_book_not_found_btn);
                holder.view = rootView;
                rootView.setOnClickListener(clickListener);
                return holder;
            }
            case 7: {
                // may choose download
                ViewHolder2 viewHolders[] = new ViewHolder2[3];
                for (int i = 0; i < viewHolders.length; i++) {
                    MayChooseViewHolder holder = new MayChooseViewHolder();
                    View rootView = ((ViewGroup) view).getChildAt(i);
                    holder.root = rootView;
                    holder.titleButton = rootView.findViewById(R.id.download_list_item_item_may_choose_btn);
                    holder.cover = rootView.findViewById(R.id.download_list_item_item_may_choose_cover);
                    holder.coverContainer = rootView.findViewById(R.id.download_list_item_item_may_choose_cover_container);
                    holder.editButton = rootView.findViewById(R.id.download_list_item_item_may_choose_edit_remove);
                    holder.progressBtn = rootView.findViewById(R.id.download_list_item_item_may_choose_download_progress);

                    // May-choose covers and progress buttons use a height factor of 4/3, unlike
                    // the 1.4 of store and my-book columns; cover and progress button get the same
                    // value.
                    holder.cover.setHeightFactor(4.0f / 3.0f);
                    holder.progressBtn.setHeightFactor(4.0f / 3.0f);
                    holder.progressBtn.getProgressView().setProgressBgColor(0x88999999);
                    holder.progressBtn.getProgressView().setProgressColor(0xFFFFFFFF);

                    holder.titleButton.setOnClickListener(clickListener);
                    holder.editButton.setOnClickListener(clickListener);
                    // The cover click is read back through the keyed tag set in bindRow.
                    holder.cover.setOnClickListener(clickListener);

                    viewHolders[i] = holder;
                }
                return new RowViewHolder(viewHolders);
            }
            case 8: {
                // divider
                SingleViewHolder holder = new SingleViewHolder();
                // The divider keeps the whole view, takes no clicks and is not bound.
                holder.view = view;
                return holder;
            }
        }
        // Any type without a case above ends here, so a new layout pair in the constructor also
        // needs a case in this method.
        throw new AssertionError();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's own type, which must be one of the numbers 0 to 8 paired with a layout
        // in the constructor.
        return getRow(position).type;
    }
}
