/*
 * Shows one page image, draws a selectable bubble over each framed question, and saves the
 * selected bubbles as cropped JPEG files. onCreate takes the frame list from the arguments and the
 * Base64 image from a static field of PelriRiaItemSelectActivity, chosen by position. onCreateView
 * then decodes the image, builds one WrongBubble per FrameNode and hooks the decor container into
 * the image view's draw pass. Taps arrive as ClickEvent and either open the frame editor or select
 * and deselect a bubble, and the host activity keeps count of selections. The bubbles and
 * frameNodes lists stay parallel by index, and buildResult turns the selected bubbles into a
 * CropResult.
 */
package com.homework.record.errors;

import app.display2.DisplayUtils;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.record.errors.util.AddWrongBookAnimator;
import com.homework.record.errors.util.BubblePathUtils;
import com.homework.record.errors.util.ExifHelper;
import com.homework.record.errors.util.WrongBookPreference;
import com.homework.record.errors.view.BookDetailAnalysisTouchImageView;
import com.homework.record.errors.view.WrongBookImageDecorContainer;
import com.homework.record.errors.view.WrongBubble;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.utlis.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 错题选题页面 — 图片浏览 / 选题框编辑 / 裁剪结果生成。
 *
 * <p>子组件：
 * <ul>
 *   <li>{@link BookDetailAnalysisTouchImageView} — 图片显示（裁剪居中，支持缩放）</li>
 *   <li>{@link WrongBookImageDecorContainer} — 装饰层（气泡绘制、点击事件）</li>
 * </ul>
 *
 * <p>数据流：
 * <ul>
 *   <li><b>输入：</b>{@link WrongBookImageData} 的框选节点；图片 Base64 取自 PelriRiaItemSelectActivity</li>
 *   <li><b>输出：</b>{@link CropResult}（裁剪后的图片文件 + MD5 + 框文本）</li>
 * </ul>
 *
 * <p>缩放比：{@code displayedBitmap.width / originalImageSize.width}
 */
