package me.yokeyword.indexablelistview;

public final class R {
  public static final class attr {
    public static final int indexBar_selected_textColor = 2130772224;
    public static final int indexBar_textColor = 2130772225;
    public static final int indexBar_textSize = 2130772226;
    public static final int indexListView_rightOverlayColor = 2130772228;
    public static final int indexListView_type_overlay = 2130772227;
  }

  public static final class color {
    public static final int dafault_indexBar_selected_textColor = 2131427364;
    public static final int default_indexBar_textcolor = 2131427365;
    public static final int default_indexListView_rightOverlayColor = 2131427366;
  }

  public static final class dimen {
    public static final int default_indexBar_textSize = 2131230847;
  }

  public static final class drawable {
    public static final int bg_right_overlay = 2130837608;
    public static final int bg_translucent_4dp = 2130837612;
  }

  public static final class id {
    public static final int center = 2131558460;
    public static final int right = 2131558466;
  }

  public static final class string {
    public static final int app_name = 2131099713;
    public static final int no_results = 2131099707;
  }

  public static final class styleable {
    public static final int[] IndexableStickyListView = { 2130772224, 2130772225, 2130772226, 2130772227, 2130772228 };
    public static final int IndexableStickyListView_indexBar_selected_textColor = 0;
    public static final int IndexableStickyListView_indexBar_textColor = 1;
    public static final int IndexableStickyListView_indexBar_textSize = 2;
    public static final int IndexableStickyListView_indexListView_rightOverlayColor = 4;
    public static final int IndexableStickyListView_indexListView_type_overlay = 3;
  }
}
