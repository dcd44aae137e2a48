/*
 * Shows the subscription plans from the ads config and sells the chosen one through Google Play
 * Billing. initView builds the plan list and starts the billing connection. onBillingSetupFinished
 * checks that subscriptions are supported, shows the content and fills newSkusDetailList with
 * store details. The pay button runs postOrder, which signs a guest in anonymously and asks the
 * presenter for a server order; onGetOrder then opens the billing flow for that order's product.
 * onPurchasesUpdated acknowledges each bought item and sends its signature, JSON and order_id to
 * the presenter, and onShowBalance records the result, clears saved purchase data and closes the
 * screen.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.auth.FirebaseAuth;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.MainApplication;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ads.AdsDataModel;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.bookOrder.DOrderBean;
import com.evnetia.beenovel.bean.payment.DBalanceBean;
import com.evnetia.beenovel.bean.payment.DProductsBean;
import com.evnetia.beenovel.bean.payment.DVipBuyBean;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.PurchaseContract;
import com.evnetia.beenovel.network.presenter.PurchasePresenter;
import com.evnetia.beenovel.ui.adapter.MSubscribeItemAdapter;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.MStatusBarUtil;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.view.dialog.LoadingProgressDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as the presenter's view and as the listener for both the billing connection and purchase
 * updates, so every billing callback arrives on this instance.
 */
public class FullSubscribeActivity  extends ParentActivity implements PurchaseContract.View, BillingClientStateListener, PurchasesUpdatedListener {
    private final static String TAG = FullSubscribeActivity.class.getName();

