/*
 * Mutable selection shared by the grade and course listeners: the current grade id, the current
 * course id, and the callback told of each change.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import com.meituan.robust.ChangeQuickRedirect;

import app.article.GradeSpinnerHandler;

public final class ChooseState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int gradeId;
    public int courseId;
    public GradeSpinnerHandler callback;
}
