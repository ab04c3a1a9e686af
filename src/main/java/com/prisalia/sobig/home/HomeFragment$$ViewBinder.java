/*
 * Looks up the four views that HomeFragment's layout must contain and stores them in the
 * fragment's package-visible fields. It also routes clicks on the city label and both search
 * containers to the fragment's onClick, and unbind clears the same fields.
 */
package com.prisalia.sobig.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prisalia.sobig.R;

public class HomeFragment$$ViewBinder<T extends com.prisalia.sobig.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.rl_theme_search, "field 'm_rlThemeSearch' and method 'onClick'");
    target.m_rlThemeSearch = finder.castView(view, R.id.rl_theme_search, "field 'm_rlThemeSearch'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_theme_search, "field 'm_llSearch' and method 'onClick'");
    target.m_llSearch = finder.castView(view, R.id.ll_theme_search, "field 'm_llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list only gets its field assigned; it has no click binding here.
    view = finder.findRequiredView(source, R.id.lv_theme, "field 'm_lvTheme'");
    target.m_lvTheme = finder.castView(view, R.id.lv_theme, "field 'm_lvTheme'");
    view = finder.findRequiredView(source, R.id.tv_theme_city, "field 'm_tvCity' and method 'onClick'");
    target.m_tvCity = finder.castView(view, R.id.tv_theme_city, "field 'm_tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment detect an unbound view, as getHomeList's null check on
    // m_lvTheme does.
    target.m_rlThemeSearch = null;
    target.m_llSearch = null;
    target.m_lvTheme = null;
    target.m_tvCity = null;
  }
}
