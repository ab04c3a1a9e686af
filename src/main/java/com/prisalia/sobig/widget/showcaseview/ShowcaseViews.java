/*
 * Shows a queue of showcase overlays one at a time on top of an activity's window. Callers add
 * entries with addView, which builds a ShowcaseView from an ItemViewProperties and attaches a
 * click handler, then call show to put the first queued view on the decor view. Clicking a shown
 * view removes it and either shows the next one or, once the queue is empty, tells the
 * acknowledgement listener. A view leaves the list when it is shown, so the list holds only views
 * not yet displayed.
 */
package com.prisalia.sobig.widget.showcaseview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ShowcaseViews {

    private final Activity activity;

    private final List<ShowcaseView> views = new ArrayList<>();


    public ShowcaseViews(final Activity activity) {
        this.activity = activity;
    }

    public ShowcaseViews(final Activity activity, int showcaseTemplateLayout,OnShowcaseAcknowledged showcaseAcknowledgedListener) {
        this(activity);
        this.showcaseAcknowledgedListener = showcaseAcknowledgedListener;
    }

    /**
     * A plain holder for the values addView passes to the builder. The first constructor leaves
     * drawBitmap null, so addView draws the drawable id instead.
     */
    public static class ItemViewProperties{
        public float x;
        public float y;
        public int showWidth;
        public int showHeight;
        public int drawImage;
        public int radius;
        public int imageWidth;
        public int imageHeight;
        public int left;
        public int top;
        public Bitmap drawBitmap;

        public ItemViewProperties(float x, float y, int showWidth, int showHeight, int drawImage, int radius, int imageWidth, int imageHeight, int left, int top) {
            this.x = x;
            this.y = y;
            this.showWidth = showWidth;
            this.showHeight = showHeight;
            this.drawImage = drawImage;
            this.radius = radius;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.left = left;
            this.top = top;
        }

        /**
         * x and y take the mode's show-left and show-top values, so the position is the top-left
         * corner of the shown area.
         */
        public ItemViewProperties(ShowcaseMode showcaseMode) {
            this.x = showcaseMode.getShowLeft();
            this.y = showcaseMode.getShowTop();
            this.showWidth = showcaseMode.getShowWidth();
            this.showHeight = showcaseMode.getShowHeight();
            this.drawImage = showcaseMode.getDrawImage();
            this.radius = showcaseMode.getRadius();
            this.imageWidth = showcaseMode.getImageWidth();
            this.imageHeight = showcaseMode.getImageHeight();
            this.left = showcaseMode.getLeft();
            this.top = showcaseMode.getTop();
            this.drawBitmap = showcaseMode.getDrawBitmap();
        }
    }

    /**
     * Does nothing by default. Field initializers run before a constructor body, so the assignment
     * in the three-argument constructor replaces this default.
     */
    private OnShowcaseAcknowledged showcaseAcknowledgedListener = new OnShowcaseAcknowledged() {

        @Override
        public void onShowCaseAcknowledged(final ShowcaseView showcaseView) {
        }
    };


    public void addView(ItemViewProperties itemViewProperties) {
        // A bitmap, when the properties carry one, is drawn instead of the drawable id.
        ShowcaseViewBuilder builder=itemViewProperties.drawBitmap == null
            ? new ShowcaseViewBuilder(this.activity).setShowcasePosition(itemViewProperties.x,itemViewProperties.y,itemViewProperties.showWidth,itemViewProperties.showHeight,
            itemViewProperties.drawImage,itemViewProperties.radius,itemViewProperties.imageWidth,itemViewProperties.imageHeight,itemViewProperties.left,itemViewProperties.top)
            : new ShowcaseViewBuilder(this.activity).setShowcasePosition(itemViewProperties.x,itemViewProperties.y,itemViewProperties.showWidth,itemViewProperties.showHeight,
            itemViewProperties.drawBitmap,itemViewProperties.radius,itemViewProperties.imageWidth,itemViewProperties.imageHeight,itemViewProperties.left,itemViewProperties.top);
        final ShowcaseView showcaseView = builder.build();
        // The listener captures this particular view, so a click removes and reports exactly the
        // overlay that was clicked.
        showcaseView.setOnClickListener(createShowcaseViewDismissListener(showcaseView));
        this.views.add(showcaseView);
    }

    private View.OnClickListener createShowcaseViewDismissListener(final ShowcaseView showcaseView) {
        return new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                showcaseView.hide();
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(showcaseView);
                // Example with A, B and C added: show displays A and leaves [B, C]. Clicking A
                // shows B, and clicking B shows C, leaving the list empty. Clicking C then finds
                // the list empty and calls the listener with C.
                if (views.isEmpty()) {
                    showcaseAcknowledgedListener.onShowCaseAcknowledged(showcaseView);
                } else {
                    show();
                }
            }
        };
    }

    /**
     * Does nothing when the queue is empty. Otherwise the view is removed from the list as it is
     * shown, which is what lets the click handler tell the last overlay apart.
     */
    public void show() {
        if(!views.isEmpty()) {
            final ShowcaseView showcaseView = views.get(0);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(showcaseView);
            views.remove(0);
        }
    }

    /**
     * Views already shown are not counted, including the one on screen now.
     */
    public boolean hasViews() {
        return !views.isEmpty();
    }

    public interface OnShowcaseAcknowledged {

        void onShowCaseAcknowledged(ShowcaseView showcaseView);
    }

}
