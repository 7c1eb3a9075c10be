/*
 * Serializable record of a name, a type, a count and a timestamp, with plain accessors that store
 * values unchecked.
 */
package com.baidu.homework.activity.composition;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CacheItem implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Fields are package-private, so code in this package can read and write them without the
   * getters and setters.
   */
  int count;
  
  String name;
  
  long timestamp;
  
  int type;
  
  public int getCount() {
    return this.count;
  }
  
  public String getName() {
    return this.name;
  }
  
  public int getType() {
    return this.type;
  }
  
  public long getTimestamp() {
    return this.timestamp;
  }
  
  public void setCount(int paramInt) {
    this.count = paramInt;
  }
  
  public void setName(String paramString) {
    this.name = paramString;
  }
  
  public void setTimestamp(long paramLong) {
    this.timestamp = paramLong;
  }
  
  public void setType(int paramInt) {
    this.type = paramInt;
  }
}
