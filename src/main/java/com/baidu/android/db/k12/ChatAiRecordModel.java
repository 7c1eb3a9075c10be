/*
 * Row model for the ChatAiRecordModel table at version 1 under DatabaseManager. Its identity is
 * chatId alone: equals and hashCode both read only that field, so records sharing a chatId
 * collapse into one entry in hash-based collections.
 */
package com.baidu.android.db.k12;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * @ClassName: ChatAiRecordModel
 **/
@DatabaseCreator.Version(1)
public class ChatAiRecordModel extends TableSchema {

    /**
     * Annotated as primary key without auto-increment; it is the only field equality reads.
     */
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public long chatId;

    public String questionContent;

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

    public String showContent;

    /**
     * equals
     * 判断两个ChatAiRecordModel对象是否相等
     *
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        // Equality uses chatId only. A null argument or another type is not equal.
        if (!(obj instanceof ChatAiRecordModel)) {
            return false;
        }
        ChatAiRecordModel otherObj = (ChatAiRecordModel) obj;
        return chatId == otherObj.chatId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its halves. For example, chatId 2^32+1 gives 1
        // ^ 1 in the low bits, so the hash is 0. This stays consistent with equals because both
        // use chatId only.
        return (int) (chatId ^ (chatId >>> 32));
    }
}
