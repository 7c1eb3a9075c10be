/*
 * Inflates a layout holding a search icon and rotates that icon while this container is visible.
 * setVisibility starts the shared rotation animation on VISIBLE and clears it for any other value.
 */
package com.lanlavo.libprint.ui.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syronix.knowledge.R;

public class SearchView extends LinearLayout {

    private ImageView ivSearch;
    private Animation loadAnimation;

    public SearchView(Context context) {
        super(context);
        this.init(context);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_search_view, this);
        ivSearch = findViewById(R.id.iv_search);
        // The animation is loaded once here and reused on every later show.
        loadAnimation = AnimationUtils.loadAnimation(context, R.anim.library_ui_rotate_anim);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // The animation runs on the inner icon rather than on the container, so only the icon
            // spins while the surrounding layout stays still.
            ivSearch.startAnimation(loadAnimation);
        } else {
            ivSearch.clearAnimation();
        }
    }
}
