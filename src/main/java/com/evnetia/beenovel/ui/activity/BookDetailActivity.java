/*
 * Shows one book's detail page. The book id comes from the launching intent. initModelData
 * attaches the injected presenter and initView uses it to request the book, whose result fills the
 * cover, metadata, tags, recommendations and first comments. onDataSuccess and onDataFail switch
 * between the progress, content and error views, and code 1002 only affects the comment area. A
 * RecommendBooks record built from the result is shared by the catalogue, read and
 * add-to-collection actions, which do nothing until it exists. Comment sorting, comment-update
 * events and like taps all go back through the same presenter.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ads.interstitial.MBaseInterstitial;
import com.evnetia.beenovel.ads.interstitial.MInterstitialListener;
import com.evnetia.beenovel.ads.nativead.MBaseBanner;
import com.evnetia.beenovel.ads.nativead.NativeAdModel;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.bookDetail.DBookBean;
import com.evnetia.beenovel.bean.bookDetail.DBookComment;
import com.evnetia.beenovel.bean.bookDetail.DBookTag;
import com.evnetia.beenovel.bean.bookDetail.DCommentListBean;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.BookPictureManager;
import com.evnetia.beenovel.model.CollectionsModel;
import com.evnetia.beenovel.model.EventManager;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.BookDetailContract;
import com.evnetia.beenovel.network.presenter.BookDetailPresenter;
import com.evnetia.beenovel.ui.adapter.MCommentAdapter;
import com.evnetia.beenovel.ui.adapter.RecommendBookListAdapter;
import com.evnetia.beenovel.ui.adapter.TagsListAdapter;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ScreenUtils;
import com.evnetia.beenovel.utils.StringUtils;
import com.evnetia.beenovel.utils.TextViewLinesUtil;
import com.evnetia.beenovel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 书籍详情页
 */

public class BookDetailActivity extends ParentActivity implements BookDetailContract.View, OnRvItemClickListener<Object> {

    @BindView(R.id.tv_book_title)
    TextView mTvBookTitle;
    @BindView(R.id.tv_catgory)
    TextView mTvCatgory;
    @BindView(R.id.tv_auther)
    TextView mTvAuther;
    @BindView(R.id.tv_word_count)
    TextView mTvWordCount;
    @BindView(R.id.tv_recommend_book_list)
    TextView mTvRecommendBookList;

