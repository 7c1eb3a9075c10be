package com.baidu.android.db.ai_dialog;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * One message of an AI dialog chat, as the dialog page saves it: the row of k12's ChatAiRecordModel
 * plus the scene and grade type the dialog ran under. Its table is named after this class.
 */
@DatabaseCreator.Version(1)
public class DialogChatAiRecordModel extends TableSchema {

    /** Assigned by the caller, unique per row. */
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public long chatId;

    public String scene;

    public String gradeType;

    public String questionContent;

    public String showContent;

    @DatabaseCreator.Default(longValue = 0)
    public long questionId;

    @DatabaseCreator.Default(longValue = 0)
    public long uid;

    @DatabaseCreator.Default(intValue = 0)
    public int contentType;

    @DatabaseCreator.Default(longValue = 0)
    public long sessionId;

    @DatabaseCreator.Default(longValue = 0)
    public long time;

    @DatabaseCreator.Default(intValue = 0)
    public int category;

    @DatabaseCreator.Default(intValue = 0)
    public int tag1;

    @DatabaseCreator.Default(intValue = 0)
    public int tag2;

    @DatabaseCreator.Default(longValue = 0)
    public long tag3;

    @DatabaseCreator.Default(stringValue = "")
    public String tagId1;

    @DatabaseCreator.Default(stringValue = "")
    public String tagId2;

    @DatabaseCreator.Default(stringValue = "")
    public String tagId3;

    @DatabaseCreator.Default(stringValue = "")
    public String tagId4;
}
