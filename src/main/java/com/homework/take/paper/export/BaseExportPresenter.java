/*
 * Holds the working photo list and the "all selected" flag that the export presenters share, and
 * answers selection questions over that list. Subclasses fill the list in setPhotos and override
 * export, setOriginPicSelected and getSelectedPageCount; the base versions of those do nothing or
 * return 0. Each non-trivial method first offers its call to the Robust PatchProxy and runs its
 * own body only when no patch handles it.
 */
package com.homework.take.paper.export;

import android.app.Activity;
import android.content.Context;

import com.homework.take.paper.model.NetData;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseExportPresenter {
    /**
     * Robust hot-patch hook passed to every PatchProxy.proxy call in the class; when the proxy
     * result isSupported, the patched result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by toggleSelectAll and recomputed by refreshSelectAllState; true when every held photo
     * has isSel set.
     */
    protected boolean allSelected;
    protected Activity activity;
    protected Context context;
    protected DialogBuilder dialog;
    /**
     * Shared with subclasses, which request and download the PDF through it; clearCache drops its
     * stored PDF file and URL.
     */
    protected NetData netData = new NetData();
    protected boolean pdfMode;
    /**
     * Starts empty and is refilled by each subclass's setPhotos, so every selection method here
     * reads whatever the subclass last put in it.
     */
    protected List<PhotoInfo> photos = new ArrayList<>();

    public BaseExportPresenter(Context context, Activity activity, DialogBuilder dialog) {
        this.context = context;
        this.activity = activity;
        this.dialog = dialog;
    }

    public void setPdfMode(boolean pdfMode) {
        this.pdfMode = pdfMode;
    }

    public List<PhotoInfo> getPhotos() {
        return this.photos;
    }

    public int getPhotoCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22144, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.photos.size();
    }

    public void clearCache() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22145, new Class[0], Void.TYPE).isSupported) {
            this.netData.clearPdfFile();
            this.netData.clearPdfUrl();
        }
    }

    /** Selects or deselects every photo and returns the new "all selected" state. */
    public boolean toggleSelectAll() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22146, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The direction comes from the stored flag, not from the photos, so the flag must have
        // been refreshed after isSel values changed elsewhere for the toggle to go the expected
        // way.
        if (this.allSelected) {
            for (PhotoInfo photoInfo : this.photos) {
                photoInfo.isSel = false;
            }
        } else {
            Iterator<PhotoInfo> it = this.photos.iterator();
            while (it.hasNext()) {
                it.next().isSel = true;
            }
        }
        this.allSelected = !this.allSelected;
        return this.allSelected;
    }

    public List<PhotoInfo> getSelectedPhotos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22147, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new list holding the selected photo objects themselves, in list order; with nothing
        // selected it is empty, never null.
        List<PhotoInfo> arrayList = new ArrayList<>();
        for (PhotoInfo photoInfo : this.photos) {
            if (photoInfo.isSel) {
                arrayList.add(photoInfo);
            }
        }
        return arrayList;
    }

    public int refreshSelectAllState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22148, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Iterator<PhotoInfo> it = this.photos.iterator();
        int selCount = 0;
        while (it.hasNext()) {
            if (it.next().isSel) {
                selCount++;
            }
        }
        // Example: 3 photos with 2 selected returns 2 and clears the flag; with an empty list 0
        // equals 0, so the flag becomes true.
        this.allSelected = selCount == this.photos.size();
        return selCount;
    }

    public int getSelectedPageCount() {
        return 0;
    }

    public void setOriginPicSelected(boolean originPic) {
    }

    public void setPhotos(List<PhotoInfo> photos) {
    }

    public void export(List<PhotoInfo> list, int which, String from) {
    }
}