    @BindView(R.id.rv_recommend_book_list)
    RecyclerView mRvRecommendBoookList;
    @BindView(R.id.iv_book_cover)
    ImageView mIvBookCover;


    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_bottom_content)
    RelativeLayout ll_bottom_content;
    @BindView(R.id.btn_read)
    Button mBtnRead;
    @BindView(R.id.btn_join_collection)
    Button mBtnJoinCollection;
    @BindView(R.id.btn_comment)
    Button btnComment;

    @BindView(R.id.rl_catelog)
    RelativeLayout mRlCatelog;
    @BindView(R.id.lv_space)
    View lv_space;
    @BindView(R.id.rl_editor_content)
    RelativeLayout rl_editor_content;

    @BindView(R.id.count_content)
    TextView mContentCount;
    @BindView(R.id.tv_editor_value)
    TextView tv_editor_value;

    @BindView(R.id.tag_status)
    TextView tagStatus;
    @BindView(R.id.tv_long_into)
    TextView mTvlongIntro;
    @BindView(R.id.tv_expand)
    TextView tvExpand;

    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;

    @BindView(R.id.rl_detail_ads)
    LinearLayout rl_detail_ads;
    @BindView(R.id.iv_xianmian_tag)
    ImageView iv_xianmian_tag;
    @BindView(R.id.iv_xianmian_tag_large)
    ImageView iv_xianmian_tag_large;

    @Inject
    BookDetailPresenter mPresenter;
    /**
     * Stays null until initModelData reads the intent extra. It is then passed to every presenter
     * request and to the comment screens.
     */
    private String bookId = null;
    private RecommendBookListAdapter mRecommendBookListAdapter;

    /**
     * Tells onClickJoinCollection whether to skip adding. It is computed in onShowBookResult from
     * the server flag and then the local collection.
     */
    private boolean isJoinedCollections = false;

    public static String INTENT_BOOK_ID = "bookId";

    /**
     * Launches only for a non-empty id. A null bookId throws NullPointerException from isEmpty()
     * before any intent is built.
     */
    public static void startActivity(Context context, String bookId) {
        if (!bookId.isEmpty())
            context.startActivity(new Intent(context, BookDetailActivity.class)
                    .putExtra(INTENT_BOOK_ID, bookId));
    }

    /**
     * Null until onShowBookResult builds it. The catalogue, read and collection actions check it
     * and do nothing while it is missing.
     */
    private DRecommend.RecommendBooks recommendBooks;
    private List<DBookTag> mTagList = new ArrayList<>();
    private List<DBookBean> mRecommendBookList = new ArrayList<>();
    private TagsListAdapter tagAdapter;
    private List<DBookComment> commentBeans = new ArrayList<>();


    /**
     * True while the intro is treated as collapsed. The intro and expand taps toggle it, switching
     * maxLines between 5 and 20.
     */
    private boolean collapseLongIntro = true;
    /**
     * Set in initView before initBannerView reads it, so no banner is created when ads are off.
     */
    public boolean isEnableAds = false;

    @BindView(R.id.radio_comment)
    RadioGroup radio_comment;
    @BindView(R.id.radio_sort_hot)
    RadioButton radio_sort_hot;
    @BindView(R.id.radio_sort_new)
    RadioButton radio_sort_new;
    @BindView(R.id.rl_comment_detail)
    RelativeLayout rl_comment_detail;
    @BindView(R.id.rl_comment_loading)
    RelativeLayout rl_comment_loading;
    @BindView(R.id.rl_comment_none)
    RelativeLayout rl_comment_none;
    @BindView(R.id.rl_comment_more)
    RelativeLayout rl_comment_more;

    @BindView(R.id.comment_list)
    RecyclerView comment_list;
    @BindView(R.id.cmt_count)
    TextView cmt_count;
    private MCommentAdapter commentListAdapter;

    /**
     * Stays null when ads are disabled. onDestroy releases it only if it was created.
     */
    private MBaseBanner banner = null;

    @Override
    public void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }


    @Override
    public int setupLayoutId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void onDestroy() {
        // The banner and presenter are released before the base class tears the activity down.
        if (banner != null)
            banner.destroyAd();
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void initToolBar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_back_white);
    }

    @Override
    public void initModelData() {
        // A missing extra leaves the id null, and that null goes unchanged into getBookDetail and
        // the comment requests.
        bookId = getIntent().getStringExtra(INTENT_BOOK_ID);
        mPresenter.attach(this);
        mRvRecommendBoookList.setHasFixedSize(true);
        // Recommendations fill a 3-column grid. The adapter holds mRecommendBookList itself, so
        // later results refill that list in place and notify instead of creating a new adapter.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        mRvRecommendBoookList.setLayoutManager(manager);
        mRecommendBookListAdapter = new RecommendBookListAdapter(mContext, mRecommendBookList, this);
        mRvRecommendBoookList.setAdapter(mRecommendBookListAdapter);


    }

    @Override
    public void initView() {
        // The ad container is hidden up front when ads are off. When ads are on, it stays in its
        // layout state until the banner reports onAdLoaded.
        if (!NativeAdModel.instance().isEnableAds()) {
            rl_detail_ads.setVisibility(View.GONE);
            isEnableAds = false;
        } else {
            isEnableAds = true;
        }


        LinearLayoutManager tagLayoutManager = new LinearLayoutManager(this);
        tagLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_tags.setLayoutManager(tagLayoutManager);
        // The tag adapter and the recommendation adapter both report to this activity, which is
        // why onItemClick sorts items by type.
        tagAdapter = new TagsListAdapter(mContext, mTagList, this);
        rv_tags.setAdapter(tagAdapter);
        rv_tags.setHasFixedSize(true);

        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
        commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        comment_list.setLayoutManager(commentLayoutManager);
        // Comments get their own listener, so taps on them toggle likes rather than going through
        // onItemClick.
        commentListAdapter = new MCommentAdapter(this, commentBeans, new CommentClickListener());
        comment_list.setAdapter(commentListAdapter);


        mRlCatelog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendBooks != null)
                    ChapterCatelogActivity.startActivity(BookDetailActivity.this, recommendBooks);
            }
        });

        btnComment.setOnClickListener(v -> {
            // Posting needs a logged-in user. Otherwise the login screen opens and the post screen
            // is not started.
            if (!UsersModel.getInstance().isLogin()) {
                LoginActivity.startActivity(this);
                return;
            }
            PostCommentActivity.startActivity(this, bookId);
        });

        rl_comment_more.setOnClickListener(v -> {
            MCommentListActivity.startActivity(this, bookId);
        });
        // Maps the checked button to a sort code: hot gives 0 and new gives 1. Any other id is
        // ignored and starts no request.
        radio_comment.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_sort_hot:
                    radio_sort_hot.setChecked(true);
                    switchComment(0);
                    break;
                case R.id.radio_sort_new:
                    radio_sort_new.setChecked(true);
                    switchComment(1);
                    break;
            }

        });

        // Any post on this key reloads page one with the sort currently selected, so a new comment
        // shows up. The subscription is bound to this activity's lifecycle.
        LiveEventBus.get("TAG_UPDATE_COMMENT").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                int flag;
                if (radio_sort_new.isChecked()) {
                    flag = 1;
                } else flag = 0;

                switchComment(flag);
            }
        });

        // The spinner stays up until onDataSuccess or onDataFail hides it.
        ll_progressbar.setVisibility(View.VISIBLE);
        initBannerView();
        mPresenter.getBookDetail(bookId);

    }


    @Override
    public void onShowBookResult(MResponse<DBookBean> data) {
        // The payload is used without a null check. A response without data fails at the first
        // getter.
        DBookBean response = data.getData();
        BookPictureManager.display(mContext, response.getCover(), R.drawable.default_book_cover,
                mIvBookCover);

        if (response.isLimitFree()) {
            iv_xianmian_tag.setVisibility(View.VISIBLE);
            iv_xianmian_tag_large.setVisibility(View.VISIBLE);
        } else {
            iv_xianmian_tag.setVisibility(View.GONE);
            iv_xianmian_tag_large.setVisibility(View.GONE);
        }
        // The server flag is applied first. The local collection check below then overrides both
        // the button and the field.
        if (response.isHasAddShelf()) {
            mBtnJoinCollection.setEnabled(false);
            isJoinedCollections = true;
        } else
            isJoinedCollections = false;
        // This check runs after the server flag, so the local collection decides whether the
        // button is enabled and what onClickJoinCollection() checks.
        if (CollectionsModel.getInstance() != null) {
            boolean isCollected = CollectionsModel.getInstance().isCollected(response.getBookId() + "");
            mBtnJoinCollection.setEnabled(!isCollected);
            isJoinedCollections = isCollected;
        }
        mTvBookTitle.setText(response.getBookName());
        mTvCatgory.setText(response.getCateString());
        mTvAuther.setText(response.getBookAuthor());
        mTvWordCount.setText(StringUtils.formatKMNumber(response.getWordCount()) + " words");
        mTvlongIntro.setText(response.getIntro());

        showEditorChoice(response.getEditorWords());

        // The expand link appears only at 5 or more measured lines. For example, 6 lines shows it
        // and 4 lines hides it.
        int textLine = getIntroLineCount();
        if (textLine >= 5) {
            tvExpand.setVisibility(View.VISIBLE);
        } else {
            tvExpand.setVisibility(View.GONE);
        }

        // State 0 shows the ongoing badge and 1 shows the completed badge. Any other value hides
        // the badge.
        if (response.getBookCompleteState() == 0) {
            tagStatus.setVisibility(View.VISIBLE);
            tagStatus.setText(mContext.getResources().getString(R.string.bee_general_ongoing));
            tagStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dbook_tag_ongoing));
            tagStatus.setTextColor(mContext.getResources().getColor(R.color.main_green_color));
        } else if (response.getBookCompleteState() == 1) { //completed
            tagStatus.setVisibility(View.VISIBLE);
            tagStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dbook_tag_completed));
            tagStatus.setText(mContext.getResources().getString(R.string.bee_general_completed));
            tagStatus.setTextColor(mContext.getResources().getColor(R.color.tag_malign_color));
        } else {
            tagStatus.setVisibility(View.GONE);
        }
        // Builds the record that the catalogue, the reader and the collection receive. updated is
        // stamped with the current time, and chaptersCount and newChaptersCount both start at the
        // chapter size. isJoinCollection copies the state decided above.
        recommendBooks = new DRecommend.RecommendBooks();
        recommendBooks.title = response.getBookName();
        recommendBooks._id = "" + response.getBookId();
        recommendBooks.cover = response.getCover();

        recommendBooks.lastChapter = response.getLastUpdateChapterName();
        recommendBooks.updated = System.currentTimeMillis() + "";
        recommendBooks.isJoinCollection = isJoinedCollections;
        recommendBooks.lastReadChapter = getResources().getString(R.string.bee_book_update_initial);
        recommendBooks.chaptersCount = response.getChapterSize();
        recommendBooks.shortIntro = response.getIntro();
        recommendBooks.bookCompleteState = response.getBookCompleteState();
        recommendBooks.newChaptersCount = response.getChapterSize();
        recommendBooks.showRefresh = false;

        mContentCount.setText(response.getChapterSize() + "");
        // The recommendation list is read without a null check. When it is empty, only the heading
        // is hidden.
        if (response.getRecommendBooks().size() > 0) {
            mTvRecommendBookList.setVisibility(View.VISIBLE);
            mRecommendBookList.clear();
            mRecommendBookList.addAll(response.getRecommendBooks());
            mRecommendBookListAdapter.notifyDataSetChanged();
        } else {
            mTvRecommendBookList.setVisibility(View.GONE);
        }

        List<DBookTag> tags = response.getTags();
        // Tags are shown only when present. When there are none, rv_tags keeps the visibility the
        // layout gave it.
        if (tags != null && tags.size() > 0) {
            rv_tags.setVisibility(View.VISIBLE);
            mTagList.clear();
            mTagList.addAll(response.getTags());
            tagAdapter.notifyDataSetChanged();
        }

        List<DBookComment> comments = response.getComments();
        // Only the comments embedded in the book response are shown here. Sorted reloads come
        // later through switchComment.
        setupComment(comments, response.getCommentTotalSize());
    }

    private void showEditorChoice(String editorWords) {
        // A null or empty text leaves the editor section as the layout has it, since it is only
        // made visible here.
        if (editorWords == null || editorWords.length() == 0)
            return;
        tv_editor_value.setText(editorWords);
        rl_editor_content.setVisibility(View.VISIBLE);
    }


    @Override
    public void onShowCommentListFinish(MResponse<DCommentListBean> data, int sort, boolean isRefresh) {
        rl_comment_loading.setVisibility(View.GONE);
        // A total of 0 shows the empty state. Otherwise the shared comment list is replaced, the
        // adapter is notified and the total count is written.
        if (data.getData().getTotalSize() == 0) {
            rl_comment_none.setVisibility(View.VISIBLE);
            comment_list.setVisibility(View.GONE);
            rl_comment_more.setVisibility(View.GONE);
        } else {
            rl_comment_none.setVisibility(View.GONE);
            comment_list.setVisibility(View.VISIBLE);
            rl_comment_more.setVisibility(View.VISIBLE);
            // Replaces the visible comments. sort and isRefresh are not used here.
            commentBeans.clear();
            commentBeans.addAll(data.getData().getList());
            commentListAdapter.notifyDataSetChanged();
            cmt_count.setText("" + data.getData().getTotalSize());
        }

    }

    @Override
    public void onAddBookShelf(MResponse response) {

    }

    @Override
    public void onDataFail(int code) {
        // 1002: loading the comment list failed
        if (code == 1002) {
            rl_comment_loading.setVisibility(View.GONE);
            // switchComment hides the list but keeps commentBeans. So after a failed reload, any
            // earlier comments become visible again, and only an empty list shows the empty state.
            if (commentBeans.size() == 0) {
                rl_comment_none.setVisibility(View.VISIBLE);
                comment_list.setVisibility(View.GONE);
                rl_comment_more.setVisibility(View.GONE);
            } else {
                rl_comment_none.setVisibility(View.GONE);
                comment_list.setVisibility(View.VISIBLE);
                rl_comment_more.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other failure code replaces the whole page with the error view and hides the
            // bottom buttons.
            ll_progressbar.setVisibility(View.GONE);
            rl_error_view.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            ll_bottom_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataSuccess() {
        ll_progressbar.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
        ll_bottom_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The tag adapter also reports clicks here: a DBookBean opens its page, a DBookTag the
        // list of its books, which the server finds by the tag's name.
        if (item instanceof DBookBean) {
            BookDetailActivity.startActivity(BookDetailActivity.this, ((DBookBean) item).getBookStringId());
        } else if (item instanceof DBookTag) {
            String tag = ((DBookTag) item).getTitle();
            // Both extras carry the same tag title.
            startActivity(new Intent(this, MTagsListActivity.class).putExtra("name", tag).putExtra("category_id", tag));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 101 is handled. It expects the extra RESULT_IS_COLLECTED to hold a
        // Boolean, because a missing extra fails when unboxed.
        if (resultCode == 101) {
            boolean isCollected = (Boolean) data.getSerializableExtra("RESULT_IS_COLLECTED");
            if (isCollected) {
                updateJoinState();
            }
        }
    }


    @OnClick(R.id.btn_join_collection)
    public void onClickJoinCollection() {
        // Does nothing when the book is already joined or has not loaded yet.
        if (!isJoinedCollections) {
            if (recommendBooks != null) {
                // The record is saved with its known chapter count equal to the newest count
                // before it goes into the local collection.
                recommendBooks.chaptersCount = recommendBooks.newChaptersCount;
                CollectionsModel.getInstance().add(recommendBooks);
                // The collection list is refreshed and a toast names the book before the button
                // state is settled.
                EventManager.refreshCollectionList();

                ToastUtils.showToast(String.format(getString(R.string.bee_book_detail_added_book), recommendBooks.title));

                if (CollectionsModel.getInstance() != null) {
                    boolean isCollected = CollectionsModel.getInstance().isCollected(recommendBooks._id);
                    // A confirmed add also marks the record through updateJoinState. Either way
                    // the button ends up disabled, while isJoinedCollections keeps its previous
                    // value.
                    if (isCollected) {
                        updateJoinState();
                    } else {
                        mBtnJoinCollection.setEnabled(false);
                    }
                }

                // The server is told about the addition only for logged-in users. The local add
                // above happens regardless.
                if (UsersModel.getInstance().isLogin())
                    mPresenter.addBook(bookId);
            }


        }
    }


    @OnClick(R.id.btn_read)
    public void onClickRead() {
        // Reading needs the record built from the book result. Before it exists, the tap is
        // ignored.
        if (recommendBooks == null)
            return;

        MEventUtils.logEvent(MEventEnums.OpenRead);
        ReadViewActivity.startActivity(this, recommendBooks);
    }

    @OnClick(R.id.tv_long_into)
    public void collapseLongIntro() {
        // Toggles the intro between 20 and 5 lines and flips collapseLongIntro.
        if (collapseLongIntro) {
            mTvlongIntro.setMaxLines(20);
            collapseLongIntro = false;
            tvExpand.setVisibility(View.GONE);
        } else {
            mTvlongIntro.setMaxLines(5);
            collapseLongIntro = true;

            // When collapsing, the line count comes from the view's current layout. If there are 5
            // or more lines, the expand link is shown again.
            int textLine = mTvlongIntro.getLayout().getLineCount();
            if (textLine >= 5) {
                tvExpand.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.tv_expand)
    public void collapseExpand() {
        // Only expands. A tap while already expanded does nothing.
        if (collapseLongIntro) {
            mTvlongIntro.setMaxLines(20);
            collapseLongIntro = false;
            tvExpand.setVisibility(View.GONE);
        }

    }


    /**
     * Disables the button and marks the record as joined. It does not change isJoinedCollections.
     */
    public void updateJoinState() {
        mBtnJoinCollection.setEnabled(false);
        if (recommendBooks != null)
            recommendBooks.isJoinCollection = true;
    }

    /**
     * The intro's line count, measured against the screen width minus 60dp, not the view's own
     * width. For example, a 1080px screen at density 3 gives 1080 - 180 = 900px.
     */
    private int getIntroLineCount() {
        int otherWidth = ScreenUtils.dpToPx(60);
        int screenWidth = ScreenUtils.getScreenWidth();
        int textWidth = screenWidth - otherWidth;
        return TextViewLinesUtil.getTextViewLines(mTvlongIntro, textWidth);
    }

    /**
     * Shows only the loading state, then requests page 1 in the given sort. The answer arrives in
     * onShowCommentListFinish, or in onDataFail with 1002.
     */
    private void switchComment(int sort) {
        rl_comment_loading.setVisibility(View.VISIBLE);
        rl_comment_none.setVisibility(View.GONE);
        comment_list.setVisibility(View.GONE);
        rl_comment_more.setVisibility(View.GONE);
        mPresenter.getCommentList(bookId, 1, sort, 0, true);
    }

    private void setupComment(List<DBookComment> comments, int commentCount) {
        // An empty embedded list returns early and leaves the comment views as the layout set
        // them. A null list would throw here.
        if (comments.size() == 0) {
            return;
        }
        cmt_count.setText("" + commentCount);
        rl_comment_none.setVisibility(View.GONE);
        comment_list.setVisibility(View.VISIBLE);
        rl_comment_more.setVisibility(View.VISIBLE);
        commentBeans.clear();
        commentBeans.addAll(comments);
        commentListAdapter.notifyDataSetChanged();
    }


    private void initBannerView() {
        // Builds a banner only when initView found ads enabled. Of the listener callbacks, only
        // onAdLoaded does anything: it reveals the container.
        if (!isEnableAds)
            return;
        banner = NativeAdModel.instance().createBannerView(rl_detail_ads, this,
                AppConstant.appBanner, new MInterstitialListener() {
                    @Override
                    public void onAdLoaded(MBaseInterstitial ad) {
                        rl_detail_ads.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onClosed() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onClickAd() {

                    }

                    @Override
                    public void onError(int code, MBaseInterstitial adView) {

                    }

                    @Override
                    public void onRewarded(MBaseInterstitial ad) {

                    }
                });
    }


    /**
     * Handles taps on a comment as a like toggle for logged-in users.
     */
    class CommentClickListener implements OnRvItemClickListener<DBookComment> {
        @Override
        public void onItemClick(View view, int position, DBookComment data) {
            if (!UsersModel.getInstance().isLogin()) {//用户如果没有登陆，需要先登陆
                LoginActivity.startActivity(BookDetailActivity.this);
                return;
            }

            // Sends unlike if the comment is already liked, otherwise like. The local comment list
            // is not changed here.
            if (data.getILike())
                mPresenter.postCommentUnLike(data.getCommentId());
            else
                mPresenter.postCommentLike(data.getCommentId());

        }
    }
}
