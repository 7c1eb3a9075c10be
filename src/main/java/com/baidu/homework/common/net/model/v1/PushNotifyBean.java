/*
 * Serializable data holder; every field starts at zero, an empty string or a fresh nested object,
 * so no member of a new instance is null.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;

public class PushNotifyBean implements Serializable {


	public int type = 0;


	public String title = "";


	public String content = "";


	public String icon = "";


	public int ts = 0;


	public Action action = new Action();


	/**
	 * Non-static inner class, so each Action needs an enclosing instance.
	 */
	public class Action implements Serializable {


		public int type = 0;


		public String url = "";


		public Params params = new Params();


		public class Params implements Serializable {


			public String key1 = "";


			public String key2 = "";


			public String key3 = "";


			public String key4 = "";


			public String key5 = "";


			public String mid = "";

		}

	}

}
