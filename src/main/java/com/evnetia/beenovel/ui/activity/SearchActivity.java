/*
 * Search screen that first shows a two-column grid of hot words from the presenter and, once a
 * search is made, hides that grid and shows a paged list of results. search() settles the key,
 * resets the paging state and calls onRefresh for page 1. onLoadMore asks for later pages, and the
 * presenter replies through onShowSearchResultList, onDataSuccess or onDataFail. start is the next
 * page to ask for and lastPage the highest page load-more has already asked for, so each page is
 * asked for once unless it fails.
 */
package com.evnetia.beenovel.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVActivity;
import com.evnetia.beenovel.bean.search.DSearchBean;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.SearchContract;
import com.evnetia.beenovel.network.presenter.SearchPresenter;
import com.evnetia.beenovel.ui.adapter.MSearchTagAdapter;
import com.evnetia.beenovel.ui.adapter.SearchAdapter;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Search: the hot words until a search is made, then the results, paged. An empty query searches
 * the hint a deep link left, and is refused when there is none.
 */
public class SearchActivity extends MBaseRVActivity<DSearchBean> implements SearchContract.View {

    @Inject
    SearchPresenter mPresenter;

    private EditText mEtSearch;
    private RecyclerView mRvHotWords;
    private final List<String> mHotWords = new ArrayList<>();
    private MSearchTagAdapter mHotWordAdapter;
    /**
     * Key sent with every page request; it stays empty until search() sets it.
     */
    private String mKey = "";
    int lastPage = 0;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initToolBar() {
        setupToobar(getString(R.string.search_title));
    }

    @Override
    public void initModelData() {
        mPresenter.attach(this);
    }

    @Override
    public void initView() {
        MEventUtils.logEvent(MEventEnums.OpenSearch);
        mEtSearch = findViewById(R.id.et_search);
        // A saved hint replaces the layout's hint only when it is non-empty, and search() falls
        // back to it when the box is left empty.
        String hint = SharedPrefUtil.getInstance().getString("APPLINK_SEARCH_HINT");
        if (!TextUtils.isEmpty(hint)) {
            mEtSearch.setHint(hint);
        }
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        findViewById(R.id.btn_search).setOnClickListener(v -> search());

        mRvHotWords = findViewById(R.id.rv_hot_words);
        mRvHotWords.setLayoutManager(new GridLayoutManager(this, 2));
        // Tapping a hot word writes it into the box, so search() reads it from there like typed
        // text.
        mHotWordAdapter = new MSearchTagAdapter(this, mHotWords, (view, position, data) -> {
            mEtSearch.setText((String) data);
            search();
        });
        mRvHotWords.setAdapter(mHotWordAdapter);

        initAdapter(SearchAdapter.class, false, true, false);
        // Results stay hidden until the first search, which swaps them with the hot-word grid.
        mRecyclerView.setVisibility(View.GONE);
        mPresenter.getHotWordList();
    }

    private void search() {
        String key = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            key = mEtSearch.getHint() == null ? "" : mEtSearch.getHint().toString();
            // The layout's default hint is not a query, so it is refused like an empty key.
            if (TextUtils.isEmpty(key) || key.equals(getString(R.string.search_hint))) {
                ToastUtils.showToast(getString(R.string.search_empty));
                return;
            }
            MEventUtils.logEvent(MEventEnums.UserSearchAppLinkHint);
        }
        MEventUtils.logEvent(MEventEnums.UserSearchBook, "key", key);
        mKey = key;
        mRvHotWords.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.clear();
        start = 1;
        lastPage = 0;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getSearchResultList(mKey, 1);
    }

    /**
     * Example: after page 1 arrives, start is 2 and lastPage is 0, so page 2 is asked for and
     * lastPage becomes 2. A second load-more before that reply sees that 2 > 2 is false and calls
     * stopMore instead of asking again.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (start > lastPage) {
            mPresenter.getSearchResultList(mKey, start);
            lastPage = start;
        } else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onShowHotWordList(List<String> list) {
        // mHotWords is filled in place because it is the same list instance that was handed to the
        // hot-word adapter.
        mHotWords.clear();
        mHotWords.addAll(list);
        mHotWordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowSearchResultList(List<DSearchBean> data) {
        // A reply that arrives while start is 1 is page 1, so it replaces the rows. start then
        // moves on to the next page, and a null page or one with fewer than 15 rows is taken as
        // the last.
        if (start == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(data);
        start++;
        if (data == null || data.size() < 15) {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onItemClick(int position) {
        BookDetailActivity.startActivity(this, mAdapter.getItem(position).getBookId() + "");
    }

    @Override
    public void onDataSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    /**
     * Example: page 3 fails after it was asked for, so start is 3 and lastPage is 3. lastPage
     * becomes 2, and the next load-more asks for page 3 again.
     */
    @Override
    public void onDataFail(int code) {
        // The page that failed may be asked for again.
        lastPage = start - 1;
        MEventUtils.logEvent(MEventEnums.SearchError, "code", code + "");
        loaddingError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }
}
