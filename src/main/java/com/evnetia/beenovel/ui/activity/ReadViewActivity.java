/*
 * initModelData takes the book from the intent and attaches both presenters. initView then wires
 * PageLoader, the menus and the drawer, shows any cached catalog and requests the server's.
 * PageLoader's callbacks drive the rest. A chapter change updates history and shelf, a content
 * request goes to ReaderPresenter, and a locked chapter starts the config, order or pay-dialog
 * path. mChapters is shared by position with the drawer adapter, PageLoader and the buy dialogs.
 * onResume and onPause bracket each stretch of reading time.
 */
package com.evnetia.beenovel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.bookDetail.DCatalogBean;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;
import com.evnetia.beenovel.bean.bookOrder.BatchConfigText;
import com.evnetia.beenovel.bean.bookOrder.DBatchItemConfigBean;
import com.evnetia.beenovel.bean.bookOrder.DBatchOrderBean;
import com.evnetia.beenovel.bean.bookOrder.DChapterOrder;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.bean.chapterDetail.DChapterConfig;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.BookRepositoryModel;
import com.evnetia.beenovel.model.CollectionsModel;
import com.evnetia.beenovel.model.EventManager;
import com.evnetia.beenovel.model.HistoryModel;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.BatchBuyContract;
import com.evnetia.beenovel.network.contract.ReadContract;
import com.evnetia.beenovel.network.presenter.ReadBatchPresenter;
import com.evnetia.beenovel.network.presenter.ReaderPresenter;
import com.evnetia.beenovel.ui.reader.BatchChapterDialog;
import com.evnetia.beenovel.ui.reader.CategoryAdapter;
import com.evnetia.beenovel.ui.reader.PageLoader;
import com.evnetia.beenovel.ui.reader.PageStyle;
import com.evnetia.beenovel.ui.reader.PageView;
import com.evnetia.beenovel.ui.reader.PayChapterDialogM;
import com.evnetia.beenovel.ui.reader.ReadSettingDialog;
import com.evnetia.beenovel.ui.reader.ReadSettingModel;
import com.evnetia.beenovel.utils.BrightnessUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ReadTimeSPUtil;
import com.evnetia.beenovel.utils.TimeUtils;
import com.evnetia.beenovel.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The reader: the book's chapters from the server, their text laid out in pages, the chapter
 * drawer, buying a locked chapter or a batch, the settings, night mode and adding to the shelf.
 * The reading position, the history and today's reading time are kept as the pages turn.
 */
public class ReadViewActivity extends ParentActivity implements ReadContract.View, BatchBuyContract.View {

    /**
     * Implemented at the pay dialog: onPayChange switches to the batch dialog, onPayChapter orders
     * the one chapter at pos.
     */
    public interface OnPayChangeListener {
        void onPayChange();

        void onPayChapter(String chapterId, int pos);
    }

    /**
     * Implemented in openBatch: onUpdateState records size chapters from pos as bought, and both
     * methods refresh the marks.
     */
    public interface OnBatchStateListener {
        void onUpdateState(int pos, int size);

        void onFinishDownload();
    }

    @Inject
    ReaderPresenter mPresenter;
    @Inject
    ReadBatchPresenter mBatchBuyPresenter;

    ImageView mIvBack;
    ImageView mContentFeedback;
    ImageView ivOffline_books;
    ImageView ivAddShelf;
    TextView read_tv_comment;
    View read_line;
    DrawerLayout mDlSlide;
    AppBarLayout mAblTopMenu;
    PageView mPvPage;
    TextView mTvPageTip;
    TextView mTvBookTitle;
    LinearLayout mLlBottomMenu;
    TextView mTvCategory;
    TextView mTvNightMode;
    TextView mTvSetting;
    TextView tv_chapter_name;
    TextView tv_chapter_count;
    TextView read_cmt_count;
    RelativeLayout mBookReadTop;
    LinearLayout mChapterList;
    LinearLayout ll_pageview;
    ListView mLvCategory;
    RelativeLayout btn_download_state;

