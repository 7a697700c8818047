/*
 * Holds one cutout's width, height and on-screen position, given to GuidanceUtil.showCutouts,
 * which hands each to CutoutView.showHighlight. The fields are public and also reachable through
 * getters and setters.
 */
package com.quasalor.ugphone.activity.guidance;

public class CutoutList {
    public CutoutList(int width, int height, int[] locationOnScreen) {
        this.width = width;
        this.height = height;
        // The array is stored as passed, not copied, so later changes by the caller to its
        // elements show through here.
        this.locationOnScreen = locationOnScreen;
    }

    public int width;

    public int getHeight() {
        return height;
    }

    public int[] getLocationOnScreen() {
        return locationOnScreen;
    }

    public int getWidth() {
        return width;
    }

    public int height;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocationOnScreen(int[] locationOnScreen) {
        this.locationOnScreen = locationOnScreen;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Index 0 is read as x and index 1 as y; CutoutView treats that y as the bottom edge of the
     * cutout.
     */
    public int[] locationOnScreen;
}
