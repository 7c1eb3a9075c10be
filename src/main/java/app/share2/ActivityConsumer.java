/*
 * Callback that receives a non-null search activity to act on.
 */
package app.share2;

import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;

import org.jetbrains.annotations.NotNull;

public interface ActivityConsumer {
    void accept(@NotNull AbstractSearchV2Activity activity);
}
