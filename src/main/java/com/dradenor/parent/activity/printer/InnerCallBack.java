package com.dradenor.parent.activity.printer;

/**
 * Progress and result of a print PDF load (SxLoadPdf, YwLoadPdf) for the print page that started it.
 * loadType codes are the loaders' own: 1 fetching, 2 PDF download started, 3 download percent,
 * 4 print type chosen.
 */
public interface InnerCallBack<T> {
    void onSuccess(T data);

    void onLoading(int loadType, Object data);

    void onFail(int loadType, Object data);
}
