/*
 * A vertical LinearLayout that shows a list of image URLs either as one large picture or as a grid
 * of up to nine cells in three row containers. The constructors call initView, which inflates the
 * layout and fills an inner ViewHolder2 with the views. setList reads the list size, picks which
 * of bigImage and the three rows are visible, and then binds or hides cells through the holder's
 * bindImage and hideImage. setHeight and setBigWidthHeight write layout params on the same held
 * views. Each method first calls PatchProxy.proxy and skips its own body when the result reports
 * the call as supported.
 */
package com.baidu.homework.common.fucblocklib.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AttMultiImageView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemClickListener mOnItemClickListener;
    protected View mRootView;
    /**
     * Assigned once at the end of initView. The setters read every view through it and do nothing
     * while it is null.
     */
    private ViewHolder2 mViewHolder;
    private static final String TAG = "AttMultiImageView";

    private void initData() {
    }

    public interface ItemClickListener {
    }

    /**
     * initData runs before initView, and initView must run before any setter, because the setters
     * only act on views the holder already holds.
     */
    public AttMultiImageView(Context context) {
        super(context);
        initData();
        initView(context);
    }

    /**
     * Because inflate is called with attachToRoot true, it returns this view itself, so mRootView
     * is this view and every findViewById searches the inflated children.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16823, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_basic_view_att_multi_layout, this, true);
        this.mRootView = inflate;
        ViewHolder2 viewHolder2 = new ViewHolder2();
        // The array always has nine slots, mapped in order from img_01 to img_09, so slot i is
        // img_0(i+1). Slots whose id is absent stay null, and every later loop skips null entries.
        viewHolder2.images = new RecyclingImageView[9];
        if (inflate != null) {
            viewHolder2.bigImage = inflate.findViewById(R.id.bigImage);
            viewHolder2.images[0] = inflate.findViewById(R.id.img_01);
            viewHolder2.images[1] = inflate.findViewById(R.id.img_02);
            viewHolder2.images[2] = inflate.findViewById(R.id.img_03);
            viewHolder2.images[3] = inflate.findViewById(R.id.img_04);
            viewHolder2.images[4] = inflate.findViewById(R.id.img_05);
            viewHolder2.images[5] = inflate.findViewById(R.id.img_06);
            viewHolder2.images[6] = inflate.findViewById(R.id.img_07);
            viewHolder2.images[7] = inflate.findViewById(R.id.img_08);
            viewHolder2.images[8] = inflate.findViewById(R.id.img_09);
            viewHolder2.row1 = inflate.findViewById(R.id.row_1);
            viewHolder2.row2 = inflate.findViewById(R.id.row_2);
            viewHolder2.row3 = inflate.findViewById(R.id.row_3);
            viewHolder2.bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            for (int i = 0; i < viewHolder2.images.length; i++) {
                RecyclingImageView recyclingImageView = viewHolder2.images[i];
                if (recyclingImageView != null) {
                    recyclingImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each cell that was found gets center-crop scaling and a listener built with
                    // its own slot index.
                    recyclingImageView.setOnClickListener(new ImageClickListener(i));
                }
            }
        }
        this.mViewHolder = viewHolder2;
        setOrientation(LinearLayout.VERTICAL);
    }

    public final class ImageClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ImageClickListener(int i) {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16827, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
        }
    }

    /**
     * Sets bigImage's layout params to the given width and height in pixels. bigImage is the view
     * setList shows for exactly one URL. A second PatchProxy check against the holder runs first,
     * and the write is skipped when the view or its params are missing.
     */
    public void setBigWidthHeight(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 16825, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder2 viewHolder2 = this.mViewHolder;
        if (viewHolder2 != null) {
            View view = viewHolder2.bigImage;
            if (!PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, viewHolder2, ViewHolder2.changeQuickRedirect, false, 16828, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && view != null && view.getLayoutParams() != null) {
                view.getLayoutParams().height = height;
                view.getLayoutParams().width = width;
            }
        }
    }

    /**
     * Writes the same height into the layout params of every grid cell that has them, leaving
     * widths as they are. bigImage is not touched here; setBigWidthHeight covers it.
     */
    public void setHeight(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 16824, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder2 viewHolder2 = this.mViewHolder;
        if (viewHolder2 != null) {
            if (!PatchProxy.proxy(new Object[]{new Integer(height)}, viewHolder2, ViewHolder2.changeQuickRedirect, false, 16829, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                int i = 0;
                while (true) {
                    RecyclingImageView[] recyclingImageViewArr = viewHolder2.images;
                    if (i < recyclingImageViewArr.length) {
                        View view = recyclingImageViewArr[i];
                        if (view != null && view.getLayoutParams() != null) {
                            view.getLayoutParams().height = height;
                        }
                        i++;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Holds the inflated views: bigImage for the single-image case, images for the nine grid
     * cells, and row1 to row3 as the containers setList shows or hides by size.
     */
    public final class ViewHolder2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RecyclingImageView bigImage;
        public RecyclingImageView[] images;
        public View row1;
        public View row2;
        public View row3;

        /**
         * Loads str into cell i2, using the same default drawable for both drawable arguments. An
         * i2 at or past the array length, or a null cell, is ignored.
         */
        public final void bindImage(int i, int i2, String str) {
            if (PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 16831, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            RecyclingImageView[] recyclingImageViewArr = this.images;
            if (i2 < recyclingImageViewArr.length) {
                RecyclingImageView recyclingImageView = recyclingImageViewArr[i2];
                RecyclingImageView recyclingImageView2 = recyclingImageView;
                if (recyclingImageView != null) {
                    // Needed because an earlier setList may have hidden this slot.
                    recyclingImageView2.setVisibility(View.VISIBLE);
                    recyclingImageView2.bind(str, R.drawable.common_basic_homework_plugin_textbook_default_pic, R.drawable.common_basic_homework_plugin_textbook_default_pic);
                }
            }
        }

        /**
         * An index at or past nine, or a null cell, is ignored. The cell is only made invisible,
         * so a later bindImage on the same index shows it again.
         */
        public final void hideImage(int i) {
            if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 16834, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && i < this.images.length) {
                RecyclingImageView recyclingImageView = this.images[i];
                View view = recyclingImageView;
                if (recyclingImageView != null) {
                    // INVISIBLE, not GONE, so the cell keeps its space and the rest of the
                    // row does not shift.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * A null list is ignored. Visibility is chosen by size: 0 hides everything; 1 shows only
     * bigImage; 2 to 3 show row1; 4 to 6 show row1 and row2; 7 or more show all three rows.
     */
    public void setList(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16826, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        ViewHolder2 viewHolder2 = this.mViewHolder;
        if (viewHolder2 != null) {
            View view = viewHolder2.row3;
            View view2 = viewHolder2.row2;
            View view3 = viewHolder2.row1;
            RecyclingImageView recyclingImageView = viewHolder2.bigImage;
            // Stops before changing anything if bigImage or any of the three rows is missing, so a
            // layout without them is left untouched.
            if (PatchProxy.proxy(new Object[]{list}, viewHolder2, ViewHolder2.changeQuickRedirect, false, 16830, new Class[]{List.class}, Void.TYPE).isSupported || view3 == null || view2 == null || view == null || recyclingImageView == null) {
                return;
            }
            int size = list.size();
            if (size == 0) {
                recyclingImageView.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else if (size == 1) {
                recyclingImageView.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else if (size <= 3) {
                recyclingImageView.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else if (size <= 6) {
                recyclingImageView.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            } else {
                recyclingImageView.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }
            // The single URL goes to bigImage and no grid cell is bound. Grid cells keep whatever
            // they showed before, but their rows are already GONE.
            if (size == 1) {
                recyclingImageView.bind(list.get(0), R.drawable.common_basic_homework_plugin_textbook_default_pic, R.drawable.common_basic_homework_plugin_textbook_default_pic);
                return;
            }
            // Trace for the list [a, b, c, d]: a goes to cell 0, b to cell 1, cell 2 is hidden, c
            // goes to cell 3, d to cell 4, and cell 5 is hidden. This relies on row1 and row2
            // being the rows shown above for sizes 4 to 6.
            if (size == 4) {
                // four images are laid out as two rows of two
                viewHolder2.bindImage(0, 0, list.get(0));
                viewHolder2.bindImage(1, 1, list.get(1));
                viewHolder2.hideImage(2);
                viewHolder2.bindImage(2, 3, list.get(2));
                viewHolder2.bindImage(3, 4, list.get(3));
                viewHolder2.hideImage(5);
                return;
            }
            // Number of slots to fill: 2-3 images use 3, 5-6 use 6, 7 or more use 9, always whole
            // rows; images past the ninth are not shown.
            int i = 3;
            if (size > 3) {
                if (size <= 6) {
                    i = 6;
                } else {
                    i = 9;
                }
            }
            // Example: 8 URLs give 9 slots, so cells 0 to 7 are bound and cell 8 is hidden. With 2
            // URLs, cells 0 and 1 are bound and cell 2 is hidden.
            for (int i2 = 0; i2 < i; i2++) {
                if (i2 < size) {
                    viewHolder2.bindImage(i2, i2, list.get(i2));
                } else {
                    viewHolder2.hideImage(i2);
                }
            }
        }
    }

    /**
     * Used when the view is inflated from XML, and does the same setup in the same order as the
     * one-argument constructor.
     */
    public AttMultiImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initData();
        initView(context);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
    }
}
