/*
 * Paged list of one book's comments, sorted hot or new, with a total count, a post button and like
 * toggling per row. Loading goes through BookDetailPresenter. onRefresh asks for page 1 with the
 * current sortOrder, and onLoadMore asks for page start. The presenter answers through
 * onShowCommentListFinish, which appends rows and advances start, or through onDataFail. start is
 * the next page to request and lastPage the highest page already requested, so each page is asked
 * for once unless a failure rewinds lastPage. An event on TAG_UPDATE_COMMENT triggers a refresh.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVActivity;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.bean.bookDetail.DBookBean;
import com.evnetia.beenovel.bean.bookDetail.DBookComment;
import com.evnetia.beenovel.bean.bookDetail.DCommentListBean;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.BookDetailContract;
import com.evnetia.beenovel.network.presenter.BookDetailPresenter;
import com.evnetia.beenovel.ui.adapter.CommentListAdapter;
import com.evnetia.beenovel.view.dialog.LoadingProgressDialog;

import javax.inject.Inject;

public class MCommentListActivity extends MBaseRVActivity<DBookComment> implements BookDetailContract.View
{
    /**
     * Intent extra key whose value initModelData reads into bookId.
     */
    public static String INTENT_BOOK_ID = "bookId";

    /**
     * Highest page requested since the last refresh. onLoadMore compares it with start so the same
     * page is not requested twice.
     */
    int lastPage = 0;
    int sortOrder = 0; // 列表排序方式（0=热门，1=最新）
    public String bookId;

    @BindView(R.id.cmt_count)
    TextView cmt_count;
    @BindView(R.id.radio_comment)
    RadioGroup radio_comment;
    @BindView(R.id.radio_sort_hot)
    RadioButton radio_sort_hot;
    @BindView(R.id.radio_sort_new)
    RadioButton radio_sort_new;
    @BindView(R.id.btnPostComment)
    Button btnPostComment;

    @Inject
    BookDetailPresenter mPresenter;

    private LoadingProgressDialog mLoadingProgressDialog;

    /**
     * Nothing opens when id is empty.
     */
    public static void startActivity(Context context, String id)
    {
        if (!id.isEmpty()) {
            Intent intent = new Intent(context, MCommentListActivity.class)
                    .putExtra(INTENT_BOOK_ID, id);
            context.startActivity(intent);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent)
    {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int setupLayoutId()
    {
        return R.layout.activity_comment_list;
    }

    @Override
    public void initToolBar()
    {
        setupToobar(getResources().getString(R.string.nav_bookCommentSummary));
    }

    @Override
    public void initModelData()
    {
        // bookId is passed unchanged to each comment-list request and to PostCommentActivity.
        bookId = getIntent().getStringExtra(INTENT_BOOK_ID);
    }

    @Override
    public void initView()
    {
        // Attached before any request so the presenter has a view to answer; detached in
        // onDestroy.
        mPresenter.attach(this);

        mLoadingProgressDialog = new LoadingProgressDialog(this);
        // Guests are sent to login, and signed-in users go to PostCommentActivity for this book.
        btnPostComment.setOnClickListener(view -> {
            if (!UsersModel.getInstance().isLogin()) {
                LoginActivity.startActivity(this);
            }
            else PostCommentActivity.startActivity(this, this.bookId);
        });
        // Each sort change shows the dialog and reloads page 1 in the new order.
        // onShowCommentListFinish or onDataFail dismisses the dialog.
        radio_comment.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            mLoadingProgressDialog.show();
            switch (checkedId) {
                case R.id.radio_sort_hot:
                    radio_sort_hot.setChecked(true);
                    sortOrder = 0;
                    onRefresh();
                    break;
                case R.id.radio_sort_new:
                    radio_sort_new.setChecked(true);
                    sortOrder = 1;
                    onRefresh();
                    break;
            }
        });
        // 评论更新后刷新列表
        LiveEventBus
                .get("TAG_UPDATE_COMMENT")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        onRefresh();
                    }
                });
        /**
         * 初始化评论列表
         */
        initAdapter(CommentListAdapter.class
                , true
                , true
                , false);
        mRecyclerView.removeAllItemDecoration();
        ((CommentListAdapter) mAdapter).setOnRvItemClickListener(new CommentClickListener());
        // First load uses hot order, since sortOrder starts at 0.
        onRefresh();
    }

    @Override
    public void onItemClick(int position) { }

    /**
     * Toggles the like on a comment. Guests go to login; otherwise the presenter unlikes if
     * item.getILike() is true and likes if not. The row itself is not changed here.
     */
    class CommentClickListener implements OnRvItemClickListener<DBookComment>{
        @Override
        public void onItemClick(View view, int pos, DBookComment item)
        {
            if (!UsersModel.getInstance().isLogin()) {
                LoginActivity.startActivity(MCommentListActivity.this);
                return;
            }
            if (item.getILike()) {
                mPresenter.postCommentUnLike(item.getCommentId());
            }
            else mPresenter.postCommentLike(item.getCommentId());
        }
    }

    @Override
    public void onRefresh()
    {
        super.onRefresh();
        // Always page 1 with the refresh flag set, so onShowCommentListFinish clears the list and
        // resets start and lastPage.
        mPresenter.getCommentList(bookId, 1, sortOrder, 1, true);
    }

    @Override
    public void onLoadMore()
    {
        super.onLoadMore();
        // Example: with start 2 and lastPage 0, page 2 is requested and lastPage becomes 2. Until
        // onShowCommentListFinish raises start to 3, another call finds 2 > 2 false and only calls
        // stopMore.
        if (start > lastPage) {
            mPresenter.getCommentList(bookId, start, sortOrder, 1,false);
            lastPage = start;
        }
        else mAdapter.stopMore();
    }

    /**
     * Example: with start 3 the failure sets lastPage to 2, so the next onLoadMore passes 3 > 2
     * and asks for page 3 again.
     */
    @Override
    public void onDataFail(int code)
    {
        // The page that failed may be asked for again.
        lastPage = start - 1;
        loaddingError();
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    public void onDataSuccess()
    {
        // Only stops the refresh spinner; rows arrive through onShowCommentListFinish.
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onShowCommentListFinish(MResponse<DCommentListBean> data, int sort, boolean isRefresh)
    {
        // On refresh the list and counters reset, so after page 1 is added start is 2 and lastPage
        // 0.
        if (isRefresh) {
            mAdapter.clear();
            start = 1;
            lastPage =0;
        }
        mAdapter.addAll(data.getData().getList());
        start += 1;
        mAdapter.notifyDataSetChanged();
        // A page shorter than 15 marks the end. For example, 12 rows stops load-more, while a full
        // page of 15 leaves it on and a following empty page stops it.
        if (data.getData().getList().size() < 15) {
            mAdapter.stopMore();
        }
        // Shows the total reported with the page, not the number of rows loaded so far.
        cmt_count.setText(""+data.getData().getTotalSize());
        mRecyclerView.setRefreshing(false);
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter from this view and drops the dialog before the base teardown
        // runs.
        if (mPresenter != null) mPresenter.detach();
        if (mLoadingProgressDialog != null) {
            mLoadingProgressDialog.dismiss();
            mLoadingProgressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * The shared contract's book and shelf callbacks have no use on this screen and are left
     * empty.
     */
    @Override
    public void onShowBookResult(MResponse<DBookBean> book) { }

    @Override
    public void onAddBookShelf(MResponse result) { }
}
