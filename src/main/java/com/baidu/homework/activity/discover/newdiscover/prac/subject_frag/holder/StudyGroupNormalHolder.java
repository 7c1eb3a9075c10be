/*
 * Binds an expandable chapter row whose cards sit in a nested list. bind sets the dividers, title,
 * subtitle, icon and unit number, and gives the nested adapter the chapter's cards only while the
 * shared ExpandGroupController reports the position open, and an empty list otherwise. A header
 * tap loads the cards before a closed group opens, logs the card state and passes the holder to
 * the shared selection handler. lastPosition records the latest bind so refreshExpandedItem can
 * empty the nested list of a group that is no longer open, and doCustomAnim turns the arrow.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import app.animation.ExpandGroupController;
import app.course.CardItem;
import app.course.ChapterItem;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter.StudyItemAdapter;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class StudyGroupNormalHolder extends StudyExamdableGroupBaseHolder {

    public View headerView;
    public ImageView arrowIcon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView countText;
    public View bottomDivider;
    public View topDivider;

    public RecyclerView itemList;
    public RoundRecyclingImageView iconImage;

    public StudyGroupNormalHolder(int layoutId, Activity activity, ViewGroup viewGroup) {
        super(layoutId, activity, viewGroup);
    }

    @Override
    public final View getView() {
        // The nested card list is the view this holder reports through the CustomAnimHolder
        // contract.
        return itemList;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Position of the latest bind; refreshExpandedItem acts only on this position.
     */
    public int lastPosition;
    /**
     * Sent with the header tap event; bind does not set it.
     */
    public int subjectId;

    public StudyItemAdapter adapter;

    public ExpandGroupController expandController;
    public ExpandGroupController.SelectionHandler<StudyExamdableGroupBaseHolder> clickCallback;
    /**
     * Screen width in pixels, cached; zero or less means it has not been read yet.
     */
    public int screenWidth;


    @Override
    public final void bind(final int position, final ChapterItem item) {
        if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 2029, new Class[]{Integer.TYPE, ChapterItem.class}, Void.TYPE).isSupported) {
            return;
        }
        lastPosition = position;
        topDivider.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
        if (item.isFirst()) {
            topDivider.setVisibility(View.VISIBLE);
        }
        if (item.isLast()) {
            bottomDivider.setVisibility(View.VISIBLE);
        }
        // A chapter with no cards cannot open: the header is not clickable, the arrow is reset and
        // the adapter gets an empty list, so a recycled holder shows no stale cards.
        if (item.getSubList() == null || item.getSubList().size() == 0) {
            headerView.setClickable(false);
            arrowIcon.setRotation(0);
            itemList.setVisibility(View.GONE);
            adapter.setData(position, new ArrayList<CardItem>());
        } else {
            headerView.setClickable(true);
            headerView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2032, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A tap goes through if the click interval allows it or the group is already
                    // open, so closing is never throttled.
                    if (PaperEntryHelper.checkClickInterval() || expandController.isPositionOpen(position)) {
                        // Cards load only when opening; when closing, the current list stays until
                        // a rebind or refreshExpandedItem empties it.
                        if (!expandController.isPositionOpen(position)) {
                            adapter.setData(position, item.getSubList());
                        }
                        // cardStatus is read before the selection handler runs, so it gives the
                        // state before the tap: "1" if the group was open, "2" if it was closed.
                        StatisticsLogger.logEvent("LX_N11_7_2", "subjectID", subjectId + "", "cardStatus", (expandController.isPositionOpen(position) ? "1" : "2"), "cardIndex", position + "");
                        clickCallback.bindSelection(StudyGroupNormalHolder.this);
                    }


                }
            });
            if (expandController.isPositionOpen(position)) {
                arrowIcon.setRotation(180);
            } else {
                arrowIcon.setRotation(0);
            }
            // An open group gets its cards again on rebind; a closed one hides the nested list and
            // gets an empty list.
            if (expandController.isPositionOpen(position)) {
                adapter.setData(position, item.getSubList());
            } else {
                itemList.setVisibility(View.GONE);
                adapter.setData(position, new ArrayList<CardItem>());
            }
        }
        clickCallback.handleSelection(this, position);
        titleText.setText(item.getTitle());
        subtitleText.setText(item.getSubTitle());
        // With no picture, both image and number are hidden; with one, the number shows only when
        // the unit position is not zero, e.g. 3 shows "3" and 0 shows nothing.
        if (TextUtils.isEmpty(item.getPicUrl())) {
            countText.setVisibility(View.INVISIBLE);
            iconImage.setVisibility(View.INVISIBLE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            if (item.getUnitPos() == 0) {
                countText.setVisibility(View.INVISIBLE);
            } else {
                countText.setVisibility(View.VISIBLE);
                countText.setText("" + item.getUnitPos());
            }
            iconImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
            iconImage.bind(item.getPicUrl(), -1, -1);
        }

        // The width is read once per holder and reused on later binds.
        if (screenWidth <= 0) {
            screenWidth = DisplayUtils.getScreenMetrics().widthPixels;
        }
        // The title may use the screen width minus 180 dp, e.g. 1080 px at 3x density leaves 1080
        // - 540 = 540 px.
        titleText.setMaxWidth(screenWidth - DisplayUtils.dpToPx(180.0F));

    }

    /**
     * Also returns early when no adapter is set; the list is cleared with a fresh empty list, as
     * bind does.
     */
    public final void refreshExpandedItem(int position) {
        //若该位置为最近绑定的位置且未展开，则清空其子列表
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 2030, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || position != lastPosition || expandController.isPositionOpen(position) || adapter == null) {
            return;
        }
        List<CardItem> items = new ArrayList<CardItem>();
        adapter.setData(lastPosition, items);
    }

    @Override
    public final void doCustomAnim(boolean isExpand) {
        ImageView arrowIcon = this.arrowIcon;

        if (PatchProxy.proxy(new Object[]{new Byte(isExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2031, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Opening turns the arrow from 180 to 0 degrees; closing turns it from 0 to 180.
        if (isExpand) {
            expandController.animateRotation(arrowIcon, 180f, 0f);
        } else {
            expandController.animateRotation(arrowIcon, 0f, 180f);
        }
    }
}
