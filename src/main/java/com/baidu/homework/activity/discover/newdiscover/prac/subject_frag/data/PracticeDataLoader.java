/*
 * Fetches practice-list data over the network and hands it to a Callback2 as a SubjectInfo plus a
 * list of SubjectGroup rows. load chooses one of two requests by subject id: 997 goes to the
 * oral-arithmetic index and any other value goes to the textbook request. Each success listener
 * passes the response to a builder, fills a SubjectInfo from the response's book data and calls
 * onDataLoaded. Failures go to onError. Both builders are created once in the constructor and
 * reused for every request. Results reach the caller only through the callback, and with a null
 * callback both outcomes produce no output.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.data;

import android.content.Context;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model.SubjectGroup;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model.SubjectInfo;
import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.OralarithmeticIndex;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 网络请求
 *
 */
public class PracticeDataLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to every NetRequest.request call made by this loader.
     */
    private Context context;
    private TextbookItemBuilder textbookBuilder;
    private ModuleListBuilder moduleBuilder;

    public PracticeDataLoader(Context context) {
        this.context = context;
        this.textbookBuilder = new TextbookItemBuilder();
        this.moduleBuilder = new ModuleListBuilder();
    }

    /**
     * remindType only matters on the textbook path; the module path ignores it.
     */
    public void load(int subjectId, String sectionId, int chapterType, int remindType, Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(subjectId), sectionId, new Integer(chapterType), new Integer(remindType), callback}, this, changeQuickRedirect, false, 2183, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: subjectId 997 sends only the index request, while 3 or 998 sends the textbook
        // request.
        if (subjectId == 997) {
            requestModules(subjectId, sectionId, chapterType, callback);
            return;
        }
        requestTextbook(subjectId, sectionId, chapterType, remindType, callback);
    }

    private void requestTextbook(final int uniqueId, String sectionId, int chapterType, final int remindType, final Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(uniqueId), sectionId, new Integer(chapterType), new Integer(remindType), callback}, this, changeQuickRedirect, false, 2184, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request input carries the subject id, section and chapter type, and the two
        // listeners below receive the outcome.
        NetRequest.request(this.context, Practice_found_textbookv2.Input.buildInput(uniqueId, sectionId, chapterType), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2187, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast assumes the request above always yields a Practice_found_textbookv2.
                handleResponse((Practice_found_textbookv2) response);
            }

            public void handleResponse(Practice_found_textbookv2 pft) {

                if (PatchProxy.proxy(new Object[]{pft}, this, changeQuickRedirect, false, 2186, new Class[]{Practice_found_textbookv2.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Builds the rows before checking the callback. The subject id goes in as a
                // string, e.g. 12 becomes "12", and remindType decides whether only remind
                // chapters are built.
                List<SubjectGroup> list = PracticeDataLoader.this.textbookBuilder.buildItems(pft, uniqueId + "", remindType);

                if (callback != null) {
                    SubjectInfo info = new SubjectInfo();
                    // pft.info supplies both the book fields and the showType passed below, so it
                    // must be present.
                    info.bookId = pft.info.id;
                    info.bookName = pft.info.name;

                    // needMissNotify is turned into a boolean: 0 gives false, and any other value,
                    // e.g. 1 or 2, gives true. showType is narrowed to int.
                    callback.onDataLoaded(info, list, pft.needMissNotify == 0 ? false : true, (int) pft.info.showType);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2188, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Network failures reach the caller unchanged. With no callback, the error is
                // dropped.
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    private void requestModules(final int uniqueId, String sectionId, int chapterType, final Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(uniqueId), sectionId, new Integer(chapterType), callback}, this, changeQuickRedirect, false, 2185, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The index request sends the app version code as a string, the fixed platform "android",
        // the section id and the chapter type as a string, e.g. 2 becomes "2". The subject id
        // itself is not part of this input.
        NetRequest.request(this.context, OralarithmeticIndex.Input.buildInput( String.valueOf(AppContextHolder.getVersionCode()), "android", sectionId, chapterType + ""), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 2190, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleIndex((OralarithmeticIndex) response);
            }

            public void handleIndex(OralarithmeticIndex index) {
                if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 2189, new Class[]{OralarithmeticIndex.class}, Void.TYPE).isSupported) {
                    return;
                }
                List<SubjectGroup> list = PracticeDataLoader.this.moduleBuilder.buildModules(index, uniqueId + "");

                if (callback != null) {
                    // The selected book supplies every SubjectInfo field, so it must be non-null
                    // once a response arrives.
                    OralarithmeticIndex.UserSelectedBook selectedBook = index.userSelectedBook;
                    SubjectInfo info = new SubjectInfo();
                    info.bookId = selectedBook.bookId;
                    // bookName and formatName are both filled from formatName.
                    info.bookName = selectedBook.formatName;
                    info.semesterId = selectedBook.semesterId;
                    info.semesterName = selectedBook.semesterName;
                    info.formatName = selectedBook.formatName;
                    // The module path always reports no miss notification and a showType of 0.
                    callback.onDataLoaded(info, list, false, 0);
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 2191, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Receives either one onDataLoaded call or one onError call for each load request.
     */
    public interface Callback2 {
        void onDataLoaded(SubjectInfo info, List<SubjectGroup> list, boolean isMissNotify, int showType);

        void onError(NetException exception);
    }
}
