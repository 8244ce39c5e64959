/*
 * One private string constant holding the imgUrl key name.
 */
package com.velnetec.offscreen.mvvm.view.tab1lock;

public final class ImageUrlKeys {
    private static final String IMG_URL_KEY = "imgUrl";
}
