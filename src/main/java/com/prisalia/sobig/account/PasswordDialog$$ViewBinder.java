/*
 * Binds the password dialog's title, grid password view and two buttons to views by id, routing
 * clicks on both buttons to target.onClick, and sets the four fields back to null on unbind.
 */
package com.prisalia.sobig.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.gridpasswordview.GridPasswordView;

public class PasswordDialog$$ViewBinder<T extends PasswordDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_input_title, "field 'm_tvInputTitle'");
    target.m_tvInputTitle = finder.castView(view, R.id.tv_input_title, "field 'm_tvInputTitle'");
    view = finder.findRequiredView(source, R.id.et_input_password, "field 'm_etInputPassword'");
    target.m_etInputPassword = finder.castView(view, R.id.et_input_password, "field 'm_etInputPassword'");
    // Cancel and OK share one onClick handler, which tells them apart by view id; each button gets
    // its own debouncing listener, so a quick double tap is handled once.
    view = finder.findRequiredView(source, R.id.btn_input_cancel, "field 'm_btnInputCancel' and method 'onClick'");
    target.m_btnInputCancel = finder.castView(view, R.id.btn_input_cancel, "field 'm_btnInputCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The OK lookup reuses the same view variable, so the cancel listener must already be attached
    // above.
    view = finder.findRequiredView(source, R.id.btn_input_ok, "field 'm_btnInputOk' and method 'onClick'");
    target.m_btnInputOk = finder.castView(view, R.id.btn_input_ok, "field 'm_btnInputOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are nulled; the click listeners stay attached to the buttons.
   */
  @Override public void unbind(T target) {
    target.m_tvInputTitle = null;
    target.m_etInputPassword = null;
    target.m_btnInputCancel = null;
    target.m_btnInputOk = null;
  }
}
