/*
 * Row model for the SearchCodeRecord2Model table at version 1, keyed and compared by the code
 * string.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * @ClassName: SearchCodeRecord2Model
 **/
@DatabaseCreator.Version(1)
public class SearchCodeRecord2Model extends TableSchema {


    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public String code;

    public long time;
    
    public long uid;
    
    public String grade;
    
    public String subject;
    public String cover;
    public String name;
    public String bookId;

    /**
     * equals
     * 判断两个SearchCodeRecord2Model对象是否相等
     * 
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        SearchCodeRecord2Model otherObj = (SearchCodeRecord2Model) obj;
        // Null-safe comparison: two null codes are equal, and every other field is ignored.
        return code == null ? otherObj.code == null : code.equals(otherObj.code);
    }
}
