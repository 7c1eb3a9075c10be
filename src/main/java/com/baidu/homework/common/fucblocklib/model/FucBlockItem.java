package com.baidu.homework.common.fucblocklib.model;

import java.io.Serializable;

/**
 * Where one image of a block stands on screen, in pixels: the zoom animations start from and
 * return to these bounds.
 */
public class FucBlockItem implements Serializable {
    public int left;
    public int top;
    public int width;
    public int height;
}
