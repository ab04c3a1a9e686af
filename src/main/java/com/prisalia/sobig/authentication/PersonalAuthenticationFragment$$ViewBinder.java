/*
 * Binds the personal-certification fragment's views for ButterKnife. bind looks up each required
 * view by id in source, casts it and stores it in the matching field of the target. Seven of those
 * views also get a click listener that forwards to target.onClick. unbind clears the same fifteen
 * fields afterwards, so the fragment no longer holds views from a destroyed layout.
 */
package com.prisalia.sobig.authentication;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class PersonalAuthenticationFragment$$ViewBinder<T extends PersonalAuthenticationFragment> implements ViewBinder<T> {
  /**
   * Runs once per layout inflation. Every view is required, so if an id is absent from the layout,
   * findRequiredView fails right away and names the field in the message, instead of leaving a
   * null field to fail later.
   */
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in ButterKnife's error message. It names both the field
    // and the onClick binding, because this view serves both.
    view = (View) finder.findRequiredView(source, R.id.tv_certificate_address, "field 'm_tvCertificateAddress' and method 'onClick'");
    // castView turns a layout whose view type does not match the field's declared type into a
    // descriptive error rather than a bare ClassCastException.
    target.m_tvCertificateAddress = finder.castView(view, R.id.tv_certificate_address, "field 'm_tvCertificateAddress'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // reaches target.onClick only once; target.onClick then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three text inputs are bound as fields only; the fragment reads their text when submit is
    // pressed.
    view = (View) finder.findRequiredView(source, R.id.et_certificate_year, "field 'm_etCertificateYear'");
    target.m_etCertificateYear = finder.castView(view, R.id.et_certificate_year, "field 'm_etCertificateYear'");
    view = (View) finder.findRequiredView(source, R.id.et_certificate_mobile, "field 'm_etCertificateMobile'");
    target.m_etCertificateMobile = finder.castView(view, R.id.et_certificate_mobile, "field 'm_etCertificateMobile'");
    view = (View) finder.findRequiredView(source, R.id.et_certificate_intro, "field 'm_etCertificateIntro'");
    target.m_etCertificateIntro = finder.castView(view, R.id.et_certificate_intro, "field 'm_etCertificateIntro'");
    // The ID-card image and the three proof-picture images share the one onClick method; it tells
    // them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.iv_certificate_IDCard, "field 'm_ivCertificateIDCard' and method 'onClick'");
    target.m_ivCertificateIDCard = finder.castView(view, R.id.iv_certificate_IDCard, "field 'm_ivCertificateIDCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_certificate_name, "field 'm_etCertificateName'");
    target.m_etCertificateName = finder.castView(view, R.id.et_certificate_name, "field 'm_etCertificateName'");
    view = (View) finder.findRequiredView(source, R.id.et_certificate_idNo, "field 'm_etCertificateIdNo'");
    target.m_etCertificateIdNo = finder.castView(view, R.id.et_certificate_idNo, "field 'm_etCertificateIdNo'");
    // A debounced submit button also keeps a fast double tap from starting two
    // validation-and-upload passes.
    view = (View) finder.findRequiredView(source, R.id.btn_certificate_submit, "field 'm_btnSubmit' and method 'onClick'");
    target.m_btnSubmit = finder.castView(view, R.id.btn_certificate_submit, "field 'm_btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener; only its checked state is read at submit time.
    view = (View) finder.findRequiredView(source, R.id.cb_agree_agreement, "field 'm_cbAgreement'");
    target.m_cbAgreement = finder.castView(view, R.id.cb_agree_agreement, "field 'm_cbAgreement'");
    view = (View) finder.findRequiredView(source, R.id.tv_talent_certification, "field 'm_tvTalentCertification' and method 'onClick'");
    target.m_tvTalentCertification = finder.castView(view, R.id.tv_talent_certification, "field 'm_tvTalentCertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root and picture-container layouts are bound only as fields, with no click handling.
    view = (View) finder.findRequiredView(source, R.id.rl_root_view, "field 'm_rlRootView'");
    target.m_rlRootView = finder.castView(view, R.id.rl_root_view, "field 'm_rlRootView'");
    // The three proof-picture slots are bound the same way; the fragment records which slot was
    // tapped before it asks for a photo.
    view = (View) finder.findRequiredView(source, R.id.iv_user_picture1, "field 'm_ivUserPicture1' and method 'onClick'");
    target.m_ivUserPicture1 = finder.castView(view, R.id.iv_user_picture1, "field 'm_ivUserPicture1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_user_picture2, "field 'm_ivUserPicture2' and method 'onClick'");
    target.m_ivUserPicture2 = finder.castView(view, R.id.iv_user_picture2, "field 'm_ivUserPicture2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_user_picture3, "field 'm_ivUserPicture3' and method 'onClick'");
    target.m_ivUserPicture3 = finder.castView(view, R.id.iv_user_picture3, "field 'm_ivUserPicture3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last required lookup; if any earlier lookup failed, no field after it has been
    // assigned.
    view = (View) finder.findRequiredView(source, R.id.ll_daren_picture, "field 'm_llDarenPicture'");
    target.m_llDarenPicture = finder.castView(view, R.id.ll_daren_picture, "field 'm_llDarenPicture'");
  }

  /**
   * Clears exactly the fifteen fields that bind assigned. Click listeners stay on the views but
   * become unreachable once the views are dropped.
   */
  public void unbind(T target) {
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
