/*
 * Runs the shelf-editing screen. Books from CollectionsModel are listed with checkboxes, can be
 * selected one by one or all at once, and the selected ones are deleted after a confirmation
 * dialog. That dialog also asks whether cached content should go too. A deletion sends the
 * comma-joined ids to the presenter, removes the books from the local model on a background
 * thread, then updates the adapter on the main thread. EventBus events reload the list or show
 * download text in the recycler's tip view. Registration happens in initObjectData and is undone
 * in onDestroyView.
 */
package com.evnetia.beenovel.ui.bookshelf;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseRVFragment;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.bean.support.DownloadMessage;
import com.evnetia.beenovel.bean.support.DownloadProgress;
import com.evnetia.beenovel.bean.support.RefreshBookShelfListEvent;
import com.evnetia.beenovel.bean.support.RefreshCollectionListEvent;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.CollectionsModel;
import com.evnetia.beenovel.model.EventManager;
import com.evnetia.beenovel.network.contract.RecommendContract;
import com.evnetia.beenovel.network.presenter.RecommendPresenter;
import com.evnetia.beenovel.ui.adapter.EditBookShelfAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditShelfFragment extends MBaseRVFragment<RecommendPresenter, DRecommend.RecommendBooks> implements RecommendContract.View {

    @BindView(R.id.llBatchManagement)
    Button llBatchManagement; //管理书架的下方点击视图
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_close_select_all)
    TextView tv_close_select_all;


    /**
     * Filled by the Dagger component in setupComponent. initView dereferences it, so injection
     * must have run before then.
     */
    @Inject
    RecommendPresenter mPresenter;

    /**
     * EventBus registration is paired with unregister in onDestroyView. greenrobot EventBus throws
     * if the same subscriber is registered twice without unregistering in between.
     */
    @Override
    public void initObjectData() {

        // 注册监听 Event 事件
        EventBus.getDefault().register(this);


    }

    @Override
    public void initView() {

        // The presenter is attached before the first refresh so its callbacks (onDataSuccess,
        // onDataFail) can reach this view.
        mPresenter.attach(this);

        // The adapter must exist before the next call, which reads mAdapter.getAllData().
        initAdapter(EditBookShelfAdapter.class, true, false, true);
        // This runs before onRefresh refills the adapter, so showCheckBox is set only on items
        // already present; it also makes the delete button visible.
        showBatchManagementLayout();


    // The close label simply finishes the host activity.
    tv_close_select_all.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getLifecycleActivity().finish();
        }
    });
        onRefresh();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the home component on top of the app component and injects mPresenter into this
        // fragment.
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMessage(DownloadMessage event) {
        // Every download message replaces the tip text. Once the event reports completion, the tip
        // hides itself after 2200 ms.
        mRecyclerView.setTipViewText(event.message);
        if (event.isComplete) {
            mRecyclerView.hideTipView(2200L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDownProgress(DownloadProgress event) {
        mRecyclerView.setTipViewText(event.message);
    }


    private void showDeleteCacheDialog(final List<DRecommend.RecommendBooks> removeList, final String removeListIDs) {
        // A one-element array lets the anonymous checkbox listener change a value the later
        // AsyncTask reads. It starts as true, so cache removal is checked by default.
        final boolean[] selected = {true};
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.shelf_delete_title))
                .setMultiChoiceItems(new String[]{activity.getString(R.string.shelf_delete_cache)}, selected,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                selected[0] = isChecked;
                            }
                        })
                .setPositiveButton(activity.getString(R.string.shelf_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The presenter gets ids joined by commas, for example "a,c" for two
                        // selected books.
                        mPresenter.deleteFromShelf(removeListIDs);

                        new AsyncTask< String, String, String >(){

                            @Override
                            protected void onPreExecute() {
                                super.onPreExecute();

                            }

                            @Override
                            protected String doInBackground(String... strings) {
                                // The local removal runs off the main thread; the dialog checkbox
                                // state is passed along with the list.
                                CollectionsModel.getInstance().removeSome(removeList, selected[0]);
                                EventManager.refreshCollectionList();
                                return null;
                            }


                            @Override
                            protected void onPostExecute(String s) {
                                super.onPostExecute(s);
                                // onPostExecute runs on the main thread, so touching the adapter
                                // and views is done here and not in doInBackground.
                                mRecyclerView.showTipViewAndDelayClose(activity.getString(R.string.shelf_removed));
                                // 更新界面
                                StringBuffer stringBuffer = new StringBuffer();
                                // Each removed book is taken out of the adapter one at a time.
                                for (int i = 0; i < removeList.size(); i++) {
                                    DRecommend.RecommendBooks book = removeList.get(i);
                                    mAdapter.remove(book);
                                    stringBuffer.append(book._id);
                                    if (i != removeList.size() - 1) {
                                        stringBuffer.append(",");
                                    }
                                }


                                // The model is read again after the removal. An empty or null
                                // result resets the select-all label and hides the delete button.
                                List<DRecommend.RecommendBooks> collectionBooks = CollectionsModel.getInstance().getCollectionListBySort();
                                if(collectionBooks == null || collectionBooks.size() == 0){
                                    tv_select_all.setText(getLifecycleActivity().getResources().getString(R.string.select_all));
                                    llBatchManagement.setVisibility(View.GONE);
                                }
                                // If the delete button is still showing, management mode is closed
                                // and checkboxes are hidden on the remaining items.
                                if(isVisible(llBatchManagement)){
                                    goneBatchManagementAndRefreshUI();
                                }

                            }
                        }.execute();


                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .create()
                .show();

    }

    // 关闭管理部分，刷新UI
    public void goneBatchManagementAndRefreshUI() {
        // setUserVisibleHint can call this before initView has created the adapter, so a null
        // adapter just returns.
        if (mAdapter == null) {
            return;
        }
        llBatchManagement.setVisibility(View.GONE);

        List<DRecommend.RecommendBooks> allData = mAdapter.getAllData();
        Iterator<DRecommend.RecommendBooks> it = allData.iterator();
        while (it.hasNext()) {
            DRecommend.RecommendBooks next = it.next();
            // Every item's checkbox is hidden; notifyDataSetChanged then redraws all rows.
            next.showCheckBox = false;
        }

        mAdapter.notifyDataSetChanged();
    }

    // 显示管理部分，所有的都显示多选框
    private void showBatchManagementLayout() {
        visible(llBatchManagement);

        // Every current item gets its checkbox flag turned on before one full redraw.
        List<DRecommend.RecommendBooks> allData = mAdapter.getAllData();
        Iterator<DRecommend.RecommendBooks> it = allData.iterator();
        while (it.hasNext()) {
            DRecommend.RecommendBooks next = it.next();
            next.showCheckBox = true;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Tracks the state of the select-all toggle. It starts false, so the first tap selects
     * everything.
     */
    private boolean isSelectAll = false;

    // 点击全选
    @OnClick(R.id.tv_select_all)
    public void selectAll() {
        // Each tap flips the state. From false, the label becomes the deselect text and every
        // item's isSeleted becomes true; the next tap reverses both.
        isSelectAll = !isSelectAll;
        tv_select_all.setText(isSelectAll ? getLifecycleActivity().getResources().getString(R.string.deselect_all) : getLifecycleActivity().getResources().getString(R.string.select_all));
        Iterator<DRecommend.RecommendBooks> iterator = mAdapter.getAllData().iterator();
        while (iterator.hasNext()) {
            iterator.next().isSeleted = isSelectAll;
        }
        mAdapter.notifyDataSetChanged();
    }

    // 删除按键
    @OnClick(R.id.llBatchManagement)
    public void delete() {
        // Collects the selected books and joins their ids. A comma is written only when the buffer
        // already holds an id, so selecting a and c gives "a,c" with no trailing comma.
        List<DRecommend.RecommendBooks> removeList = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mAdapter.getAllData().size(); i++) {
            DRecommend.RecommendBooks book = mAdapter.getAllData().get(i);
            if (book.isSeleted) {
                removeList.add(book);
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(",");
                }
                stringBuffer.append(book._id);
            }
        }
        // With nothing selected, only a tip is shown and no dialog opens.
        if (removeList.isEmpty()) {
            mRecyclerView.showTipViewAndDelayClose(activity.getString(R.string.shelf_nothing_selected));
        } else {
            showDeleteCacheDialog(removeList, stringBuffer.toString());
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * 请求数据
     */
    @Override
    public void onRefresh() {
        // Reloading starts from a cleared adapter, so the list always mirrors the model's sorted
        // collection and never holds stale rows.
        super.onRefresh();

        try {
            mAdapter.clear();
            List<DRecommend.RecommendBooks> collectionList = CollectionsModel.getInstance().getCollectionListBySort();
            if(collectionList == null || collectionList.size() == 0){
                // An empty or null collection hides the delete button, since there is nothing to
                // delete.
                llBatchManagement.setVisibility(View.GONE);
            }
            mAdapter.addAll(collectionList);

            mAdapter.notifyDataSetChanged();
            // 防止有上拉刷新功能，切没有加载
            mRecyclerView.setRefreshing(false);
        } catch (Throwable e) {
            // Any exception during the reload is caught and only printed. The list may be left
            // partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public void onShowRecommendList(List<DBookShelf> booklist) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCollectionList(RefreshCollectionListEvent event) {
        // Both refresh events show the spinner and then run the same reload, and onRefresh turns
        // the spinner off again.
        mRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBookShelfList(RefreshBookShelfListEvent event) {
        mRecyclerView.setRefreshing(true);
        onRefresh();
    }



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_edit_shelf;
    }

    @Override
    public void onDataFail(int code) {
        // Shows the loading error state, then passes the error code to ParentActivity for shared
        // handling.
        loaddingError();

        ParentActivity.handleDataFail(mContext, code);
    }

    @Override
    public void onDataSuccess() {
        mRecyclerView.setRefreshing(false);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being user-visible, management mode is closed so it does not
        // show up again on return.
        if (!getUserVisibleHint()) {
            this.goneBatchManagementAndRefreshUI();
        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // 获取view的焦点，只有当focus选中的时候才能监听键盘事件，否则无效，因为默认获取焦点的view不是这个view
        getView().setFocusableInTouchMode(true);
        // Focus must be requested again on every resume for the key listener below to receive
        // events.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener(){

              @Override
              public boolean onKey( View v, int keyCode, KeyEvent event ) {
                  // Only ACTION_UP is handled, so each back press acts once even though a down
                  // event arrives too.
                  if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP ) {
                      // 触发操作：点击返回键执
                     if(isVisible(llBatchManagement)){
                         // Returning true consumes the back press. Returning false lets the
                         // activity handle it as usual.
                         goneBatchManagementAndRefreshUI();
                         return true;
                     }
                  }
                  return false;
              }
          });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering matches the registration in initObjectData. The null check covers a
        // presenter that was never injected.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {

            mPresenter.detach();
        }

    }

}
