/*
 * Flat holder for one book search result, either filled from a BookSearch response or left at its
 * empty defaults by the no-argument constructor.
 */
package com.baidu.homework.activity.search.core;

import com.baidu.homework.common.net.model.v1.BookSearch;
import com.baidu.homework.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchBookInfo {
    public int exist = 0;  //  题库书籍是否存在
    public String bookId = "";// 书id
    public String bookName = "";// 书名
    public String subject = ""; // 学科
    public String grade = ""; //年级
    public String term = "";
    public String coverPageUrl = "";
    public String uploadUser = "";
    public String version = "";

    public List<String> answerPageTexts = new ArrayList<String>();
    public List<String> answerPageImages = new ArrayList<String>();

    public SearchBookInfo(BookSearch book) {
        bookId = book.bookid;
        bookName = book.bookname;
        subject = book.subject;
        grade = book.grade;
        coverPageUrl = StringUtils.getImageUrl(book.coverPage);
        exist = book.isExist;
        term = book.term;
        answerPageTexts.clear();
        // Both lists are built from the same answerPages, so entry i of answerPageTexts (null
        // replaced by empty) lines up with entry i of answerPageImages (converted to an image
        // URL). A null answerPages throws here.
        for (String txt : book.answerPages) {
            answerPageTexts.add(StringUtils.nullToEmpty(txt));
        }
        answerPageImages.clear();
        for (String url : book.answerPages) {
            answerPageImages.add(StringUtils.getImageUrl(url));
        }
        uploadUser = book.uploadUser;
        version = book.version;
    }

    public SearchBookInfo() {

    }
}
