/*
 * Pairs a paper identifier with a subject identifier, fixed at construction and exposed through
 * getters, and serializable as a whole.
 */
package com.dradenor.practice.wrapper.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ReaderBean implements Serializable {
    /**
     * Static, so it is left out of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String paperId;
    private String subjectId;

    /**
     * Stores both arguments as given, including null.
     */
    public ReaderBean(String paperId, String subjectId) {
        this.paperId = paperId;
        this.subjectId = subjectId;
    }

    public String getPaperId() {
        return this.paperId;
    }

    public String getSubjectId() {
        return this.subjectId;
    }
}
