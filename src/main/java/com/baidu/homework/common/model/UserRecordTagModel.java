package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserRecordTagModel implements Serializable{
	/**
	 * Starts as an empty map keyed by Long.
	 */
	public Map<Long, List<Object>> tagMap = new HashMap<Long, List<Object>>();
}
