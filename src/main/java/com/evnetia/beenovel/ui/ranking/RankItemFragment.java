/*
 * Shows one ranking category as a paged list of books, loaded through
 * RankingListPresenter.getRankingItem with the category id from newInstance and an optional
 * completion filter from the radio group. onRefresh requests page 1 and onLoadMore requests later
 * pages, while onShowRankItemList appends the results and advances the start counter. The first
 * tab loads as soon as its view is built. Other tabs load when MRankingFragment posts their index,
 * at most once per AppConstant.homeTabMinuteTime. Tapping a row opens that book's detail screen.
 */
package com.evnetia.beenovel.ui.ranking;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVFragment;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.DCategoryBean;
import com.evnetia.beenovel.bean.chartRank.DRankItemBean;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.RankingContract;
import com.evnetia.beenovel.network.presenter.RankingListPresenter;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.adapter.QuickLayoutAdapter;

import java.util.List;
import java.util.Map;

public class RankItemFragment extends MBaseRVFragment<RankingListPresenter, Map<String, Object>> implements RankingContract.View {
    @BindView(R.id.rg_state_mode)
    RadioGroup rg_state_mode;
    /**
     * null asks for all books, 1 for completed books and 0 for ongoing ones, as set by the radio
     * group; the value is passed unchanged to every request.
     */
    private Integer completeState;
    private long categoryId;
    /**
     * Highest page number already requested by onLoadMore, used so the same page is not asked for
     * twice; 0 means none has been requested.
     */
    int lastPage = 0;
    boolean mIsSelect = false;
    public int mIndex = -1;
    /**
     * Time in milliseconds of the last refresh started at creation or by a tab event; while it is
     * 0, the gap equals the whole current time, so the next matching event refreshes.
     */
    public long deltaTime = 0;

    /**
     * initObjectData reads these arguments back under the same keys, so the keys must match there.
     */
    public static RankItemFragment newInstance(long categoryId, int index, boolean isSelect) {
        RankItemFragment fragment = new RankItemFragment();
        Bundle args = new Bundle();
        args.putLong("boundle_id", categoryId);
        args.putBoolean("tabSelect", isSelect);
        args.putInt("tabIndex", index);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_ranking_item;
    }

    @Override
    public void initObjectData() {
        categoryId = getArguments().getLong("boundle_id");
        mIsSelect = getArguments().getBoolean("tabSelect");
        mIndex = getArguments().getInt("tabIndex");
    }

    @Override
    public void initView() {
        deltaTime = 0;
        // Changing the filter restarts from page 1 with the new completeState.
        rg_state_mode.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_all:
                    completeState = null;
                    break;
                case R.id.rb_comple:
                    completeState = 1;
                    break;
                case R.id.rb_in_load:
                    completeState = 0;
                    break;
                default:
                    completeState = null;
                    break;
            }
            start = 1;
            onRefresh();
        });

        LiveEventBus
                .get("EVENT_UPDATE_RANK_TAB", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer index) {
                        // index is unboxed for the comparison, so only the page at that position
                        // reacts; for example, after a swipe to position 2 only the fragment with
                        // mIndex 2 may refresh.
                        if (index == mIndex) {
                            long now = System.currentTimeMillis();
                            // A refresh starts only if more than homeTabMinuteTime milliseconds
                            // have passed since deltaTime. Because the first tab sets deltaTime in
                            // initView, returning to it soon after does not reload it.
                            if (now - deltaTime > AppConstant.homeTabMinuteTime) {
                                deltaTime = System.currentTimeMillis();
                                onRefresh();   //刷新当前目录数据
                            }
                        }
                    }
                });

        initAdapter(RankingItemAdapter.class, true, true, false);
        start = 1;
        if (mIsSelect) {
            deltaTime = System.currentTimeMillis();
            onRefresh();
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onShowRankList(MResponse<List<DCategoryBean>> response) {

    }

    /**
     * A first-page response replaces the list and resets paging, and then start moves on to the
     * next page. For example, page 1 with 15 books leaves start at 2 with load-more still open,
     * while a page with 8 books calls stopMore.
     */
    @Override
    public void onShowRankItemList(MResponse<DRankItemBean> response, boolean firstPage) {
        DRankItemBean responseBean = response.getData();
        List<Map<String, Object>> list = responseBean.getBooks();

        if (firstPage) {
            mAdapter.clear();
            start = 1;
            lastPage = 0;
        }
        mAdapter.addAll(list);

        start++;
        if (list.size() < 15) {
            mAdapter.stopMore();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Example: once page 3 is requested, start and lastPage are both 3; on failure lastPage
     * becomes 2, so the next onLoadMore passes start > lastPage and asks for page 3 again.
     */
    @Override
    public void onDataFail(int code) {
        // The page that failed may be asked for again.
        lastPage = start - 1;
        loaddingError();
    }

    /**
     * Only ends the pull-to-refresh indicator; the rows themselves arrive through
     * onShowRankItemList.
     */
    @Override
    public void onDataSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onItemClick(int position) {
        // bookId is read from the row's map and turned into a Long, then passed to the detail
        // screen as text.
        Long bookId = QuickLayoutAdapter.ObjectToLong(mAdapter.getItem(position), "bookId");
        BookDetailActivity.startActivity(activity, bookId.toString());
    }

    /**
     * Always asks for page 1 with the current category and filter.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getRankingItem(categoryId, 1, completeState);
    }

    /**
     * A page is requested only if start is beyond lastPage, and load-more stops otherwise. While
     * the request for start is in flight, start equals lastPage, so it is not sent again.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (start > lastPage) {
            mPresenter.getRankingItem(categoryId, start, completeState);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }
}
