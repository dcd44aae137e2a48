/*
 * Runs the coin purchase screen. A product list fetched through the presenter is priced either
 * from Play store SKU details or, when the billing model reports a store error, from server prices
 * prefixed with "$". The rows are then built into the pay adapter. A tap starts the billing flow
 * through the shared DPurchaseModel, or first opens an option dialog. A finished purchase is sent
 * to the presenter for verification, and the confirmed balance updates UsersModel before the token
 * is consumed. A PRODUCT_ID extra skips the tap: once the list is priced, that single SKU is
 * queried and its billing flow starts directly.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.auth.FirebaseAuth;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.MainApplication;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ads.AdsDataModel;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.PayDataBean;
import com.evnetia.beenovel.bean.bookOrder.DOrderBean;
import com.evnetia.beenovel.bean.payment.DBalanceBean;
import com.evnetia.beenovel.bean.payment.DPopVO;
import com.evnetia.beenovel.bean.payment.DProduct;
import com.evnetia.beenovel.bean.payment.DProductsBean;
import com.evnetia.beenovel.bean.payment.DRecProduct;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.DPurchaseModel;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.PurchaseContract;
import com.evnetia.beenovel.network.module.GEventManger;
import com.evnetia.beenovel.network.presenter.PurchasePresenter;
import com.evnetia.beenovel.ui.paymodel.IBalanceListener;
import com.evnetia.beenovel.ui.paymodel.IPayErrorItem;
import com.evnetia.beenovel.ui.paymodel.IPayMultiItem;
import com.evnetia.beenovel.ui.paymodel.IPayRecommendItem;
import com.evnetia.beenovel.ui.paymodel.MPayQuickAdapter;
import com.evnetia.beenovel.ui.paymodel.MVOSelectDialog;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.view.dialog.LoadingProgressDialog;
import com.evnetia.beenovel.view.recyclerview.madapter.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class MPurchaseActivity extends ParentActivity implements IBalanceListener, PurchaseContract.View, MVOSelectDialog.OnPayClientListener {


  @BindView(R.id.rv_buy_show)
  RecyclerView rv_buy_show;
  @Inject
  PurchasePresenter mPresenter;
  @BindView(R.id.rl_error_view)
  RelativeLayout rl_error_view;


  private LoadingProgressDialog mLoadingDialog;
  /**
   * Maps product id to its store details, filled as SKU replies arrive and read on every billing
   * launch; it stays empty when no store details have been matched.
   */
  private Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
  private String strCurProduct = "";
  /**
   * Replaced by the price in the PRODUCT_ID JSON and used only for the product built in
   * onSkuDetailsResponse2.
   */
  private String strCurPrice = "19.99";
  /**
   * Every product currently offered, including recommended ones, rebuilt on each product reply;
   * getPayDes searches it by id.
   */
  private List<DProduct> mBeanList = new ArrayList<>();
  /**
   * Server-provided payment options; when it has entries and firstV is set, a product tap opens
   * the option dialog instead of billing.
   */
  private DPopVO vo = null;
  private MVOSelectDialog payVODialog = null;
  @BindView(R.id.ll_progressbar)
  RelativeLayout ll_progressbar;
  @BindView(R.id.ll_content)
  RelativeLayout ll_content;
  @BindView(R.id.btn_purchase_line)
  TextView btn_purchase_line;
  private MPayQuickAdapter payAdapter;
  /**
   * Adapter rows: recommended and countdown rows first, then one multi row holding the plain
   * products; retry rows are inserted at position 0.
   */
  private List<IPayMultiItem> mPayList = new ArrayList<>();
  /**
   * True only when the intent carried parseable product JSON; it is cleared after the first priced
   * reply so the direct payment runs once.
   */
  private boolean bGoPayment = false;
  private DPurchaseModel buyModel = null;
  /**
   * Token of the latest completed purchase, kept until the server confirms the balance and it can
   * be consumed.
   */
  private String strPurchaseToken = "";

  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, MPurchaseActivity.class));
  }

  /**
   * The extra named PRODUCT_ID holds JSON with "productId" and "price" keys, not a bare id.
   */
  public static void startActivity(Context context, String strProduct) {
    context.startActivity(new Intent(context, MPurchaseActivity.class)
        .putExtra("PRODUCT_ID", strProduct));
  }

  @Override
  public void setupComponent(AppComponent appComponent) {
    DaggerHomeComponent.builder()
        .appComponent(appComponent)
        .build()
        .inject(this);
  }

  @Override
  public int setupLayoutId() {
    return R.layout.activity_purchase;
  }

  @Override
  public void initToolBar() {
    setupToobar(getResources().getString(R.string.purchase_title));
  }

  @Override
  public void initModelData() {
    mPresenter.attach(this);
    Intent intent = getIntent();
    String productJson = intent.getStringExtra("PRODUCT_ID");
    // If the "price" key is missing, strCurProduct is already set when the exception is thrown,
    // but bGoPayment stays false.
    if (productJson != null && productJson.length() > 0) {
      try {
        JSONObject pJson = new JSONObject(productJson);
        strCurProduct = pJson.getString("productId");
        strCurPrice = pJson.getString("price");
        bGoPayment = true;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }


  @Override
  public void initView() {
    buyModel = DPurchaseModel.getInstance();
    // The model is a shared singleton, so this screen registers itself for billing callbacks here
    // and unregisters in onDestroy.
    buyModel.setListener(this);
    mLoadingDialog = new LoadingProgressDialog(this);
    ll_progressbar.setVisibility(View.VISIBLE);
    btn_purchase_line.setOnClickListener(view -> fbServer());
    iniRvItem();

    // The reply arrives in onShowProductList, and the progress bar stays up until rows are built
    // or an error view replaces it.
    mPresenter.getProductList(buyModel.getStateValue());
  }

  private void fbServer() {
    String url = AdsDataModel.instance().getMAdsConfig().getFbserver();
    // Without a configured help URL the button does nothing.
    if (url == null || url.length() == 0) {
      return;
    }
    Intent webView = new Intent(this, MWebViewActivity.class);
    webView.putExtra("title", getResources().getString(R.string.purchase_help));
    webView.putExtra("url", url);
    startActivity(webView);
  }

  private void iniRvItem() {
    payAdapter = new MPayQuickAdapter(this, mPayList, new MPayClickListener());
    LinearLayoutManager manager = new LinearLayoutManager(this);
    rv_buy_show.setLayoutManager(manager);
    // Each row reports its own span size, so one row can take a full width.
    payAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
      @Override
      public int getSpanSize(GridLayoutManager gridLayoutManager, int itemPosition) {
        return mPayList.get(itemPosition).getSpanSize();
      }
    });
    rv_buy_show.setAdapter(payAdapter);
    payAdapter.setProductList(mBeanList);
  }

  class MPayClickListener implements OnRvItemClickListener<DProduct> {
    @Override
    public void onItemClick(View view, int viewType, DProduct item) {
      // -2 asks to query pending purchases again
      if (viewType == -2) {
        showDialog();
        buyModel.handleQueryPurchases();
        return;
      }
      // With no store details, a tap counts as failure code 0 while the store is usable; during a
      // store error it continues with the empty map.
      if (newSkusDetailList.size() == 0) {
        if (!buyModel.isGPStateError()) {
          onDataFail(0);
          return;
        }
      }
      strCurProduct = item.getId();
      if (vo != null && vo.i.size() > 0) {
        if (vo.firstV) {
          showItemList(strCurProduct, item);
          return;
        }
      }
      // During a store error with no option dialog to show, the tap does nothing more.
      if (!buyModel.isGPStateError()) {
        showDialog();
        buyModel.BillingFlow(MPurchaseActivity.this, newSkusDetailList.get(strCurProduct));
      }
    }
  }

  /**
   * Swaps the content for the error view and logs BillingFail with the code, for example 103 when
   * building a SKU query throws.
   */
  private void showUIError(int code) {
    ll_progressbar.setVisibility(View.GONE);
    rl_error_view.setVisibility(View.VISIBLE);
    ll_content.setVisibility(View.GONE);
    dismissDialog();
    MEventUtils.logEvent(MEventEnums.BillingFail, "code", code + "");
  }


  @Override
  public void onDataFail(int code) {
    dismissDialog();
    // 1001 shows the error view, while 1002 and 102 keep the content but add a retry row for the
    // current product. All other codes go to the shared handler.
    if (code == 1001) {
      ll_progressbar.setVisibility(View.GONE);
      rl_error_view.setVisibility(View.VISIBLE);
      ll_content.setVisibility(View.GONE);
      MEventUtils.logEvent(MEventEnums.BillingFail, "code", code + "");
    } else if (code == 1002
            || code == 102) {
      BalanceError(1002);
      resetPurchaseItem();
    } else {
      ParentActivity.handleDataFail(mContext, code);
    }
  }

  @Override
  public void orderError(int code, String msg) {
    dismissDialog();
    String error = getResources().getString(R.string.err_network);
    // A server message is preferred over the generic network error text.
    if (msg != null) {
      error = msg;
    }
    showToast(error);
  }


  @Override
  public void onShowProductList(MResponse<DProductsBean> tags) {
    // The store state picks the pricing source: server prices without Play, or a SKU detail query
    // with it.
    if (buyModel.isGPStateError()) {
      updateProductDetailNoGP(tags.getData());
    }else{
      updateProductDetail(tags.getData());
    }
  }


  @Override
  public void onShowBalance203(MResponse<DBalanceBean> p) {
    // Consumed without updating the user's balance locally; the screen then closes.
    if (strPurchaseToken != null) {
      buyModel.consumeSKU(strPurchaseToken);
    }
    dismissDialog();
    showToast(getResources().getString(R.string.purchase_success));
    finish();
  }

  @Override
  public void onShowBalance(MResponse<DBalanceBean> p) {
    if (strPurchaseToken != null) {
      // Consumption also needs a current product id, so it is skipped when strCurProduct is empty.
      if(strCurProduct.length() > 0){
        buyModel.consumeSKU(strPurchaseToken);
      }
    }
    DBalanceBean mBalBean = p.getData();
    UsersModel.getInstance().checkUpdateVIP(mBalBean.isVip());
    purchaseRevenue(mBalBean.getProductId(), mBalBean.getPrice());
    UsersModel.getInstance().setBeans(mBalBean.getCouponBalance());
    UsersModel.getInstance().setBalance(mBalBean.getBidBalance());
    UsersModel.getInstance().setUserPaid(true);
    // Other screens listening on EVENT_UPDATE_BALANCE refresh their balance from UsersModel.
    LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
    dismissDialog();
    MEventUtils.logEvent(MEventEnums.BalanceSuccessful);
    showToast(getResources().getString(R.string.purchase_success));
    finish();
  }

  public void BalanceError(int code) {
    // Only 2004 and 2005 log a specific event, but every code dismisses the dialog and shows the
    // same network error toast.
    if(code == 2004){
      MEventUtils.logEvent(MEventEnums.BillingViewFail);
    }else if(code == 2005){
      MEventUtils.logEvent(MEventEnums.PurchaseFail);
    }
    dismissDialog();
    showToast(getResources().getString(R.string.err_network));
  }

  public void onClick(View view) {
    view.getId();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onDataSuccess() {

  }

  @Override
  public void onGetOrder(MResponse<DOrderBean> data) {

  }


  @Override
  public void onDestroy() {
    if (mPresenter != null) {
      mPresenter.detach();
    }
    buyModel.setListener(null);
    // Dismissed here directly: dismissDialog does nothing once the screen is finishing.
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
    mLoadingDialog = null;
    super.onDestroy();
  }

  private void showToast (String msg){
    Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
    toast.show();
  }


  public void showDialog() {
    // Both dialog helpers skip a finishing activity and check isShowing, so calling them twice is
    // harmless.
    if (isFinishing()) {
      return;
    }
    if (mLoadingDialog != null && mLoadingDialog.isShowing() == false) {
      mLoadingDialog.show();
    }
  }

  public void dismissDialog() {
    if (isFinishing()) {
      return;
    }
    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
  }

  /**
   * Queries only strCurProduct; the reply is handled in onSkuDetailsResponse2.
   */
  private void updatePromotion() {
    try {
      ArrayList<String> skuList = new ArrayList<>();
      skuList.add(strCurProduct);
      SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
      params.setType(BillingClient.SkuType.INAPP).setSkusList(skuList);
      SkuDetailsParams skuDetailsParams = params.build();
      buyModel.updatePromotion(skuDetailsParams);
    } catch (Exception e) {
      e.printStackTrace();
      showUIError(103);
    }
  }

  private void updateProductDetail(DProductsBean products){
    List<DProduct> b1 = products.getDProduct();
    List<DRecProduct> b2 = products.getRecProduct();
    vo = products.getPopVO();
    try{
      ArrayList<String> skuList = new ArrayList<>();
      for (int i = 0; i < b1.size(); i++){
        // add(i, ...) inserts at index i. With b1 [a,b] and b2 [r,s], the list becomes [a,b], then
        // [r,a,b], then [r,s,a,b], so recommended ids come first in their own order.
        skuList.add(i, b1.get(i).getId());
      }
      if(b2 != null){
        for (int i = 0; i < b2.size(); i++){
          skuList.add(i, b2.get(i).getId());
        }
      }

      SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
      params.setType(BillingClient.SkuType.INAPP).setSkusList(skuList);
      SkuDetailsParams skuDetailsParams = params.build();
      // Both product lists go to the model along with the query, so the store details can be
      // matched back to them as onSkuDetailsResponse does.
      buyModel.updateSKU(skuDetailsParams, b1, b2);
    }catch (Exception e){
      e.printStackTrace();
      showUIError(103);
    }
  }


  private void updateProductDetailNoGP(DProductsBean tags){
    List<DProduct> b1 = tags.getDProduct();
    List<DRecProduct> b2 = tags.getRecProduct();
    vo = tags.getPopVO();
    if(buyModel.isGPStateError()){
      // Removes the first option only while more than one remains, so at least one option always
      // stays.
      if(vo!= null && vo.i.size() > 1){
        vo.i.remove(0);
      }
    }
    try{
      mBeanList.clear();
      if(b2 != null) {
        for (int i = 0; i < b2.size(); i++) {
          DRecProduct rec = b2.get(i);
          // With no store price, the server price gets a plain "$" prefix.
          rec.setPriceGP("$"+rec.getPrice());
          // Only recommended (type 1) and countdown (type 3) products get their own row, but every
          // one is added to mBeanList.
          if(rec.isRec()){
            IPayRecommendItem recommendItem = new IPayRecommendItem();
            recommendItem.setItemType(1);
            recommendItem.setProductValue(rec);
            mPayList.add(recommendItem);
          }else if(rec.isCountdown()){
            IPayRecommendItem recommendItem = new IPayRecommendItem();
            recommendItem.setItemType(3);
            recommendItem.setProductValue(rec);
            mPayList.add(recommendItem);
          }
          mBeanList.add(rec);
        }
      }
      List<DProduct> mProdectList = new ArrayList<>();
      for (int i = 0; i < b1.size(); i++) {
        DProduct prod = b1.get(i);
        prod.setPriceGP("$"+prod.getPrice());
        mProdectList.add(prod);
      }
      // All plain products share one multi row, built the same way as in onSkuDetailsResponse.
      IPayMultiItem multiItem = new IPayMultiItem();
      multiItem.setValueData(mProdectList);
      mPayList.add(multiItem);
      mBeanList.addAll(mProdectList);
      payAdapter.notifyDataSetChanged();
      ll_progressbar.setVisibility(View.GONE);
      ll_content.setVisibility(View.VISIBLE);
    }catch (Exception e){
      e.printStackTrace();
      showUIError(103);
    }
  }

  public static void purchaseRevenue(String strId ,String productPrice){
    AppEventsLogger logger = AppEventsLogger.newLogger(MainApplication.getInstance().getApplicationContext());
    // The price must be a plain decimal string such as "4.99"; anything else makes the BigDecimal
    // constructor throw NumberFormatException.
    BigDecimal revenue = new BigDecimal(productPrice);
    Currency currency = Currency.getInstance(Locale.US);
    logger.logPurchase(revenue, currency);
    GEventManger.getInstance().sendAppInPurchaseOn(productPrice);
  }


  @Override
  public void onItemClientListener(int nPos, DPopVO.OtherItem item , String productId) {
    // Option 0 launches Play billing when the store is usable; every other case opens the option's
    // web page.
    if( nPos == 0){
      if(buyModel.isGPStateError()){
        Intent intent = new Intent(this, MWebViewActivity.class);
        intent.putExtra("title", item.getName());
        String url = item.url;
        // The parameters are appended with "&", which assumes item.url already has a query part.
        url = url + "&productId=" + productId;
        url = url + "&uid=" + FirebaseAuth.getInstance().getUid();
        intent.putExtra("url", url);
        startActivity(intent);
      }else{
        showDialog();
        buyModel.BillingFlow(MPurchaseActivity.this, newSkusDetailList.get(productId));
      }
    }else{
      Intent intent = new Intent(this, MWebViewActivity.class);
      intent.putExtra("title", item.getName());
      String url = item.url;
      url = url + "&productId=" + productId;
      url = url + "&uid=" + FirebaseAuth.getInstance().getUid();
      intent.putExtra("url", url);
      startActivity(intent);
    }
  }


  private void showItemList(String strKey , DProduct product){
    // The dialog is created once and reused, with its list and selected product replaced before
    // each show.
    if(payVODialog == null){
      payVODialog = new MVOSelectDialog(this, this);
    }
    payVODialog.setPayList(vo.i,strKey,product);
    payVODialog.show();
  }

  /**
   * Each call inserts a further type 4 retry row at the top. Its text comes from getPayDes for
   * strCurProduct, so the product must still be in mBeanList to be described.
   */
  public void resetPurchaseItem() {
    IPayErrorItem retryItem = new IPayErrorItem();
    retryItem.setItemType(4);
    PayDataBean bean = new PayDataBean(0L,"","");
    String strDes = getPayDes(strCurProduct);
    bean.setPayDes(strDes);
    bean.setSkuId(strCurProduct);
    retryItem.setPayBean(bean);
    mPayList.add(0, retryItem);
    payAdapter.notifyDataSetChanged();
  }






  /////////////////////////////////////////////////////////billing

  @Override
  public void balanceShowUIError(int code) {
    showUIError(code);
  }

  @Override
  public void onSkuDetailsResponse(List<SkuDetails> b1 , List<DProduct> b2, List<DRecProduct> b3) {
    mBeanList.clear();

    if(b3 != null) {
      for (int i = 0; i < b3.size(); i++) {
        DRecProduct rec = b3.get(i);
        // A recommended product with no matching store detail is left out of both the rows and
        // mBeanList.
        for (int j = 0; j < b1.size(); j++) {
          SkuDetails skuDetails = b1.get(j);
          if (rec.getId().equalsIgnoreCase(skuDetails.getSku())) {
            rec.setPriceGP(skuDetails.getPrice());
            newSkusDetailList.put(rec.getId(), skuDetails);
            if(rec.isRec()){
              IPayRecommendItem recommendItem = new IPayRecommendItem();
              recommendItem.setItemType(1);
              recommendItem.setProductValue(rec);
              mPayList.add(recommendItem);
            }else if(rec.isCountdown()){
              IPayRecommendItem recommendItem = new IPayRecommendItem();
              recommendItem.setItemType(3);
              recommendItem.setProductValue(rec);
              mPayList.add(recommendItem);
            }
            mBeanList.add(rec);
            break;
          }
        }
      }
    }
    List<DProduct> mProdectList = new ArrayList<>();
    for (int i = 0; i < b2.size(); i++) {
      DProduct prod = b2.get(i);
      for (int j = 0; j < b1.size(); j++) {
        SkuDetails skuDetails = b1.get(j);
        // Plain products without a store detail are dropped, so the multi row may be empty.
        if (prod.getId().equalsIgnoreCase(skuDetails.getSku())) {
          prod.setPriceGP(skuDetails.getPrice());
          newSkusDetailList.put(prod.getId(), skuDetails);
          mProdectList.add(prod);
          break;
        }
      }
    }
    IPayMultiItem multiItem = new IPayMultiItem();
    multiItem.setValueData(mProdectList);
    mPayList.add(multiItem);
    mBeanList.addAll(mProdectList);
    payAdapter.notifyDataSetChanged();

    ll_progressbar.setVisibility(View.GONE);
    ll_content.setVisibility(View.VISIBLE);
    // Only now, with the list priced, is the single product from the intent queried.
    if(bGoPayment){
      bGoPayment = false;
      updatePromotion();
    }
  }

  @Override
  public void onSkuDetailsResponse2(List<SkuDetails> skuDetailsList) {
    // An empty reply leaves the screen as it is, with no dialog shown and no billing flow.
    if(skuDetailsList.size() == 0){
      return;
    }
    SkuDetails skuDetails = skuDetailsList.get(0);
    // Stored under the intent's product id, and added to mBeanList so getPayDes can find it if a
    // retry row is needed.
    newSkusDetailList.put(strCurProduct, skuDetails);
    DProduct mProduct = new DProduct();
    mProduct.setId(strCurProduct);
    mProduct.setPrice(strCurPrice);
    mBeanList.add(mProduct);
    if(strCurProduct != null && strCurProduct.length() > 0){
      showDialog();
      buyModel.BillingFlow(MPurchaseActivity.this, newSkusDetailList.get(strCurProduct));
    }
  }


  @Override
  public void skuBalanceError(int code) {
    BalanceError(code);
  }

  @Override
  public void skuCancel() {
    dismissDialog();
  }

  @Override
  public void balancePending() {
    dismissDialog();
    showToast(getResources().getString(R.string.purchase_pending));
  }

  @Override
  public void balanceComplete(Purchase mPurchase) {
    // Saved before server verification so onShowBalance or onShowBalance203 can consume it
    // afterwards.
    strPurchaseToken = mPurchase.getPurchaseToken();
    mPresenter.getBalance2(mPurchase.getSignature() , mPurchase.getOriginalJson());
  }

  @Override
  public void showUnSku(Purchase mPurchase) {
    // A purchase the store reports as not yet delivered becomes the current product and gets a
    // retry row.
    strCurProduct = mPurchase.getSku();
    resetPurchaseItem();
  }

  /**
   * Example: a match with bid count 100 and coupon count 20 gives "100", the coin unit, then the
   * bonus string formatted with 20. A zero coupon count omits the bonus, and no match returns "No
   * Product ID".
   */
  private String getPayDes(String strId){
    String strDes = "No Product ID";
    for (int i = 0; i < mBeanList.size(); i++) {
      DProduct prod = mBeanList.get(i);
      if (strId.equalsIgnoreCase(prod.getId())) {
        strDes = prod.getBidCount() +" "+getResources().getString(R.string.purchase_coin_unit);
        if(prod.getCouponCount() > 0){
          String strTemp = getResources().getString(R.string.purchase_bonus);
          strTemp = " "+String.format(strTemp, prod.getCouponCount());
          strDes += strTemp;
        }
        break;
      }
    }
    return strDes;
  }


}
