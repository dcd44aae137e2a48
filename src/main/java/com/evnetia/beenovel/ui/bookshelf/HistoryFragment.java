/*
 * Shows the reading history list, built differently by login state. When logged in, a refresh asks
 * the presenter for page 1. onHistoryResult then merges the server rows with the sorted local
 * collection list: it adds rows for shelf books the server did not return, writes server rows into
 * the local book record store and sorts newest first. Later pages leave out books that are on the
 * shelf. When logged out, only the local collection list is shown and load-more stops at once. The
 * start and lastPage counters are shared by onHistoryResult, onLoadMore and onDataFail, so each
 * page is asked for once unless it failed.
 */
package com.evnetia.beenovel.ui.bookshelf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVFragment;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.bookDetail.DBookHistoryBean;
import com.evnetia.beenovel.bean.bookshelf.DReadHistory;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.BookRepositoryModel;
import com.evnetia.beenovel.model.HistoryModel;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.HistoryContract;
import com.evnetia.beenovel.network.presenter.HistoryListPresenter;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.ui.adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryFragment extends MBaseRVFragment<HistoryListPresenter,DReadHistory> implements HistoryContract.View {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_bar)
    LinearLayout ll_bar;
    /**
     * The last page number onLoadMore passed to getHistoryList. A new request goes out only while
     * start is greater than this, so a page already in flight is not asked for twice. It is reset
     * to 0 on refresh and set back to start - 1 on failure.
     */
    int lastPage = 0;

    @Override
    public void initView() {
        initAdapter(HistoryAdapter.class,true, true,false);
        mRecyclerView.removeAllItemDecoration();

        iv_close.setOnClickListener(v -> {
            getLifecycleActivity().finish();
        });

        // A host can pass DEFAULT_HIDE_REDE_HISTORY_TOOLBAR = 1 in the arguments to hide the bar
        // that holds the close button; any other value, or no arguments, keeps the bar shown.
        if(getArguments()!=null&&(getArguments().getInt("DEFAULT_HIDE_REDE_HISTORY_TOOLBAR")==1)){
            ll_bar.setVisibility(View.GONE);
        }

        // Any post to EVENT_UPDATE_HISTORY reloads the list from the first page, and the payload
        // string is ignored. Because this fragment is the lifecycle owner, the observer only lives
        // as long as the fragment does.
        LiveEventBus.get("EVENT_UPDATE_HISTORY", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
               onRefresh();
            }
        });

        onRefresh();
    }

    /**
     * Logged-in users get page 1 from the server, and the list is filled later in onHistoryResult.
     * Logged-out users get the local collection list at once, so the refresh indicator is stopped
     * here rather than in onDataSuccess.
     */
    public void refreshData(){
        if(UsersModel.getInstance().isLogin()){
            mPresenter.getHistoryList(1);
        }else {
            loadLocalData();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initObjectData() {
    }

    @Override
    public void onHistoryResult(List<DReadHistory> books,boolean isRefresh) {
        // Taken before merging, because mergeServerData removes matched rows from books and
        // mergeServerMoreData drops shelf books. A page with fewer than 15 server rows ends
        // load-more.
        int total = books.size();
        // A refresh replaces the whole list and resets paging. Start becomes 1, and the increment
        // below turns it into 2, the page onLoadMore asks for next.
        if(isRefresh){
            mAdapter.clear();
            start = 1;
            lastPage=0;
            mAdapter.addAll(mergeServerData(books));
        }else {
            mAdapter.addAll(mergeServerMoreData(books));
        }

        mAdapter.notifyDataSetChanged();
        start++;
        if(total<15){
            mAdapter.stopMore();
        }
    }

    /**
     * Builds the first page. For each local collection book it uses the server row with the same
     * id, or makes a row from the collection data when the server has none. Matched server rows
     * are removed from books, so what is left are server-only rows. Those are stored and appended.
     * Example: the collection has ids 5 and 7 and the server returns 7 and 9. The result holds
     * server row 7, a built row 5 and server row 9, and is then sorted by createTs, newest first.
     */
    private List<DReadHistory> mergeServerData(List<DReadHistory> books) {

        List<DReadHistory> disPlayHistories = new ArrayList<>();
        List<DRecommend.RecommendBooks> collectionList = HistoryModel.getInstance().getCollectionListBySort();
        boolean isFind = false;
        if(collectionList != null){
            //我的书架 有多少本，返回全部本数 books
            for(int i=0;i<collectionList.size();i++){
                isFind = false;
                DRecommend.RecommendBooks collection_book = collectionList.get(i);
                // Removing by index and then breaking at once keeps the loop index valid; each
                // server row is taken by the first collection book with its id.
                for (int j = 0; j < books.size()&&books.size()>0; j++) {
                    DReadHistory readHistory = books.get(j);
                    // Collection ids are strings and are parsed here; a non-numeric id throws
                    // NumberFormatException.
                    if((Long.parseLong(collection_book._id)) == readHistory.getBookId()){
                        isFind = true;
                        disPlayHistories.add(readHistory);
                        books.remove(j);
                        break;
                    }
                }
                if(!isFind){
                    DReadHistory readHistory = new DReadHistory();
                    readHistory.setBookTitle(collection_book.title);
                    readHistory.setBookId(Long.parseLong(collection_book._id));
                    readHistory.setBookCover(collection_book.cover);
                    readHistory.setChapterTitle(collection_book.lastReadChapter);
                    // The updated value is treated as milliseconds and divided down to seconds to
                    // match createTs. An empty string falls back to the current time, which sorts
                    // that book to the top.
                    long createTs = System.currentTimeMillis()/1000;
                    if(collection_book.updated.length() > 0){
                        createTs = Long.parseLong(collection_book.updated)/1000;
                    }
                    readHistory.setCreateTs(createTs);
                    disPlayHistories.add(readHistory);
                }
            }
        }

        //本地没有，但服务器存在的记录
        for(int i=0;i<books.size();i++){
            DReadHistory readHistory = books.get(i);
            // Book records are looked up by the book id turned into a string.
            DBookHistoryBean dBookHistoryBean = BookRepositoryModel.getInstance().getBookRecord(readHistory.getBookId()+"");
            if(dBookHistoryBean == null){
                DBookHistoryBean dBookHistory = readHistory.toBookHistory();
                BookRepositoryModel.getInstance().saveBookRecord(dBookHistory);
            }else {
                // An existing record only takes the server chapter id; its other fields stay as
                // stored.
                dBookHistoryBean.setChapterId(readHistory.getChapterId());
                BookRepositoryModel.getInstance().saveBookRecord(dBookHistoryBean);
            }

            disPlayHistories.add(readHistory);
        }

        //按照更新排序
        Collections.sort(disPlayHistories, new HistoryUpdateTimeComparator());

        return disPlayHistories;

    }

    /**
     * Builds later pages. Each server row with no local book record gets one saved; unlike the
     * first page, existing records are left untouched. Rows whose book is in the collection list
     * are dropped, because the first page already shows every collection book. The collection list
     * is read again for every row, and the result keeps server order without sorting.
     */
    private List<DReadHistory> mergeServerMoreData(List<DReadHistory> books) {
        List<DReadHistory> disPlayHistories = new ArrayList<>();

        //本地没有，但服务器存在的记录
        for(int i=0;i<books.size();i++){
            DReadHistory readHistory = books.get(i);
            DBookHistoryBean dBookHistoryBean = BookRepositoryModel.getInstance().getBookRecord(readHistory.getBookId()+"");
            if(dBookHistoryBean == null){
                DBookHistoryBean dBookHistory = readHistory.toBookHistory();
                BookRepositoryModel.getInstance().saveBookRecord(dBookHistory);
            }

            //不在书架
           boolean isShelf = false;
            List<DRecommend.RecommendBooks> collectionList = HistoryModel.getInstance().getCollectionListBySort();
            if(collectionList!=null){
                for (int j = 0; j < collectionList.size(); j++) {
                    DRecommend.RecommendBooks collection_book =  collectionList.get(j);
                    if((Long.parseLong(collection_book._id)) == readHistory.getBookId()){
                        isShelf = true;
                        break;
                    }
                }
            }
            if(!isShelf){
                disPlayHistories.add(readHistory);
            }
        }
        return  disPlayHistories;
    }


    /**
     * Builds the logged-out view: one row per collection book, in the order
     * getCollectionListBySort returns, with createTs from the same updated-or-now rule as
     * mergeServerData. With no collection list, the adapter stays empty after the clear.
     */
    private void loadLocalData() {
        mAdapter.clear();
         List<DReadHistory> disPlayHistories = new ArrayList<>();
        List<DRecommend.RecommendBooks> collectionList = HistoryModel.getInstance().getCollectionListBySort();
        if(collectionList == null){
            return;
        }
        for(int i=0;i<collectionList.size();i++){
            DRecommend.RecommendBooks collection_book = collectionList.get(i);
            DReadHistory readHistory = new DReadHistory();
            readHistory.setBookTitle(collection_book.title);
            readHistory.setBookId(Long.parseLong(collection_book._id));
            readHistory.setBookCover(collection_book.cover);
            readHistory.setChapterTitle(collection_book.lastReadChapter);
            long createTs = System.currentTimeMillis()/1000;
            if(collection_book.updated.length() > 0){
                createTs = Long.parseLong(collection_book.updated)/1000;
            }
            readHistory.setCreateTs(createTs);
            disPlayHistories.add(readHistory);
        }

        mAdapter.addAll(disPlayHistories);
    }

    /**
     * Orders rows by createTs, newest first, using comparisons rather than subtraction so large
     * gaps cannot overflow. Equal timestamps return 0, so the stable Collections.sort keeps their
     * merge order.
     */
    static class HistoryUpdateTimeComparator implements Comparator<DReadHistory>{
        @Override
        public int compare(DReadHistory o1, DReadHistory o2) {
            if(o1.getCreateTs() > o2.getCreateTs()){
                return -1 ;
            }else if(o1.getCreateTs() < o2.getCreateTs()){
                return 1;
            }else {
                return 0;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if(position < 0){
            return;
        }
        DReadHistory bean = mAdapter.getItem(position);
        // The reader gets a book object holding only the title and the id, with the id turned back
        // into a string.
        DRecommend.RecommendBooks book = new DRecommend.RecommendBooks();
        book.title = bean.getBookTitle();
        book._id = bean.getBookId()+"";

        ReadViewActivity.startActivity(activity, book);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshData();
    }

    /**
     * Logged-out lists are never paged. Otherwise a request goes out only when start has moved
     * past lastPage. After page 1 returns, start is 2 and lastPage is 0, so page 2 is requested
     * and lastPage becomes 2. A second call before that result arrives sees start 2, not greater
     * than 2, and stops load-more instead.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if(!UsersModel.getInstance().isLogin()){
            mAdapter.stopMore();
            return;
        }
        if(start > lastPage){
            mPresenter.getHistoryList(start);
            lastPage = start;
        }else {
            mAdapter.stopMore();
        }
    }

    @Override
    public void onDataFail(int errorCode) {
        // The page that failed may be asked for again.
        lastPage = start - 1;
        // A login error only stops the spinner. Other codes show the error state and pass the code
        // on to ParentActivity.
        if(errorCode == BookConstant.CODE_LOGIN){
            mRecyclerView.setRefreshing(false);
        }else {
            loaddingError();
            ParentActivity.handleDataFail(mContext, errorCode);
        }
    }

    @Override
    public void onDataSuccess() {
        // This ends the server path's refresh; the local path stops the spinner itself in
        // refreshData.
        mRecyclerView.setRefreshing(false);
    }
}