    /**
     * The product the pay button orders. It starts as the monthly plan and changes only when a
     * plan in the list is tapped. After payment it is also used for revenue logging and saved
     * under IAP_ProductID.
     */
    public String mCurrectProductId = AppConstant.Product_Full_Monthly;
    @BindView(R.id.ll_progressbar)
    RelativeLayout ll_progressbar;
    @BindView(R.id.rl_error_view)
    RelativeLayout rl_error_view;
    @BindView(R.id.ll_content)
    RelativeLayout ll_content;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.rv_buy_list)
    RecyclerView rv_buy_list;
    private LoadingProgressDialog mLoadingProgressDialog;
    private BillingClient billingClient;
    /**
     * Keyed by product id, filled from the store once billing is set up. onGetOrder looks up the
     * order's product id here to get the SkuDetails for the billing flow, and postOrder refuses to
     * start while the map is empty.
     */
    private Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
    /**
     * The adapter holds this same list. initModelData fills it before initView creates the
     * adapter, and its product ids make up the SKU query.
     */
    private List<DVipBuyBean> buyBeans = new ArrayList<>();
    private MSubscribeItemAdapter subscribeAdapter = null;
    /**
     * Server order id from the last createOrder. It is reset to -1 on each pay tap and sent with
     * the purchase data once the purchase is acknowledged.
     */
    private long order_id = -1;

    /**
     * Set by the Dagger component in setupComponent. It is attached in initModelData and detached
     * in onDestroy.
     */
    @Inject
    PurchasePresenter mPresenter;

    public static void startActivity(Context cxt) {
        cxt.startActivity(new Intent(cxt, FullSubscribeActivity.class));
    }

    @Override
    public void initPreLocal() {
        MStatusBarUtil.setTranslucent(this);
        ImmersionBar.with(this).statusBarDarkFont(true);
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // mPresenter stays null until this injection has run.
        DaggerHomeComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_light);
    }

    @Override
    public int setupLayoutId() {
        return R.layout.activity_full_subscribe;
    }

    @Override
    public void initModelData() {

        // A null list leaves buyBeans empty. Then no plans are shown, the SKU query asks for an
        // empty list, and postOrder always fails with code 0.
        List<DVipBuyBean> vipList = AdsDataModel.instance().getMAdsConfig().getVipList();
        if (vipList != null) {
            buyBeans.addAll(vipList);
        }

        mPresenter.attach(this);
    }

    @Override
    public void initView() {

        mLoadingProgressDialog = new LoadingProgressDialog(this);
        // The progress bar stays up until the billing connection reports back through showUIFinish
        // or showUIError.
        ll_progressbar.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_buy_list.setLayoutManager(linearLayoutManager);
        subscribeAdapter = new MSubscribeItemAdapter(mContext, buyBeans, new MBuyItemClickListener());
        rv_buy_list.setAdapter(subscribeAdapter);
        rv_buy_list.setHasFixedSize(true);

        subscribeAdapter.notifyDataSetChanged();
        // This only brings the second plan into view. The plan that is ordered is still whatever
        // mCurrectProductId holds.
        rv_buy_list.scrollToPosition(1);

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postOrder();
            }
        });

        // Billing starts after buyBeans is filled, so the SKU query in onBillingSetupFinished
        // covers every listed plan.
        initBilling();
    }

    /**
     * Tapping a plan only records its product id; nothing is ordered until the pay button is
     * pressed.
     */
    class MBuyItemClickListener implements OnRvItemClickListener<DVipBuyBean> {

        @Override
        public void onItemClick(View view, int pos, DVipBuyBean myRoomVipBean) {
            mCurrectProductId = myRoomVipBean.getProductId();

        }
    }

    /**
     * Needs loaded store details and a chosen product; otherwise it reports code 0 without showing
     * the dialog. For a guest, a successful anonymous Firebase sign-in posts the premium and
     * balance events before the order is created, and a failed one reports code 0. The server
     * order then comes back in onGetOrder.
     */
    private void postOrder() {
        if (newSkusDetailList.size() == 0 || mCurrectProductId == null) {
            onDataFail(0);
            return;
        }
        showDialog();
        // Clears the previous order id so an earlier order is not paired with this purchase.
        order_id = -1;
        if (!UsersModel.getInstance().isLogin()) {
            FirebaseAuth.getInstance().signInAnonymously()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            LiveEventBus
                                    .get("EVENT_UPDATE_PREMUIM")
                                    .post("");
                            LiveEventBus
                                    .get("EVENT_UPDATE_BALANCE_FOR_LOGIN")
                                    .post("");
                            mPresenter.createOrder(mCurrectProductId);
                        } else {
                            onDataFail(0);//登陆失败
                        }
                    });
        } else {
            mPresenter.createOrder(mCurrectProductId);
        }
    }

    @Override
    public void onDataSuccess() {

    }

    @Override
    public void onShowProductList(MResponse<DProductsBean> bean) {
    }

    /**
     * Runs after the server accepts the purchase. It updates the VIP flag from the returned
     * balance, logs revenue for the current product, resets the saved purchase keys, then hides
     * the dialog and closes the screen.
     */
    @Override
    public void onShowBalance(MResponse<DBalanceBean> bean) {

        UsersModel.getInstance().checkUpdateVIP(bean.getData().isVip());
        MEventUtils.logEvent(MEventEnums.SubFinishSuccessful);//订阅成功
        afRevenue(mCurrectProductId, buyBeans);

        try {
            LiveEventBus
                    .get("EVENT_UPDATE_PREMUIM")
                    .post("");
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        // Only the unsuffixed keys are reset here. IAP_Signature2, IAP_ResponseData2 and
        // IAP_OrderId2, written during the purchase, keep their values.
        SharedPrefUtil.getInstance().putString("IAP_Signature", null);
        SharedPrefUtil.getInstance().putString("IAP_ResponseData", null);
        SharedPrefUtil.getInstance().putLong("IAP_OrderId", -1);
        SharedPrefUtil.getInstance().putString("IAP_ProductID", mCurrectProductId);
        dismissDialog();
        finish();
        showToast(getResources().getString(R.string.pay_success));
    }

    @Override
    public void onShowBalance203(MResponse<DBalanceBean> bean) {

    }

    /**
     * Always hides the dialog, then routes by code. 1001 swaps the content for the error view,
     * 1002 goes through BalanceError, and any other code, such as the 0 from postOrder, goes to
     * handleDataFail.
     */
    @Override
    public void onDataFail(int code) {
        dismissDialog();
        if (code == 1001) {
            ll_progressbar.setVisibility(View.GONE);
            rl_error_view.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);

        } else if (code == 1002) {
            BalanceError(code);
        } else {
            handleDataFail(mContext, code);
        }
    }

    @Override
    public void onGetOrder(MResponse<DOrderBean> data) {
        DOrderBean orderBean = data.getData();
        order_id = orderBean.getOrder_id();
        MEventUtils.logEvent(MEventEnums.SubCreateOrderSucc);//创建订单成功
        SharedPrefUtil.getInstance().putLong("IAP_OrderId2", order_id);
        /*开始购买*/
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(newSkusDetailList.get(orderBean.getProduct_id()))
                .build();
        BillingResult billingResult = billingClient.launchBillingFlow(FullSubscribeActivity.this, flowParams);
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            BalanceError(2005);
        }
    }

    /**
     * Shows the server's message, or the network error text when the message is null.
     */
    @Override
    public void orderError(int code, String msg) {
        dismissDialog();
        String errMsg = getResources().getString(R.string.err_network);
        showToast(msg == null ? errMsg : msg);
    }

    /**
     * Logs a failure event only for 2004 or 2005. For every code it then hides the dialog and
     * shows the network error toast.
     */
    public void BalanceError(int code) {
        if (code == 2004) {
            MEventUtils.logEvent(MEventEnums.BillingViewFail);//调起购买界面失败
        } else if (code == 2005) {
            MEventUtils.logEvent(MEventEnums.PurchaseFail);//购买不成功
        }

        dismissDialog();
        showToast(getResources().getString(R.string.err_network));
    }

    /**
     * Billing 连接结果回调
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        /*是否支持订阅功能*/
        int subResponseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                .getResponseCode();
        if (subResponseCode != 0) {
            showUIError();
            return;
        }

        /**
         * 初始化结果，如果不等于0则为失败*/
        if (responseCode == 0) {
            MEventUtils.logEvent(MEventEnums.BillingInit);
            showUIFinish();
            List<String> skus = new ArrayList<>();
            for (DVipBuyBean bean : buyBeans) skus.add(bean.getProductId());
            // Each returned SkuDetails is stored under its SKU id. Until this callback fills the
            // map, postOrder finds it empty and reports code 0.
            billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(skus).build(),
                    (result, list) -> { if (list != null) for (SkuDetails sku : list) newSkusDetailList.put(sku.getSku(), sku); });
        } else {
            showUIError();
        }
    }

    /*连接断开回调*/
    @Override
    public void onBillingServiceDisconnected() {
        // A dropped connection hides the content and shows the error view, the same as a failed
        // setup.
        LogUtils.d(TAG, "onBillingServiceDisconnected");
        showUIError();
    }

    /**
     * 购买回调
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // OK and ITEM_ALREADY_OWNED both send each purchase to handlePurchase. A cancel only logs
        // and hides the dialog, while a null result or any other code becomes error 2005.
        if (billingResult == null) {
            BalanceError(2005);
        } else {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK || responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                if (null != purchases) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }
            } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                MEventUtils.logEvent(MEventEnums.PurchaseAndCancel);//取消按钮
                dismissDialog();
            } else {
                BalanceError(2005);
            }
        }
    }

    /**
     * Only a PURCHASED item that is not yet acknowledged reaches the server. Once the store
     * confirms the acknowledgement, its signature, JSON and order_id are saved under the
     * 2-suffixed keys and passed to getBalance, whose reply arrives in onShowBalance. An already
     * acknowledged item only shows the content. PENDING, any other state and a failed
     * acknowledgement all become error 2005.
     */
    private void handlePurchase(final Purchase purchase) {

        int purchaseState = purchase.getPurchaseState();

        if (purchaseState == Purchase.PurchaseState.PURCHASED) {

            //用户支付成功
            MEventUtils.logEvent(MEventEnums.PurchaseSuccessful);//谷歌支付成功
            //确认
            if (!purchase.isAcknowledged()) {//未确认状态
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        switch (billingResult.getResponseCode()) {
                            case BillingClient.BillingResponseCode.OK:
                                //订单确认之后才能发放商品
                                SharedPrefUtil.getInstance().putString("IAP_Signature2", purchase.getSignature());
                                SharedPrefUtil.getInstance().putString("IAP_ResponseData2", purchase.getOriginalJson());
                                // order_id is read when the acknowledgement returns, so it holds
                                // the order most recently created by postOrder.
                                SharedPrefUtil.getInstance().putLong("IAP_OrderId2", order_id);

                                mPresenter.getBalance(purchase.getSignature()
                                        , purchase.getOriginalJson()
                                        , order_id);
                                break;
                            default:
                                //确认失败
                                BalanceError(2005);
                                break;
                        }
                    }
                });
            } else {
                //订单已确认
                showUIFinish();
            }
        } else if (purchaseState == Purchase.PurchaseState.PENDING) {
            //待定状态，未完成支付
            BalanceError(2005);
        } else {
            //未支付状态，用户并未支付钱
            BalanceError(2005);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the client on the application context, with this activity receiving purchase updates.
     * The builder requires pending purchases to be enabled. The connection result arrives in
     * onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public void initBilling() {
        /*初始化builder并且其他初始化操作*/
        BillingClient.Builder builder = BillingClient.newBuilder(MainApplication.getInstance());
        builder.setListener(this);/*setListener*/
        builder.enablePendingPurchases();/*响应支付操作返回*/

        BillingClient mBillingClient = builder.build();
        billingClient = mBillingClient;
        if (!billingClient.isReady()) {
            LogUtils.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);/*连接结果回调*/
        }

    }


    @Override
    public void onDestroy() {

        if (mPresenter != null) mPresenter.detach();
        // billingClient is created in initView, so this relies on initView having run. The
        // connection is ended only when the client is ready.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        dismissDialog();
        mLoadingProgressDialog = null;
        super.onDestroy();
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Both dialog helpers do nothing once the activity is finishing, and they act only when the
     * dialog's shown state needs to change, so repeated calls have no further effect.
     */
    public void showDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingProgressDialog != null && !mLoadingProgressDialog.isShowing()) {
            mLoadingProgressDialog.show();
        }
    }

    public void dismissDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingProgressDialog != null && mLoadingProgressDialog.isShowing()) {
            mLoadingProgressDialog.dismiss();
        }
    }

    /**
     * Used for a failed setup, missing subscription support and a disconnect. It hides progress
     * and content, shows the error view, hides the dialog and logs BillingFail.
     */
    private void showUIError() {
        ll_progressbar.setVisibility(View.GONE);
        rl_error_view.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.GONE);
        dismissDialog();
        MEventUtils.logEvent(MEventEnums.BillingFail);//功能不可用
    }

    private void showUIFinish() {
        ll_progressbar.setVisibility(View.GONE);
        rl_error_view.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the first plan whose product id matches, ignoring case, parses its price and logs it
     * through the Facebook app events logger as a purchase in US dollars. If nothing matches, or
     * the lookup throws, for example on a non-numeric price, nothing is logged.
     */
    public static void afRevenue(String currentProductId, List<DVipBuyBean> buyBeans) {
        int index = -1;
        float price = 0.0f;
        try {

            for (int i = 0; i < buyBeans.size(); i++) {

                if (buyBeans.get(i).getProductId().equalsIgnoreCase(currentProductId)) {
                    price = Float.parseFloat(buyBeans.get(i).getPrice());
                    index = i;
                    break;
                }
            }
        } catch (Exception e) {
            return;
        }
        if (index == -1) return;
        // Going through Float.toString keeps the short decimal form. A price of "4.99" becomes
        // 4.99, not the long binary expansion that new BigDecimal(float) would give.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(price));
        AppEventsLogger logger = AppEventsLogger.newLogger(MainApplication.getInstance().getApplicationContext());
        logger.logPurchase(bigDecimal, Currency.getInstance(Locale.US));
    }


}
