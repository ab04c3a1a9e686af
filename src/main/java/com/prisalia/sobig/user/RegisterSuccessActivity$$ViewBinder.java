/*
 * Binds the registration-success layout to RegisterSuccessActivity. Three views are looked up,
 * cast and stored on the target, and the back icon and the success button both forward debounced
 * clicks to onClick. unbind clears only those three fields; the button is never stored, because it
 * is bound only for its click.
 */
package com.prisalia.sobig.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class RegisterSuccessActivity$$ViewBinder<T extends RegisterSuccessActivity>
        implements ButterKnife.ViewBinder<T>
{

    public RegisterSuccessActivity$$ViewBinder()
    {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // This view is both a stored field and a click source, so its description names the field
        // and onClick.
        View view = (View)finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
        target.m_ivTitlebarLeft = (ImageView)finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.onClick(view1);
            }

        });
        view = (View)finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        target.m_tvTitlebarTitle = (TextView)finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
        view = (View)finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        target.m_rlBaseTitlebar = (RelativeLayout)finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
        // No field receives this view, so the description names only the method, and the view is
        // used just to attach the listener.
        view = (View)finder.findRequiredView(source, R.id.btn_register_success, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view1)
            {
                target.onClick(view1);
            }

        });
    }

    @Override
    public void unbind(T t)
    {
        // Only fields are cleared; the listeners stay on the views.
        t.m_ivTitlebarLeft = null;
        t.m_tvTitlebarTitle = null;
        t.m_rlBaseTitlebar = null;
    }
}
