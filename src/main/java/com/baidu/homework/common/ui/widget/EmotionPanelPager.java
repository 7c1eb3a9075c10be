/*
 * Shows a paged grid of emotion icons above a page indicator. The constructors inflate the layout
 * and cache the ViewPager and indicator. initData then appends drawable ids and splits them into
 * pages of 27 icons plus a delete icon in the last slot. It builds one GridView per page, each
 * with its own EmotionGridAdapter, and hands these prebuilt grids to the pager through
 * EmotionPagerAdapter. Many methods first ask PatchProxy whether a replacement handles the call;
 * if isSupported, they return that result and skip their own body.
 */
package com.baidu.homework.common.ui.widget;

import com.baidu.homework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class EmotionPanelPager extends LinearLayout {
    /**
     * Slots per grid page: 27 emotion cells plus the delete cell at position 27.
     */
    private static final int PAGENUM = 28;
    public static ChangeQuickRedirect changeQuickRedirect;
    PageIndicator mCirlePageIndicator;
    /**
     * Drawable ids of every loaded emotion, in display order; initData appends to this list, so
     * repeated calls accumulate.
     */
    ArrayList<Integer> mEmotionDrawableIds = new ArrayList<>();
    /**
     * One prebuilt grid per page, indexed by page number; null until initData runs, and
     * EmotionPagerAdapter reads it directly.
     */
    GridView[] mGridViews;
    OnPagerItemClickListener mOnPagerItemClickListener;
    public ViewPager mViewPager;
    /**
     * 每个表情的点击监听
     */
    private AdapterView.OnItemClickListener mGridItemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void onItemClick(AdapterView<?> adapterView, View view2, int position, long id) {
            if(PatchProxy.proxy(new Object[]{adapterView,view2,new Integer(position),new Long(id)},this, changeQuickRedirect, false, 20055, new Class[]{AdapterView.class,View.class,int.class,long.class}, Void.TYPE).isSupported){
                return;
            }
        }
    };

    /**
     * Both constructors call initView, so the pager and indicator fields are set before initData
     * can use them.
     */
    public EmotionPanelPager(Context context) {
        super(context);
        initView(context);
    }

    public EmotionPanelPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public void setOnPagerItemClickListener(OnPagerItemClickListener listener) {}

    /**
     * 加载表情数据
     */
    public void initData(final ArrayList<Integer> resIds) {
        if(PatchProxy.proxy(new Object[]{resIds},this, changeQuickRedirect, false, 20052, new Class[]{ArrayList.class}, Void.TYPE).isSupported){
            return;
        }
        // Earlier ids are kept, and the page count below is computed from the whole accumulated
        // list.
        mEmotionDrawableIds.addAll(resIds);
        // Each page holds 27 emotions, so 60 ids give ceil(60 / 27.0) = ceil(2.22) = 3 pages; an
        // empty list gives 0 pages and an empty pager.
        final int pageCount = (int) Math.ceil(mEmotionDrawableIds.size() / 27.0f);
        mCirlePageIndicator.setPageCount(pageCount);
        // Start the indicator on the first page and show it, since initView left it hidden.
        mCirlePageIndicator.setCurrentPage(0);
        mCirlePageIndicator.setVisibility(View.VISIBLE);
        mGridViews = new GridView[pageCount];
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < pageCount; i ++) {
            // Inflated with no parent, so the grid is not attached here; the pager attaches it
            // later in instantiateItem.
            View convertView = mInflater.inflate(R.layout.emotion_panel_pager_item, null);
            GridView gridView = convertView.findViewById(R.id.grid_item);
            // The page number lets each adapter offset into the shared id list.
            gridView.setAdapter(new EmotionGridAdapter(i));
            gridView.setOnItemClickListener(mGridItemClickListener);
            mGridViews[i] = gridView;
        }
        //表情
        mViewPager.setAdapter(new EmotionPagerAdapter());
        //表情翻页
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int position) {
                if(PatchProxy.proxy(new Object[]{new Integer(position)},this, changeQuickRedirect, false, 20054, new Class[]{int.class}, Void.TYPE).isSupported){
                    return;
                }
                // Keeps the highlighted indicator dot in step with the page the user swiped to.
                mCirlePageIndicator.setCurrentPage(position);
            }
        });
    }

    /**
     * Inflates emotion_panel_pager into this layout and caches the pager and indicator; initData
     * dereferences both, so this must run first.
     */
    public void initView(Context context) {
        if(PatchProxy.proxy(new Object[]{context},this, changeQuickRedirect, false, 20051, new Class[]{Context.class}, Void.TYPE).isSupported){
            return;
        }
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mRootView = mInflater.inflate(R.layout.emotion_panel_pager, this);
        mViewPager = mRootView.findViewById(R.id.vp);
        mCirlePageIndicator = mRootView.findViewById(R.id.cpi);
        // Stays hidden until initData has pages to show.
        mCirlePageIndicator.setVisibility(View.GONE);
        mCirlePageIndicator.setPaintColor(0xffbebebe, 0xffe6ae00);
        mCirlePageIndicator.setRadius(3);
    }

    public boolean isDataInited() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 20053, new Class[]{}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // True once any id has been loaded; nothing in this class removes ids.
        return mEmotionDrawableIds.size() > 0;
    }

    /**
     * 表情点击监听
     */
    public interface OnPagerItemClickListener {
    }

    /**
     * Supplies the cells of one page, mapping local slot positions to indexes in the shared id
     * list.
     */
    public final class EmotionGridAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final int pageIndex;

        public EmotionGridAdapter(int i) {
            this.pageIndex = i;
        }

        public final int getCount() {
            // Every page, including the last, reports all 28 slots; slots past the end of the list
            // are filled by getItem.
            return PAGENUM;
        }

        public final Object getItem(int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20059, new Class[]{int.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
            // The final slot of every page is the delete icon, whatever data is loaded.
            if (position == 27) {
                return R.drawable.ic_del_emotion;
            }
            PatchProxyResult emptyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20058, new Class[]{int.class}, Boolean.TYPE);
            boolean isEmpty;
            if (emptyResult.isSupported) {
                isEmpty = (Boolean) emptyResult.result;
            } else {
                // With 60 ids, page 2 position 5 maps to 2*27+5 = 59, a real emotion; position 6
                // maps to 60, which is >= 60, so it counts as empty.
                isEmpty = (this.pageIndex * 27) + position >= mEmotionDrawableIds.size();
            }
            // slots past the last emotion get this drawable
            if (isEmpty) {
                return 2131234398;
            }
            // Reached only when the index is within the list, so get cannot go out of bounds here.
            return mEmotionDrawableIds.get((this.pageIndex * 27) + position);
        }

        public final long getItemId(int i) {
            return (long) i;
        }

        /**
         * Builds a fresh cell on each call; the passed-in view is not reused.
         */
        public final View getView(int position, View view, ViewGroup viewGroup) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position),view,viewGroup}, this, changeQuickRedirect, false, 20060, new Class[]{int.class,View.class,ViewGroup.class}, View.class);
            if (patchProxyResult.isSupported) {
                return (View) patchProxyResult.result;
            }
            ImageView imageView = new ImageView(getContext());
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp_35);
            int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.dp_5);
            // The cell is a square sized by the dp_35 dimension, padded on all sides by dp_5.
            relativeLayout.setLayoutParams(new AbsListView.LayoutParams(dimensionPixelSize, dimensionPixelSize));
            relativeLayout.setPadding(dimensionPixelSize2, dimensionPixelSize2,
                    dimensionPixelSize2, dimensionPixelSize2);
            // getItem returns an Integer resource id for every position from 0 to 27, so this cast
            // holds on the unpatched path.
            imageView.setImageResource((Integer) getItem(position));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Centers the icon inside the padded cell while letting it fill the remaining space.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(layoutParams);

            relativeLayout.addView(imageView);
            return relativeLayout;
        }
    }

    /**
     * Feeds the prebuilt grids to the ViewPager instead of inflating pages on demand.
     */
    public class EmotionPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void destroyItem(ViewGroup container, int position, Object object) {
            if(PatchProxy.proxy(new Object[]{container,new Integer(position),object},this, changeQuickRedirect, false, 20056, new Class[]{ViewGroup.class,int.class,Object.class}, Void.TYPE).isSupported){
                return;
            }
            // Only detaches the grid; it stays in mGridViews, so instantiateItem can attach the
            // same instance again.
            container.removeView(mGridViews[position]);
        }

        public int getCount() {
            // Valid only after initData, which creates the array before setting this adapter.
            return mGridViews.length;
        }

        public Object instantiateItem(ViewGroup viewGroup, int position) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup,new Integer(position)}, this, changeQuickRedirect, false, 20057, new Class[]{ViewGroup.class,int.class}, Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
            // The grid itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            viewGroup.addView(mGridViews[position], 0);
            return mGridViews[position];
        }

        public boolean isViewFromObject(View view, Object object) {
            // Matches instantiateItem returning the view itself as its key object.
            return view == object;
        }
    }
}
