// Replacement for the PDF view library (com.github.barteksc.pdfviewer, not served by any registry): told the page
// count once a document is loaded (0 when it cannot be read).
package com.github.barteksc.pdfviewer.c;

public interface d {
    void loadComplete(int nbPages);
}
