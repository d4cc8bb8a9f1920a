package com.lannetec.api_test;

/** Application-wide resources and IDs. */
public final class R {

  private R() {}

  /** Color resource declarations. */
  public static final class color {

    private color() {}

    /** 黑色 */
    public static final int black = 0x7f050021;

    public static final int purple_200 = 0x7f050280;

    public static final int purple_500 = 0x7f050281;

    public static final int purple_700 = 0x7f050282;

    public static final int teal_200 = 0x7f05028f;

    public static final int teal_700 = 0x7f050290;

    /** 白色 */
    public static final int white = 0x7f050293;
  }

  /** Drawable resource declarations. */
  public static final class drawable {

    private drawable() {}

    public static final int sss = 0x7f0700f3;

    public static final int ic_launcher_background = 0x7f0700a2;

    public static final int ic_launcher_foreground = 0x7f0700a3;
  }

  /** Layout resource values. */
  public static final class layout {

    private layout() {}

    public static final int activity_main = 0x7f0b001c;
  }

  /** Mipmap resource declarations. */
  public static final class mipmap {

    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;

    public static final int ic_launcher_round = 0x7f0d0002;
  }

  /** Raw resource declarations. */
  public static final class raw {

    private raw() {}

    public static final int xyst_extract_f = 0x7f0f0000;

    public static final int xyst_extract_v = 0x7f0f0001;
  }

  /** String resource declarations. */
  public static final class string {

    private string() {}

    /** 应用程序名 */
    public static final int app_name = 0x7f10001c;
  }

  /** XML resource declarations. */
  public static final class xml {

    private xml() {}

    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130001;
  }
}
