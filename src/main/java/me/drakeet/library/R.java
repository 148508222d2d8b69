package me.drakeet.library;

public final class R {
  public static final class attr {
    public static final int alpha_pressed = 0x7f010122;
    public static final int color_pressed = 0x7f01011d;
    public static final int color_unpressed = 0x7f01011e;
    public static final int radius = 0x7f010123;
    public static final int ripple_alpha = 0x7f010120;
    public static final int ripple_color = 0x7f01011f;
    public static final int ripple_duration = 0x7f010121;
    public static final int shape_type = 0x7f010124;
  }
  public static final class color {
    public static final int color_pressed = 0x7f0c0024;
    public static final int ripple_color = 0x7f0c0059;
    public static final int transparent = 0x7f0c0069;
  }
  public static final class dimen {
    public static final int ui_radius = 0x7f080072;
  }
  public static final class id {
    public static final int rectangle = 0x7f0d0044;
    public static final int round = 0x7f0d0045;
  }
  public static final class string {
    public static final int app_name = 0x7f070018;
  }
  public static final class style {
    public static final int uibutton = 0x7f090153;
  }
  public static final class styleable {
    public static final int[] UIButton = { 0x7f01011d, 0x7f01011e, 0x7f01011f, 0x7f010120, 0x7f010121, 0x7f010122, 0x7f010123, 0x7f010124 };
    public static final int UIButton_alpha_pressed = 5;
    public static final int UIButton_color_pressed = 0;
    public static final int UIButton_color_unpressed = 1;
    public static final int UIButton_radius = 6;
    public static final int UIButton_ripple_alpha = 3;
    public static final int UIButton_ripple_color = 2;
    public static final int UIButton_ripple_duration = 4;
    public static final int UIButton_shape_type = 7;
  }
}
