package com.baidu.homework.activity.discover.plan.edit;

/**
 * Implemented by ObriZoEditActivity, which passes itself to each option picker it creates.
 */
public interface PlanEditListener {
    void onUserChanged();

    void lockSelectors();
}
