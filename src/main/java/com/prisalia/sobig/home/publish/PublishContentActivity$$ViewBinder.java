/*
 * Connects a PublishContentActivity to its inflated views through ButterKnife. bind looks up each
 * view by resource id in source, casts it to the type of the matching target field and stores it.
 * For the eight views that trigger actions, it also attaches a click listener that forwards to
 * target.onClick. unbind nulls the same 21 fields but leaves the listeners on the views.
 */
package com.prisalia.sobig.home.publish;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

/**
 * The binder is typed on T extends PublishContentActivity, so it also serves subclasses. It writes
 * the target's package-private fields directly, which works only from the same package.
 */
public class PublishContentActivity$$ViewBinder<T extends PublishContentActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder hides how views are found in source, which can be an Activity, a View or a Dialog in
     * ButterKnife. The single local view is reused for each lookup, so each listener attached
     * below applies to the view bound just before it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the description string, when the id is absent from the
        // layout. So every field is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.rl_publish_root, "field 'm_rlRootView'");
        target.m_rlRootView = finder.castView(view, R.id.rl_publish_root, "field 'm_rlRootView'");
        // The description mentions the method as well as the field because this view also carries
        // a click binding. The text only appears in error messages.
        view = finder.findRequiredView(source, R.id.iv_publish_img, "field 'm_ivPublishImage' and method 'onClick'");
        target.m_ivPublishImage = finder.castView(view, R.id.iv_publish_img, "field 'm_ivPublishImage'");
        // DebouncingOnClickListener suppresses a click that arrives before the previous debounced
        // click has been released. This keeps a fast double tap from running onClick twice, for
        // example opening the photo chooser twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
        target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        view = finder.findRequiredView(source, R.id.tv_publish_photo, "field 'm_tvPublishPhoto' and method 'onClick'");
        target.m_tvPublishPhoto = finder.castView(view, R.id.tv_publish_photo, "field 'm_tvPublishPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        // Submit goes through the same shared onClick. The activity tells views apart by id, so
        // each id bound here needs a matching case in its switch.
        view = finder.findRequiredView(source, R.id.btn_publish_submit, "field 'm_btnPublishSubmit' and method 'onClick'");
        target.m_btnPublishSubmit = finder.castView(view, R.id.btn_publish_submit, "field 'm_btnPublishSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_publish_title, "field 'm_etPublishTitle'");
        target.m_etPublishTitle = finder.castView(view, R.id.et_publish_title, "field 'm_etPublishTitle'");
        view = finder.findRequiredView(source, R.id.et_publish_price, "field 'm_etPublishPrice'");
        target.m_etPublishPrice = finder.castView(view, R.id.et_publish_price, "field 'm_etPublishPrice'");
        view = finder.findRequiredView(source, R.id.btn_add_person, "field 'm_btnAddPerson' and method 'onClick'");
        target.m_btnAddPerson = finder.castView(view, R.id.btn_add_person, "field 'm_btnAddPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        // castView returns whatever type the field declares, here an EditText despite the tv
        // prefix. A layout view of another type makes bind fail immediately instead of failing
        // later at use.
        view = finder.findRequiredView(source, R.id.tv_limit_person, "field 'm_tvLimitPerson'");
        target.m_tvLimitPerson = finder.castView(view, R.id.tv_limit_person, "field 'm_tvLimitPerson'");
        view = finder.findRequiredView(source, R.id.btn_reduce_person, "field 'm_btnReducePerson' and method 'onClick'");
        target.m_btnReducePerson = finder.castView(view, R.id.btn_reduce_person, "field 'm_btnReducePerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_publish_calendar, "field 'm_tvPublishCalendar' and method 'onClick'");
        target.m_tvPublishCalendar = finder.castView(view, R.id.tv_publish_calendar, "field 'm_tvPublishCalendar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        // The calendar row and its label text both route to the same onClick case.
        view = finder.findRequiredView(source, R.id.rl_publish_calendar, "field 'm_rlCalendar' and method 'onClick'");
        target.m_rlCalendar = finder.castView(view, R.id.rl_publish_calendar, "field 'm_rlCalendar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.vp_publish_image, "field 'm_vpPublishImg'");
        target.m_vpPublishImg = finder.castView(view, R.id.vp_publish_image, "field 'm_vpPublishImg'");
        view = finder.findRequiredView(source, R.id.et_publish_duration, "field 'm_etpublishDuration'");
        target.m_etpublishDuration = finder.castView(view, R.id.et_publish_duration, "field 'm_etpublishDuration'");
        // The five label views from here on carry no listeners; the activity only rewrites their
        // text in init.
        view = finder.findRequiredView(source, R.id.tv_biaoti, "field 'tvBiaoti'");
        target.tvBiaoti = finder.castView(view, R.id.tv_biaoti, "field 'tvBiaoti'");
        view = finder.findRequiredView(source, R.id.tv_shijian, "field 'tvShijian'");
        target.tvShijian = finder.castView(view, R.id.tv_shijian, "field 'tvShijian'");
        view = finder.findRequiredView(source, R.id.tv_huodong, "field 'tvHuodong'");
        target.tvHuodong = finder.castView(view, R.id.tv_huodong, "field 'tvHuodong'");
        view = finder.findRequiredView(source, R.id.tv_renshu, "field 'tvRenshu'");
        target.tvRenshu = finder.castView(view, R.id.tv_renshu, "field 'tvRenshu'");
        view = finder.findRequiredView(source, R.id.tv_feiyong, "field 'tvFeiyong'");
        target.tvFeiyong = finder.castView(view, R.id.tv_feiyong, "field 'tvFeiyong'");
    }

    /**
     * Only the field references are released; the click listeners set in bind stay attached to the
     * views.
     */
    @Override public void unbind(T target) {
        target.m_rlRootView = null;
        target.m_ivPublishImage = null;
        target.m_ivTitlebarLeft = null;
        target.m_tvTitlebarTitle = null;
        target.m_rlBaseTitlebar = null;
        target.m_tvPublishPhoto = null;
        target.m_btnPublishSubmit = null;
        target.m_etPublishTitle = null;
        target.m_etPublishPrice = null;
        target.m_btnAddPerson = null;
        target.m_tvLimitPerson = null;
        target.m_btnReducePerson = null;
        target.m_tvPublishCalendar = null;
        target.m_rlCalendar = null;
        target.m_vpPublishImg = null;
        target.m_etpublishDuration = null;
        target.tvBiaoti = null;
        target.tvShijian = null;
        target.tvHuodong = null;
        target.tvRenshu = null;
        target.tvFeiyong = null;
    }
}
