/*
 * Serializable holder pairing any value with its index and a mutable selected flag, all set by the
 * constructor.
 */
package com.baidu.homework.activity.composition;

import java.io.Serializable;

public class TaggedValue implements Serializable{

	public boolean selected;
	public Object value;
	public int index;

	public TaggedValue(Object value, int index, boolean selected) {
		this.value = value;
		this.index = index;
		this.selected = selected;
	}

}