public class PelriRiaSelectFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 底部边距常量
    public static final int BOTTOM_PADDING = DisplayUtils.dpToPx(48.0F);
    /**
     * Space reserved below the image for the bottom bar and its padding; updateCropRegion
     * subtracts both from the screen height.
     */
    public static final int BOTTOM_BAR_HEIGHT = DisplayUtils.dpToPx(112.0F);

    // View
    private BookDetailAnalysisTouchImageView imageView;
    public WrongBookImageDecorContainer decorContainer;

    // 数据
    private byte[] imageBytes;

    /**
     * Set in onCreate from a static field of the host. initData decodes it into imageBytes, and
     * those bytes are also handed to the edit and add activities.
     */
    private String imageBase64;
    private Bitmap bitmap;
    /**
     * Parallel lists: bubble i draws frame node i, so every add or set must change both lists at
     * the same index.
     */
    private final List<WrongBubble> bubbles = new ArrayList<>();
    private final List<WrongBookImageData.FrameNode> frameNodes = new ArrayList<>();
    /**
     * Width of the decoded bitmap divided by the original image width. Each frame location is
     * parsed into a path with this value, so the paths match the decoded bitmap.
     */
    private float scale = 1.0f;
    /**
     * 0 or 1 picks the primary or secondary image source. Only page 0 counts preselected bubbles
     * and may show the selection toast.
     */
    private int position = 0;

    // 气泡动画
    private AddWrongBookAnimator bubblePicker;

    // 裁剪结果
    private CropResult cropResult;
    /**
     * Running number used in crop names. buildResult sets it, and saveCropImage raises it after
     * each crop that is read back.
     */
    private int pageIndex;

    // 首次绘制时按图片矩阵布局气泡
    private boolean needsMatrixUpdate = true;

    /**
     * The image bytes are not passed in the arguments. onCreate reads them from static fields of
     * PelriRiaItemSelectActivity, chosen by position.
     */
    public static PelriRiaSelectFragment newInstance(int position, WrongBookImageData data) {
        // When the patch proxy reports a call as supported, its result is returned and the rest of
        // the method is skipped; most methods here open with this same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), data}, null, changeQuickRedirect, true, 21495, new Class[]{Integer.TYPE, WrongBookImageData.class}, PelriRiaSelectFragment.class);
        if (result.isSupported) {
            return (PelriRiaSelectFragment) result.result;
        }
        PelriRiaSelectFragment fragment = new PelriRiaSelectFragment();
        Bundle args = new Bundle();
        // onCreate copies data.frames into frameNodes, so null data leaves the page without
        // bubbles.
        args.putSerializable("IMAGE_DATA", data);
        args.putInt("POSITION", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21496, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // initViews must run before initData, because loadBitmap and refreshView use imageView and
        // decorContainer. onCreate has already set imageBase64 by this point.
        View v = inflater.inflate(R.layout.fragment_wrong_book_select, container, false);
        initViews(v);
        initData();
        if (getActivity() != null) {
            // The pick animator draws over the activity's content frame. Without a host activity
            // it stays null, and a selecting tap then selects at once.
            bubblePicker = new AddWrongBookAnimator(getActivity(), (FrameLayout) getActivity().findViewById(android.R.id.content));
        }
        return v;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21497, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            WrongBookImageData data = (WrongBookImageData) getArguments().getSerializable("IMAGE_DATA");
            if (data != null) {
                frameNodes.addAll(data.frames);
            }
            // Position 0 reads primarySource and 1 reads secondarySource. Any other value leaves
            // imageBase64 null, so initData shows the error toast and finishes the activity.
            int intExtra = getArguments().getInt("POSITION");
            this.position = intExtra;
            if (intExtra != 0) {
                if (intExtra == 1) {
                    this.imageBase64 = PelriRiaItemSelectActivity.secondarySource;
                    return;
                }
                return;
            }
            this.imageBase64 = PelriRiaItemSelectActivity.primarySource;
        }
    }

    private void initViews(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21498, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.imageView = v.findViewById(R.id.wrong_book_image_view);
        this.decorContainer = v.findViewById(R.id.wrong_book_decor);
        this.imageView.setDoubleClickDisable(false);
        // The decor container's taps go to handleBubbleEvent, and the image view is given the
        // container.
        this.decorContainer.setiClickCall(clickEvent -> handleBubbleEvent(clickEvent));
        this.imageView.setImageDectorContainer(decorContainer);
    }

    private void handleBubbleEvent(ClickEvent clickEvent) {
        if (PatchProxy.proxy(new Object[]{clickEvent}, this, changeQuickRedirect, false, 21520, new Class[]{ClickEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type 0 opens the frame editor for this bubble with request 1001; onActivityResult then
        // replaces the frame at the returned index.
        if (clickEvent.type == 0) {
            startActivityForResult(PelriRiaEditFrameActivity.createEditFrameIntent(getActivity(), this.frameNodes.get(clickEvent.index).location, this.imageBytes, clickEvent.index), 1001);
            StatsManager.logPerformanceEvent("GPK_006", 100);
        } else if (clickEvent.type == 1) {
            // With an animator, a select plays a flight from the tap point to the save button and
            // selects only when it ends; if the host is not PelriRiaItemSelectActivity, nothing is
            // selected. Without an animator, the item is selected at once.
            if (clickEvent.selected) {
                if (this.bubblePicker != null) {
                    if (getActivity() instanceof PelriRiaItemSelectActivity) {
                        this.bubblePicker.startAnimation(new PointF(clickEvent.pointX, clickEvent.pointY), ((PelriRiaItemSelectActivity) getActivity()).getSaveButtonCenter(), num -> onBubblePicked(clickEvent, num));
                    }
                } else {
                    selectItem(clickEvent.index);
                }
                StatsManager.logPerformanceParamsEvent("GPK_005", 100, new String[]{"status", "1"});
            } else {
                unselectItem(clickEvent.index);
                StatsManager.logPerformanceParamsEvent("GPK_005", 100, new String[]{"status", "0"});
            }
        }
        // The redraw runs for every event. A selection made after the animation redraws again in
        // onBubblePicked.
        this.decorContainer.invalidate();
    }

    private void onBubblePicked(ClickEvent clickEvent, Integer num) {
        if (PatchProxy.proxy(new Object[]{clickEvent, num}, this, changeQuickRedirect, false, 21521, new Class[]{ClickEvent.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs when the pick animation ends; the number it reports is not used.
        selectItem(clickEvent.index);
        this.decorContainer.invalidate();
    }


    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null or empty Base64 string means there is no image: both static sources are cleared
        // and the host activity finishes.
        if (StringUtils.isEmpty(this.imageBase64)) {
            DialogUtils.showToast("出现点问题，请稍后重试");
            PelriRiaItemSelectActivity.primarySource = null;
            PelriRiaItemSelectActivity.secondarySource = null;
            getActivity().finish();
            return;
        }
        // Flag 0 is Base64.DEFAULT. The bitmap must be loaded before buildBubbles runs, because
        // the bubble paths are parsed with the scale it sets.
        this.imageBytes = Base64.decode(this.imageBase64, 0);
        loadBitmap();
        buildBubbles();
        refreshView();
    }


    private void loadBitmap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Decoding targets the size from calcTargetSize. If that decode returns null, a second
        // decode is tried at 880 by 880.
        Point originalSize = BitmapUtils2.getImageSize(this.imageBytes);
        Point targetSize = calcTargetSize(originalSize);
        try {
            if (this.imageBytes != null) {
                this.bitmap = BitmapUtils2.decodeBitmapSized(this.imageBytes, targetSize.x, targetSize.y);
                if (this.bitmap == null) {
                    this.bitmap = BitmapUtils2.decodeBitmapSized(this.imageBytes, 880, 880);
                }
            }
        } catch (Exception unused) {
            // A decode exception returns before scale is set or the image is shown.
            return;
        }
        if (this.bitmap == null) {
            return;
        }
        float width = this.bitmap.getWidth();
        if (width == 0.0f) {
            this.scale = 1.0f;
        } else {
            // Example: an original 4000 px wide that decodes to 2000 px gives a scale of 0.5.
            this.scale = width / originalSize.x;
        }
        if (this.imageView != null) {
            // The visible region is set before the bitmap is handed to the view.
            updateCropRegion();
            this.imageView.showBitmapCenterCropForWrongBook(this.bitmap, DisplayUtils.dpToPx(11.0F), 5.0f);
        }
    }

    private void updateCropRegion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RectF rect = new RectF();
        rect.left = 0.0f;
        rect.right = DisplayUtils.getScreenMetrics().widthPixels;
        rect.top = 0.0f;
        // Example: on a 2400 px tall screen at 3x density, 112 dp and 48 dp are 336 px and 144 px,
        // so the region ends at 1920.
        rect.bottom = (DisplayUtils.getScreenMetrics().heightPixels - BOTTOM_BAR_HEIGHT) - BOTTOM_PADDING;
        this.imageView.setCenterRegion(rect);
    }

    private Point calcTargetSize(Point original) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{original}, this, changeQuickRedirect, false, 21502, new Class[]{Point.class}, Point.class);
        if (proxyResult.isSupported) {
            return (Point) proxyResult.result;
        }
        int screenArea = DisplayUtils.getScreenMetrics().widthPixels * DisplayUtils.getScreenMetrics().heightPixels;
        // Returns the original size unchanged when it is null or has a zero side, when the screen
        // area is zero, or when the image area is at most six screens.
        if (original == null || original.x == 0 || original.y == 0) {
            return original;
        }
        if (screenArea == 0) {
            return original;
        }
        // Example: a 1080 by 2400 screen has 2,592,000 px. A 6000 by 4000 image is about 9.3
        // screens, so the target halves to 3000 by 2000; a 4000 by 3000 image is about 4.6 screens
        // and keeps its size.
        if ((((original.x * original.y) * 1.0f) / screenArea) <= 6.0f) {
            return original;
        }
        Point result = new Point();
        result.x = original.x / 2;
        result.y = original.y / 2;
        return result;
    }


    private void buildBubbles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Bubbles are rebuilt from frameNodes on each call. Bubble i gets id i along with the
        // node's text and location.
        this.bubbles.clear();
        if (this.frameNodes.size() > 0) {
            int hasSelected = 0;
            for (int i = 0; i < this.frameNodes.size(); i++) {
                WrongBookImageData.FrameNode node = this.frameNodes.get(i);
                WrongBubble bubble = new WrongBubble(i, 0, BubblePathUtils.parsePolygonPath(node.location, this.scale), node.text, node.location);
                // Status 2 marks a frame as preselected.
                if (node.status == 2) {
                    bubble.setSelected(true);
                }
                this.bubbles.add(bubble);
            }
            // On page 0, each preselected bubble adds one to the host's selected count.
            if (this.position == 0) {
                for (int i2 = 0; i2 < this.bubbles.size(); i2++) {
                    if (this.bubbles.get(i2).isSelected()) {
                        hasSelected = 1;
                        resetActivitySelection();
                    }
                }
            }
            // The toast shows only while the stored counter is below 3, so it appears at most
            // three times across launches; pages other than 0 never reach it.
            if (hasSelected != 0) {
                int count = PreferenceUtils2.getInt(WrongBookPreference.WRONG_BOOK_SELECTED_COUNT);
                if (count < 3) {
                    DialogUtils.showToast("已选中错题");
                    PreferenceUtils2.putInt(WrongBookPreference.WRONG_BOOK_SELECTED_COUNT, count + 1);
                }
            }
        }
    }

    public int getPosition() {
        return this.position;
    }

    private void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The array {0, 1, 0} passes drawCallback's first-value check and sets the decor image
        // scale to 1. Each call installs the draw listener again.
        this.drawCallback.callback(new int[]{0, 1, 0});
        this.imageView.invalidate();
    }

    private final ResultCallback<int[]> drawCallback = new ResultCallback<int[]>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void callback(Object obj) {
            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 21523, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            applyImageScale((int[]) obj);
        }

        public void applyImageScale(int[] params) {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 21522, new Class[]{int[].class}, Void.TYPE).isSupported) {
                return;
            }
            // Bubbles are attached only when params[0] is 0 and both views exist; params[2] is not
            // read.
            if (params[0] == 0 && PelriRiaSelectFragment.this.imageView != null && PelriRiaSelectFragment.this.decorContainer != null) {
                PelriRiaSelectFragment.this.decorContainer.setImgScale(params[1]);
                PelriRiaSelectFragment.this.decorContainer.setBubbles(PelriRiaSelectFragment.this.bubbles);
                PelriRiaSelectFragment.this.imageView.setOnDrawListener(view -> {
                    syncBubblesToImage(view);
                });
            }
        }

        private void syncBubblesToImage(ImageView imageView) {
            if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 21524, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                return;
            }
            // Runs on every draw of the image view. The first draw lays the bubbles out with the
            // image matrix and clears needsMatrixUpdate. Every draw then passes the matrix, the
            // drawable bounds (null when there is no drawable) and the view width to the decor
            // container.
            Drawable drawable = imageView.getDrawable();
            Rect rect = null;
            if (drawable != null) {
                rect = drawable.getBounds();
            }
            if (PelriRiaSelectFragment.this.needsMatrixUpdate) {
                BubblePathUtils.layoutBubbles(imageView.getImageMatrix(), PelriRiaSelectFragment.this.bubbles);
                PelriRiaSelectFragment.this.needsMatrixUpdate = false;
            }
            if (PelriRiaSelectFragment.this.decorContainer != null) {
                PelriRiaSelectFragment.this.decorContainer.setMatrixAndBounds(imageView.getImageMatrix(), rect, imageView.getWidth());
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 21507, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 comes from editing a frame and 1002 from adding one. Only result code 100
        // with data carries a new location; a missing index reads as -1.
        if ((requestCode == 1001 || requestCode == 1002) && resultCode == 100 && data != null) {
            onFrameEdited(data.getStringExtra("OUT_PUT_RESULT_FRAME_LOC"), data.getIntExtra("OUT_PUT_RESULT_BUBBLE_INDEX", -1));
        }
    }

    private void onFrameEdited(String location, int index) {
        // A null location is ignored.
        if (PatchProxy.proxy(new Object[]{location, Integer.valueOf(index)}, this, changeQuickRedirect, false, 21508, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported || location == null) {
            return;
        }
        // A location equal to one already in frameNodes is dropped, so no duplicate frame is
        // added.
        for (int i = 0; i < this.frameNodes.size(); i++) {
            if (location.equals(this.frameNodes.get(i).location)) {
                return;
            }
        }
        PelriRiaItemSelectActivity activity = getItemSelectActivity();
        Path path = BubblePathUtils.parsePolygonPath(location, this.scale);
        // The new bubble starts selected with empty text, and its node keeps the default status
        // and text.
        WrongBubble bubble = new WrongBubble(index, 0, path, "", location);
        bubble.setSelected(true);
        WrongBookImageData.FrameNode node = new WrongBookImageData.FrameNode();
        node.location = location;
        // An index at or past the end appends, since startAddFrame passes the current size; any
        // other index replaces the frame there. The host's count goes up on append, or when the
        // replaced bubble was not selected, so replacing a selected bubble keeps the count
        // unchanged.
        if (index >= this.frameNodes.size()) {
            resetActivitySelection();
            this.bubbles.add(bubble);
            this.frameNodes.add(node);
            // The same bubble and node also go to the fragment that the host returns from
            // getSelectFragment.
            if (activity != null) {
                activity.getSelectFragment().addBubble(bubble, node);
            }
        } else {
            if (!this.bubbles.get(index).isSelected()) {
                resetActivitySelection();
            }
            this.bubbles.set(index, bubble);
            this.frameNodes.set(index, node);
            if (activity != null) {
                activity.getSelectFragment().replaceBubble(index, bubble, node);
            }
        }
        refreshView();
    }

    // 外部接口
    public void startAddFrame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing frameNodes.size() as the index makes the returned frame append in onFrameEdited.
        startActivityForResult(PelriRiaEditFrameActivity.createAddFrameIntent(getActivity(), this.imageBytes, this.frameNodes.size()), 1002);
    }

    public void selectBubble(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 21510, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Out-of-range indexes are ignored. Only the flag changes here; the host's count is left
        // as it is.
        if (this.bubbles.size() < 1 || index < 0 || index >= this.bubbles.size()) {
            return;
        }
        this.bubbles.get(index).setSelected(true);
        this.decorContainer.invalidate();
    }

    public void deselectBubble(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 21511, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.bubbles.size() < 1 || index < 0 || index >= this.bubbles.size()) {
            return;
        }
        this.bubbles.get(index).setSelected(false);
        this.decorContainer.invalidate();
    }

    public void addBubble(WrongBubble bubble, WrongBookImageData.FrameNode frameNode) {
        if (PatchProxy.proxy(new Object[]{bubble, frameNode}, this, changeQuickRedirect, false, 21512, new Class[]{WrongBubble.class, WrongBookImageData.FrameNode.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both lists grow together, so index i still pairs a bubble with its node.
        this.bubbles.add(bubble);
        this.frameNodes.add(frameNode);
        refreshView();
    }

    public void replaceBubble(int index, WrongBubble bubble, WrongBookImageData.FrameNode frameNode) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), bubble, frameNode}, this, changeQuickRedirect, false, 21513, new Class[]{Integer.TYPE, WrongBubble.class, WrongBookImageData.FrameNode.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.bubbles.size() < 1 || index < 0 || index >= this.bubbles.size()) {
            return;
        }
        this.bubbles.set(index, bubble);
        this.frameNodes.set(index, frameNode);
        // Out-of-range indexes are ignored; otherwise the view redraws with the new path.
        refreshView();
    }

    public void selectItem(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 21514, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PelriRiaItemSelectActivity activity = getItemSelectActivity();
        if (activity != null) {
            // Raises the host's selected count, then marks the bubble in the fragment the host
            // returns from getSelectFragment.
            activity.incrementSelected();
            activity.getSelectFragment().selectBubble(index);
        }
    }

    public void resetActivitySelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PelriRiaItemSelectActivity activity = getItemSelectActivity();
        if (activity != null) {
            // Only raises the host's selected count by one; nothing is reset here.
            activity.incrementSelected();
        }
    }

    public void unselectItem(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 21516, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PelriRiaItemSelectActivity activity = getItemSelectActivity();
        if (activity != null) {
            // Lowers the host's selected count, then clears the flag in the host's select
            // fragment.
            activity.decrementSelected();
            activity.getSelectFragment().deselectBubble(index);
        }
    }

    private PelriRiaItemSelectActivity getItemSelectActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21517, new Class[0], PelriRiaItemSelectActivity.class);
        if (result.isSupported) {
            return (PelriRiaItemSelectActivity) result.result;
        }
        FragmentActivity activity = getActivity();
        // Returns null when the fragment is detached or hosted by another activity, and callers
        // then skip the host updates.
        if (activity instanceof PelriRiaItemSelectActivity) {
            return (PelriRiaItemSelectActivity) activity;
        }
        return null;
    }


    public CropResult buildResult(int pageIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(pageIndex)}, this, changeQuickRedirect, false, 21518, new Class[]{Integer.TYPE}, CropResult.class);
        if (result.isSupported) {
            return (CropResult) result.result;
        }
        // pageIndex is the first number used in crop names; for example, buildResult(2) with two
        // selected bubbles saves image2 and image3.
        this.pageIndex = pageIndex;
        this.cropResult = new CropResult();
        for (WrongBubble bubble : this.bubbles) {
            if (bubble.isSelected()) {
                RectF rectF = bubble.pathRectF;
                // For each selected bubble, texts takes its locationInfo and locations takes its
                // topicId.
                this.cropResult.texts.add(bubble.locationInfo);
                this.cropResult.locations.add(bubble.topicId);
                saveCropImage(rectF);
            }
        }
        // The size is that of the decoded bitmap, which can be smaller than the original image.
        this.cropResult.height = this.bitmap.getHeight();
        this.cropResult.width = this.bitmap.getWidth();
        return this.cropResult;
    }

    private void saveCropImage(RectF rectF) {
        if (PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 21519, new Class[]{RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clips the decoded bitmap with a rectangle path built from the bubble's pathRectF.
        Path clipPath = BubblePathUtils.rectToPath(rectF);
        Bitmap result = BubblePathUtils.cropBitmapByPath(this.bitmap, clipPath, 0, false, true, false);
        // The file name joins the current time with pageIndex, so crops saved in one call differ
        // by index.
        File cacheFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "wrong_book_crop_img" + System.currentTimeMillis() + "_" + this.pageIndex);
        try {
            try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                // The stream is closed before ExifInterface reopens the file by its path.
                result.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            ExifInterface exif = new ExifInterface(cacheFile.getAbsolutePath());
            // The EXIF datetime gets the server time in milliseconds, written as a string.
            exif.setAttribute(ExifInterface.TAG_DATETIME, String.valueOf(ServerTimeUtils.getServerTimeMillis()));
            ExifHelper.writeExifInfo(getActivity(), exif);
            exif.saveAttributes();
        } catch (Exception e) {
            // A write or EXIF failure is only logged. The file is then read back, and the crop is
            // recorded only if bytes come back.
            e.printStackTrace();
        }
        byte[] bytes = FileUtils.readBytes(cacheFile);
        if (bytes == null) {
            return;
        }
        String md5 = MD5Util.byteToMd5(bytes, true);
        // Each MD5 is followed by a comma, so two crops give a,b, with a trailing comma.
        this.cropResult.md5s.append(md5 + ",");
        this.cropResult.imageNames.add("image" + this.pageIndex);
        this.cropResult.imageFiles.add(cacheFile);
        this.pageIndex++;
    }
}
