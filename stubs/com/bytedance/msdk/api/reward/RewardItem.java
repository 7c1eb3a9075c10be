// Stand-in for the ad mediation SDK (com.bytedance.msdk, not served by any registry): the reward a
// rewarded video grants.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();

    Map<String, Object> getCustomData();
}
