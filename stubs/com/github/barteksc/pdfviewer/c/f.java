// Replacement for the PDF view library (com.github.barteksc.pdfviewer, not served by any registry): told which page
// is on screen after a scroll.
package com.github.barteksc.pdfviewer.c;

public interface f {
    void onPageChanged(int page, int pageCount);
}
