package com.homework.abtest.callback;

/**
 * Supplies the user's facts that an AB-test request carries.
 */
public interface AbTestCallback {
    String getUid();

    String getCuid();

    String getChannel();

    String getPaperListId();

    String getModule();
}
