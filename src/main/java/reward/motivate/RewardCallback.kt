/*
 * Handles the reward response from the network. When the status is 1, it writes the returned
 * counts to the reward cache, keeps the isUnlock value stored earlier, and reports success to the
 * loader. A null result or any other status reports failure and leaves the cache unchanged.
 */
package reward.motivate

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Reward
import org.json.JSONObject

/**
 * 激励视频奖励上报回调
 * 
 * 处理奖励接口响应，通知 MotivateVideoLoader 奖励结果。
 * 
 * 工作流程：
 * 1. 接收接口响应 → 解析 Reward 数据
 * 2. 判断 status == 1（成功）
 * 3. 成功：保存奖励到缓存 → 通知 REWARD_SUCCESS
 * 4. 失败：通知 REWARD_FAILED
 */
class RewardCallback(private val listener: MotivateVideoLoader) : NetRequest.ResponseListener<Reward>() {

    override fun onResponse(result: Reward?) {
        val reward = result
        // Status is compared as the Long 1L; 0 or any other value goes to the failure branch.
        if (reward != null && reward.status == 1L) {
            // ★ 保存奖励到缓存，保留已有的 isUnlock
            val saved = RewardQuota.INSTANCE.parseJson(RewardQuota.getRewardInfoJson())
            val quota = JSONObject()
            quota.put("rewardCount", reward.rewardCount)
            quota.put("remainCount", reward.remainCount)
            // If nothing is saved or the saved data has no isUnlock, 0 is written. A saved
            // isUnlock of 1 stays 1 whatever the response holds.
            quota.put("isUnlock", saved?.optLong("isUnlock", 0L) ?: 0L)
            quota.put("status", reward.status)
            val rewardCount = reward.rewardCount
            val remainCount = reward.remainCount
            MotivateLogger.logInfo("quota.saveFromReward rewardCount=$rewardCount remainCount=$remainCount")
            RewardQuota.INSTANCE.writeReward(quota.toString())

            // ★ 通知 MotivateVideoLoader：奖励成功
            MotivateVideoLoader.notifyResult(listener, MotivateVideoLoader.Result.REWARD_SUCCESS)
        } else {
            // ★ 通知 MotivateVideoLoader：奖励失败
            MotivateVideoLoader.notifyResult(listener, MotivateVideoLoader.Result.REWARD_FAILED)
        }
    }
}
