/*
 * Shows the user's bookshelf from the local collection list and keeps it in step with the server
 * shelf. onRefresh first paints the local list, then asks the presenter for the server shelf.
 * onShowRecommendList merges the reply into the local list and saves it. When logged in, it also
 * asks the server to add books held only locally, then repaints. Refreshes also come from EventBus
 * and LiveEventBus events, and onResume fetches at most once a day unless a refresh fetch is still
 * pending.
 */
package com.evnetia.beenovel.ui.bookshelf;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVFragment;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.bean.support.DownloadMessage;
import com.evnetia.beenovel.bean.support.DownloadProgress;
import com.evnetia.beenovel.bean.support.RefreshBookShelfListEvent;
import com.evnetia.beenovel.bean.support.RefreshCollectionListEvent;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.CollectionsModel;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.RecommendContract;
import com.evnetia.beenovel.network.presenter.RecommendPresenter;
import com.evnetia.beenovel.ui.activity.MainActivity;
import com.evnetia.beenovel.ui.activity.ReadViewActivity;
import com.evnetia.beenovel.ui.adapter.RecommendAdapter;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>书架列表Fragment</p>
 */
public class ShelfListFragment extends MBaseRVFragment<RecommendPresenter,DRecommend.RecommendBooks> implements RecommendContract.View {
    /**
     * Filled by the Dagger component in setupComponent, attached to this view in initView and
     * detached in onDestroyView.
     */
    @Inject
    RecommendPresenter mPresenter;

    public static final String TAG = ShelfListFragment.class.getName();

