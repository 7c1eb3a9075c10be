/*
 * Pairs a uid with an output Surface and its size, position, scale type and watermark flag. A
 * second set of the same values covers a second screen, and tag_id keeps one usage apart from
 * another.
 */
package com.dradenor.zms.engine_stream;

import android.view.Surface;

public class SurfaceMode {
    public long uid;
    public Surface surface;
    public int with;
    public int hight;
    public int x;
    public int y;
    public int scaleType = 1;   //默认居中
    public boolean enableWaterMark = false;

    public String tag_id;  //用来标识用在什么场景，如DOODLE_VIEWPORT，用于区分不同地方使用的surfaceMode，修改某个surface，不影响另一个surface

    //双屏显示的第二屏surface
    public Surface surface_second;
    public int with_second;
    public int hight_second;
    public int x_second;
    public int y_second;
    public int scaleType_second = 1;//默认居中
}
