/*
 * Shows the new-user task list from WelfarePresenter and lets the user act on each task. The list
 * is fetched when the view is set up and again on each resume. onShowNewUserGiftList copies the
 * list into the one shared with NewComerAdapter, moves some tasks to state 2 from locally stored
 * flags, and stores whether every task is in state 3. Clicking a state 1 task opens the screen for
 * its code, and clicking a state 2 task claims it through giftAdd. The claim's answer stores the
 * new balances and fetches the list again.
 */
package com.evnetia.beenovel.ui.profile;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.base.MBaseFragment;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.newUser.DNewUserBean;
import com.evnetia.beenovel.bean.newUser.DNewUserGiftBean;
import com.evnetia.beenovel.bean.wealCenter.DDailyCheckBean;
import com.evnetia.beenovel.bean.wealCenter.DGiftCenterBean;
import com.evnetia.beenovel.common.BookConstant;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.WelfareContract;
import com.evnetia.beenovel.network.presenter.WelfarePresenter;
import com.evnetia.beenovel.ui.activity.LoginActivity;
import com.evnetia.beenovel.ui.activity.MPurchaseActivity;
import com.evnetia.beenovel.ui.activity.SearchActivity;
import com.evnetia.beenovel.ui.activity.SubscribeActivity;
import com.evnetia.beenovel.ui.adapter.NewComerAdapter;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.view.dialog.LoadingProgressDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewComerFragment extends MBaseFragment implements WelfareContract.View{


    @Inject
    WelfarePresenter mPresenter;

    @BindView(R.id.recyclerview_weal_list)
    RecyclerView recyclerview_weal_list;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;

    /**
     * Created in initView, shown while a claim runs, and dismissed when the claim finishes or
     * fails or the fragment is destroyed.
     */
    private LoadingProgressDialog mLoadingDialog;

    private NewComerAdapter newUserGiftAdapter;

    /**
     * The adapter gets this same list instance, so the list is refilled in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<DNewUserBean> newUserBeans = new ArrayList<>();

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }
    @Override
    public void attachView() {
    }

    @Override
    public void initObjectData() {
        mPresenter.attach(this);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Fetching again on resume lets the list pick up the share and line flags that clicks set
        // before leaving for another screen.
        mPresenter.getNewUserGiftList();
    }


    @Override
    public void initView() {
        // The dialog must exist before any click, since a state 2 click calls show on it without a
        // null check.
        mLoadingDialog = new LoadingProgressDialog(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getLifecycleActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview_weal_list.setLayoutManager(layoutManager);

        newUserGiftAdapter = new NewComerAdapter(mContext, newUserBeans,new NewComerClickListener());
        recyclerview_weal_list.setAdapter(newUserGiftAdapter);


        // The spinner stays up until the first list answer or failure hides it.
        ll_progressbar.setVisibility(View.VISIBLE);
        mPresenter.getNewUserGiftList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_newcommer;
    }

    @Override
    public void onDataSuccess() {

    }

    @Override
    public void onDailyCheckResult(MResponse<DDailyCheckBean> dailyCheckBean) {

    }

    @Override
    public void onShowGiftCenter(MResponse<DGiftCenterBean> data) {

    }

    @Override
    public void onShowNewUserGiftList(MResponse<DNewUserGiftBean> newUserGiftBean) {
        rl_content.setVisibility(View.VISIBLE);
        ll_progressbar.setVisibility(View.GONE);

        newUserBeans.clear();
        newUserBeans.addAll(newUserGiftBean.getData().getGiftList());
        newUserGiftAdapter.notifyDataSetChanged();

        // The line flag is read once here; the share flag is read again for each bean inside the
        // loop.
        boolean isLine = SharedPrefUtil.getInstance().getBoolean("LINE_FINISH_TAG", false);
        boolean isFinishTask = true;

        for (DNewUserBean bean : newUserGiftBean.getData().getGiftList()) {
            // A task not yet in state 3 whose local flag is set (code 2004 with the share flag,
            // 2008 with the line flag) moves to state 2, so its next click claims the reward
            // instead of repeating the action.
            if (bean.getCompleteStateCode() != 3 && bean.getCode() == 2004 && SharedPrefUtil.getInstance().getBoolean("SHARE_FINISH_TAG")) {
                bean.setCompleteStateCode(2);
            } else if (bean.getCompleteStateCode() != 3 && bean.getCode() == 2008 && isLine) {
                bean.setCompleteStateCode(2);
            }
            // A task just moved to state 2 still counts as unfinished. Example: states 3, 3, 1
            // give false; 3, 3 give true; an empty list also gives true.
            if (bean.getCompleteStateCode() != 3) {
                isFinishTask = false;
            }
        }

        // Written on every answer, so it can turn back to false when a task not in state 3 comes
        // back.
        SharedPrefUtil.getInstance().putBoolean("NEW_USER_FINISH_WEAL_TASK", isFinishTask);

    }


    @Override
    public void onGiftAddFinish(MResponse<DDailyCheckBean> response) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mPresenter.getNewUserGiftList();

        Toast.makeText(getLifecycleActivity(), getResources().getString(R.string.credits)+" +"+response.getData().getAddCount(), Toast.LENGTH_LONG).show();
        // Balances are stored before the event is posted, so anything reacting to
        // EVENT_UPDATE_BALANCE reads the new values; the empty string payload carries nothing.
        SharedPrefUtil.getInstance().putInt("bid_beans", response.getData().getCouponBalance());
        SharedPrefUtil.getInstance().putInt("bid_balance", response.getData().getBidBalance());
        SharedPrefUtil.getInstance().putBoolean("isPremium", response.getData().isVip());
        LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open claim dialog from outliving the fragment; the presenter is
        // detached only if injection has set it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (null != mPresenter) mPresenter.detach();
    }

    @Override
    public void onDataFail(int errorCode) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ll_progressbar.setVisibility(View.GONE);
        // A network failure shows the in-page error view, and every other code goes to the shared
        // handler in ParentActivity; rl_content is left as it was.
        if (errorCode == BookConstant.CODE_Network){
            rl_error_view.setVisibility(View.VISIBLE);
        }else{
            ParentActivity.handleDataFail(mContext,errorCode);
        }
    }


    /**
     * Routes a task click by its state: state 1 performs the task's action, state 2 claims the
     * reward, and any other state does nothing.
     */
    class NewComerClickListener implements OnRvItemClickListener<DNewUserBean> {


        @Override
        public void onItemClick(View view, int position, DNewUserBean item) {
            if (item.getCompleteStateCode() == 1) {
                // Codes 2002, 2003, 2005 and 2008 need a signed-in user and open the login screen
                // otherwise; 2000 opens login only when signed out and does nothing when signed
                // in.
                if (item.getCode() == 2002) {
                    if (UsersModel.getInstance().isLogin()) {
                        MPurchaseActivity.startActivity(getLifecycleActivity());
                    }else {
                        LoginActivity.startActivity(getLifecycleActivity());
                    }
                } else if(item.getCode() == 2003){
                    if (UsersModel.getInstance().isLogin()) {
                        SubscribeActivity.startActivity(getLifecycleActivity());
                    }else {
                        LoginActivity.startActivity(getLifecycleActivity());
                    }
                }else if(item.getCode() == 2000){
                    if (!UsersModel.getInstance().isLogin()) {
                        LoginActivity.startActivity(getLifecycleActivity());
                    }
                } else if (item.getCode() == 2008) {
                    if (UsersModel.getInstance().isLogin()) {
                        ProfileFragment.startLine(getLifecycleActivity());
                        // The flag is set as soon as the screen is opened, without waiting for a
                        // result; the next list load then moves this task to state 2.
                        SharedPrefUtil.getInstance().putBoolean("LINE_FINISH_TAG", true);
                    } else {
                        LoginActivity.startActivity(getLifecycleActivity());
                    }

                }else if(item.getCode() == 2005){
                    if (UsersModel.getInstance().isLogin()) {
                        startActivity(new Intent(mContext, SearchActivity.class));
                    }else {
                        LoginActivity.startActivity(getLifecycleActivity());
                    }
                }else if(item.getCode() == 2004){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.recommend_subject));
                    String extraText = mContext.getResources().getString(R.string.share_message) + "\n\nhttps://play.google.com/store/apps/details?id=" + mContext.getPackageName();
                    sendIntent.putExtra(Intent.EXTRA_TEXT, extraText);
                    sendIntent.setType("text/html");
                    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
                    // Set as soon as the chooser is shown, whichever target the user picks or if
                    // they cancel.
                    SharedPrefUtil.getInstance().putBoolean("SHARE_FINISH_TAG", true);
                } else {
                    // Any other code closes the host activity.
                    getLifecycleActivity().finish();

                }
            } else if (item.getCompleteStateCode() == 2) {
                if (UsersModel.getInstance().isLogin()) {
                    mLoadingDialog.show();
                    // The claim uses the task's own code; the second argument is 0 on this path.
                    mPresenter.giftAdd(item.getCode(), 0);
                } else {
                    startActivity(new Intent(getLifecycleActivity(), LoginActivity.class));
                }
            }
        }

    }



}