    /**
     * True from onRefresh until the shelf reply or a failure arrives; while it is true, onResume
     * does not fetch.
     */
    private boolean enterAppAndFirstClickBookShelf =false ;

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shelf;
    }

    @Override
    public void initObjectData() {
        // This registration pairs with the unregister in onDestroyView; the @Subscribe methods
        // only receive events in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mPresenter.attach(this);
        initAdapter(RecommendAdapter.class,true, false,true);

        // The empty view's button switches the host to page 1, so the host must be MainActivity
        // for this cast to succeed.
        mRecyclerView.getEmptyView().findViewById(R.id.doGoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)activity).setCurrentItem(1);
            }
        });

        // After a login event only the server shelf is fetched; the list is repainted when the
        // reply is merged.
        LiveEventBus.get("EVENT_UPDATE_BALANCE_FOR_LOGIN", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mPresenter.getShelfBooks();//获取书架
            }
        });
        LiveEventBus.get("ENTER_APP_AND_FIRST_GET_BOOK_SHELFT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mRecyclerView.setRefreshing(true);
                refreshLocalData();
            }
        });
        onRefresh();
    }

    /**
     * Paints the sorted local collection list. With no list, the adapter keeps its current rows
     * and only the spinner stops.
     */
    public void refreshLocalData() {
        List<DRecommend.RecommendBooks> collectionList = CollectionsModel.getInstance().getCollectionListBySort();
        if(collectionList == null){
            mRecyclerView.setRefreshing(false);
            return;
        }
        mAdapter.clear();
        mAdapter.addAll(collectionList);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onShowRecommendList(List<DBookShelf> recommendBooklist) {
        enterAppAndFirstClickBookShelf= false;
        LogUtils.d(TAG,"showRecommendList");
        // A null or empty reply leaves the stored collection list as it is.
        if(recommendBooklist!=null&&!recommendBooklist.isEmpty()){
            List<DRecommend.RecommendBooks> disPlayCollections = new ArrayList<>();
            List<DRecommend.RecommendBooks> needAdds = new ArrayList<>();
           CollectionsModel instance = CollectionsModel.getInstance();
            // The merge walks the unsorted collection list, while the repaint later reads the
            // sorted one.
            List<DRecommend.RecommendBooks>  collectionList = instance.getCollectionList();
            boolean isFind = false;
            if(collectionList!=null){
                //我的书架 有多少本，返回全部本数 books
                    for(DRecommend.RecommendBooks collection_book: collectionList){
                        isFind = false;
                        // A matched shelf row is merged into the local book and removed from the
                        // reply. Example: local ids 3 and 4 and server ids 4 and 8 give the saved
                        // list 3, merged 4, 8, and needAdds holds 3.
                        for (int j = 0; j < recommendBooklist.size()&& recommendBooklist.size()>0; j++) {
                            DBookShelf dBookShelf =  recommendBooklist.get(j);
                            if((Long.parseLong( collection_book._id)) == dBookShelf.getBookId()){
                                isFind = true;
                                disPlayCollections.add(dBookShelf.toCollectionBook(collection_book));
                                recommendBooklist.remove(j);
                                break;
                            }
                        }
                        if(!isFind){
                            needAdds.add(collection_book);
                            disPlayCollections.add(collection_book);
                        }
                    }
            }

            //本地没有，但服务器存在的记录
            for(int i=0;i<recommendBooklist.size();i++){
                DBookShelf dBookShelf = recommendBooklist.get(i);

                disPlayCollections.add(dBookShelf.toCollectionBook());
            }

            // The merged list overwrites the stored collection list before refreshLocalData reads
            // it back.
            instance.putCollectionList(disPlayCollections);

            //针对加书做同步
            if(UsersModel.getInstance().isLogin()){
                // Ids are joined with a trailing comma, as in "3,12,". Nothing is sent when every
                // local book was already on the server.
                StringBuilder sb = new StringBuilder();
                for(DRecommend.RecommendBooks book :needAdds){
                    sb.append(book._id);
                    sb.append(",");
                }
                if(sb.length()>0){
                    mPresenter.addBook(sb.toString());
                }
            }
            refreshLocalData();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMessage(DownloadMessage msg){
        mRecyclerView.setTipViewText(msg.message);
        if(msg.isComplete){
            // A finished download's message hides after 2200 ms; progress messages stay shown.
            mRecyclerView.hideTipView(2200L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownProgress(DownloadProgress progress){
        mRecyclerView.setTipViewText(progress.message);
    }

    @Override
    public void onItemClick(int position) {
        if(position < 0){
            return;
        }
        ReadViewActivity.startActivity(activity,mAdapter.getItem(position));
        MEventUtils.logEvent(MEventEnums.OpenReadFromRec);
    }

    /**
     * Turns off the selection checkbox on every shown book, and does nothing before the adapter
     * exists.
     */
    public void goneBatchManagementAndRefreshUI(){
        if(mAdapter==null){
            return;
        }
        List<DRecommend.RecommendBooks> data = mAdapter.getAllData();
        for(int i=0;i<data.size();i++){
            DRecommend.RecommendBooks book = data.get(i);
            book.showCheckBox=false;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        enterAppAndFirstClickBookShelf = true;
        LogUtils.d(TAG,"onRefresh");
        //获取本地数据
        refreshLocalData();
        //获取书架
        mPresenter.getShelfBooks();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCollectionList(RefreshCollectionListEvent event){
        mRecyclerView.setRefreshing(true);
        refreshLocalData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBookShelfList(RefreshBookShelfListEvent event){
        mRecyclerView.setRefreshing(true);
        refreshLocalData();
    }


    @Override
    public void onDataFail(int errorCode) {
        // The pending shelf fetch ended, so onResume may fetch again.
        enterAppAndFirstClickBookShelf = false;
        // Any code other than CODE_TOKEN shows the error state. A token error goes to
        // ParentActivity without the error state.
        if(BookConstant.CODE_TOKEN != errorCode){
            loaddingError();
        }else {
            ParentActivity.handleDataFail(mContext, errorCode);
        }
    }

    @Override
    public void onDataSuccess() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //如果切换了Fragment值不可见，则批量删除也改为不可用产岗状态
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page clears batch selection, so hidden checkboxes do not stay on.
        if(!getUserVisibleHint()&& null!=mAdapter){
            goneBatchManagementAndRefreshUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetch the shelf from the server at most once per day, keyed by today's zero time
        String todyZeroTimeMillis = TimeUtils.getTodyZeroTimeMillis();
        String lastZeroTimeMillis = TimeUtils.getLastZeroTimeMillis();
        long last = DRecommSPUtil.getInstance().getLong(lastZeroTimeMillis,0L);
        // The previous zero-time key is deleted when it holds a value.
        if(last!=0){
            DRecommSPUtil.getInstance().remove(lastZeroTimeMillis);
        }
        long todayFetchTime = DRecommSPUtil.getInstance().getLong(todyZeroTimeMillis,0L);


        // Fetches only when no fetch time is stored under today's key, the user is logged in and
        // no refresh fetch is pending. Storing the current time under today's key makes later
        // resumes that day skip it.
        if(todayFetchTime==0&&UsersModel.getInstance().isLogin()&&!enterAppAndFirstClickBookShelf){
            LogUtils.d(TAG," Run onResume");
            mPresenter.getShelfBooks();
            DRecommSPUtil.getInstance().putLong(todyZeroTimeMillis,System.currentTimeMillis());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops EventBus from calling the tip and refresh handlers after the
        // views are gone.
        EventBus.getDefault().unregister(this);

        if(null!=mPresenter){
            mPresenter.detach();
        }
    }
}
