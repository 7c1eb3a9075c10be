/*
 * Binds one arithmetic module row in the practice group list. bind takes the module from the
 * ChapterItem and sets the dividers, the arrow rotation, the title, the section name and the icon.
 * It also wires three tap targets: the header toggles the group through the shared
 * ExpandGroupController and selection handler, the section name opens the unit activity for a
 * result, and the action view checks login before the practice page opens. expandController and
 * clickCallback must be assigned before bind, which uses them unchecked, and doCustomAnim turns
 * the arrow when the group opens or closes.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.ExpandGroupController;
import app.course.ChapterItem;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.discover.newdiscover.arithmetric.ArithmetricUnitActivity;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter.StudyGroupAdapter;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.common.net.model.v1.OralarithmeticIndex;
import com.baidu.homework.widget.RoundRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StudyGroupArithmeticHolder extends StudyExamdableGroupBaseHolder {

    public View headerView;
    public ImageView arrowIcon;
    public TextView titleText;
    public TextView sectionNameText;
    public TextView countText;
    public View bottomDivider;
    public View topDivider;

    public View contentView;
    public View actionView;
    public RoundRecyclingImageView iconImage;

    /**
     * Static, so every instance shares it: the position whose section name was last tapped, -1
     * before any tap.
     */
    public static int lastClickedPosition = -1;

    /**
     * May be null; only its bookId is read.
     */
    public StudyGroupAdapter adapter;

    @Override
    public final View getView() {
        return contentView;
    }

    public StudyGroupArithmeticHolder(int layoutId, Activity activity, ViewGroup viewGroup) {
        super(layoutId, activity, viewGroup);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public ExpandGroupController expandController;
    public ExpandGroupController.SelectionHandler<StudyExamdableGroupBaseHolder> clickCallback;

    @Override
    public final void bind(final int position, final ChapterItem item) {
        // Items whose object is missing or not a ModulesItem return early and leave the row as it
        // was last bound.
        if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 2022, new Class[]{Integer.TYPE, ChapterItem.class}, Void.TYPE).isSupported || item.getObject() == null || !(item.getObject() instanceof OralarithmeticIndex.ModulesItem)) {
            return;
        }
        final OralarithmeticIndex.ModulesItem modulesItem = (OralarithmeticIndex.ModulesItem) item.getObject();
        // Both dividers are reset first because a recycled holder keeps the visibility of its
        // previous row; a group with a single item shows both.
        topDivider.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
        if (item.isFirst()) {
            topDivider.setVisibility(View.VISIBLE);
        }
        if (item.isLast()) {
            bottomDivider.setVisibility(View.VISIBLE);
        }

        headerView.setClickable(true);
        headerView.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // A tap goes through if the click interval check allows it or the group is already
                // open, so closing an open group is never throttled.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2025, new Class[]{View.class}, Void.TYPE).isSupported || !PaperEntryHelper.checkClickInterval() && !expandController.isPositionOpen(position)) {
                    return;
                }

                StatisticsLogger.logEvent("LX_N18_1_2", "moduleId", modulesItem.moduleType + "");

                // Passes this holder to the shared selection handler; the open state itself is
                // read back from expandController.
                clickCallback.bindSelection(StudyGroupArithmeticHolder.this);
            }
        });
        // The arrow is set without animation from the stored state: 180 degrees for an open
        // position, 0 for a closed one.
        if (expandController.isPositionOpen(position)) {
            arrowIcon.setRotation(180);
        } else {
            arrowIcon.setRotation(0);
        }

        // Called on every bind, so the shared handler always sees which position this recycled
        // holder now shows.
        clickCallback.handleSelection(this, position);

        titleText.setText(modulesItem.moduleName);

        sectionNameText.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2026, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                lastClickedPosition = position;
                // A missing adapter and an empty bookId both give an empty string, so the intent
                // never carries a null book id.
                String bookId = adapter != null && !TextUtils.isEmpty(adapter.bookId) ? adapter.bookId : "";
                StatisticsLogger.logEvent("LX_N18_2_2", "moduleId", modulesItem.moduleType + "");
                Activity activity = StudyGroupArithmeticHolder.this.activity;
                // The tapped position was stored just before this, and the activity starts with
                // request code 123.
                activity.startActivityForResult(ArithmetricUnitActivity.createIntent(activity, bookId, modulesItem.moduleId, modulesItem.moduleType, modulesItem.sectionInfo.sectionId), 123);

            }
        });
        sectionNameText.setText(modulesItem.sectionInfo.sectionName);
        // With no icon URL the image is hidden but keeps its space; otherwise the count text is
        // hidden and the image fills its bounds with FIT_XY in all three scale settings.
        if (TextUtils.isEmpty(modulesItem.icon)) {
            iconImage.setVisibility(View.INVISIBLE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
            countText.setVisibility(View.INVISIBLE);
            iconImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
            iconImage.bind(modulesItem.icon, -1, -1);
        }
        // This event is logged on every bind, so a row scrolled back into view logs it again.
        StatisticsLogger.logEvent("LX_N18_1_1", "moduleId", modulesItem.moduleType + "");

        // A new listener on each bind ties the action view to this row's current module.
        actionView.setOnClickListener(new LoginClickListener(this,modulesItem));
    }

    @Override
    public final void doCustomAnim(boolean isExpand) {
        ImageView arrowIcon = this.arrowIcon;

        if (PatchProxy.proxy(new Object[]{new Byte(isExpand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2024, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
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
