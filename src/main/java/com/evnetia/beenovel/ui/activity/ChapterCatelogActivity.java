/*
 * Opened with a shelf book, it asks ReaderPresenter for the book's catalog. It saves the catalog
 * to BookRepositoryModel and refills the shared chapter list in place, marking which chapters are
 * cached. It then checks the row of the stored reading record. A tap on a row moves the stored
 * position to that chapter before the reader opens. The presenter is attached in initModelData and
 * detached in onDestroy.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.bookDetail.DBookHistoryBean;
import com.evnetia.beenovel.bean.bookDetail.DCatalogBean;
import com.evnetia.beenovel.bean.bookDetail.DChaptersBean;
import com.evnetia.beenovel.bean.bookOrder.DChapterOrder;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.bean.chapterDetail.DChapterConfig;
import com.evnetia.beenovel.bean.chapterDetail.DChapterDetail;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.BookRepositoryModel;
import com.evnetia.beenovel.network.contract.ReadContract;
import com.evnetia.beenovel.network.presenter.ReadBatchPresenter;
import com.evnetia.beenovel.network.presenter.ReaderPresenter;
import com.evnetia.beenovel.ui.adapter.TocCatalogAdapter;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A book's table of contents with its lock and download marks, the chapter last read checked; a
 * tap opens the reader at that chapter.
 */
public class ChapterCatelogActivity extends ParentActivity implements ReadContract.View {

    @Inject
    ReaderPresenter mPresenter;
    @Inject
    ReadBatchPresenter mBatchBuyPresenter;

    private DRecommend.RecommendBooks mBook;
    private ListView mLvCatalog;
    /**
     * Shared with the adapter by reference, so it is refilled in place rather than replaced.
     */
    private final List<DChaptersBean> mChapters = new ArrayList<>();
    private TocCatalogAdapter mAdapter;

    public static void startActivity(Context context, DRecommend.RecommendBooks book) {
        context.startActivity(new Intent(context, ChapterCatelogActivity.class).putExtra("recommendBooks", book));
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_chapter_catelog;
    }

    @Override
    public void initToolBar() {
        // initView builds its adapter from mBook._id, so the book must be read from the intent
        // before then.
        mBook = (DRecommend.RecommendBooks) getIntent().getSerializableExtra("recommendBooks");
        setupToobar(mBook.title);
    }

    @Override
    public void initModelData() {
        mPresenter.attach(this);
    }

    @Override
    public void initView() {
        MEventUtils.logEvent(MEventEnums.OpenChapterList);
        mLvCatalog = findViewById(R.id.lv_catalog);
        mAdapter = new TocCatalogAdapter(this, mChapters, mBook._id);
        mLvCatalog.setAdapter(mAdapter);
        mLvCatalog.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped row's index is stored as the chapter position; its id must parse as a
            // long or the tap throws.
            BookRepositoryModel.getInstance().skipToChapter(position, mBook._id,
                    Long.parseLong(mChapters.get(position).getStringId()));
            ReadViewActivity.startActivity(this, mBook);
        });
        mPresenter.getBookTable(mBook._id);
    }

    @Override
    public void onShowBookTableResult(MResponse<DCatalogBean> data) {
        if (data.getCode() != BookConstant.CODE_SUCC || data.getData() == null) {
            handleDataFail(this, data.getCode());
            return;
        }
        // Stores the catalog so the reader can show it before its own request answers.
        BookRepositoryModel.getInstance().saveBookChapter(data.getData(), mBook._id);
        mChapters.clear();
        for (DChaptersBean chapter : data.getData().getChapters()) {
            chapter.isDownload = BookRepositoryModel.isChapterCached(mBook._id, chapter.getStringId());
            mChapters.add(chapter);
        }
        mAdapter.notifyDataSetChanged();
        DBookHistoryBean record = BookRepositoryModel.getInstance().getBookRecord(mBook._id);
        // Starts from the record's chapter index, capped at the last row: a record at chapter 40
        // with 30 chapters gives 29. With an empty list the cap gives -1.
        int current = record == null ? 0 : Math.min(record.getChapter(), mChapters.size() - 1);
        // A record whose chapter id matches a row overrides the index; if several match, the last
        // one wins.
        for (int i = 0; record != null && i < mChapters.size(); i++) {
            if (mChapters.get(i).getStringId().equals(record.getChapterId() + "")) {
                current = i;
            }
        }
        // Skips checking when the list is empty, where current is -1.
        if (current >= 0) {
            mLvCatalog.setItemChecked(current, true);
            mLvCatalog.setSelection(current);
        }
    }

    /**
     * Chapter detail, order and config callbacks of the shared contract do nothing on this screen.
     */
    @Override
    public void onShowChapterDetailResult(MResponse<DChapterDetail> data) {
    }

    @Override
    public void onShowChapterOrderResult(MResponse<DChapterOrder> data, int userLevel) {
    }

    @Override
    public void onShowChapterConfigResult(MResponse<DChapterConfig> data, int level) {
    }

    @Override
    public void onDataSuccess() {
    }

    @Override
    public void onDataFail(int code) {
        handleDataFail(this, code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after the base teardown so the presenter stops calling back into this screen.
        mPresenter.detach();
    }
}
