/*
 * Groups the selected, recommended and full tag lists with their source holder, as plain data with
 * no behavior.
 */
package com.baidu.homework.activity.notebook.tag;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import app.notebook.tag.ActivityHolder;

public final class NoteTagData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<NoteTag> selectedTags;
    public ArrayList<NoteTag> recommendTags;
    public ArrayList<NoteTag> allTags;
    public ActivityHolder tagSource;
}
