// Replacement for the PDF view library (com.github.barteksc.pdfviewer, not served by any registry): a view that
// renders every page of a PDF file with the platform's PdfRenderer (else with the served Apache PDFBox), fitted to its width, stacked
// top to bottom, and scrolls through them.
//   fromFile(file).a(swipe).a(loadListener).a(spacing).b(startSpacing).c(endSpacing).a(pageListener).a()
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.c.d;
import com.github.barteksc.pdfviewer.c.f;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings chosen on the Configurator reach the view only when its a() runs, which renders every
 * page to a bitmap at once on the calling thread; drawing and touch scrolling then use those
 * bitmaps.
 */
public class PDFView extends View {
    private final List<Bitmap> pages = new ArrayList<>();
    private int spacing;
    private int startSpacing;
    private int endSpacing;
    private boolean swipeEnabled = true;
    private f pageListener;
    private int currentPage;
    private float lastY;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private boolean swipe = true;
        private d loadListener;
        private f pageChangeListener;
        private int pageSpacing;
        private int top;
        private int bottom;

        Configurator(File file) {
            this.file = file;
        }

        /** Whether the pages can be scrolled by touch. */
        public Configurator a(boolean enableSwipe) {
            swipe = enableSwipe;
            return this;
        }

        public Configurator a(d listener) {
            loadListener = listener;
            return this;
        }

        public Configurator a(f listener) {
            pageChangeListener = listener;
            return this;
        }

        /** Space between pages, in pixels. */
        public Configurator a(int pixels) {
            // The library takes page spacing in dp and converts it; this stub uses the number as
            // pixels.
            pageSpacing = pixels;
            return this;
        }

        /** Space above the first page, in pixels. */
        public Configurator b(int pixels) {
            top = pixels;
            return this;
        }

        /** Space below the last page, in pixels. */
        public Configurator c(int pixels) {
            bottom = pixels;
            return this;
        }

        /** Loads the document and renders its pages. */
        public void a() {
            swipeEnabled = swipe;
            spacing = pageSpacing;
            startSpacing = top;
            endSpacing = bottom;
            pageListener = pageChangeListener;
            int count = load(file);
            // loadComplete runs before a() returns, even after a failed load with 0 pages; the
            // library loads in the background and reports a failure to its error listener instead.
            if (loadListener != null) loadListener.loadComplete(count);
        }
    }

    private int load(File file) {
        for (Bitmap page : pages) page.recycle();
        pages.clear();
        currentPage = 0;
        scrollTo(0, 0);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int width = getWidth() > 0 ? getWidth() : page.getWidth();
                    int height = Math.max(1, Math.round(width * (float) page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                }
            }
        } catch (Exception | LinkageError e) {
            // Where the platform's renderer can't run (a host without it), PDFBox renders the pages.
            pages.clear();
            try (PDDocument document = Loader.loadPDF(file)) {
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    float pageWidth = document.getPage(i).getMediaBox().getWidth();
                    BufferedImage image = renderer.renderImage(i, getWidth() > 0 ? getWidth() / pageWidth : 1f);
                    int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                    pages.add(Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));
                }
            } catch (Exception | LinkageError notRendered) {
                pages.clear();
            }
        }
        invalidate();
        return pages.size();
    }

    private int contentHeight() {
        int height = startSpacing + endSpacing;
        for (int i = 0; i < pages.size(); i++) {
            height += pages.get(i).getHeight() + (i > 0 ? spacing : 0);
        }
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = startSpacing;
        for (Bitmap page : pages) {
            canvas.drawBitmap(page, (getWidth() - page.getWidth()) / 2f, top, null);
            top += page.getHeight() + spacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only dragging is handled: the library's fling, pinch zoom and double-tap zoom are absent
        // here.
        if (!swipeEnabled || pages.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int maxScroll = Math.max(0, contentHeight() - getHeight());
                int y = Math.max(0, Math.min(maxScroll, getScrollY() + Math.round(lastY - event.getY())));
                lastY = event.getY();
                scrollTo(0, y);
                updateCurrentPage();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateCurrentPage() {
        int middle = getScrollY() + getHeight() / 2;
        int top = startSpacing;
        int page = 0;
        for (int i = 0; i < pages.size(); i++) {
            top += pages.get(i).getHeight() + spacing;
            page = i;
            if (middle < top) break;
        }
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) pageListener.onPageChanged(page, pages.size());
        }
    }
}
