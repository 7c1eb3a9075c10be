/*
 * Fetches a book's node tree over the network and hands the outcome to a caller-supplied callback.
 * requestBookTree builds the request input, and NetRequest reports back through one of two
 * anonymous listeners. A successful response is turned by a new BookDataManager into a root
 * BookNode, which is passed with the response's profile to onLoaded. A failure is forwarded to
 * onFailed, and a null callback makes both outcomes silent.
 */
package com.baidu.homework.activity.exercises.newpager;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.activity.exercises.newpager.data.BookDataManager;
import com.baidu.homework.activity.exercises.newpager.data.BookNode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.BookTreev2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BookTreeRequester {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the outcome of requestBookTree; onLoaded can get a null root when the response has
     * no nodes.
     */
    public interface LoadCallback {

        void onFailed(NetException netException);

        void onLoaded(BookNode bookNode, BookTreev2.Profile profile);

    }

    public void requestBookTree(
            final Context context,
            String subtitleId,
            int sectionId,
            int subjectID,
            int bookId,
            String isFree,
            String versionKey,
            final LoadCallback callback) {
        // When PatchProxy reports the call as supported, a patch has handled it and the request
        // below is skipped.
        if (PatchProxy.proxy(new Object[]{context, subtitleId, new Integer(sectionId), new Integer(subjectID), new Integer(bookId), isFree, versionKey, callback}, this, changeQuickRedirect, false, 2753, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, LoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The numeric ids are sent as decimal strings, e.g. bookId 12 becomes "12", and a null or
        // empty isFree is sent as "".
        NetRequest.request(context, BookTreev2.Input.buildInput(subtitleId, sectionId + "", subjectID + "", bookId + "", TextUtils.isEmpty(isFree) ? "" : isFree, versionKey), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2755, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The raw response is cast to BookTreev2 before conversion, so any other response
                // type throws ClassCastException here.
                deliverTree((BookTreev2) response);
            }

            public void deliverTree(BookTreev2 response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2754, new Class[]{BookTreev2.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A fresh manager per response is needed because wrapBookTree adds into the
                // manager's lists and root node, so reusing one would merge two trees.
                BookDataManager manager = new BookDataManager();
                LoadCallback loadCallback = callback;
                if (loadCallback != null) {
                    loadCallback.onLoaded(manager.wrapBookTree(response), response.profile);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2756, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                LoadCallback loadCallback = callback;
                if (loadCallback != null) {
                    loadCallback.onFailed(error);
                }
            }
        });
    }
}
