/*
 * Serializable holder for one composition list entry: a name, a publish time, a type, and an icon
 * value that has no accessor in this class.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CompositionItem implements Serializable {
    String name;
    int type;
    long publishTime;



    /**
     * Named values 1 and 2 for the type field, which has a getter but no setter here.
     */
    public static final int TYPE_COMP_TOPIC = 1;
    public static final int TYPE_COMP_NORMAL = 2;
    int icon;

    public final String getName(){
        return this.name;
    }

    public final long getPublishTime() {
        return this.publishTime;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public int getType(){
        return this.type;
    }

    public final void setPublishTime(long time) {
        this.publishTime = time;
    }

    /**
     * Because it is static, this field is not part of the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
