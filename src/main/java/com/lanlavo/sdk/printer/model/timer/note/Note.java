/*
 * Holds one note setting as three ints (type, id and on/off flag), read and written through plain
 * getters and setters. The constants give names to the codes listed beside the fields. The setters
 * store any int unchecked, so a note can hold a value that no constant names.
 */
package com.lanlavo.sdk.printer.model.timer.note;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

public class Note extends BaseEntity {
    private int noteType;//0: 标准
    private int noteId;//1:Alarm 2:Tomatoes
    private int noteON;//0:Off 1:ON

    /**
     * The id constants start at 1, while the type and on/off constants start at 0, so a
     * default-constructed note has id 0, which matches no named id.
     */
    public static final int NOTE_TYPE = 0;
    public static final int NOTE_ID_ALARM = 1;
    public static final int NOTE_ID_TOMATO = 2;
    public static final int NOTE_OFF = 0;
    public static final int NOTE_ON = 1;

    public int getNoteId() {
        return noteId;
    }

    public int getNoteON() {
        return noteON;
    }

    public int getNoteType() {
        return noteType;
    }

    public void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public void setNoteON(int noteON) {
        this.noteON = noteON;
    }

    public void setNoteType(int noteType) {
        this.noteType = noteType;
    }

    @Override
    public String toString() {
        return "Note{" +
                "noteId=" + noteId +
                ", noteON=" + noteON +
                ", noteType=" + noteType +
                '}';
    }
}
