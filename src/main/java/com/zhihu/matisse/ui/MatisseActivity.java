/*
 * Builds the picker screen in code: an apply bar above a grid of MediaGrid cells. The grid is fed
 * by AlbumMediaCollection with the all-media album and no capture. The selected list holds all
 * selection state. Each tap toggles an item in it, then the whole grid is rebound, so numbers,
 * check marks and forbidden overlays follow the list. Apply, or the first pick in single mode,
 * returns the picks as the activity result.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.base.MatisseBaseActivity;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.model.AlbumMediaCollection;
import com.zhihu.matisse.internal.ui.adapter.RecyclerViewCursorAdapter;
import com.zhihu.matisse.internal.ui.widget.MediaGrid;
import com.zhihu.matisse.internal.ui.widget.MediaGridInset;

import java.util.ArrayList;

import app.provider.SelectionSpec;

/**
 * The plain picker: all pictures and videos in a grid, picked by tapping up to the spec's limit.
 * Apply returns the picks' uris (Matisse.EXTRA_RESULT_SELECTION) and paths
 * (EXTRA_RESULT_SELECTION_PATH).
 */
public class MatisseActivity extends MatisseBaseActivity implements AlbumMediaCollection.AlbumMediaCallbacks,
        MediaGrid.OnMediaGridClickListener {
    /**
     * Loads the media list. It is wired in onCreate and torn down in onDestroy.
     */
    private final AlbumMediaCollection collection = new AlbumMediaCollection();
    /**
     * Holds the picks in order; when countable, an item's index plus one is its number. remove and
     * indexOf go by Item's equals.
     */
    private final ArrayList<Item> selected = new ArrayList<>();
    private SelectionSpec spec;
    private GridAdapter adapter;
    private TextView applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        // The theme is set before super.onCreate so that it applies to the window.
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        if (spec.orientation != -1) {
            setRequestedOrientation(spec.orientation);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        applyButton = new TextView(this);
        applyButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        applyButton.setPadding(padding, padding, padding, padding);
        applyButton.setOnClickListener(v -> apply());
        root.addView(applyButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(this);
        // A span count of 0 or less falls back to 3 columns.
        int spanCount = spec.spanCount > 0 ? spec.spanCount : 3;
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        // The decoration gets the same span count, so its column math matches the layout. The
        // spacing is 4dp converted to px.
        recyclerView.addItemDecoration(new MediaGridInset(spanCount, (int) (4 * getResources().getDisplayMetrics().density)));
        adapter = new GridAdapter();
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Sets the first text and disables apply while nothing is picked.
        updateApplyButton();
        collection.onCreate(this, this);
        // ALBUM_ID_ALL loads the media of every bucket; capture false means no camera row.
        collection.load(new Album(Album.ALBUM_ID_ALL, Uri.EMPTY, "", 0), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        collection.onDestroy();
    }

    /**
     * Single mode wins over everything. Otherwise a positive overall max is used, else the picture
     * and video limits summed with a floor of 1: 0 and 0 give 1, and 9 and 1 give 10.
     */
    private int maxSelectable() {
        if (spec.single) {
            return 1;
        }
        if (spec.maxSelectable > 0) {
            return spec.maxSelectable;
        }
        return Math.max(1, spec.maxImageSelectable + spec.maxVideoSelectable);
    }

    private void updateApplyButton() {
        String text = TextUtils.isEmpty(spec.applyBtnText) ? "OK" : spec.applyBtnText;
        applyButton.setText(selected.isEmpty() ? text : text + "(" + selected.size() + ")");
        applyButton.setEnabled(!selected.isEmpty());
    }

    private void toggle(Item item) {
        // A second tap removes a picked item. A tap past the limit adds nothing and only refreshes
        // the button.
        if (selected.remove(item)) {
            // Rebinds every cell, because the numbers and forbidden overlays of other cells may
            // change.
            adapter.notifyDataSetChanged();
        } else if (selected.size() < maxSelectable()) {
            selected.add(item);
            adapter.notifyDataSetChanged();
            // In single mode the first pick finishes at once. The return skips the button refresh
            // of a closing screen.
            if (spec.single) {
                apply();
                return;
            }
        }
        updateApplyButton();
    }

    private void apply() {
        // Nothing is returned while no item is picked.
        if (selected.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : selected) {
            uris.add(item.uri);
            // Both lists keep pick order, so the same index refers to the same item in each.
            paths.add(item.path);
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        // Null empties the grid, so the adapter stops reading the reset cursor.
        adapter.swapCursor(null);
    }

    /**
     * Thumbnail taps and check-mark taps do the same thing here: both toggle the pick.
     */
    @Override
    public void b(Item item, RecyclerView.ViewHolder holder) {
        toggle(item);
    }

    @Override
    public void c(Item item, RecyclerView.ViewHolder holder) {
        toggle(item);
    }

    private final class GridAdapter extends RecyclerViewCursorAdapter<RecyclerView.ViewHolder> {
        @Override
        public int d(Cursor cursor) {
            // One view type for every row.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MediaGrid grid = new MediaGrid(parent.getContext());
            // MediaGrid's onMeasure makes the height equal to the column width.
            grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(grid) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
            MediaGrid grid = (MediaGrid) holder.itemView;
            // The current row is turned into an Item for each bind, and indexOf matches it against
            // the picks by equals.
            Item item = Item.valueOf(cursor);
            // The pre-bind info goes first, since bindMedia reads its single flag and the check
            // calls read countable.
            grid.preBindMedia(new MediaGrid.PreBindInfo(0, null, spec.countable, spec.single, holder));
            grid.bindMedia(item);
            grid.setOnMediaGridClickListener(MatisseActivity.this);
            int index = selected.indexOf(item);
            if (spec.countable) {
                // The second pick shows 2; an unpicked item gets UNCHECKED.
                grid.setCheckedNum(index >= 0 ? index + 1 : MediaGrid.UNCHECKED);
            } else {
                grid.setChecked(index >= 0);
            }
            // Once the limit is reached, every unpicked cell is covered. Picked cells stay clear
            // so they can still be removed.
            grid.setForbiddenView(index < 0 && selected.size() >= maxSelectable());
        }
    }
}
