/*
 * Callback interface whose only method receives one TextbookList.ListItem.BooklistItem and returns
 * nothing.
 */
package com.baidu.homework.activity.exercises.listener;

import com.baidu.homework.common.net.model.v1.TextbookList;

public interface BooklistItemListener {
	public void onItemSelected(TextbookList.ListItem.BooklistItem data);
}
