/*
 * Shows the end-of-book screen. It reads the chapter title, book id and completion flag from the
 * launching Intent and uses the flag to choose one of two title/description text pairs. It then
 * asks the injected presenter for recommended books for that book id. The presenter answers
 * through onRebookResult, which fills a horizontal RecyclerView and previews the first book.
 * Tapping an item swaps the preview, and the read button opens whichever book is previewed, so
 * curBook is the state shared by the list, the preview views and that button.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.bookDetail.DReBookBean;
import com.evnetia.beenovel.bean.bookDetail.DRebookList;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.network.contract.RebookContract;
import com.evnetia.beenovel.network.presenter.RebookListPresenter;
import com.evnetia.beenovel.ui.adapter.RebookAdapter;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the presenter's view contract, and onDataFail, onDataSuccess and onRebookResult are
 * the callbacks it receives.
 */
public class LastChapterActivity extends ParentActivity implements RebookContract.View {

    @Inject
    RebookListPresenter mPresenter;
    @BindView(R.id.mBtn_pay)
    Button mBtn_pay;
    @BindView(R.id.btn_read)
    Button btn_read;
    @BindView(R.id.tv_last_title)
    TextView tv_last_title;
    @BindView(R.id.tv_last_content)
    TextView tv_last_content;
    @BindView(R.id.tv_last_name)
    TextView tv_last_name;
    @BindView(R.id.tv_last_chapter_title)
    TextView tv_last_chapter_title;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rv_rebook_list)
    RecyclerView rv_rebook_list;
    /**
     * Handed to RebookAdapter at construction. onRebookResult refills this same instance with
     * clear then addAll and notifies the adapter, instead of assigning a new list.
     */
    private List<DReBookBean> bookBeans = new ArrayList<>();
    private RebookAdapter rebookAdapter = null;
    /**
     * The book whose sample is on screen. It is null until a list arrives or an item is tapped,
     * and the read button does nothing while it is null.
     */
    private DReBookBean curBook = null;

    private String strTitle;
    private String strBookId;
    private boolean isFinish;

    /**
     * Extra keys shared by startActivity, which writes them, and initToolBar, which reads them
     * back.
     */
    public static String INTENT_CHAPTER_TITLE = "chapter";
    public static String INTENT_IS_FINISH = "isFinish";
    public static String INTENT_BOOK_ID = "bookid";

    /**
     * Puts all three values into the Intent under the keys above and starts the activity from the
     * given context.
     */
    public static void startActivity(Context mContext, String title, String bookid, boolean isFinish) {
        Intent pushIntent = new Intent(mContext, LastChapterActivity.class);
        pushIntent.putExtra(INTENT_IS_FINISH, isFinish).putExtra(INTENT_BOOK_ID, bookid).putExtra(INTENT_CHAPTER_TITLE, title);
        mContext.startActivity(pushIntent);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_last_chapter;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Fills mPresenter, which initModelData and initView use, so injection has to happen
        // before either of them runs.
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {

        strTitle = getIntent().getStringExtra(INTENT_CHAPTER_TITLE);
        strBookId = getIntent().getStringExtra(INTENT_BOOK_ID);
        // The flag defaults to true when the extra is absent. A launch without it therefore shows
        // the_last_title and the_last_des rather than the not-completely-updated pair.
        isFinish = getIntent().getBooleanExtra(INTENT_IS_FINISH, true);
        setupToobar(strTitle);
    }

    @Override
    public void initModelData() {
        // Attaches this view before any request is made. The matching detach is in onDestroy.
        mPresenter.attach(this);
        if (isFinish) {
            tv_last_title.setText(getResources().getString(R.string.the_last_title));
            tv_last_content.setText(getResources().getString(R.string.the_last_des));
        } else {
            tv_last_title.setText(getResources().getString(R.string.the_not_completely_updated_title));
            tv_last_content.setText(getResources().getString(R.string.the_not_completely_updated_des));
        }
    }

    @Override
    public void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Recommended books scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_rebook_list.setLayoutManager(linearLayoutManager);

        // The adapter starts on the still-empty bookBeans, and rows appear only after
        // onRebookResult fills that list.
        rebookAdapter = new RebookAdapter(mContext, bookBeans, new RebookItemClickListener());
        rv_rebook_list.setAdapter(rebookAdapter);
        rv_rebook_list.setHasFixedSize(true);
        rebookAdapter.notifyDataSetChanged();
        // Opens MCommentListActivity for the same book id that the recommendation request uses.
        mBtn_pay.setOnClickListener(view -> {
            MCommentListActivity.startActivity(LastChapterActivity.this, strBookId);
        });

        btn_read.setOnClickListener(view -> {
            // Copies the previewed book's name, string id and completion state into a
            // RecommendBooks and opens the reader with it. Before any book has been previewed, the
            // tap is ignored.
            if (curBook != null) {
                DRecommend.RecommendBooks curRecommendBook = new DRecommend.RecommendBooks();
                curRecommendBook.title = curBook.getBookName();
                curRecommendBook._id = curBook.getBookStringId();
                curRecommendBook.bookCompleteState = curBook.getBookCompleteState();
                ReadViewActivity.startActivity(LastChapterActivity.this, curRecommendBook);
            }
        });
        // Lets the sample paragraph scroll inside its own view, and the scrollTo call resets that
        // view to the top.
        tv_des.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_des.scrollTo(0, 0);
        // The progress bar stays visible until onRebookResult or onDataFail hides it. strBookId is
        // set in initToolBar, so that method must run before this request.
        ll_progressbar.setVisibility(View.VISIBLE);
        mPresenter.getRebookList(strBookId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a presenter that was never injected, so onDestroy does not fail on null.
        if (null != mPresenter) {
            mPresenter.detach();
        }
    }

    //************************************************page action***************************************************//
    class RebookItemClickListener implements OnRvItemClickListener<DReBookBean> {

        @Override
        public void onItemClick(View view, int position, DReBookBean data) { //点击事件
            // Tapping an item replaces curBook, so the read button follows the selection. It fills
            // the same three preview views as onRebookResult.
            curBook = data;
            tv_last_name.setText(data.getBookName());
            tv_last_chapter_title.setText(data.getSampleTitle());
            tv_des.setText(data.getSampleParagraph());

        }
    }

    //************************************************response  action***************************************************//
    @Override
    public void onDataFail(int code) {
        ll_progressbar.setVisibility(View.GONE);
        // Only the network code makes the error view visible. Every code, including that one, is
        // still passed to handleDataFail.
        if (code == BookConstant.CODE_Network) {
            rl_error_view.setVisibility(View.VISIBLE);
        }

        handleDataFail(mContext, code);
    }

    @Override
    public void onDataSuccess() {
        // Only logs an analytics event. The screen itself is updated through onRebookResult.
        MEventUtils.logEvent(MEventEnums.rebookListSucc);
    }

    @Override
    public void onRebookResult(DRebookList bookList) {

        // A null result hides both the content and the progress bar, and leaves bookBeans and the
        // preview untouched.
        if (null == bookList) {//empty
            rl_content.setVisibility(View.GONE);
            ll_progressbar.setVisibility(View.GONE);
            return;
        }
        rl_content.setVisibility(View.VISIBLE);
        ll_progressbar.setVisibility(View.GONE);

        // Order matters here: the list is refilled before notifyDataSetChanged, so the adapter
        // redraws from the new books.
        bookBeans.clear();
        bookBeans.addAll(bookList.getRecommendBooks());
        rebookAdapter.notifyDataSetChanged();
        // With three books returned, book 0 is previewed and becomes curBook. An empty list shows
        // the content area but keeps the earlier preview text and curBook.
        if (bookBeans.size() > 0) {
            curBook = bookBeans.get(0);
            tv_last_name.setText(curBook.getBookName());
            tv_last_chapter_title.setText(curBook.getSampleTitle());
            tv_des.setText(curBook.getSampleParagraph());
        }

    }
}
