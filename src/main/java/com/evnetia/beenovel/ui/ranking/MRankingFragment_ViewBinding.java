/*
 * Connects MRankingFragment's five annotated fields to views in the given layout, and clears them
 * again in unbind. Each lookup finds a view by id and casts it to the field's type. When the id is
 * absent, the lookup fails with a message naming the field.
 */
package com.evnetia.beenovel.ui.ranking;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnetia.beenovel.R;

public class MRankingFragment_ViewBinding implements Unbinder {
  private MRankingFragment target;

  public MRankingFragment_ViewBinding(MRankingFragment target, View source) {
    this.target = target;

    target.ll_pBar = Utils.findRequiredViewAsType(source, R.id.ll_progressBar, "field 'll_pBar'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.rv_error, "field 'errorView'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_ranking_content, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_ranking_container, "field 'mTabLayout'", TabLayout.class);
    target.btn_home_retry = Utils.findRequiredViewAsType(source, R.id.btn_home_retry, "field 'btn_home_retry'", Button.class);
  }

  @Override
  public void unbind() {
    MRankingFragment target = this.target;
    // unbind may run only once; the target is dropped first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_pBar = null;
    target.errorView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.btn_home_retry = null;
  }
}
