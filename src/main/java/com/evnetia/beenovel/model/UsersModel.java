/*
 * Stores the user's display name, photo URL, uid, coin balance, beans, premium and subscription
 * flags under fixed SharedPrefUtil keys. Login state comes from FirebaseAuth's current user.
 * setBalance and setPremuim post LiveEventBus events after saving so that observing views can
 * refresh. reloadProfile refreshes the Firebase user asynchronously and then copies its name and
 * photo into preferences. The static isLastSyncUpdateed flag is shared state that HistoryModel
 * sets when a cached book's chapter changes.
 */
package com.evnetia.beenovel.model;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.utils.SharedPrefUtil;

public class UsersModel {

    /**
     * Written by HistoryModel.setLastChapterAndLatelyUpdate; nothing in this class reads or clears
     * it.
     */
    public static boolean isLastSyncUpdateed;
    private volatile static UsersModel sInstance;

    private UsersModel() {
    }

    public static UsersModel getInstance() {
        if (sInstance == null) {
            synchronized (UsersModel.class) {
                if (sInstance == null) {
                    sInstance = new UsersModel();
                }
            }
        }
        return sInstance;
    }

    public void setUserName(String displayName){
        SharedPrefUtil.getInstance().putString("LoginDisplayName", displayName);
    }

    public String getUserName(){
        return SharedPrefUtil.getInstance().getString("LoginDisplayName");
    }

    public void setUserUrl(String photoUrl){
        SharedPrefUtil.getInstance().putString("LoginPhotoUrl", photoUrl);
    }

    public void setUID(String uid){
        SharedPrefUtil.getInstance().putString("LoginUid", uid);
    }

    public String getUID(){
        // Unlike getUserName, this gives an empty-string default when no uid has been saved.
        return SharedPrefUtil.getInstance().getString("LoginUid", "");
    }

    public boolean isLogin() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentuser = auth.getCurrentUser();
        return currentuser != null;
    }

    /**
     * A signed-in user always gets false here; otherwise the saved MARK_LOGIN flag decides, with
     * false as its default.
     */
    public boolean isMarkLogin(){
        if (!isLogin()){
            return SharedPrefUtil.getInstance().getBoolean("MARK_LOGIN", false);
        }
        return false;
    }

    public int getBalance() {
        return SharedPrefUtil.getInstance().getInt("bid_balance", 0);
    }

    /**
     * 保存balance，并发送通知 更新视图
     */
    public void setBalance(int balance){
        SharedPrefUtil.getInstance().putInt("bid_balance", balance);
        // The payload is an empty string, so the event carries no value; the saved amount is read
        // through getBalance.
        LiveEventBus.get("EVENT_UPDATE_BALANCE").post("");
    }

    public int getBeans() {
        return SharedPrefUtil.getInstance().getInt("bid_beans", 0);
    }

    public void setBeans(int beans) {
        SharedPrefUtil.getInstance().putInt("bid_beans", beans);
    }

    public String getTextBalance(Context context){

        // Example: balance 120 and beans 30 give "120 " followed by the balance_beans resource
        // formatted with 30.
        return getBalance() + " " + String.format(context.getResources().getString(R.string.balance_beans), getBeans());

    }

    /**
     * 设置会员状态，并发送通知 更新视图
     */
    public void setPremuim(boolean isPremium) {
        SharedPrefUtil.getInstance().putBoolean("isPremium", isPremium);
        LiveEventBus.get("EVENT_UPDATE_PREMUIM").post("");
    }

    public void checkUpdateVIP(boolean isPremuim) {
        // Saves and posts only when the value changes, so repeated calls with the same state post
        // no EVENT_UPDATE_PREMUIM.
        if (isPremuim != isPremium()) {
            setPremuim(isPremuim);
        }
    }

    public boolean isPremium() {
        return SharedPrefUtil.getInstance().getBoolean("isPremium", false);
    }

    /**
     * 获取总的余额 包括币和豆
     */
    public int getTotalBalance(){
        return getBalance() + getBeans();
    }

    /**
     * 判断币和豆是否不足
     */
    public boolean isInvest(int price){
        //判断币和豆是否不足
        if (getTotalBalance() < price){
            // True means the funds are not enough. Balance 5 and beans 3 total 8, so price 10
            // returns true while price 8 returns false.
            return true;
        }
        return false;
    }

    public void setUserPaid(boolean paid) {
        SharedPrefUtil.getInstance().putBoolean("USER_PAID", paid);
    }


    public boolean getAutoSubscription(){
        return SharedPrefUtil.getInstance().getBoolean("Auto_Subscription", false);

    }

    public void setAutoSubscription(boolean auto_subscription) {
        SharedPrefUtil.getInstance().putBoolean("Auto_Subscription", auto_subscription);

    }

    /**
     * 是否是DP用户
     */
    public boolean isDPUser(){
        String dp_bookid = SharedPrefUtil.getInstance().getString("APPLINK_BOOKID", null);
        // A user counts as DP only when a non-empty APPLINK_BOOKID has been saved; a missing key
        // or an empty string gives false.
        if (dp_bookid == null || dp_bookid.length() <=0){
            return false;
        }
        return true;
    }

    public void reloadProfile() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentuser = auth.getCurrentUser();

        if (currentuser == null) {
            return;
        }
        Task<Void> task = currentuser.reload();
        if (task == null) {
            return;
        }
        // Runs only after a successful reload. The display name is saved even when null, but a
        // null photo keeps the stored URL, and EVENT_UPDATE_PROFILE is posted either way.
        task.addOnSuccessListener(aVoid -> {
            setUserName(currentuser.getDisplayName());
            Uri uri = currentuser.getPhotoUrl();
            if (uri != null) {
                setUserUrl(uri.toString());
            }
            LiveEventBus
                    .get("EVENT_UPDATE_PROFILE")
                    .post("");
        })
        ;
    }
}
