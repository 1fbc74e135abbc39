/*
 * Stand-in for PictureSelector 2's PictureMimeType (com.github.LuckSiege:PictureSelector, JitPack,
 * not served here): the media kind to open the gallery on.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
