package com.syronix.sport;

public final class R {

  public static final class id {

    public static final int camera_texture_view = 0x7f09026f;
    public static final int camera_state_view = 0x7f090268;

    private id() {}
  }
  public static final class color {

    public static final int black = 0x7f060058;
    public static final int color_141414 = 0x7f0600dc;
    public static final int color_333333 = 0x7f0600dd;
    public static final int color_9DA0A3 = 0x7f0600e1;
    public static final int color_F8F8F8 = 0x7f0600e2;
    public static final int color_brand = 0x7f0600e3;
    public static final int gray_400 = 0x7f060207;
    public static final int gray_600 = 0x7f060208;
    public static final int detect_progress_line_color = 0x7f06017e;
    public static final int light_blue_400 = 0x7f060270;
    public static final int light_blue_600 = 0x7f060271;
    public static final int limit_time_bg_color = 0x7f060274;
    public static final int new_record_text_bg_color = 0x7f060337;
    public static final int normal_text_bg_color = 0x7f06033c;
    public static final int normal_text_color = 0x7f06033d;
    public static final int purple_200 = 0x7f06038b;
    public static final int purple_500 = 0x7f06038c;
    public static final int purple_700 = 0x7f06038d;
    public static final int teal_200 = 0x7f060446;
    public static final int teal_700 = 0x7f060447;
    public static final int transparent = 0x7f06045f;
    public static final int white = 0x7f060626;

    private color() {}
  }
}
