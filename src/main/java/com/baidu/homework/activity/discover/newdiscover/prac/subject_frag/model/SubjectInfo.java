package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * The book a practice subject page shows: what PracticeDataLoader hands its callback with the
 * loaded groups.
 */
public class SubjectInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String bookId = "";
    public String bookName = "";
    public String semesterId = "";
    public String semesterName = "";
    public String formatName = "";
}
