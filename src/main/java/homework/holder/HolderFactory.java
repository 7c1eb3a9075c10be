/*
 * Contract for building a view holder from a Context, a parent ViewGroup and an integer view type;
 * the returned holder must be non-null.
 */
package homework.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.homework.activity.homepage2.holder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public interface HolderFactory {

    @NotNull
    BaseViewHolder<?> getHolderByItemType(
            @NotNull Context context,
            @NotNull ViewGroup parent,
            int viewType);
}
