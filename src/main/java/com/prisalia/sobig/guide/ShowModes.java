/*
 * Builds the screen position, highlight size and guide image for four guide steps, each as a
 * ShowcaseMode. Positions combine the screen width from ScreenUtils, dimension resources converted
 * to pixels, and the caller's top offset, which three of the steps use as their vertical
 * reference. getList returns the steps in the order city, trial, daren, publish.
 */
package com.prisalia.sobig.guide;

import android.content.Context;

import com.prisalia.sobig.R;
import com.prisalia.sobig.utils.ScreenUtils;
import com.prisalia.sobig.widget.showcaseview.ShowcaseMode;

import java.util.ArrayList;
import java.util.List;

public class ShowModes {
    /**
     * Filled only by getList and never cleared.
     */
    private List<ShowcaseMode> mList = new ArrayList<>();
    private Context mAct;

    public ShowModes(Context act, int top) {
        mAct = act;
        // Pixel position that the trial, daren and publish highlights are placed relative to; the
        // city step ignores it.
        this.top = top;
    }

    private int top;

    public List<ShowcaseMode> getList() {
        // Each call appends four more modes to the same list, so a second call returns eight
        // entries with each step twice.
        mList.add(getCityMode());
        mList.add(getTrialMode());
        mList.add(getDarenMode());
        mList.add(getPublishMode());
        return mList;
    }

    //发图
    public ShowcaseMode getPublishMode() {
        // Left is half the screen width minus px_70: with a 1080-pixel screen and px_70 resolving
        // to 70, left is 540 − 70 = 470. getDimension returns a float that the int cast truncates,
        // and the relative top is negated after the cast.
        return new ShowcaseMode.Builder()
                .showCaseLeft(ScreenUtils.getScreenWidth(mAct) / 2 - (int) mAct.getResources().getDimension(R.dimen.px_70))
                .showCaseTop(top - (int) mAct.getResources().getDimension(R.dimen.px_30))
                .showCaseWidth((int) mAct.getResources().getDimension(R.dimen.px_140))
                .showCaseHeight((int) mAct.getResources().getDimension(R.dimen.px_140))
                .showCaseRadius((int) mAct.getResources().getDimension(R.dimen.px_70))
                .showCaseResource(R.drawable.ic_guide_publish)
                .showCaseImageWidth((int) mAct.getResources().getDimension(R.dimen.px_300))
                .showCaseImageHeight((int) mAct.getResources().getDimension(R.dimen.px_106))
                .showCaseRelativeLeft((int) mAct.getResources().getDimension(R.dimen.px_60))
                .showCaseRelativeTop(-(int) mAct.getResources().getDimension(R.dimen.px_110)).builder();
    }

    //城市点击
    private ShowcaseMode getCityMode() {
        // Anchored to the right edge: left is the screen width minus px_166, and top is a fixed
        // dimension rather than the top offset.
        return new ShowcaseMode.Builder()
                .showCaseLeft(ScreenUtils.getScreenWidth(mAct) - (int) mAct.getResources().getDimension(R.dimen.px_166))
                .showCaseTop((int) mAct.getResources().getDimension(R.dimen.px_14))
                .showCaseWidth((int) mAct.getResources().getDimension(R.dimen.px_146))
                .showCaseHeight((int) mAct.getResources().getDimension(R.dimen.px_60))
                .showCaseRadius((int) mAct.getResources().getDimension(R.dimen.px_22))
                .showCaseResource(R.drawable.ic_guide_city)
                .showCaseImageWidth((int) mAct.getResources().getDimension(R.dimen.px_328))
                .showCaseImageHeight((int) mAct.getResources().getDimension(R.dimen.px_140))
                .showCaseRelativeLeft(-(int) mAct.getResources().getDimension(R.dimen.px_280))
                .showCaseRelativeTop((int) mAct.getResources().getDimension(R.dimen.px_80)).builder();

    }

    //试用
    public ShowcaseMode getTrialMode() {
        // Same top, highlight size, radius, image size and relative offsets as the daren step;
        // only left and the image resource differ.
        return new ShowcaseMode.Builder()
                .showCaseLeft((int) mAct.getResources().getDimension(R.dimen.px_12))
                .showCaseTop(top - (int) mAct.getResources().getDimension(R.dimen.px_10))
                .showCaseWidth((int) mAct.getResources().getDimension(R.dimen.px_114))
                .showCaseHeight((int) mAct.getResources().getDimension(R.dimen.px_114))
                .showCaseRadius((int) mAct.getResources().getDimension(R.dimen.px_57))
                .showCaseResource(R.drawable.ic_guide_trivial)
                .showCaseImageWidth((int) mAct.getResources().getDimension(R.dimen.px_264))
                .showCaseImageHeight((int) mAct.getResources().getDimension(R.dimen.px_106))
                .showCaseRelativeLeft((int) mAct.getResources().getDimension(R.dimen.px_70))
                .showCaseRelativeTop(-(int) mAct.getResources().getDimension(R.dimen.px_110)).builder();
    }

    //达人点击
    public ShowcaseMode getDarenMode() {
        // Integer division, so a 1080-pixel screen gives 216 and a 1081-pixel screen also gives
        // 216.
        int left=ScreenUtils.getScreenWidth(mAct) / 5;
        return new ShowcaseMode.Builder()
                .showCaseLeft(left)
                .showCaseTop(top - (int) mAct.getResources().getDimension(R.dimen.px_10))
                .showCaseWidth((int) mAct.getResources().getDimension(R.dimen.px_114))
                .showCaseHeight((int) mAct.getResources().getDimension(R.dimen.px_114))
                .showCaseRadius((int) mAct.getResources().getDimension(R.dimen.px_57))
                .showCaseResource(R.drawable.ic_guide_daren)
                .showCaseImageWidth((int) mAct.getResources().getDimension(R.dimen.px_264))
                .showCaseImageHeight((int) mAct.getResources().getDimension(R.dimen.px_106))
                .showCaseRelativeLeft((int) mAct.getResources().getDimension(R.dimen.px_70))
                .showCaseRelativeTop(-(int) mAct.getResources().getDimension(R.dimen.px_110)).builder();
    }
}
