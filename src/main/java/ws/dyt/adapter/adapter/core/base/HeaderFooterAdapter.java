/*
 * Base RecyclerView adapter whose subclasses supply holders through createHolder. It tracks the
 * RecyclerView it is attached to. When that view uses a GridLayoutManager, it replaces the
 * manager's span lookup with HeaderFooterAdapter$3. Creating a holder runs createHolder and then
 * prepareHolder. Detaching clears the view reference and then calls releaseResources.
 */
package ws.dyt.adapter.adapter.core.base;

import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import ws.dyt.adapter.viewholder.BaseViewHolder;

public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter {
    /**
     * Set in onAttachedToRecyclerView and cleared on detach. Null means no view is attached, and
     * the layout-manager checks treat that as having no manager.
     */
    public RecyclerView recyclerView;

    public abstract BaseViewHolder createHolder();

    /**
     * SOURCE retention keeps this annotation out of the compiled classes, so it has no effect at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FindItemTypeWhere {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemTypeSummaryWhere {
    }

    @CallSuper
    public void releaseResources() {
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    @Override
    public final int getItemViewType(int position) {
        throw null;
    }

    public void prepareHolder(BaseViewHolder vh) {
        if (vh != null) {
            throw null;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Every new holder comes from createHolder and goes through prepareHolder before
        // RecyclerView receives it.
        BaseViewHolder holder = createHolder();
        prepareHolder(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        throw null;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, List payloads) {
        // The holder is cast to BaseViewHolder, so any other holder type throws
        // ClassCastException.
        super.onBindViewHolder((BaseViewHolder) holder, position, payloads);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        super.onViewAttachedToWindow(viewHolder);
        // With no RecyclerView attached, the manager is treated as null and the staggered-grid
        // step is skipped.
        final RecyclerView.LayoutManager layoutManager = this.recyclerView == null ? null : this.recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof StaggeredGridLayoutManager) {
            final ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            viewHolder.getAdapterPosition();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                throw null;
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setup runs only for a different RecyclerView, so attaching twice to the same view does
        // not wrap the span lookup again.
        if (this.recyclerView != recyclerView) {
            this.recyclerView = recyclerView;
            recyclerView.getLayoutManager();
            final RecyclerView.LayoutManager layoutManager = this.recyclerView == null ? null : this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof GridLayoutManager) {
                    final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    // The current lookup is read before the new one replaces it and is passed to
                    // the HeaderFooterAdapter$3 constructor.
                    final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                    gridLayoutManager.setSpanSizeLookup(new HeaderFooterAdapter$3(this, gridLayoutManager, spanSizeLookup));
                }
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The reference is cleared before releaseResources, so overrides see no attached view.
        this.recyclerView = null;
        releaseResources();
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled((BaseViewHolder) holder);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow((BaseViewHolder) holder);
    }
}
