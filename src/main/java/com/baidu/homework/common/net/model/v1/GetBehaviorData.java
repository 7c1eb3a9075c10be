/*
 * Serializable holder nesting BrandInfo.ActivityListItem, whose image and link fields start as
 * empty strings, not null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class GetBehaviorData implements Serializable {
    public static class BrandInfo implements Serializable{
        public static class ActivityListItem implements Serializable{
            public String img = "";
            public String linkType = "";
            public String linkUrl = "";

        }
    }

}
