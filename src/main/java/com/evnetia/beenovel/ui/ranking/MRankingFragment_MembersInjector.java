/*
 * Hands the injected RankingListPresenter to MRankingFragment's mPresenter field, which must
 * therefore not be private.
 */
package com.evnetia.beenovel.ui.ranking;

import com.evnetia.beenovel.network.presenter.RankingListPresenter;

public final class MRankingFragment_MembersInjector {
  public static void injectMPresenter(
      MRankingFragment instance, RankingListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
