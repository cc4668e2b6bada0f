// Stand-in for the Umeng share SDK's image: the drawable attached to a share. The stand-in share
// sends text only, so the image is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }
}
