/*
 * Gson type token that captures ArrayList of VideoVipInfo, so a JSON array can be parsed into that
 * generic list type.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import com.baidu.homework.common.model.VideoVipInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class VipPrivilege$2 extends TypeToken<ArrayList<VideoVipInfo>> {
    public VipPrivilege$2(VipQuestionPanel panel) {
    }
}
