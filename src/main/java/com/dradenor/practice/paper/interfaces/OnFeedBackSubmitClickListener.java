/*
 * Callback given the entered content and checked text on feedback submit.
 */
package com.dradenor.practice.paper.interfaces;

public interface OnFeedBackSubmitClickListener {
    public void onFeedBackSubmitClick(String content, String checkedText);
}