    private DRecommend.RecommendBooks mBook;
    private String mBookId;
    private PageLoader mPageLoader;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Replaced, not refilled, by showCatalog; its positions are the ones PageLoader and the
     * dialogs pass back.
     */
    private List<DChaptersBean> mChapters = new ArrayList<>();
    private PayChapterDialogM mPayDialog;
    private BatchChapterDialog mBatchDialog;
    /**
     * Start of the current visible stretch in milliseconds, set in onResume and read in onPause.
     */
    private long mReadSince;

    /**
     * Opens the book; an Activity gets result 101 with RESULT_IS_COLLECTED when the book is added
     * to the shelf here.
     */
    public static void startActivity(Context context, DRecommend.RecommendBooks book) {
        Intent intent = new Intent(context, ReadViewActivity.class).putExtra("recommendBooks", book);
        // Only an Activity can receive the result, so other contexts start the reader plainly.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_read_view;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initModelData() {
        mBook = (DRecommend.RecommendBooks) getIntent().getSerializableExtra("recommendBooks");
        // Every request and cache key below uses this id, so the intent must carry a book.
        mBookId = mBook._id;
        mPresenter.attach(this);
        // Both presenters are attached here, ahead of the requests initView sends.
        mBatchBuyPresenter.attach(this);
    }

    @Override
    public void initView() {
        MEventUtils.logEvent(MEventEnums.OpenRead);
        mTvBookTitle.setText(mBook.title);
        showMenus(false);
        int brightness = ReadSettingModel.getInstance().getBrightness();
        // -1 means no brightness was chosen, so the window keeps the system's.
        if (brightness != -1) {
            BrightnessUtils.setBrightness(this, brightness);
        }
        ivAddShelf.setVisibility(CollectionsModel.getInstance().isCollected(mBookId) ? View.GONE : View.VISIBLE);

        mPageLoader = new PageLoader(mPvPage, mBookId);
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                showChapter(pos);
            }

            @Override
            public void requestChapters(List<DChaptersBean> chapters) {
                mPresenter.loadChapter(chapters);
            }

            @Override
            public void onChapterLocked(int pos) {
                // pos travels with the request so onShowChapterConfigResult can find the chapter
                // again.
                mPresenter.getChapterConfig(mChapters.get(pos).getStringId(), pos);
            }

            @Override
            public void onPageChange(int pos) {
                // Each page turn saves the position, then posts a read statistic with the current
                // chapter and the page index.
                mPageLoader.saveRecord();
                mPresenter.postStatisticRead(mPageLoader.getCurChapter().getStringId(), pos);
            }

            @Override
            public void onStyleChange() {
                showNightMode();
            }

