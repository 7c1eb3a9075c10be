/*
 * Lets the user reorder items in a RecyclerView by long-press dragging in any of four directions,
 * with swiping turned off. Each move step is passed to the PicAdapter together with the id of the
 * ModeItem given at construction.
 */
package com.dradenor.camera.essay;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.camera.entity.cameramode.ModeItem;

public class PicItemTouchHelper extends ItemTouchHelper.Callback {

    private PicAdapter recycleViewAdapter;
    private ModeItem modeItem;

    public PicItemTouchHelper(PicAdapter recycleViewAdapter, ModeItem modeItem) {
        this.recycleViewAdapter = recycleViewAdapter;
        this.modeItem = modeItem;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //设置拖动
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        //设置滑动
        int swipeFlag = 0;
        // With zero swipe flags ItemTouchHelper never starts a swipe, so onSwiped has nothing to
        // handle.
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Binding adapter positions are positions within the PicAdapter itself; returning true
        // tells ItemTouchHelper this step's move was applied.
        recycleViewAdapter.onItemMove(modeItem.getId(), source.getBindingAdapterPosition(), target.getBindingAdapterPosition());

        return true;
    }

    //只有长按了item才可以拖动item
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
