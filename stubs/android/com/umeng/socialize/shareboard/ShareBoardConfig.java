// Stand-in for the Umeng share SDK's share-board settings: only the menu item shape the app sets.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    /** The stand-in's board is a plain list dialog, so the shape changes nothing. */
    public void setMenuItemBackgroundShape(int shape) {
    }
}
