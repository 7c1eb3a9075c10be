/*
 * Drives a photo detail screen made of a title bar with page indicator and exit prompt, a
 * horizontal thumbnail strip and a ViewPager of the photos. setPhotos pushes a list into both
 * adapters and attaches a fresh page listener, which then keeps the indicator, thumbnail highlight
 * and strip scroll on the pager's page. The title bar's right side toggles every photo between
 * original and processed display, with labels and click statistics chosen by mode, and opens a
 * feedback menu. Rotation, current-photo lookup and refresh after removal all work from the
 * pager's current index.
 */
package com.homework.take.paper.view;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.homework.take.paper.R;
import com.homework.take.paper.adapter.MainPicItemAdapter;
import com.homework.take.paper.adapter.MainPicPagerAdapter;
import com.homework.take.paper.codec.PaperDataTool;
import com.homework.take.paper.codec.PaperStatistics;
import com.homework.take.paper.codec.ViewHelper;
import com.homework.take.paper.controller.FeedBackMenu;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.util.ResultCallback;
import com.homework.take.paper.util.UiHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * @description 图片详情页
 */
public class PhotoEditPanel {
    /**
     * Each method passes its arguments to PatchProxy with this field and its own key, and skips
     * its body when the result is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Activity activity;
    private TitleBarController titleBar;
    private RecyclerView thumbRecycler;
    private SecureViewPager viewPager;
    private MainPicPagerAdapter pagerAdapter;
    private MainPicItemAdapter thumbAdapter;
    /**
     * Flipped by every toggleOrigin call, starting false, so the first call marks the photos as
     * original.
     */
    private boolean isOriginal;
    private FeedBackMenu controller;
    /**
     * Set only in onPageSelected; setAllOriginal uses it to put the pager back after rebuilding
     * the adapters.
     */
    private int currentPage;
    /**
     * The last list given to setPhotos; the feedback menu and the original toggle read it, while
     * rotatePhoto and getCurrentPhoto use their own list argument.
     */
    private List<PhotoInfo> photos;
    /**
     * Handed to the pager adapter only when that adapter is first created, so setCallback must run
     * before the first setPhotos to take effect.
     */
    private ResultCallback callback;
    /**
     * Kept so updatePager can detach the previous listener before adding a new one, leaving
     * exactly one attached.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * "2" switches the toggle labels and suppresses the statistics events; any other value,
     * including this default, uses the other labels and reports them.
     */
    private String mode = "1";
    private TextView changeImageText;

