/*
 * Queues full-screen guide overlays and shows them one at a time in a dialog over an activity.
 * Callers add guides as ShowcaseMode or property objects, and each becomes a ShowcaseView appended
 * to the static mGuideViews queue; the caller then calls showGuide. showNext pops the head of the
 * queue into mShowView before the dialog is shown or refreshed, and GuideDialog.showNew reads that
 * field to set its content. Clicking an overlay advances to the next one, and an empty queue
 * cancels the dialog.
 */
package com.prisalia.sobig.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.showcaseview.ShowcaseMode;
import com.prisalia.sobig.widget.showcaseview.ShowcaseView;
import com.prisalia.sobig.widget.showcaseview.ShowcaseViewBuilder;
import com.prisalia.sobig.widget.showcaseview.ShowcaseViews;

import java.util.ArrayList;
import java.util.List;

public class GuideTool {
    private Activity mAct;
    private ShowcaseView mShowView;
    /**
     * Static, so the queue outlives any one GuideTool and is shared by every instance; each entry
     * is a view created with a particular activity as its context.
     */
    public static List<ShowcaseView> mGuideViews = new ArrayList<>(1);

    public GuideTool(Activity act) {
        this.mAct = act;
        // Walks backwards so that removing index i never shifts entries still to be checked; views
        // whose context is another activity are dropped, leaving only this activity's guides
        // queued.
        for (int i = mGuideViews.size() - 1; i >= 0; i--) {
            if (mGuideViews.get(i).getContext() != act) {
                mGuideViews.remove(i);
            }
        }
    }

    /**
     * Null properties are ignored. A null drawBitmap selects the builder overload taking
     * drawImage, otherwise the bitmap is used; the built view is appended, so guides show in the
     * order they were added.
     */
    public void addNewGuide(ShowcaseViews.ItemViewProperties showcaseViewProperties) {
        if (showcaseViewProperties != null) {
            ShowcaseViewBuilder showcaseViewBuilder;
            if (showcaseViewProperties.drawBitmap == null) {
                //使用系统自带图片
                showcaseViewBuilder = new ShowcaseViewBuilder(mAct).setShowcasePosition(
                        showcaseViewProperties.x,
                        showcaseViewProperties.y, showcaseViewProperties.showWidth,
                        showcaseViewProperties.showHeight,
                        showcaseViewProperties.drawImage,
                        showcaseViewProperties.radius,
                        showcaseViewProperties.imageWidth,
                        showcaseViewProperties.imageHeight,
                        showcaseViewProperties.left,
                        showcaseViewProperties.top
                );
            } else {
                //使用本地图片
                showcaseViewBuilder = new ShowcaseViewBuilder(mAct).setShowcasePosition(
                        showcaseViewProperties.x,
                        showcaseViewProperties.y, showcaseViewProperties.showWidth,
                        showcaseViewProperties.showHeight,
                        showcaseViewProperties.drawBitmap,
                        showcaseViewProperties.radius,
                        showcaseViewProperties.imageWidth,
                        showcaseViewProperties.imageHeight,
                        showcaseViewProperties.left,
                        showcaseViewProperties.top
                );
            }
            ShowcaseView sv = showcaseViewBuilder.build();
            // Each overlay's click advances an open dialog, or starts the sequence if none is
            // showing.
            sv.setOnClickListener(createShowcaseViewDismissListener(sv));
            mGuideViews.add(sv);
        }

    }

    public void addNewGuide(ShowcaseMode showcaseMode) {
        if (showcaseMode != null) {
            ShowcaseViews.ItemViewProperties viewProperties = new ShowcaseViews.ItemViewProperties(showcaseMode);
            addNewGuide(viewProperties);
        }
    }

    private View.OnClickListener createShowcaseViewDismissListener(final ShowcaseView showcaseView) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGuideDialog != null && mGuideDialog.isShowing()) {
                    showNext();
                } else {
                    showGuide();
                }
            }
        };
    }

    public GuideDialog mGuideDialog;

    public void showGuide() {
        // Starts only when no dialog is showing, so repeated calls while a guide is up do not skip
        // ahead.
        if (mGuideDialog == null || !mGuideDialog.isShowing()) {
            showNext();
        }
    }

    private void showNext() {
        if (mGuideViews.size() > 0 && mAct != null) {
            // mShowView must be set before show() or showNew(), because the dialog takes its
            // content from this field.
            mShowView = mGuideViews.get(0);
            mGuideViews.remove(0);
            // A null or closed dialog is replaced by a new one, whose onCreate on first show adds
            // mShowView; an open dialog only swaps its content.
            if (mGuideDialog == null) {
                mGuideDialog = new GuideDialog(mAct);
                mGuideDialog.show();
            } else if (mGuideDialog.isShowing()) {
                mGuideDialog.showNew();
            } else {
                mGuideDialog = new GuideDialog(mAct);
                mGuideDialog.show();
            }
        } else {
            // Empty queue or no activity: clearing mShowView makes any later showNew dismiss, and
            // an existing dialog is cancelled.
            mShowView = null;
            if (mGuideDialog != null) {
                mGuideDialog.cancel();
            }
        }
    }

    public class GuideDialog extends Dialog {
        Context mCont;
        private FrameLayout m_flGuideViews;

        public GuideDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
            init(context);
        }

        public GuideDialog(Context context, int theme) {
            super(context, theme);
            init(context);
        }

        public GuideDialog(Context context) {
            super(context, R.style.Dialog_Fullscreen);
            init(context);
        }

        void init(Context context) {
            this.mCont = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_guide);
            m_flGuideViews = (FrameLayout) findViewById(R.id.guide_content);
            //这里拦截事件，避免穿透view也能相应dialog的点击事件
            m_flGuideViews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Fills the dialog with the view showNext just popped; without this the first guide
            // would not appear.
            showNew();
        }

        public void showNew() {
            // Removes the previous guide so overlays never stack; a null mShowView closes the
            // dialog instead.
            m_flGuideViews.removeAllViews();
            if (mShowView != null) {
                m_flGuideViews.addView(mShowView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                dismiss();
            }
        }
    }

}
