/*
 * Immutable entry of a function list, holding an id, title, drawable resource, item type, subtext,
 * image URL and click listener. The constructor fills subtext and imgUrl from either the arguments
 * or empty strings according to a bit mask, and it fixes subtextShow to true and jumpUrl to empty.
 * equals, hashCode and toString each cover every stored field, and hashCode and toString also fold
 * in a red-dot flag that is constantly false rather than stored. Each overridden method first asks
 * PatchProxy whether a patch handles the call, and returns the patch's result if so.
 */
package app.function.list;

import android.view.View;

import androidx.room.FourValueAppender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionListItem {
    /**
     * Static redirect passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int drawableResId;
    public final long id;

    @NotNull
    public final String imgUrl;

    public final int itemType;

    @NotNull
    public final String jumpUrl;

    @NotNull
    public final View.OnClickListener onClickListener;

    @NotNull
    public final String subtext;
    public final boolean subtextShow;
    @NotNull
    public final String title;

    public FunctionListItem(long id, String title, int drawableResId, int itemType, String subtext, String imgUrl, View.OnClickListener onClickListener, int defaultMask) {
        // defaultMask 的 0x10、0x40 位表示 subtext、imgUrl 取默认空串
        String imgUrl2 = "";
        // Example: a defaultMask of 0x50 (16 + 64) sets both bits, so subtext and imgUrl become
        // empty and the passed values are ignored, while a mask of 0 keeps both arguments.
        String subtext2 = (defaultMask & 16) != 0 ? "" : subtext;
        if ((defaultMask & 64) == 0) {
            imgUrl2 = imgUrl;
        }
        this.id = id;
        this.title = title;
        this.drawableResId = drawableResId;
        this.itemType = itemType;
        this.subtext = subtext2;
        // subtextShow and jumpUrl take no argument, so every instance has true and an empty string
        // and these fields never tell two items apart in equals.
        this.subtextShow = true;
        this.imgUrl = imgUrl2;
        this.jumpUrl = "";
        this.onClickListener = onClickListener;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 13007, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == other) {
            return true;
        }
        if (!(other instanceof FunctionListItem)) {
            return false;
        }
        FunctionListItem functionListItem = (FunctionListItem) other;
        // The listener is compared with its own equals, so two items that differ only in listener
        // object are unequal unless that listener class overrides equals.
        return this.id == functionListItem.id && this.title.equals(functionListItem.title) && this.drawableResId == functionListItem.drawableResId && this.itemType == functionListItem.itemType && this.subtext.equals(functionListItem.subtext) && this.subtextShow == functionListItem.subtextShow && this.imgUrl.equals(functionListItem.imgUrl) && this.jumpUrl.equals(functionListItem.jumpUrl) && this.onClickListener.equals(functionListItem.onClickListener);
    }

    @Override
    public final int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13006, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        long id = this.id;
        // The long id is folded to an int as (id >>> 32 ^ id), the boolean adds 1231 for true or
        // 1237 for false as Boolean.hashCode does, and each field is mixed in with a factor of 31,
        // so equal items give equal hashes.
        int iA = (androidx.constraintlayout.widget.HashTextMapHelper.a(((androidx.constraintlayout.widget.HashTextMapHelper.a((int) (id >>> 32 ^ id) * 31, 31, this.title) + this.drawableResId) * 31 + this.itemType) * 31, 31, this.subtext) + (this.subtextShow ? 1231 : 1237)) * 31;
        // 1237 为 reddotIsShow=false 的哈希值
        int iB = androidx.constraintlayout.widget.HashTextMapHelper.a(((this.imgUrl.hashCode() + iA) * 31 + 1237) * 31, 31, this.jumpUrl);
        return this.onClickListener.hashCode() + iB;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sbA = new StringBuilder("UFListFunctionItem(id=");
        sbA.append(this.id);
        sbA.append(", title=");
        sbA.append(this.title);
        sbA.append(", drawableResId=");
        sbA.append(this.drawableResId);
        sbA.append(", itemType=");
        sbA.append(this.itemType);
        sbA.append(", subtext=");
        sbA.append(this.subtext);
        sbA.append(", subtextShow=");
        sbA.append(this.subtextShow);
        FourValueAppender.d(sbA, ", imgUrl=", this.imgUrl, ", reddotIsShow=false, jumpUrl=", this.jumpUrl);
        sbA.append(", onClickListener=");
        sbA.append(this.onClickListener);
        sbA.append(")");
        return sbA.toString();
    }
}
