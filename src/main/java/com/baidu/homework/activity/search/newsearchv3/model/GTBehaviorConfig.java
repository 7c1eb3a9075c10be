/*
 * Holds a list of behavior items, each with ids and a list of activity and task id pairs;
 * BehaviorItem and BehaviorData are inner non-static classes, so every instance is tied to an
 * enclosing GTBehaviorConfig.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import com.baidu.homework.common.utils.INoProguard;

import java.util.List;

public class GTBehaviorConfig implements INoProguard {
    /**
     * 行为配置
     */
    public List<BehaviorItem> list;

    public class BehaviorItem implements INoProguard {
        public String actId = "";
        public String behaviorId = "";
        public List<BehaviorData> behaviorData;

    }
    public class BehaviorData implements INoProguard {
        public String activityId = "";
        public String taskId = "";
    }

}
