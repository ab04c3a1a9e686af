package com.prisalia.sobig.widget.showcaseview;

import android.graphics.Bitmap;

/**
 * One guide step: the highlighted area (left, top, width, height and corner radius, in pixels of
 * the overlay) and the hint image drawn at (left, top) relative to the area's top-left corner.
 */
public class ShowcaseMode {

    private int showLeft;
    private int showTop;
    private int showWidth;
    private int showHeight;
    private int radius;
    /**
     * Drawable resource id, 0 when not set.
     */
    private int drawImage;
    private Bitmap drawBitmap;
    /**
     * Size the hint image is drawn at, in pixels.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Offsets of the hint image from the area's top-left corner.
     */
    private int left;
    private int top;

    public int getShowLeft() {
        return showLeft;
    }

    public int getShowTop() {
        return showTop;
    }

    public int getShowWidth() {
        return showWidth;
    }

    public int getShowHeight() {
        return showHeight;
    }

    public int getRadius() {
        return radius;
    }

    public int getDrawImage() {
        return drawImage;
    }

    /** The hint bitmap, used instead of the drawImage resource when set; the builder leaves it null. */
    public Bitmap getDrawBitmap() {
        return drawBitmap;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    /** Fills in a ShowcaseMode step by step. */
    public static class Builder {
        /**
         * All setters write into this one instance.
         */
        private final ShowcaseMode mode = new ShowcaseMode();

        public Builder showCaseLeft(int showLeft) {
            mode.showLeft = showLeft;
            return this;
        }

        public Builder showCaseTop(int showTop) {
            mode.showTop = showTop;
            return this;
        }

        public Builder showCaseWidth(int showWidth) {
            mode.showWidth = showWidth;
            return this;
        }

        public Builder showCaseHeight(int showHeight) {
            mode.showHeight = showHeight;
            return this;
        }

        public Builder showCaseRadius(int radius) {
            mode.radius = radius;
            return this;
        }

        public Builder showCaseResource(int drawImage) {
            mode.drawImage = drawImage;
            return this;
        }

        public Builder showCaseImageWidth(int imageWidth) {
            mode.imageWidth = imageWidth;
            return this;
        }

        public Builder showCaseImageHeight(int imageHeight) {
            mode.imageHeight = imageHeight;
            return this;
        }

        /** Horizontal offset of the hint image from the area's left edge. */
        public Builder showCaseRelativeLeft(int left) {
            mode.left = left;
            return this;
        }

        /** Vertical offset of the hint image from the area's top edge. */
        public Builder showCaseRelativeTop(int top) {
            mode.top = top;
            return this;
        }

        /**
         * This returns the instance being filled, not a copy, so later setter calls still change
         * it. Unset fields stay 0, and drawBitmap stays null.
         */
        public ShowcaseMode builder() {
            return mode;
        }
    }
}
