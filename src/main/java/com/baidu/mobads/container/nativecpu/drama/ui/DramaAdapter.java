/*
 * Feeds the drama list by choosing one of four view types per item and building an image or video
 * item view for it. The item's content or ad is bound only once the view is reported visible. Both
 * DramaLoader's scroll check and bindView's check of the first visible rows call onItemVisible,
 * whose exposed flag limits that work to once per binding. Ad views send their clicks and their
 * logo, privacy and permission taps through the host's feed presenter.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobads.container.XAdInstanceInfoExt;
import com.baidu.mobads.container.nativecpu.feed.DramaContext;
import com.baidu.mobads.container.nativecpu.feed.DramaType;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaContent;
import com.baidu.mobads.container.nativecpu.playlet.drama.model.DramaItem;
import com.baidu.mobads.container.util.UrlUtils;
import com.fenlatra.widget.recycler.BaseListAdapter2;
import com.fenlatra.widget.viewpager2.RVViewHolder;

import java.util.ArrayList;

public class DramaAdapter extends BaseListAdapter2 implements DramaLoader.ItemVisibleListener {
    /**
     * View type codes returned by getItemType and switched on in createView; any other code falls
     * back to a plain DramaItemView.
     */
    private static final int TYPE_CONTENT_NARROW = 1;
    private static final int TYPE_CONTENT_WIDE = 2;
    private static final int TYPE_AD_NARROW = 3;
    private static final int TYPE_AD_WIDE = 4;

    private static final float SMALL_RATIO = 0.75f;
    private static final float LARGE_RATIO = 1.33f;

    private final ArrayList<Integer> itemTypes = new ArrayList<Integer>();

    final DramaContext host;

    /**
     * Sent with every union logo click event, processed once per adapter.
     */
    final String unionUrl = UrlUtils.processUrl("http://ads.example/");

    public DramaAdapter(DramaContext host) {
        super(host);
        this.host = host;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createView(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RVViewHolder viewHolder, int position) {
        bindView((DramaViewHolder) viewHolder, position);
    }

    @Override
    public void onItemVisible(DramaItemView itemView, int position, boolean visible) {
        // Hidden reports and views already exposed are ignored, so repeated scroll checks on the
        // same bound view do the binding work once. Image views get their content, video views
        // their ad clicks.
        if (visible && !itemView.isExposed()) {
            if (itemView instanceof ImageItemView) {
                DramaItem item = itemView.getItem();
                bindContent(item, itemView);
            } else if (itemView instanceof VideoItemView) {
                bindAdClicks(itemView.getItem(), itemView);
            }
            itemView.setExposed(true);
        }
    }

    /**
     * Content codes give an ImageItemView and ad codes a VideoItemView; the narrow codes also set
     * FIT_CENTER scaling.
     */
    public DramaViewHolder createView(ViewGroup parent, int viewType) {
        DramaItemView itemView;
        if (TYPE_CONTENT_NARROW == viewType) {
            itemView = new ImageItemView(parent.getContext(), SMALL_RATIO, ImageView.ScaleType.FIT_CENTER);
        } else if (TYPE_CONTENT_WIDE == viewType) {
            itemView = new ImageItemView(parent.getContext(), SMALL_RATIO);
        } else if (TYPE_AD_NARROW == viewType) {
            itemView = new VideoItemView(parent.getContext(), SMALL_RATIO, ImageView.ScaleType.FIT_CENTER);
        } else if (TYPE_AD_WIDE == viewType) {
            itemView = new VideoItemView(parent.getContext(), SMALL_RATIO);
        } else {
            itemView = new DramaItemView(parent.getContext(), SMALL_RATIO);
        }

        return new DramaViewHolder(this.context, itemView);
    }

    public void bindView(DramaViewHolder viewHolder, int position) {
        DramaItem item = items.get(position);
        DramaItemView itemView = viewHolder.getItemView();

        // A recycled view may still carry the exposed flag from its previous item, so it is
        // cleared before binding to let the new item be reported again.
        itemView.setExposed(false);
        itemView.bind(item, position);

        // Rows within the host's visible count are reported at once, since no scroll may come to
        // trigger DramaLoader's check for them.
        if (position < host.getVisibleCount()) {
            onItemVisible(itemView, position, true);
        }
    }

    @Override
    public int getItemType(int position) {
        // Content is narrow while the current episode is below the episode count (episode 3 of 10
        // gives TYPE_CONTENT_NARROW); otherwise, or with no content, it is wide.
        if (position < items.size()) {
            DramaItem item = items.get(position);
            if (item != null) {
                DramaType itemType = item.getType();
                if (itemType == DramaType.DRAMA_TYPE_CONTENT) {
                    DramaContent content = item.getContent();
                    if (content != null) {
                        int count = content.getEpisodeCount();
                        int index = content.getCurrentEpisode();
                        if (index < count) {
                            return TYPE_CONTENT_NARROW;
                        }
                    }
                    return TYPE_CONTENT_WIDE;
                } else if (itemType == DramaType.DRAMA_TYPE_AD) {
                    XAdInstanceInfoExt ad = item.getAd();
                    if (ad != null) {
                        int width = ad.getMainMaterialWidth();
                        int height = ad.getMainMaterialHeight();
                        if (height < width) {
                            return TYPE_AD_NARROW;
                        }
                    }
                    return TYPE_AD_WIDE;
                }
            }
        }
        // Out-of-range positions, null items and other item types use the base adapter's type.
        return super.getItemType(position);
    }

    private void bindAdClicks(DramaItem item, DramaItemView itemView) {
        if (itemView instanceof VideoItemView && host != null) {
            VideoItemView videoItem = (VideoItemView) itemView;
            XAdInstanceInfoExt ad = item.getAd();
            // Only the video view itself is clickable for the ad; the creative view list is passed
            // empty.
            ArrayList<View> clickableViews = new ArrayList<View>();
            clickableViews.add(videoItem);
            ArrayList<View> creativeViews = new ArrayList<View>();
            host.feedPresenter.bindListView(ad, videoItem, creativeViews, clickableViews);

            // Each tap listener keeps this adapter and the ad, and dispatches through
            // host.feedPresenter when clicked.
            videoItem.unionLogo.setOnClickListener(new UnionLogoClickListener(this, ad));
            videoItem.privacyView.setOnClickListener(new PrivacyClickListener(this, ad));
            videoItem.permissionView.setOnClickListener(new PermissionClickListener(this, ad));
        }
    }


    private void bindContent(DramaItem item, DramaItemView itemView) {
        if (itemView instanceof ImageItemView && host != null) {
            ImageItemView imageItem = (ImageItemView) itemView;
            DramaContent content = item.getContent();
            // Content binding is left to the host context, which receives the image view and the
            // item's content.
            host.bindImageContent(imageItem, content);
        }
    }
}
