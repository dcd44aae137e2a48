/*
 * Hosts the app's four main tabs in a ViewPager driven by a bottom navigation bar, and starts
 * launch work once the view is set up: presenters are attached, then remote config, billing and
 * the messaging token start, and any deferred app link is resolved. Link results, book-detail
 * replies and event-bus messages lead either to showing a linked book, which is added to the
 * shelf, or to the once-a-day check-in popup. Shared preferences carry state between launches,
 * such as the saved token, the linked book id and flags that stop the install recommendations and
 * the link lookup from repeating. The presenters must be attached in initView before any request
 * is made, and are detached in onDestroy.
 */
package com.evnetia.beenovel.ui.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.facebook.applinks.AppLinkData;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ads.FirebaseConfigManager;
import com.evnetia.beenovel.base.MResponse;
import com.evnetia.beenovel.base.ParentActivity;
import com.evnetia.beenovel.bean.DPBookData;
import com.evnetia.beenovel.bean.bookshelf.DBookShelf;
import com.evnetia.beenovel.bean.bookshelf.DRecommend;
import com.evnetia.beenovel.bean.homeData.DHomeHeaderData;
import com.evnetia.beenovel.bean.homeData.DHomeTabData;
import com.evnetia.beenovel.bean.newUser.DNewUserGiftBean;
import com.evnetia.beenovel.bean.wealCenter.DDailyCheckBean;
import com.evnetia.beenovel.bean.wealCenter.DGiftCenterBean;
import com.evnetia.beenovel.common.AppConstant;
import com.evnetia.beenovel.component.AppComponent;
import com.evnetia.beenovel.component.DaggerHomeComponent;
import com.evnetia.beenovel.model.CollectionsModel;
import com.evnetia.beenovel.model.DPurchaseModel;
import com.evnetia.beenovel.model.UsersModel;
import com.evnetia.beenovel.network.contract.HomeContract;
import com.evnetia.beenovel.network.contract.WelfareContract;
import com.evnetia.beenovel.network.module.GEventManger;
import com.evnetia.beenovel.network.presenter.HomePresenter;
import com.evnetia.beenovel.network.presenter.WelfarePresenter;
import com.evnetia.beenovel.ui.bookshelf.BookShelfFragment;
import com.evnetia.beenovel.ui.home.MAppLinkDialog;
import com.evnetia.beenovel.ui.home.MCheckInDialog;
import com.evnetia.beenovel.ui.home.MHomeFragment;
import com.evnetia.beenovel.ui.profile.ProfileFragment;
import com.evnetia.beenovel.ui.ranking.MRankingFragment;
import com.evnetia.beenovel.utils.LogUtils;
import com.evnetia.beenovel.utils.MCheckInSPUtil;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ReaderUtils;
import com.evnetia.beenovel.utils.SharedPrefUtil;
import com.evnetia.beenovel.utils.TimeUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ParentActivity implements HomeContract.View, WelfareContract.View {
    //获得MainActivity对象
    @SuppressLint("StaticFieldLeak")
    private static MainActivity mainActivity;
    public static final String TAG= MainActivity.class.getName();

    /**
     * Filled in by setupComponent; both presenters must also be attached to this view in initView
     * before their callbacks can reach here.
     */
    @Inject HomePresenter mPresenter;
    @Inject WelfarePresenter mCheckInPresenter;

    @BindView(R.id.main_nav_view) BottomNavigationView navView;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.rl_prgbar) RelativeLayout rl_prgbar;

    /**
     * Time of the last back press that was swallowed; with 0 the first press is always swallowed.
     */
    private long lBackPressedTime = 0;

    public MainActivity() {
        mainActivity = this;
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
    }



    @Override
    public int setupLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initToolBar() {
        toolbar.setLogo(R.drawable.ic_beenovel);
        setTitle("");
        // The status bar colour can only be set on API 21 and above; older versions keep the
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
    }

    private List<Fragment> tabContents;
    private FragmentPagerAdapter adapter;

    @Override
    public void initModelData() {
        // The list order is the page index used everywhere else (0 shelf, 1 home, 2 ranking, 3
        // profile), and onPageSelected checks the menu item at the same index, so the menu order
        // must match this list.
        tabContents = new ArrayList<Fragment>();
        tabContents.add(new BookShelfFragment());
        tabContents.add(new MHomeFragment());
        tabContents.add(new MRankingFragment());
        tabContents.add(new ProfileFragment());
        // Each page returns the same fragment instance from the list rather than creating a new
        // one.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return tabContents.get(position);
            }
        };
    }

    @Override
    public void initView() {
        // Attaching first lets the requests started below report back to this activity.
        mPresenter.attach(this);
        mCheckInPresenter.attach(this);

        FirebaseConfigManager.instance().fetchFirebaseRemoteConfig(this);

        mViewPager.setAdapter(adapter);
        // A limit of 3 with four pages keeps every page alive, so switching tabs does not recreate
        // fragments.
        mViewPager.setOffscreenPageLimit(3);
        //点击切换事件
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                GEventManger.getInstance().sendFirstOpenOn();
                // Tabs are matched by their shown title against string resources, so an item whose
                // title matches none of these strings changes no page.
                if (getResources().getString(R.string.my_book).equals(item.getTitle().toString())) {
                    setCurrentItem(0);
                    // Install recommendations are requested only until onInstallBookCompleted sets
                    // this flag.
                    if(!SharedPrefUtil.getInstance().getBoolean("DEFAULT_GET_INSTALL_RECOMMEND",false)){
                        mPresenter.getInstall_recommend_books();
                    }
                } else if (getResources().getString(R.string.explore).equals(item.getTitle().toString())) {
                    setCurrentItem(1);
                } else if (getResources().getString(R.string.leaderboard).equals(item.getTitle().toString())) {
                    setCurrentItem(2);
                } else if (getResources().getString(R.string.me).equals(item.getTitle().toString())) {
                    setCurrentItem(3);
                }
                // Returning false stops the navigation view from checking the item itself; the
                // checked item is set by onPageSelected when the pager moves, so a tap and a swipe
                // end the same way.
                return false;
            }

        });
        //滑动事件的监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                navView.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        navView.setItemIconTintList(null);
        // The screen opens on the home page at index 1.
        setCurrentItem(1);

        // Re-registers the token that uploadFirebaseMessageToken saved earlier, without asking
        // Firebase again.
        LiveEventBus
                .get("EVENT_RIGISTER_MESSAGE_TOKEN")
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object s) {
                        String token=SharedPrefUtil.getInstance().getString("FIREBASE_MESSAGE_TOKEN");
                        mPresenter.register_device_token(token);
                    }
                });
        // After a login a fresh token is fetched from Firebase and registered.
        LiveEventBus
                .get("EVENT_UPDATE_BALANCE_FOR_LOGIN", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        uploadFirebaseMessageToken();
                    }
                });


        // Posted by the deferred app link handling when there is no usable link, and routed to the
        // daily check-in check.
        LiveEventBus
                .get("EVENT_CHECKIN_POP")
                .observe(this , new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        dailyCheckInMethod();
                    }
                });
        // Refreshes home, then tries the linked book; getLinkBookData falls back to the check-in
        // check when no book id was stored.
        LiveEventBus
                .get("EVENT_DP_SUCCESS")
                .observe(this , new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        LiveEventBus.get("TAG_UPDATE_HOME_PULL_REFRESH").post("");
                        getLinkBookData();
                    }
                });
        uploadFirebaseMessageToken();
        initAppLinkData();
        DPurchaseModel.getInstance().initBilling();
        GEventManger.getInstance().sendFirstOpenOn();
    }

    //切换fragment
    public void setCurrentItem(int index) {
        mViewPager.setCurrentItem(index);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            // The exact class comparison skips subclasses of MenuBuilder; the reflective call
            // makes icons show in the overflow menu, and any failure is only logged, leaving the
            // menu without icons.
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    protected void onDestroy() {
        // Billing, both presenters, event subscriptions and the periodic work tagged
        // TAG_PERIODIC_WORK_REQUEST are released before the superclass teardown.
        DPurchaseModel.getInstance().destroy();
        if (mPresenter != null)
            mPresenter.detach();
        GEventManger.getInstance().unsubscribe();
        if (mCheckInPresenter != null)
            mCheckInPresenter.detach();
        WorkManager.getInstance().cancelAllWorkByTag("TAG_PERIODIC_WORK_REQUEST");
        super.onDestroy();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Press twice to exit: a back press more than 2000 ms after the last swallowed one is
            // consumed and its time stored, and one within 2000 ms finishes the activity. For
            // example a press at 10000 ms is swallowed, and a second at 11500 ms, 1500 ms later,
            // finishes.
            if (System.currentTimeMillis() - lBackPressedTime > 2000L) {
                lBackPressedTime = System.currentTimeMillis();
                return true;
            } else {
                // After finishing, the event still goes on to the superclass dispatch.
                finish();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) { //拦截MENU按钮点击事件，让他无任何操作
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void uploadFirebaseMessageToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // On failure nothing is saved or registered and no retry is made here.
                        if (!task.isSuccessful()) {
                            LogUtils.d(TAG,"getInstanceId failed");
                            return;
                        }
                        // Get new Instance ID token
                        String token = task.getResult().getToken();
                        // The token is saved before it is registered so the
                        // EVENT_RIGISTER_MESSAGE_TOKEN observer can re-register it later without
                        // another lookup.
                        SharedPrefUtil.getInstance().putString("FIREBASE_MESSAGE_TOKEN", token);
                        mPresenter.register_device_token(token);
                        LogUtils.d(TAG, "Token received");
                    }
                });
    }


    @Override
    public void unregister_device_token_Success() {

    }

    @Override
    public void unregister_device_token_failure() {

    }

    @Override
    public void onDataSuccess() {

    }

    @Override
    public void onDataFail(int code) {

    }

    @Override
    public void onShowNewUserGiftList(MResponse<DNewUserGiftBean> bean) {

    }


    @Override
    public void onHomeTabCompleted(MResponse<DHomeTabData> bean) {

    }

    @Override
    public void onHomeDataCompleted(MResponse<DHomeHeaderData> bean, int gender) {

    }

    @Override
    public void onInstallBookCompleted(MResponse<List<DBookShelf>> bookList) {
        List<DBookShelf> books=bookList.getData();
        // Existing shelf entries are used only to carry their updated value over to a recommended
        // book with the same id, compared ignoring case.
        List<DRecommend.RecommendBooks> collectionList = CollectionsModel.getInstance().getCollectionList();
        for(DBookShelf shelfBook : books){
            DRecommend.RecommendBooks book=shelfBook.toJoinedCollectionBook();
            // A failure while matching one book is logged and that book is still added to the
            // shelf.
            try {
                if (collectionList != null) {
                    for (DRecommend.RecommendBooks collectedBook : collectionList) {
                        if (collectedBook._id.equalsIgnoreCase(book._id)) {
                            book.updated=collectedBook.updated;
                        }
                    }
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
            book.lastReadChapter = getResources().getString(R.string.def_last_readed);
            CollectionsModel.getInstance().add(book);
        }
        // The flag is set after every book is added, so the shelf tab stops asking for
        // recommendations, then listeners are told the first shelf is ready.
        SharedPrefUtil.getInstance().putBoolean("DEFAULT_GET_INSTALL_RECOMMEND",true);
        LiveEventBus.get("ENTER_APP_AND_FIRST_GET_BOOK_SHELFT",String.class).post("");
    }

    @Override
    public void onShowBookResult(MResponse<DPBookData> bookResponse) {
        if (bookResponse != null && bookResponse.getData()!=null) {
            DPBookData returnBook= bookResponse.getData();
            // Builds a shelf entry from the book detail; updated gets the current time in
            // milliseconds as a string and the book is marked as already collected.
            DRecommend.RecommendBooks book=new DRecommend.RecommendBooks();
            book.title= returnBook.getBookTitle();
            book._id= ""+returnBook.getBookId();
            book.cover= returnBook.getBookCover();
            book.bookCompleteState=returnBook.getBookCompleteState();
            book.updated=""+System.currentTimeMillis();
            book.isJoinCollection=true;
            book.lastReadChapter = getResources().getString(R.string.def_last_readed);
            book.shortIntro=returnBook.getBookDesc();
            book.showRefresh = false;//不显示刷新
            // The linked book's title is kept as a search hint.
            SharedPrefUtil.getInstance().putString("APPLINK_SEARCH_HINT", book.title);
            final MAppLinkDialog dialog = new MAppLinkDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("applinkBook",book);
            // The dialog appears after 500 ms on this thread's looper while the book is added to
            // the shelf at once below; a failure to show it is only logged.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), MAppLinkDialog.class.getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
            applinkAddShelf(book);
        }
    }

    private void applinkAddShelf(DRecommend.RecommendBooks book) {
        if (book != null) {
            // chaptersCount is copied from newChaptersCount before the book is stored.
            book.chaptersCount=book.newChaptersCount;
            CollectionsModel.getInstance().add(book);
        }
    }


    /**
     * Decides whether this launch came from a deferred app link. Users flagged as DP and new skip
     * the lookup and go straight to the check-in check, and so do installs where an earlier lookup
     * found no link.
     */
    public void initAppLinkData() {
        if (UsersModel.getInstance().isDPUser() && SharedPrefUtil.getInstance().getBoolean("DEFAULT_NEW_USER")) {
            dailyCheckInMethod();
            return;
        }
        if(SharedPrefUtil.getInstance().getBoolean("APPLINK_NONE_URL",false)){
            // Called, not posted: a post made before this screen has started is dropped by the
            // bus once the event has been sent before in this process.
            dailyCheckInMethod();
            return;
        }

        // The reply arrives asynchronously; with no link or no target URI the flag is set so later
        // launches skip the lookup, and the check-in popup is requested through the bus.
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        if (appLinkData == null || appLinkData.getTargetUri() == null) {
                            MEventUtils.logEvent(MEventEnums.UserNoneAppLink);
                            SharedPrefUtil.getInstance().putBoolean("APPLINK_NONE_URL",true);
                            LiveEventBus.get("EVENT_CHECKIN_POP").post("");
                        } else {
                            MEventUtils.logEvent(MEventEnums.UserFromAppLink);
                            // The target URI is saved, then read back from preferences for
                            // parsing.
                            SharedPrefUtil.getInstance().putString("APPLINK_URL", appLinkData.getTargetUri().toString());
                            try {
                                String url = SharedPrefUtil.getInstance().getString("APPLINK_URL");
                                LogUtils.d("AppLinkTest", url + ".......");
                                if (url != null) {
                                    Uri uri = Uri.parse(url);
                                    // Every query pair is also kept as one JSON object under
                                    // APPLINK_JSON.
                                    String jsonStr = getJsonStrByQueryUrl(uri.getQuery());
                                    if (jsonStr != null) {
                                        SharedPrefUtil.getInstance().putString("APPLINK_JSON", jsonStr);
                                    }
                                    String bookId = uri.getQueryParameter("bookid");
                                    String bookType = uri.getQueryParameter("type");
                                    // Both bookid and type are needed: with them the id is stored
                                    // and home refreshed, but the book detail is fetched only when
                                    // type is book, ignoring case. Without either, the failure is
                                    // logged with the URL and the check-in popup is requested.
                                    if (bookId != null && bookType != null) {
                                        SharedPrefUtil.getInstance().putString("APPLINK_BOOKID", bookId);
                                        LiveEventBus.get("TAG_UPDATE_HOME_PULL_REFRESH").post("");
                                        MEventUtils.logEvent(MEventEnums.AppLinkSucc);
                                        if (bookType.equalsIgnoreCase("book"))
                                            getLinkBookData();
                                    } else {
                                        MEventUtils.logEvent(MEventEnums.AppLinkFail, "book", url);
                                        LiveEventBus.get("EVENT_CHECKIN_POP").post("");
                                    }
                                } else {
                                    MEventUtils.logEvent(MEventEnums.AppLinkFail, "book", "-1");
                                    LiveEventBus.get("EVENT_CHECKIN_POP").post("");
                                }

                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Reads the stored APPLINK_BOOKID; an id leads to getBookDetail and then to onShowBookResult,
     * otherwise the daily check-in check runs.
     */
    public void getLinkBookData() {
        String bookId = SharedPrefUtil.getInstance().getString("APPLINK_BOOKID", null);
        if (bookId != null) {
            mPresenter.getBookDetail(bookId);
        } else {
            dailyCheckInMethod();
        }
    }

    /**
     * Turns a URL query into a JSON string of its pairs, splitting on & and then on =, with the
     * value rejoined from every part after the first =. For example bookid=12&type=book&x=a=b
     * gives keys bookid 12, type book and x a=b. Pairs such as a or a= are skipped because split
     * drops trailing empty parts, a later duplicate key overwrites an earlier one, values are not
     * URL-decoded, and a null query gives an empty string.
     */
    public static String getJsonStrByQueryUrl(String query){
        if (query == null)
            return "";
        String[] keyValue=query.split("&");
        JSONObject msg=new JSONObject();
        for(int i=0;i<keyValue.length;i++){
            String[] temp=keyValue[i].split("=");
            String key="";
            String value="";
            if(temp.length>=2){
                key=temp[0];
                value=temp[1];
                for(int j=2;j<temp.length;j++){
                    value=value+"="+temp[j];
                }
                try {
                    msg.put(key,value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return  msg.toString();
    }
    @Override
    public void onDailyCheckResult(MResponse<DDailyCheckBean> result) {
    }

    @Override
    public void onGiftAddFinish(MResponse<DDailyCheckBean> data) {

    }

    /**
     * Shows the check-in popup at most once per day; nothing happens until EVENT_DP_FINISH is set,
     * when check-in tips are turned off, or without a network connection.
     */
    private void dailyCheckInMethod() {
        boolean isDPFinish = SharedPrefUtil.getInstance().getBoolean("EVENT_DP_FINISH",false);
        if(!isDPFinish)// DP没结束的时候不显示dailycheck弹窗
            return;
        // Each day's zero-hour value is the preference key; yesterday's key is removed so entries
        // do not pile up.
        String currentDay = TimeUtils.getTodyZeroTimeMillis(); //当天零时
        String lastDay = TimeUtils.getLastZeroTimeMillis();
        long lastCheckInTime = MCheckInSPUtil.getInstance().getLong(lastDay , 0);
        if (lastCheckInTime != 0)  //如果前一天有签到时间则删掉，不然无限在本地添加
            MCheckInSPUtil.getInstance().remove(lastDay);

        long todayCheckInMillis = MCheckInSPUtil.getInstance().getLong(currentDay, 0);
        boolean checkInTipsOff = SharedPrefUtil.getInstance().getBoolean("Check_tips",false);
        boolean notCheckedInToday =todayCheckInMillis == 0;//当天的时候还没有签到则弹窗
        if (notCheckedInToday && !checkInTipsOff && ReaderUtils.isNetworkConnected(this)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                    mCheckInPresenter.getDailyCheckList();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }, 500);
            // Today's key is written at once, before the delayed request runs, so any later call
            // today stops there even if the request fails.
            MCheckInSPUtil.getInstance().putLong(currentDay, System.currentTimeMillis()); //每天的时间作为唯一ID
        }
    }

    @Override
    public void onShowGiftCenter(MResponse<DGiftCenterBean> bean) {
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, since this reply arrives asynchronously.
        final MCheckInDialog dialog = new MCheckInDialog();
        dialog.setCheckData(bean.getData());
        FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
        ftx.add(dialog, MCheckInDialog.class.getName());
        ftx.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GEventManger.getInstance().sendSessionStartOn();
        openFMSBook(); //检测是否需要自动打开一本书
    }

    /**
     * A pushed book id is cleared before the detail screen starts, so each push opens the book
     * once, on the next resume.
     */
    private void openFMSBook() {
        String bookId = SharedPrefUtil.getInstance().getString(AppConstant.FM_BOOKID_POP, null);//FCM,FB推送书
        if (bookId != null && bookId.length() > 0) {
            SharedPrefUtil.getInstance().putString(AppConstant.FM_BOOKID_POP, null);
            MEventUtils.logEvent(MEventEnums.MsgNotif);
            BookDetailActivity.startActivity(this, bookId);
        }
    }

}
