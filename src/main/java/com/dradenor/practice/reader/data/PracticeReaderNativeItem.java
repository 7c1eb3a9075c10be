/*
 * Builds a native-type reader page item from one section recommendation, copying its title,
 * description, paper type and id, difficulty and extra alongside the chapter title and id.
 */
package com.dradenor.practice.reader.data;

import com.dradenor.practice.net.model.Practice_textbook_pointreader;

public class PracticeReaderNativeItem extends PracticeReaderPageItem {
    public String itemTitle = "";
    public String desc = "";
    public long paperType = 0;
    public String paperId = "";
    public long difficulty = 0;
    public String extra = "";
    public String chapterTitle;
    public String chapterId;
    /**
     * The data argument must be non-null, since its fields are read directly.
     */
    public PracticeReaderNativeItem(int index, String chapterTitle, Practice_textbook_pointreader.SectionsItem.Recommend data,String chapterId, int chapterIndex){
        super(PracticeReaderPageItem.READER_NATIVE_TYPE, index, chapterIndex);
        this.chapterTitle = chapterTitle;
        this.itemTitle = data.title;
        this.desc = data.desc;
        this.paperType = data.paperType;
        this.paperId = data.paperId;
        this.difficulty = data.difficulty;
        this.extra = data.extra;
        this.chapterId = chapterId;
    }
}
