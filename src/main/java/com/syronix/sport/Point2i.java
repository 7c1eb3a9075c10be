package com.syronix.sport;

/**
 * 数据传输类
 *
 */
public class Point2i {
  /*
  * 点的横坐标
  * */
  public int pointX;

  /*
  * 点的纵坐标
  * */
  public int pointY;

}
