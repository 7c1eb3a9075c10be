/*
 * Serializable holder that maps each Long key to a list of Syncsearchrecord.UsertagsItem entries,
 * starting as an empty HashMap.
 */
package com.baidu.homework.common.model;

import com.baidu.homework.common.net.model.v1.Syncsearchrecord;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRecordTagModel implements Serializable{
	public Map<Long, List<Syncsearchrecord.UsertagsItem>> tagMap = new HashMap<Long, List<Syncsearchrecord.UsertagsItem>>();
}