    public PhotoEditPanel(Activity activity, View view) {
        // A null view returns before any field is set, and every public method below then does
        // nothing through its null checks or isNotReady.
        if (view == null) return;
        this.activity = activity;
        this.controller = new FeedBackMenu();

        this.titleBar = new TitleBarController(view, new TitleBarController.TitleBarListener() {
            @Override
            public void onLeftClick() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22595, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                ViewHelper.showExitDialog(activity, "编辑图片未保存，确定退出么？", new ResultCallback() {
                    @Override
                    public void callback(Object result) {
                        if(PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 22596,
                                new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The activity is checked again because it may have started finishing
                        // while the prompt was open, in which case finish is not called a second
                        // time.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.finish();
                    }
                });
            }

            @Override
            public void onRightClick() {

            }
        });
        // Must run after titleBar is assigned, since it reads titleBar.titleBar.
        setupRightTitle(activity);
        this.thumbRecycler = view.findViewById(R.id.img_recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbRecycler.setLayoutManager(layoutManager);
        // The strip is the screen width less 32 dp, e.g. 1080 px at density 3 gives 1080 - 96 =
        // 984 px.
        thumbRecycler.getLayoutParams().width = DisplayUtils.getScreenMetrics().widthPixels - DisplayUtils.dpToPx((float) (4 * 8));

        this.thumbAdapter = new MainPicItemAdapter(activity);
        this.thumbAdapter.setOnItemSelectListener(new MainPicItemAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                if(PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 22597,
                        new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A thumbnail tap only moves the pager; the page listener from updatePager then
                // updates the indicator, highlight and scroll.
                if (viewPager != null) viewPager.setCurrentItem(position);
            }
        });
        this.thumbRecycler.setAdapter(thumbAdapter);
        this.viewPager = view.findViewById(R.id.pem_viewpager);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    private void setupRightTitle(final Activity activity) {
        if(PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 22582,
                new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an inner title bar view the custom views are never created, so changeImageText
        // stays null and toggleOrigin skips its label update.
        if (titleBar.titleBar == null) return;
        View rightCustomView = LayoutInflater.from(activity).inflate(R.layout.paper_edit_right_title_layout, null);
        changeImageText = rightCustomView.findViewById(R.id.tv_change_image);
        ImageView imgMore = rightCustomView.findViewById(R.id.iv_more);
        changeImageText.setOnClickListener(v -> onChangeImageClicked(v));
        imgMore.setOnClickListener(v -> onMoreClicked(activity, v));
        titleBar.titleBar.setRightCustomView(rightCustomView);
    }

    private void onChangeImageClicked(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22594,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing 0 makes the toggle apply to every photo as well as to the label.
        toggleOrigin(0);
        return;
    }

    private void onMoreClicked(Activity activity, View view) {
        if(PatchProxy.proxy(new Object[]{activity, view}, this, changeQuickRedirect, false, 22593,
                new Class[]{Activity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The menu receives the joined origin pids of the current list, which is null until
        // setPhotos runs.
        if (controller != null) controller.showMenu(activity, PaperDataTool.joinOriginPids(photos));
        return;
    }

    public void toggleOrigin(int from) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(from)}, this, changeQuickRedirect, false, 22583,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With a from other than 0 only the flag and label change; the photos keep their
        // isSelOrignPic values.
        this.isOriginal = !isOriginal;
        if (from == 0) setAllOriginal(isOriginal);
        if (changeImageText != null) {
            // In the default mode the first toggle shows 展示去手写 and sends DJR_016, the next shows
            // 展示原图 and sends DJR_015; in mode "2" the labels are 展示美化 and 展示原图 with no events.
            if (isOriginal) {
                if ("2".equals(mode)){
                    changeImageText.setText("展示美化");
                }else {
                    changeImageText.setText("展示去手写");
                    PaperStatistics.clickEvent("DJR_016");
                }
            } else {
                changeImageText.setText("展示原图");
                if (!"2".equals(mode)){
                    PaperStatistics.clickEvent("DJR_015");
                }
            }
        }
        return;
    }

    private void setAllOriginal(boolean isSelOrignPic) {
        if(PatchProxy.proxy(new Object[]{Byte.valueOf(isSelOrignPic ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22584,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null list returns here after toggleOrigin has already flipped the flag and label.
        if (photos == null) return;
        for (PhotoInfo info : photos) info.isSelOrignPic = isSelOrignPic;
        // setPhotos rebuilds both adapters and updatePager resets the indicator to page 0, so the
        // next two lines restore the previous page and its indicator.
        setPhotos(photos);
        if (viewPager != null) viewPager.setCurrentItem(currentPage);
        if (titleBar != null) titleBar.updatePageIndicator(currentPage, photos.size());
        return;
    }

    public void setPhotos(List<PhotoInfo> photos) {
        if(PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 22585,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field is set first so later menu and toggle calls see this list, then thumbnails and
        // pager are updated.
        this.photos = photos;
        updateThumbs(photos);
        updatePager(photos);
        return;
    }

    public void highlightThumb(int position) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 22586,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Changes only the thumbnail selection; the pager and the strip's scroll position stay
        // where they are.
        if (thumbAdapter != null) thumbAdapter.selectAndRefreshNeighbors(position);
        return;
    }

    private void updateThumbs(List<PhotoInfo> list) {
        if(PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 22587,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (thumbAdapter == null || thumbRecycler == null) return;
        thumbAdapter.setPhotos(list);
        return;
    }

    private void updatePager(List<PhotoInfo> photos) {
        if(PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 22588,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || activity.isFinishing() || titleBar == null) return;
        // The pager adapter is built once and later calls only swap its items, so the callback and
        // selection listener are attached at creation only.
        if (pagerAdapter == null) {
            pagerAdapter = new MainPicPagerAdapter(activity, photos);
            pagerAdapter.setSelectionListener(callback);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.updateItems(photos);
        }
        if (pageChangeListener != null) this.viewPager.removeOnPageChangeListener(pageChangeListener);
        this.viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect,
                        false, 22598, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                currentPage = position;
                // The page count comes from the list passed to this updatePager call; a new list
                // gets a new listener on the next call.
                if (titleBar != null) titleBar.updatePageIndicator(position, photos.size());
                if (thumbAdapter != null) thumbAdapter.selectAndRefreshNeighbors(position);
                if (thumbRecycler != null) thumbRecycler.scrollToPosition(position);
                return;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // The indicator is set to page 0 whatever the pager's current item is, which is why
        // setAllOriginal resets both afterwards.
        this.titleBar.updatePageIndicator(0, photos.size());
        return;
    }

    public void rotatePhoto(List<PhotoInfo> photos) {
        if(PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 22589,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isNotReady()) return;
        if (photos == null || photos.size() == 0) return;
        // The index comes from the pager but is used on the given list, so that list must line up
        // with the pager's pages.
        int index = viewPager.getCurrentItem();
        PhotoInfo info = photos.get(index);
        // rotate grows by 90 on each call and is not wrapped, e.g. 270 becomes 360, then 450; the
        // image view gets that running total.
        info.rotate += 90;
        UiHelper.clearSelection(info);
        View currItem = pagerAdapter.getCurrentImageView();
        // Only a PreviewRecyclingImageView is rotated in place; refreshPage then redraws that page
        // in either case.
        if (currItem instanceof PreviewRecyclingImageView) {
            PreviewRecyclingImageView imgView = (PreviewRecyclingImageView) currItem;
            imgView.rotate(info.rotate);
        }
        pagerAdapter.refreshPage(index);
        thumbAdapter.setSelectedPosition(index);
        return;
    }

    public PhotoInfo getCurrentPhoto(List<PhotoInfo> photos) {
        PhotoInfo info;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 22590,
                new Class[]{List.class}, PhotoInfo.class);
        if(result.isSupported) {
            return (PhotoInfo) result.result;
        }
        // Null is returned for a null list, a missing pager or an index outside the list, e.g.
        // current item 5 with five photos.
        if (photos == null || viewPager == null) return null;
        int index = viewPager.getCurrentItem();
        if (index < 0 || index >= photos.size()) return null;
        info = photos.get(index);
        return info;
    }

    public void removeCurrentPhoto() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22591, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // No list is changed here; it refreshes the pager page at the current index and moves the
        // thumbnail selection to that same index.
        if (isNotReady()) return;
        int index = viewPager.getCurrentItem();
        pagerAdapter.refreshPage(index);
        thumbAdapter.selectPosition(index);
        return;
    }

    /**
     * True until setPhotos has built the pager adapter, or for good when the views were never
     * found.
     */
    private boolean isNotReady() {
        return viewPager == null || pagerAdapter == null || thumbAdapter == null;
    }

    public void onBackPressed() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22592, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Only dismisses the feedback menu; it neither closes the screen nor reports whether a
        // menu was open.
        if (controller != null) controller.dismissMenu();
        return;
    }
}
