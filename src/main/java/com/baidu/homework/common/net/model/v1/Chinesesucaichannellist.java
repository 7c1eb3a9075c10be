/*
 * Serializable data holders for a channel list: each item has an id, name, description and
 * sub-channels with their own id and name.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Chinesesucaichannellist implements Serializable {

	public static class ListItem implements Serializable {

		/**
		 * Defaults are empty strings and an empty list, not null.
		 */
		public String channelId = "";
		
		public String channelName = "";
		
		public String channelDesc = "";
		
		public List<SubChannelsItem> subChannels = new ArrayList<Chinesesucaichannellist.ListItem.SubChannelsItem>();
		
		public static class SubChannelsItem implements Serializable {

			public String subId = "";
			
			public String subName = "";
			
		}
		
	}
	
}
