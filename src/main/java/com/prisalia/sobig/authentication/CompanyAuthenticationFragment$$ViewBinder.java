/*
 * Connects the company authentication form's views to fields on the fragment and sends clicks on
 * selected views to its single onClick method. bind looks up each view id through the Finder,
 * casts the view to the field's type and stores it on the target. Eight of the views also get a
 * debouncing click listener. unbind sets all eighteen bound fields back to null, so the fields are
 * usable only between a bind call and the matching unbind.
 */
package com.prisalia.sobig.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;
import com.prisalia.sobig.widget.keyboard.IDCardEditText;

/**
 * The bound T lets the same binder serve the fragment or any subclass, and the fields are written
 * directly, so they cannot be private in the fragment.
 */
public class CompanyAuthenticationFragment$$ViewBinder<T extends CompanyAuthenticationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as a view hierarchy, and target receives the
   * results; each lookup stands alone, so the order of steps only sets which missing view is
   * reported first.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description is used
    // only to build that error message.
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'm_etCompanyName'");
    // castView casts to the type of the assigned field, so a layout element of a different class
    // fails here with the same description.
    target.m_etCompanyName = finder.castView(view, R.id.et_company_name, "field 'm_etCompanyName'");
    view = finder.findRequiredView(source, R.id.et_license_id, "field 'm_etLicenseId'");
    target.m_etLicenseId = finder.castView(view, R.id.et_license_id, "field 'm_etLicenseId'");
    // The description names both the field and onClick, so a missing view's error reports both
    // uses.
    view = finder.findRequiredView(source, R.id.iv_license_picture, "field 'm_ivLicensePicture' and method 'onClick'");
    target.m_ivLicensePicture = finder.castView(view, R.id.iv_license_picture, "field 'm_ivLicensePicture'");
    // The listener goes on the same view object that was just stored in the field.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All eight clickable views call this one method, so onClick has to tell them apart, for
          // example by the id of p0.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_principal_name, "field 'm_etPrincipalName'");
    target.m_etPrincipalName = finder.castView(view, R.id.et_principal_name, "field 'm_etPrincipalName'");
    view = finder.findRequiredView(source, R.id.et_principal_idNo, "field 'm_etPrincipalIdNo'");
    target.m_etPrincipalIdNo = finder.castView(view, R.id.et_principal_idNo, "field 'm_etPrincipalIdNo'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'm_etUserName'");
    target.m_etUserName = finder.castView(view, R.id.et_user_name, "field 'm_etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_mobile, "field 'm_etUserMobile'");
    target.m_etUserMobile = finder.castView(view, R.id.et_user_mobile, "field 'm_etUserMobile'");
    // A second tap that arrives before the debounce resets is dropped, so one quick double tap on
    // this button reaches onClick only once.
    view = finder.findRequiredView(source, R.id.btn_get_captcha, "field 'm_btnGetCaptcha' and method 'onClick'");
    target.m_btnGetCaptcha = finder.castView(view, R.id.btn_get_captcha, "field 'm_btnGetCaptcha'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_check_captach, "field 'm_etCheckCaptach'");
    target.m_etCheckCaptach = finder.castView(view, R.id.et_check_captach, "field 'm_etCheckCaptach'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'm_tvCompanyAddress' and method 'onClick'");
    target.m_tvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'm_tvCompanyAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_company_intro, "field 'm_etCompanyIntro'");
    target.m_etCompanyIntro = finder.castView(view, R.id.et_company_intro, "field 'm_etCompanyIntro'");
    view = finder.findRequiredView(source, R.id.iv_company_picture1, "field 'm_ivCompanyPicture1' and method 'onClick'");
    target.m_ivCompanyPicture1 = finder.castView(view, R.id.iv_company_picture1, "field 'm_ivCompanyPicture1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_company_picture2, "field 'm_ivCompanyPicture2' and method 'onClick'");
    target.m_ivCompanyPicture2 = finder.castView(view, R.id.iv_company_picture2, "field 'm_ivCompanyPicture2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_company_picture3, "field 'm_ivCompanyPicture3' and method 'onClick'");
    target.m_ivCompanyPicture3 = finder.castView(view, R.id.iv_company_picture3, "field 'm_ivCompanyPicture3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This container is bound as a field only, with no click routing.
    view = finder.findRequiredView(source, R.id.ll_company_picture, "field 'm_llCompanyPicture'");
    target.m_llCompanyPicture = finder.castView(view, R.id.ll_company_picture, "field 'm_llCompanyPicture'");
    // No listener is attached to the checkbox here, so its state is only available through the
    // field.
    view = finder.findRequiredView(source, R.id.cb_agree_agreement, "field 'm_cbAgreeAgreement'");
    target.m_cbAgreeAgreement = finder.castView(view, R.id.cb_agree_agreement, "field 'm_cbAgreeAgreement'");
    view = finder.findRequiredView(source, R.id.tv_company_agreement, "field 'm_tvCompanyAgreement' and method 'onClick'");
    target.m_tvCompanyAgreement = finder.castView(view, R.id.tv_company_agreement, "field 'm_tvCompanyAgreement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // If an earlier lookup throws, bind stops and this submit button is never bound, while the
    // fields set before the failure keep their values.
    view = finder.findRequiredView(source, R.id.btn_certificate_submit, "field 'm_btnCertificateSubmit' and method 'onClick'");
    target.m_btnCertificateSubmit = finder.castView(view, R.id.btn_certificate_submit, "field 'm_btnCertificateSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * unbind clears exactly the fields that bind sets, so a field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old views, and the listeners
    // attached in bind are left as they are.
    target.m_etCompanyName = null;
    target.m_etLicenseId = null;
    target.m_ivLicensePicture = null;
    target.m_etPrincipalName = null;
    target.m_etPrincipalIdNo = null;
    target.m_etUserName = null;
    target.m_etUserMobile = null;
    target.m_btnGetCaptcha = null;
    target.m_etCheckCaptach = null;
    target.m_tvCompanyAddress = null;
    target.m_etCompanyIntro = null;
    target.m_ivCompanyPicture1 = null;
    target.m_ivCompanyPicture2 = null;
    target.m_ivCompanyPicture3 = null;
    target.m_llCompanyPicture = null;
    target.m_cbAgreeAgreement = null;
    target.m_tvCompanyAgreement = null;
    target.m_btnCertificateSubmit = null;
  }
}
