package homepage.feed;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;

import org.jetbrains.annotations.Nullable;

/**
 * Feed列表的Callback
 */

public interface FeedListCallback {

    /**
     * 注册列表监视器
     *
     * @param presenter 监视器
     */
    public void setScrollPresenter(@Nullable AskFeedItemContract.ListScrollPresenter presenter);

    /**
     * 重置本页
     */
    void reset();

    /**
     * 跳转到指定index的动态
     */
    void scrollToPosition(int index);
}