            @Override
            public void onBookEnd() {
                LastChapterActivity.startActivity(ReadViewActivity.this, mBook.title, mBookId, mBook.bookCompleteState == 1);
            }
        });
        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean intercept() {
                // While the menus are shown, a tap only hides them and is consumed, so the page
                // does not turn.
                if (mAblTopMenu.getVisibility() == View.VISIBLE) {
                    showMenus(false);
                    return true;
                }
                return false;
            }

            @Override
            public void center() {
                showMenus(true);
            }
        });

        mCategoryAdapter = new CategoryAdapter();
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawers();
            mPageLoader.skipToChapter(position);
        });

        mIvBack.setOnClickListener(v -> finish());
        mTvCategory.setOnClickListener(v -> {
            MEventUtils.logEvent(MEventEnums.OpenChapterList);
            showMenus(false);
            // A negative position is clamped to the first row.
            mLvCategory.setSelection(Math.max(mPageLoader.getChapterPos(), 0));
            mDlSlide.openDrawer(mChapterList);
        });
        mTvNightMode.setOnClickListener(v -> {
            // Only the loader is asked; the menus are recoloured in showNightMode when the loader
            // reports onStyleChange.
            mPageLoader.setNightMode(!ReadSettingModel.getInstance().isNightMode());
        });
        mTvSetting.setOnClickListener(v -> {
            showMenus(false);
            ReadSettingDialog dialog = new ReadSettingDialog(this, mPageLoader);
            dialog.show();
            // Called after show so the dialog reflects the current setting.
            dialog.toggleNightMode(ReadSettingModel.getInstance().isNightMode());
        });
        ivAddShelf.setOnClickListener(v -> addToShelf());
        mContentFeedback.setOnClickListener(v -> {
            // No report can be made until a chapter is current.
            if (mPageLoader.getCurChapter() != null) {
                ContentReportActivity.startActivity(this, mPageLoader.getCurChapter().getStringId());
            }
        });
        View.OnClickListener batch = v -> {
            MEventUtils.logEvent(MEventEnums.OpenBatchFromButton);
            openBatch();
        };
        ivOffline_books.setOnClickListener(batch);
        btn_download_state.setOnClickListener(batch);
        View.OnClickListener comments = v -> MCommentListActivity.startActivity(this, mBookId);
        read_tv_comment.setOnClickListener(comments);
        read_cmt_count.setOnClickListener(comments);
        // Colours are set once here, before any chapter loads.
        showNightMode();

        DCatalogBean cached = BookRepositoryModel.getInstance().getBookChapter(mBookId);
        if (cached != null && cached.getChapters() != null) {
            // The cached catalog opens the book at once, before the server answers.
            showCatalog(cached.getChapters());
        }
        // Always asked for, even with a cached catalog, so a newer one replaces it.
        mPresenter.getBookTable(mBookId);
    }

    private void showMenus(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mAblTopMenu.setVisibility(visibility);
        mLlBottomMenu.setVisibility(visibility);
    }

    /**
     * The menus and the chapter drawer in night or day colours, the title strip in the page's.
     */
    private void showNightMode() {
        boolean night = ReadSettingModel.getInstance().isNightMode();
        mTvNightMode.setText(night ? R.string.read_day_mode : R.string.read_night_mode);
        int bg = ContextCompat.getColor(this, night ? R.color.nb_read_setting_bg_n : R.color.nb_read_setting_bg_d);
        int text = ContextCompat.getColor(this, night ? R.color.nb_text_read_settings_n : R.color.nb_text_read_settings_d);
        for (View menu : new View[]{mAblTopMenu, mLlBottomMenu, mChapterList}) {
            menu.setBackgroundColor(bg);
        }
        for (TextView item : new TextView[]{mTvBookTitle, tv_chapter_name, mTvCategory, mTvNightMode, mTvSetting}) {
            item.setTextColor(text);
        }
        // The title strip follows the page, not the menus: night style at night, otherwise the
        // chosen page style.
        PageStyle style = night ? PageStyle.NIGHT : ReadSettingModel.getInstance().getPageStyle();
        mTvPageTip.setBackgroundColor(ContextCompat.getColor(this, style.getBgColor()));
        mTvPageTip.setTextColor(ContextCompat.getColor(this, style.getFontColor()));
        // The drawer rows redraw in the new colours.
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * The catalog kept from the last visit opens the book at once; the server's then replaces it.
     */
    private void showCatalog(List<DChaptersBean> chapters) {
        for (DChaptersBean chapter : chapters) {
            // Download marks are recomputed from the chapter cache, not taken from the saved
            // catalog.
            chapter.isDownload = BookRepositoryModel.isChapterCached(mBookId, chapter.getStringId());
        }
        mChapters = chapters;
        mCategoryAdapter.refreshItems(chapters);
        // The same list goes to the adapter and the loader, so their positions agree with
        // mChapters.
        mPageLoader.setChapterList(chapters);
    }

    private void showChapter(int pos) {
        DChaptersBean chapter = mChapters.get(pos);
        tv_chapter_name.setText(chapter.getTitle());
        mTvPageTip.setText(chapter.getTitle());
        // Example: position 0 of 120 chapters shows "1/120".
        tv_chapter_count.setText((pos + 1) + "/" + mChapters.size());
        mCategoryAdapter.setChapter(pos);
        String now = System.currentTimeMillis() + "";
        mBook.lastReadChapter = chapter.getTitle();
        // The book is added to history before its last chapter is set.
        HistoryModel.getInstance().add(mBook);
        HistoryModel.getInstance().setLastChapterAndLatelyUpdate(mBookId, chapter.getTitle(), now);
        // CollectionsModel changes nothing for a book that is not on the shelf.
        CollectionsModel.getInstance().setLastChapterAndLatelyUpdate(mBookId, chapter.getTitle(), now);
    }

    private void addToShelf() {
        // Stamped with the current time as a millisecond string, the same form showChapter uses.
        mBook.updated = System.currentTimeMillis() + "";
        // add returns false for a book already on the shelf; the server call and the result below
        // still run.
        CollectionsModel.getInstance().add(mBook);
        EventManager.refreshCollectionList();
        mPresenter.addBook(mBookId);
        ToastUtils.showToast(String.format(getString(R.string.bee_book_detail_added_book), mBook.title));
        ivAddShelf.setVisibility(View.GONE);
        // Lets the opener of startActivity know the book is now on the shelf.
        setResult(101, new Intent().putExtra("RESULT_IS_COLLECTED", Boolean.TRUE));
    }

    private void openBatch() {
        DChaptersBean chapter = mPageLoader.getCurChapter();
        if (chapter == null) {
            return;
        }
        int pos = mPageLoader.getChapterPos();
        // At position 0 there is no earlier chapter, so the locked chapter itself is given.
        if (chapter.getPayState() == -1 && pos > 0) {
            // the dialog counts from the chapter after the one it is given: a locked one is bought too
            chapter = mChapters.get(--pos);
        }
        mBatchDialog = new BatchChapterDialog(this, mBatchBuyPresenter);
        mBatchDialog.setChapterList(mChapters);
        // Chapter ids must parse as long here.
        mBatchDialog.setCurChapter(pos, Long.parseLong(chapter.getStringId()), mBookId);
        mBatchDialog.setBatchStateListener(new OnBatchStateListener() {
            @Override
            public void onUpdateState(int pos, int size) {
                // The count is capped at the chapters left: with 100 chapters, position 95 and
                // size 10, it records 5.
                BookRepositoryModel.getInstance().updateBookChapter(mBookId, pos, Math.min(size, mChapters.size() - pos));
                chaptersChanged();
            }

            @Override
            public void onFinishDownload() {
                chaptersChanged();
            }
        });
        mBatchDialog.show();
    }

    /**
     * The chapters' pay and download marks changed: shows them, and opens the current chapter
     * again if it was waiting to be bought.
     */
    private void chaptersChanged() {
        for (DChaptersBean chapter : mChapters) {
            chapter.isDownload = BookRepositoryModel.isChapterCached(mBookId, chapter.getStringId());
        }
        mCategoryAdapter.notifyDataSetChanged();
        // Asks the loader to open the current chapter again now that its state may have changed.
        mPageLoader.reloadChapter();
    }

    @Override
    public void onShowBookTableResult(MResponse<DCatalogBean> data) {
        if (data.getCode() != BookConstant.CODE_SUCC || data.getData() == null) {
            // On failure the catalog shown so far, cached or not, stays in place.
            handleDataFail(this, data.getCode());
            return;
        }
        // Saved before it is shown, so the next visit can open from it.
        BookRepositoryModel.getInstance().saveBookChapter(data.getData(), mBookId);
        showCatalog(data.getData().getChapters());
    }

    @Override
    public void onShowChapterDetailResult(MResponse<DChapterDetail> data) {
        DChapterDetail chapter = data.getData();
        BookRepositoryModel.getInstance().saveChapterInfo(mBookId, chapter.getStringId(), chapter.getContent());
        // Every entry with this id is marked, then the loader is told its content is ready.
        for (DChaptersBean item : mChapters) {
            if (item.getStringId().equals(chapter.getStringId())) {
                item.isDownload = true;
            }
        }
        mCategoryAdapter.notifyDataSetChanged();
        mPageLoader.chapterLoaded(chapter.getStringId());
    }

    @Override
    public void onShowChapterConfigResult(MResponse<DChapterConfig> data, int pos) {
        if (data.getCode() != BookConstant.CODE_SUCC || data.getData() == null) {
            handleDataFail(this, data.getCode());
            return;
        }
        DChapterConfig config = data.getData();
        // Both balances are stored before deciding, so the pay dialog shows the current figures.
        UsersModel.getInstance().setBeans(config.getCouponBalance());
        UsersModel.getInstance().setBalance(config.getBidBalance());
        DChaptersBean chapter = mChapters.get(pos);
        // With auto-subscription on and isInvest false for the consume count, the chapter is
        // ordered without a dialog.
        if (UsersModel.getInstance().getAutoSubscription() && !UsersModel.getInstance().isInvest(config.getConsumeCount())) {
            mPresenter.postChapterOrder(chapter.getStringId(), pos);
            return;
        }
        // A new dialog each time; the field keeps the latest so an order result can dismiss it.
        mPayDialog = new PayChapterDialogM(this);
        mPayDialog.setPayChapter(chapter, config, pos);
        mPayDialog.setOnPayChangeListener(new OnPayChangeListener() {
            @Override
            public void onPayChange() {
                mPayDialog.dismiss();
                MEventUtils.logEvent(MEventEnums.OpenBatchFromPay);
                openBatch();
            }

            @Override
            public void onPayChapter(String chapterId, int pos) {
                mPresenter.postChapterOrder(chapterId, pos);
            }
        });
        mPayDialog.show();
    }

    @Override
    public void onShowChapterOrderResult(MResponse<DChapterOrder> data, int pos) {
        // Not enough balance: the purchase screen opens and the chapter stays locked.
        if (data.getCode() == BookConstant.CODE_UNPAY) {
            MPurchaseActivity.startActivity(this);
            return;
        }
        if (data.getCode() != BookConstant.CODE_SUCC) {
            handleDataFail(this, data.getCode());
            return;
        }
        UsersModel.getInstance().setBeans(data.getData().getCouponBalance());
        UsersModel.getInstance().setBalance(data.getData().getBidBalance());
        // The chapter is marked paid in memory and in the stored catalog as one bought chapter at
        // pos.
        mChapters.get(pos).setPayState(1);
        BookRepositoryModel.getInstance().updateBookChapter(mBookId, pos, 1);
        if (mPayDialog != null) {
            mPayDialog.dismiss();
        }
        // The marks are redrawn and the current chapter reloads, now readable.
        chaptersChanged();
    }

    @Override
    public void onBatchChapterDetail(MResponse<DChapterDetail> result) {
        // Batch results go to mBatchDialog, so openBatch must have created it first.
        DChapterDetail chapter = result.getData();
        BookRepositoryModel.getInstance().saveChapterInfo(mBookId, chapter.getStringId(), chapter.getContent());
        mBatchDialog.onBatchChapterDetail(chapter);
    }

    @Override
    public void onBatchConfigResult(MResponse<BatchConfigText> data) {
        mBatchDialog.onBatchConfigResult(data.getData());
    }

    @Override
    public void onBatchError(int code) {
        mBatchDialog.onError(code);
    }

    @Override
    public void onBatchItemConfigResult(MResponse<DBatchItemConfigBean> data) {
        mBatchDialog.onBatchItemConfigResult(data.getData());
    }

    @Override
    public void onBatchOrderResult(MResponse<DBatchOrderBean> data) {
        mBatchDialog.onBatchOrderResult(data.getData());
    }

    @Override
    public void onDataSuccess() {
    }

    @Override
    public void onDataFail(int code) {
        // An unpaid answer while the loader waits on a chapter starts the pay path for the current
        // chapter instead of an error.
        if (code == BookConstant.CODE_UNPAY && mPageLoader.isLoading()) {
            mPresenter.getChapterConfig(mPageLoader.getCurChapter().getStringId(), mPageLoader.getChapterPos());
            return;
        }
        // Otherwise the loader leaves its loading state before the shared error handling.
        mPageLoader.loadFailed();
        handleDataFail(this, code);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReadSince = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        String today = TimeUtils.getTodyZeroTimeMillis();
        long read = ReadTimeSPUtil.getInstance().getLong(today, 0);
        // Example: resumed at 10:00:00 and paused at 10:05:00, 300000 ms are added to today's
        // total.
        ReadTimeSPUtil.getInstance().putLong(today, read + System.currentTimeMillis() - mReadSince);
        // The position is saved on every pause, not only on page turns.
        mPageLoader.saveRecord();
        // the shelf and the history list show what was read
        EventManager.refreshCollectionList();
        // The event carries an empty payload; only its arrival matters.
        LiveEventBus.get("EVENT_UPDATE_HISTORY").post("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters attached in initModelData are detached here.
        mPresenter.detach();
        mBatchBuyPresenter.detach();
    }
}
