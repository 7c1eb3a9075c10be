/*
 * Shows a textbook's chapter list as a scrolling RecyclerView inside a FrameLayout. Construction
 * inflates the layout and attaches a vertical list backed by a ReaderChapterListAdapter. setData
 * then stores the pointreader, rebuilds the flat items list in handleData and hands it, with the
 * click listener, to that adapter. Each method first asks PatchProxy and returns early when the
 * proxy reports the call as supported.
 */
package com.dradenor.practice.reader;

import com.dradenor.practice.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.net.model.Practice_textbook_pointreader;
import com.dradenor.practice.reader.adapter.ReaderChapterListAdapter;

import java.util.ArrayList;

public class ChapterView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    RecyclerView recyclerView;
    Practice_textbook_pointreader pointreader;
    ReaderChapterListAdapter adapter;
    ArrayList<ListItem> items;

    public ChapterView(@NonNull Context context) {
        this(context, null);
    }

    public ChapterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Flattens chapters and their sections into list rows: a unit header per chapter,
     * followed by its sections and a trailing blank row.
     */
    private void handleData() {
        // Returns without touching items when the proxy handles the call or no pointreader is set,
        // so items keeps whatever an earlier call built, or null before any call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51717, new Class[0], Void.TYPE).isSupported || pointreader == null) {
            return;
        }
        this.items = new ArrayList<>();
        for (int i = 0; i < pointreader.chapter.size(); i++) {
            Practice_textbook_pointreader.ChapterItem chapterItem = pointreader.chapter.get(i);
            String id = chapterItem.id;
            // Chapters with an empty or null id get no rows at all. Example: chapters A (id "1")
            // and B (id ""), sections s1 (chapterId "1") and s2 (chapterId "2") give UNIT A,
            // CHAPTER s1, BLANK, and B is skipped.
            if (!TextUtils.isEmpty(id)) {
                this.items.add(new ListItem(ListItem.TYPE_UNIT, chapterItem.name, ""));
                int size = pointreader.sections.size();
                int j = 0;
                // Scans every section for each chapter, so matching rows keep their order in the
                // sections list.
                while (j < size) {
                    Practice_textbook_pointreader.SectionsItem sectionsItem = pointreader.sections.get(j);
                    if (sectionsItem != null) {
                        if (id.equals(sectionsItem.chapterId)) {
                            this.items.add(new ListItem(ListItem.TYPE_CHAPTER, sectionsItem.name, sectionsItem.id));
                        }
                        // The blank row is added when the scan reaches the last section and that
                        // entry is non-null, whether or not any section matched; an empty sections
                        // list adds none.
                        if (size > 0 && j == size - 1) {
                            this.items.add(new ListItem(ListItem.TYPE_BLANK, "", ""));
                        }
                    }
                    j++;
                }
            }
        }
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 51716, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout's children here, so findViewById
        // can find the list right after.
        inflate(context, R.layout.chapter_view_layout, this);
        RecyclerView chapterList = findViewById(R.id.charpter_recycle_view);
        this.recyclerView = chapterList;
        chapterList.setLayoutManager(new LinearLayoutManager(context));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty and gets rows only when setData runs.
        ReaderChapterListAdapter readerChapterListAdapter = new ReaderChapterListAdapter(context);
        this.adapter = readerChapterListAdapter;
        this.recyclerView.setAdapter(readerChapterListAdapter);
        this.recyclerView.setOverScrollMode(2);
    }

    public void setData(Practice_textbook_pointreader practice_textbook_pointreader, ReaderViewController.OnCharpterListItemClickListener onCharpterListItemClickListener) {
        if (PatchProxy.proxy(new Object[]{practice_textbook_pointreader, onCharpterListItemClickListener}, this, changeQuickRedirect, false, 51715, new Class[]{Practice_textbook_pointreader.class, ReaderViewController.OnCharpterListItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // handleData reads this field, so it must be set before that call; the adapter then
        // receives the rebuilt items list.
        this.pointreader = practice_textbook_pointreader;
        handleData();
        this.adapter.setData(this.items, onCharpterListItemClickListener);
    }

    /**
     * One flat row of the chapter list: type is one of the three TYPE constants, and chapterId
     * carries the section id for TYPE_CHAPTER rows and an empty string for unit and blank rows.
     */
    public static class ListItem {
        public static int TYPE_BLANK = 3;
        public static int TYPE_CHAPTER = 2;
        public static int TYPE_UNIT = 1;
        public String chapterId;
        public int type;
        public String titleTxt;

        public ListItem(int type, String titleTxt, String chapterId) {
            this.type = type;
            this.titleTxt = titleTxt;
            this.chapterId = chapterId;
        }
    }
}
