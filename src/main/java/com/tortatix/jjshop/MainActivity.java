/*
 * Hosts the app's four tabs (home, cart, orders, mine) in a CommonTabLayout and, when Constants
 * reports no login, runs a WeChat login chain. Login starts authorization, authListener then asks
 * for the user profile, infoListener stores uid, name and iconUrl and calls BuildApi.ThirdLogin,
 * and callBack saves the returned token and profile through SPUtils and broadcasts
 * "action.refresh.author". A receiver registered in initView and unregistered in onDestroy reloads
 * the cart fragment on "action.refresh.cart". onActivityResult hands results to the share SDK so
 * the login listeners can fire. The back key is forwarded to the visible fragment and exits only
 * when pressed twice within two seconds.
 */
package com.tortatix.jjshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.app.BaseFragment;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.fragment.CartFragment;
import com.tortatix.jjshop.fragment.HomeFragment;
import com.tortatix.jjshop.fragment.MineFragment;
import com.tortatix.jjshop.fragment.OrderFragment;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.LoginBean;
import com.tortatix.jjshop.model.TabEntity;
import com.tortatix.jjshop.receiver.AliasOperatorHelper;
import com.tortatix.jjshop.utils.SPUtils;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {


    /**
     * Index of the selected tab. It is used to pick the fragment that receives key events.
     */
    private int current;
    /**
     * uid, name and iconUrl are filled by infoListener and read later by callBack, so they carry
     * the profile between the two asynchronous steps.
     */
    private String uid;
    private String name;
    private String iconUrl;
    private CommonTabLayout tab;
    private CartFragment cartFragment;
    /**
     * initView indexes this array and both icon arrays with the same i, so all three need the same
     * order and at least title.length entries.
     */
    private String[] title = {"首页", "购物车", "订单", "我的"};
    private int[] mIconUnselectedIds = {
            R.drawable.home_unselected, R.drawable.cart_unselected,
            R.drawable.order_unselected, R.drawable.mine_unselected};
    private int[] mIconSelectedIds = {
            R.drawable.home_selected, R.drawable.cart_selected,
            R.drawable.order_selected, R.drawable.mine_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Request code passed to BuildApi.ThirdLogin and matched in both callBack switches to
     * recognise the login reply.
     */
    private static final int Login_Third = 1;  //第三方登陆
    /**
     * Kept as a field so onDestroy unregisters the same instance that initView registered.
     */
    private RefreshBroadCastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //第一次先登录
        if (!Constants.getIsLogin(this)) {
            //第三方登陆
            Login();
        }
        // Runs whether or not login started, so the tabs show while authorization is still
        // pending.
        initView();
    }

    private void initView() {
        //接收一个广播
        receiver = new RefreshBroadCastReceiver();
        //广播用来更新adapter
        IntentFilter intentFilter= new IntentFilter("action.refresh.cart");
        // Each call registers a new receiver. The matching unregisterReceiver is in onDestroy.
        registerReceiver(receiver, intentFilter);
        tab = findViewById(R.id.tab_layout);
        for (int i = 0; i < title.length; i++) {
            mTabEntities.add(new TabEntity(title[i], mIconSelectedIds[i], mIconUnselectedIds[i]));
        }
        HomeFragment homeFragment = new HomeFragment();
        cartFragment = new CartFragment();
        OrderFragment orderFragment = new OrderFragment();
        MineFragment mineFragment = new MineFragment();
        // The order of these adds sets the tab index to fragment mapping (0 home, 1 cart, 2 order,
        // 3 mine). onKeyDown relies on it when it casts fragments.get(current).
        fragments.add(homeFragment);
        fragments.add(cartFragment);
        fragments.add(orderFragment);
        fragments.add(mineFragment);

        // Gives the tab layout the fragments and the R.id.container id so it can switch which
        // fragment appears there when a tab is selected.
        tab.setTabData(mTabEntities, this, R.id.container, fragments);
        // onKeyDown reads this index again before each key, to pick the shown fragment.
        current = tab.getCurrentTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
    //广播接收者，用来刷新购物车的adapter
    public class RefreshBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the cart refresh action triggers a reload. Any other action is ignored.
            if ("action.refresh.cart".equals(action)){
                cartFragment.query();
            }
        }
    }
    /*
    微信登陆的接口
     */
    public void Login() {
        // Starts WeChat authorization. Its progress and result come back through authListener,
        // which relies on onActivityResult forwarding to the SDK.
        UMShareAPI.get(mContext).doOauthVerify(MainActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * First stage of login. It only shows and hides the progress dialog, and on success it chains
     * to the profile request.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog("正在授权");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissProgressDialog();
            // A successful authorization does not log in by itself. This second call fetches the
            // WeChat profile and delivers it to infoListener.
            UMShareAPI.get(mContext).getPlatformInfo(MainActivity.this, SHARE_MEDIA.WEIXIN, infoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShort(mContext, "授权失败");
            dismissProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showShort(mContext, "授权取消");
            dismissProgressDialog();
        }
    };
    /**
     * Second stage: receives the profile map. Its error and cancel handlers do nothing, so a
     * failed profile fetch shows no message.
     */
    private UMAuthListener infoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Reads the "uid", "name" and "iconurl" keys. A missing key yields null, which is
            // passed on to ThirdLogin unchanged.
            uid = data.get("uid");
            name = data.get("name");
            iconUrl = data.get("iconurl");
            KLog.e("invoker", uid + "\n" + name + "\n" + iconUrl);
            //请求第三方登陆的接口
            BuildApi.ThirdLogin(Login_Third, uid, name, iconUrl, callBack);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
    /*
    回调,保存登录信息
     */
    private MyCallBack callBack = new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {
            // Only Login_Third is handled; other success codes change nothing.
            switch (code) {
                case Login_Third:
                    showProgressSuccess("登录成功");
                    // Casts the result to LoginBean.DataBean. The Login_Third case expects
                    // ThirdLogin to deliver that type.
                    LoginBean.DataBean data = (LoginBean.DataBean) result;
                    //登录成功后将登录的信息存本地
                    SPUtils.put(mContext,"token",data.getToken());
                    // The same token that is saved locally is also set as the push alias.
                    AliasOperatorHelper.setAlias(data.getToken());
                    SPUtils.put(mContext,"isLogin",true);
                    SPUtils.put(mContext,"url",iconUrl);
                    SPUtils.put(mContext,"name",name);
                    // name and iconUrl come from the WeChat profile held in the fields. Token and
                    // level come from the server reply.
                    SPUtils.put(mContext,"level",data.getLevel());
                    //发送一个广播更新
                    Intent intent = new Intent();
                    // Tells any receiver listening for "action.refresh.author" that login details
                    // have changed.
                    intent.setAction("action.refresh.author");
                    sendBroadcast(intent);
                    break;
            }
        }
        @Override
        public void onFail(int code, String result) {
            // Runs for every failure code, before the switch.
            dismissProgressDialog();
            switch (code) {
                case Login_Third:
                    // This failure text closes the activity. Other Login_Third failures only dismiss
                    // the dialog and show no message.
                    if ("用户不存在".equals(result)){
                        finish();
                    }
                    dismissProgressDialog();
                    break;
                default:
                    // Failures other than Login_Third show the server's message text as a toast.
                    ToastUtils.showShort(mContext, result);
                    break;
            }
        }
        @Override
        public void onSuccessList(int code, List result) {

        }
    };



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result to the share SDK so it can finish the authorization started
        // in Login and call the listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, not only back, is forwarded to the fragment of the currently selected tab
        // before the back-key check.
        current = tab.getCurrentTab();
        BaseFragment baseFragment = (BaseFragment) fragments.get(current);
        baseFragment.onKeyDown();
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: a press at t=10000 ms gives 10000 > 2000, so the hint shows and firstTime
            // becomes 10000. A press at 11500 gives 1500, so the app exits. A press at 12500
            // instead gives 2500, so the hint shows again.
            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtils.showShort(getApplicationContext(),"再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Consumes the back key so the default handling does not close the activity after the
            // hint.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
