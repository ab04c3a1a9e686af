/*
 * Connects the views of CertificateIndigeneActivity's layout to that activity's fields and click
 * handler. bind looks up each required view by id in source through the Finder, casts it to the
 * field's type and stores it on target. For the eight clickable views it also installs a
 * debouncing listener that forwards to target.onClick, which tells them apart by view id. unbind
 * sets the same 21 fields back to null, so it pairs with an earlier bind.
 */
package com.prisalia.sobig.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.keyboard.IDCardEditText;

public class CertificateIndigeneActivity$$ViewBinder<T extends CertificateIndigeneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every lookup, so each listener is attached right after its
   * own lookup and before the next reassignment. target is final because the anonymous listeners
   * capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only describes the field for the error raised when the id is absent from source
    // or the view cannot be cast to the field's type, so a missing view fails here at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    target.m_tvTitlebarLeft = finder.castView(view, R.id.tv_titlebar_left, "field 'm_tvTitlebarLeft'");
    // Descriptions that add method 'onClick' mark the views that also get a click listener below;
    // the title bar back icon is the first of them.
    view = finder.findRequiredView(source, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft' and method 'onClick'");
    target.m_ivTitlebarLeft = finder.castView(view, R.id.iv_titlebar_left, "field 'm_ivTitlebarLeft'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches target.onClick once; doClick receives the clicked view, whose id onClick switches
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    target.m_tvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'm_tvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    target.m_ivTitlebarRight = finder.castView(view, R.id.iv_titlebar_right, "field 'm_ivTitlebarRight'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    target.m_tvTitlebarRight = finder.castView(view, R.id.tv_titlebar_right, "field 'm_tvTitlebarRight'");
    view = finder.findRequiredView(source, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    target.m_rlBaseTitlebar = finder.castView(view, R.id.rl_base_titleBar, "field 'm_rlBaseTitlebar'");
    // A tap on the address text goes to onClick, which opens the province, city and district
    // picker anchored under this same view.
    view = finder.findRequiredView(source, R.id.tv_certificate_address, "field 'm_tvCertificateAddress' and method 'onClick'");
    target.m_tvCertificateAddress = finder.castView(view, R.id.tv_certificate_address, "field 'm_tvCertificateAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_certificate_year, "field 'm_etCertificateYear'");
    target.m_etCertificateYear = finder.castView(view, R.id.et_certificate_year, "field 'm_etCertificateYear'");
    view = finder.findRequiredView(source, R.id.et_certificate_mobile, "field 'm_etCertificateMobile'");
    target.m_etCertificateMobile = finder.castView(view, R.id.et_certificate_mobile, "field 'm_etCertificateMobile'");
    view = finder.findRequiredView(source, R.id.et_certificate_intro, "field 'm_etCertificateIntro'");
    target.m_etCertificateIntro = finder.castView(view, R.id.et_certificate_intro, "field 'm_etCertificateIntro'");
    // The ID card image and the three user picture views below all route to the same onClick,
    // which records the tapped slot before a photo is chosen.
    view = finder.findRequiredView(source, R.id.iv_certificate_IDCard, "field 'm_ivCertificateIDCard' and method 'onClick'");
    target.m_ivCertificateIDCard = finder.castView(view, R.id.iv_certificate_IDCard, "field 'm_ivCertificateIDCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_certificate_name, "field 'm_etCertificateName'");
    target.m_etCertificateName = finder.castView(view, R.id.et_certificate_name, "field 'm_etCertificateName'");
    view = finder.findRequiredView(source, R.id.et_certificate_idNo, "field 'm_etCertificateIdNo'");
    target.m_etCertificateIdNo = finder.castView(view, R.id.et_certificate_idNo, "field 'm_etCertificateIdNo'");
    // The submit button's click is what starts validation and the upload in onClick.
    view = finder.findRequiredView(source, R.id.btn_certificate_submit, "field 'm_btnSubmit' and method 'onClick'");
    target.m_btnSubmit = finder.castView(view, R.id.btn_certificate_submit, "field 'm_btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_agree_agreement, "field 'm_cbAgreement'");
    target.m_cbAgreement = finder.castView(view, R.id.cb_agree_agreement, "field 'm_cbAgreement'");
    // The agreement text is clickable and opens the agreement page, separate from the checkbox
    // bound just above it.
    view = finder.findRequiredView(source, R.id.tv_talent_certification, "field 'm_tvTalentCertification' and method 'onClick'");
    target.m_tvTalentCertification = finder.castView(view, R.id.tv_talent_certification, "field 'm_tvTalentCertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root container gets no listener here; the activity attaches its own touch listener to it
    // in setUpView.
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
    target.m_rlRootView = finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
    view = finder.findRequiredView(source, R.id.iv_user_picture1, "field 'm_ivUserPicture1' and method 'onClick'");
    target.m_ivUserPicture1 = finder.castView(view, R.id.iv_user_picture1, "field 'm_ivUserPicture1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_picture2, "field 'm_ivUserPicture2' and method 'onClick'");
    target.m_ivUserPicture2 = finder.castView(view, R.id.iv_user_picture2, "field 'm_ivUserPicture2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_picture3, "field 'm_ivUserPicture3' and method 'onClick'");
    target.m_ivUserPicture3 = finder.castView(view, R.id.iv_user_picture3, "field 'm_ivUserPicture3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup has no listener; this view is only stored as a field.
    view = finder.findRequiredView(source, R.id.ll_daren_picture, "field 'm_llDarenPicture'");
    target.m_llDarenPicture = finder.castView(view, R.id.ll_daren_picture, "field 'm_llDarenPicture'");
  }
 
  /**
   * Clears every field bound above, in the same order, so the target no longer holds the views
   * after unbinding; the views and their listeners themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.m_tvTitlebarLeft = null;
    target.m_ivTitlebarLeft = null;
    target.m_tvTitlebarTitle = null;
    target.m_ivTitlebarRight = null;
    target.m_tvTitlebarRight = null;
    target.m_rlBaseTitlebar = null;
    target.m_tvCertificateAddress = null;
    target.m_etCertificateYear = null;
    target.m_etCertificateMobile = null;
    target.m_etCertificateIntro = null;
    target.m_ivCertificateIDCard = null;
    target.m_etCertificateName = null;
    target.m_etCertificateIdNo = null;
    target.m_btnSubmit = null;
    target.m_cbAgreement = null;
    target.m_tvTalentCertification = null;
    target.m_rlRootView = null;
    target.m_ivUserPicture1 = null;
    target.m_ivUserPicture2 = null;
    target.m_ivUserPicture3 = null;
    target.m_llDarenPicture = null;
  }
}
