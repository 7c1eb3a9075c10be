/*
 * Holds the data of one interactive question: its id, the full list of options, the option chosen
 * and the time it appears, exposed through plain getters and setters. Copying goes through
 * cloneItem, and clone delegates to it. Both methods first let the Robust patch proxy supply the
 * result, and otherwise fall back to Object.clone. That is a shallow copy, so the copy shares the
 * same options list object with the original.
 */
package com.dradenor.sdk.player.ui.component.interactive;

import androidx.annotation.NonNull;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * 一个互动题的各个字段
 */
public class InteractiveItem implements Serializable, INoProguard, Cloneable {
    /**
     * Static Robust hook passed to both PatchProxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //互动题对应的ID
    private String tid;
    //选中的选项
    private String choose;
    //对应的选项，全量
    private List<String> options;
    //出现时间
    private int ts;

    public String getChoose() {
        return choose;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getTid() {
        return tid;
    }

    public int getTs() {
        return ts;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }


    @NonNull
    public InteractiveItem cloneItem() throws CloneNotSupportedException {
        // When the proxy reports the call as supported, its result is returned and the copy below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53325, new Class[0], InteractiveItem.class);
        if (result.isSupported) {
            return (InteractiveItem) result.result;
        } else {
            // Field-by-field copy from Object.clone. Since the class implements Cloneable, this
            // succeeds, although the signature still declares the checked exception.
            return (InteractiveItem) super.clone();
        }

    }

    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53326, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            // Unpatched clone reuses cloneItem, so both entry points produce the same shallow
            // copy.
            return this.cloneItem();
        }
    }
}
