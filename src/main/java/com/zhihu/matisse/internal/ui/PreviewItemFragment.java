/*
 * A preview page whose only view is the zoomable ImageViewTouch held in e0. newInstance stores the
 * item in the arguments. onCreateView builds e0 to fit the screen and fill its parent, and
 * onViewCreated loads the item's uri into it with Glide.
 */
package com.zhihu.matisse.internal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.internal.entity.Item;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * One page of the preview: the item's picture, which can be zoomed (e0).
 */
public class PreviewItemFragment extends Fragment {
    private static final String ARGS_ITEM = "args_item";

    public ImageViewTouch e0;

    public static PreviewItemFragment newInstance(Item item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle bundle = new Bundle();
        // The item travels in the arguments, so it survives when the fragment is recreated.
        bundle.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e0 = new ImageViewTouch(inflater.getContext(), null);
        e0.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        e0.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return e0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing item leave the view empty instead of failing.
        Item item = getArguments() != null ? getArguments().getParcelable(ARGS_ITEM) : null;
        if (item != null) {
            Glide.with(this).load(item.uri).into(e0);
        }
    }

    /** Zooms the picture back to fit. */
    public void resetView() {
        // e0 is null before onCreateView, so a call made then does nothing.
        if (e0 != null) {
            e0.resetMatrix();
        }
    }
}
