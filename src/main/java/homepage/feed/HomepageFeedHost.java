package homepage.feed;

import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 首页Feed的主控组件
 */
public interface HomepageFeedHost {

    //绑定首页Fragment
    void attachHomepage(@NotNull DHomepageFragment homepage);

    /**
     * 获取Feed列表监听类
     */
    @Nullable
    FeedListCallback getFeedListener();
}
