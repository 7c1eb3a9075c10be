package com.syronix.export;

/**
 * A picture taken or uploaded for a page: its picture id and size.
 */
public class ImgResult {
    private String pid = "";
    private int width;
    private int height;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
