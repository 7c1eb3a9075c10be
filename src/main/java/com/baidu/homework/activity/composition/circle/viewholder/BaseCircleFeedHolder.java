/*
 * Base for the circle feed's RecyclerView rows. It inflates the given layout with no parent, keeps
 * the activity, fragment and item contract, and takes the loading toast from the contract, which
 * must be a CircleFeedItemContract2. Subclasses implement bindData, and two color helpers give the
 * selected and unselected text colors.
 */
package com.baidu.homework.activity.composition.circle.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.base.TitleFragment;
import com.baidu.homework.activity.composition.circle.CircleFeedItemContract;
import com.baidu.homework.activity.composition.circle.CircleFeedItemContract2;
import app.composition.listener.CircleFeedItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

public abstract class BaseCircleFeedHolder extends RecyclerView.ViewHolder {
    public final Activity activity;
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CircleFeedItemContract contract;
    public final TitleFragment fragment;
    public final ToastUtil loadingToast;

    public abstract void bindData(int i, CircleFeedItem circleFeedItem);

    public BaseCircleFeedHolder(Activity activity, TitleFragment titleFragment, int i, CircleFeedItemContract circleFeedItemContract) {
        // With a null root, the layout_ attributes on the inflated layout's root element are not
        // applied.
        super(LayoutInflater.from(activity).inflate(i, null));
        this.fragment = titleFragment;
        this.activity = activity;
        this.contract = circleFeedItemContract;
        // The cast throws ClassCastException for any contract that is not a
        // CircleFeedItemContract2.
        this.loadingToast = ((CircleFeedItemContract2) circleFeedItemContract).fallback;
    }

    public final int getTitleColor(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Boolean.TYPE;
        Class cls = Integer.TYPE;
        // Selected items get the lighter gray #FF999999, others #FF666666; a patch may return its
        // own color int instead.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1373, clsArr, cls);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Color.parseColor(z ? "#FF999999" : "#FF666666");
    }

    public final int getContentColor(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Boolean.TYPE;
        Class cls = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1372, clsArr, cls);
        // Selected items share #FF999999 with the title color, and unselected content uses the
        // darker #FF333333.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Color.parseColor(z ? "#FF999999" : "#FF333333");
    }
}
