/*
 * Holds a banner width and height as two public, mutable ints, with common sizes as shared
 * constants. The adapter builds one from the MAX format size for each banner request and passes it
 * into the banner config.
 */
package com.bririvan.global.sdk.ads.bean;

/**
 *<br>
 *   banner尺寸 Size
 *<br>
 */
public class BannerSize {

    /*****************---约束---*****************/
    //宽320 高50
    public static final BannerSize W_320_H_50 = new BannerSize(320,50);
    //宽320 高100
    public static final BannerSize W_320_H_100 = new BannerSize(320,100);
    //宽300 高50
    public static final BannerSize W_300_H_50 = new BannerSize(300,50);
    //宽300 高250
    public static final BannerSize W_300_H_250 = new BannerSize(300,250);
    //宽250 高250
    public static final BannerSize W_250_H_250 = new BannerSize(250,250);

    /*****************---约束---*****************/

    //宽度
    public int width ;
    //高度
    public int height;

    /**
     * Both values are stored as given with no range check, so zero or negative sizes pass through
     * unchanged.
     */
    public BannerSize(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }


    @Override
    public String toString() {
        return "BannerSize{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }
}
