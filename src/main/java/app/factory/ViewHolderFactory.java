/*
 * Builds a BaseViewHolder for a given view type from the context and the parent group.
 */
package app.factory;

import android.content.Context;
import android.view.ViewGroup;

import com.homework.ai_tab.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public interface ViewHolderFactory {
    @NotNull
    BaseViewHolder createViewHolder(@NotNull Context context, int viewType, @NotNull ViewGroup viewGroup);
}
