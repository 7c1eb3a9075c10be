/*
 * Lazy supplier that returns UgcTopicDialogContentView.completeDefaultTopicLoad() on each call.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import kotlin.jvm.functions.Function0;

public final class TopicDialogSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return UgcTopicDialogContentView.completeDefaultTopicLoad();
    }
}
