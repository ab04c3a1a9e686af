/*
 * Builds and configures a single ShowcaseView through chained calls. Each constructor creates or
 * receives that view, each setter forwards its arguments to the matching ShowcaseView method and
 * returns the builder, and build hands back the same configured instance.
 */
package com.prisalia.sobig.widget.showcaseview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

public class ShowcaseViewBuilder {

    /**
     * The one view that every setter changes; it is fixed at construction, so repeated build calls
     * return the same object.
     */
    private final ShowcaseView showcaseView;

    public ShowcaseViewBuilder(Activity activity) {
        showcaseView = new ShowcaseView(activity);
    }

    public ShowcaseViewBuilder(ShowcaseView showcaseView) {
        this.showcaseView = showcaseView;
    }

    public ShowcaseViewBuilder(Activity activity, int showcaseLayoutViewId) {
        // The root of the inflated layout must be a ShowcaseView, or this cast throws
        // ClassCastException.
        showcaseView = (ShowcaseView) activity.getLayoutInflater().inflate(showcaseLayoutViewId, null);
    }

    /**
     * Set the view to showcase.
     */
    public ShowcaseViewBuilder setShowcaseView(View showcaseView, Activity context, int drawImage, int radius, int left, int top) {
        this.showcaseView.setShowcaseView(showcaseView,drawImage,radius,left,top);
        return this;
    }

    public ShowcaseViewBuilder setShowcasePosition(float x, float y, int showWidth, int showHeight,
                                                   int drawImage, int radius,int imageWidth,int imageHeight,int left,int top){
        showcaseView.setShowcasePosition(x,y,showWidth,showHeight,drawImage,radius,imageWidth,imageHeight,left,top);
        return this;
    }

    public ShowcaseViewBuilder setShowcasePosition(float x, float y, int showWidth, int showHeight,
                                                   Bitmap drawBitmap, int radius,int imageWidth,int imageHeight,int left,int top){
        showcaseView.setShowcasePosition(x, y, showWidth, showHeight, drawBitmap, radius,imageWidth,imageHeight,left,top);
        return this;
    }

    public ShowcaseViewBuilder setShowcaseIndicatorScale(float showcaseIndicatorScale) {
        showcaseView.setShowcaseIndicatorScale(showcaseIndicatorScale);
        return this;
    }

    /**
     * No new view is created here; it returns the instance configured by the earlier calls.
     */
    public ShowcaseView build() {
        return showcaseView;
    }
}
