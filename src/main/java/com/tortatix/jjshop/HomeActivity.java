/*
 * Hosts the app's four bottom tabs and a third-party login through UMShareAPI on
 * SHARE_MEDIA.WEIXIN. onCreate offers a login dialog when Constants.getIsLogin reports no login,
 * creates the four fragments once, shows homePageFragment and registers a receiver for
 * "action.refresh.cart". Login runs as a chain: authListener handles the OAuth check, its
 * onComplete requests the platform profile through infoListener, which stores uid, name and
 * iconUrl and calls BuildApi.ThirdLogin, and callBack then saves the token and profile with
 * SPUtils and broadcasts "action.refresh.author". A second back press within two seconds ends the
 * process.
 */
package com.tortatix.jjshop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.fragment.CartFragment;
import com.tortatix.jjshop.fragment.HomeFragment;
import com.tortatix.jjshop.fragment.HomePageFragment;
import com.tortatix.jjshop.fragment.MineFragment;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.LoginBean;
import com.tortatix.jjshop.receiver.AliasOperatorHelper;
import com.tortatix.jjshop.utils.SPUtils;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity {

    /**
     * Request flag for the third-party login call; callBack.onSuccess matches it as a flag, and
     * onFail compares the error code against the same value.
     */
    private static final int Login_Third = 1;

    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.home_text)
    TextView homeText;
    @BindView(R.id.home_layout)
    LinearLayout homeLayout;
    @BindView(R.id.cart_image)
    ImageView cartImage;
    @BindView(R.id.cart_text)
    TextView cartText;
    @BindView(R.id.cart_layout)
    LinearLayout cartLayout;
    @BindView(R.id.order_image)
    ImageView orderImage;
    @BindView(R.id.order_text)
    TextView orderText;
    @BindView(R.id.order_layout)
    LinearLayout orderLayout;
    @BindView(R.id.mine_image)
    ImageView mineImage;
    @BindView(R.id.mine_text)
    TextView mineText;
    @BindView(R.id.mine_layout)
    LinearLayout mineLayout;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;

    private FragmentManager manager;
    private HomeFragment homeFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;
    private HomePageFragment homePageFragment;

    /**
     * Registered in onCreate and unregistered in onDestroy, so each activity instance registers it
     * exactly once.
     */
    private RefreshBroadCastReceiver refreshReceiver;
    /**
     * Profile values set by infoListener before it calls ThirdLogin; callBack reads name and
     * iconUrl again when the login succeeds, so they are in place by the time the server replies.
     */
    private String uid;
    private String name;
    private String iconUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The dialog is only offered; initData and the receiver setup run whether or not the user
        // logs in.
        if (!Constants.getIsLogin(this)) {
            showLoginDialog();
        }

        initData();
        refreshReceiver = new RefreshBroadCastReceiver();
        registerReceiver(refreshReceiver, new IntentFilter("action.refresh.cart"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * Each of the four fragments is created here once and reused; tab clicks swap them into
     * R.id.container with replace, so switching tabs shows the same instance again instead of
     * building a new one. cartFragment and mineFragment also receive a reference to this activity.
     */
    private void initData() {
        manager = getSupportFragmentManager();
        homePageFragment = new HomePageFragment();
        homeFragment = new HomeFragment();
        cartFragment = new CartFragment();
        mineFragment = new MineFragment();

        cartFragment.setActivity(this);
        mineFragment.setActivity(this);

        // The home page draws full screen with no layout limits; the cart, order and mine tabs
        // clear both flags again in onViewClicked.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        manager.beginTransaction().replace(R.id.container, homePageFragment).commit();

    }

    /**
     * setColor updates the tab bar before the switch swaps the fragment. Home sets FLAG_FULLSCREEN
     * and FLAG_LAYOUT_NO_LIMITS, while cart, order and mine clear them, so leaving home for any
     * other tab brings the status bar back. The order tab shows homeFragment, not
     * homePageFragment.
     */
    @OnClick({R.id.home_layout, R.id.cart_layout, R.id.order_layout, R.id.mine_layout})
    public void onViewClicked(View view) {
        manager = getSupportFragmentManager();
        setColor(view.getId());

        switch (view.getId()) {
            case R.id.home_layout:
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


                manager.beginTransaction().replace(R.id.container, homePageFragment).commit();
                break;
            case R.id.cart_layout:
                WindowManager.LayoutParams cartParams = getWindow().getAttributes();
                cartParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(cartParams);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


                manager.beginTransaction().replace(R.id.container, cartFragment).commit();
                break;
            case R.id.order_layout:
                WindowManager.LayoutParams orderParams = getWindow().getAttributes();
                orderParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(orderParams);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                manager.beginTransaction().replace(R.id.container, homeFragment).commit();
                break;
            case R.id.mine_layout:
                WindowManager.LayoutParams mineParams = getWindow().getAttributes();
                mineParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(mineParams);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                manager.beginTransaction().replace(R.id.container, mineFragment).commit();
                break;
        }
    }

    /**
     * Marks the tab whose layout id matches as selected (selected drawable, red_theme text) and
     * the other three as unselected (black_text_51 text); an id matching none of the four layouts
     * changes nothing.
     */
    public void setColor(int id) {
        if (id == R.id.home_layout) {
            homeImage.setImageResource(R.drawable.uphome_selected);
            homeText.setTextColor(getResources().getColor(R.color.red_theme));

            cartImage.setImageResource(R.drawable.upcart_unselected);
            cartText.setTextColor(getResources().getColor(R.color.black_text_51));

            orderImage.setImageResource(R.drawable.upclassify_unselected);
            orderText.setTextColor(getResources().getColor(R.color.black_text_51));

            mineImage.setImageResource(R.drawable.upmine_unselected);
            mineText.setTextColor(getResources().getColor(R.color.black_text_51));
        } else if (id == R.id.cart_layout) {
            homeImage.setImageResource(R.drawable.uphome_unselected);
            homeText.setTextColor(getResources().getColor(R.color.black_text_51));

            cartImage.setImageResource(R.drawable.upcart_selected);
            cartText.setTextColor(getResources().getColor(R.color.red_theme));

            orderImage.setImageResource(R.drawable.upclassify_unselected);
            orderText.setTextColor(getResources().getColor(R.color.black_text_51));

            mineImage.setImageResource(R.drawable.upmine_unselected);
            mineText.setTextColor(getResources().getColor(R.color.black_text_51));
        } else if (id == R.id.order_layout) {
            homeImage.setImageResource(R.drawable.uphome_unselected);
            homeText.setTextColor(getResources().getColor(R.color.black_text_51));

            cartImage.setImageResource(R.drawable.upcart_unselected);
            cartText.setTextColor(getResources().getColor(R.color.black_text_51));

            orderImage.setImageResource(R.drawable.upclassify_selected);
            orderText.setTextColor(getResources().getColor(R.color.red_theme));

            mineImage.setImageResource(R.drawable.upmine_unselected);
            mineText.setTextColor(getResources().getColor(R.color.black_text_51));
        } else if (id == R.id.mine_layout) {
            homeImage.setImageResource(R.drawable.uphome_unselected);
            homeText.setTextColor(getResources().getColor(R.color.black_text_51));

            cartImage.setImageResource(R.drawable.upcart_unselected);
            cartText.setTextColor(getResources().getColor(R.color.black_text_51));

            orderImage.setImageResource(R.drawable.upclassify_unselected);
            orderText.setTextColor(getResources().getColor(R.color.black_text_51));

            mineImage.setImageResource(R.drawable.upmine_selected);
            mineText.setTextColor(getResources().getColor(R.color.red_theme));
        }
    }


    /**
     * The negative button only closes the dialog; the positive button closes it and then calls
     * Login.
     */
    public void showLoginDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("微信登录").setMessage("是否使用微信登录？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Login();
            }
        }).create();
        dialog.show();
    }

    /**
     * Passes every activity result on to UMShareAPI so it can deliver the outcome of the
     * authorization started in Login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts OAuth verification for SHARE_MEDIA.WEIXIN; progress and outcome arrive in
     * authListener.
     */
    public void Login() {
        UMShareAPI.get(mContext).doOauthVerify(HomeActivity.this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always takes the toast branch.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at time t shows the toast; a press at t+1500 ms exits, while a
            // press at t+2500 ms shows the toast again and resets firstTime. Back presses are
            // consumed by returning true either way.
            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtils.showShort(getApplicationContext(), "再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                // System.exit ends the whole process, not only this activity.
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }


    /**
     * First step of login; on success it does not log in directly but requests the user profile
     * through infoListener.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog("正在授权");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The progress dialog opened in onStart is closed before the profile request, and no
            // dialog is shown for that request.
            dismissProgressDialog();
            UMShareAPI.get(mContext).getPlatformInfo(HomeActivity.this, SHARE_MEDIA.WEIXIN, infoListener);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShort(mContext, "授权失败");
            dismissProgressDialog();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

            ToastUtils.showShort(mContext, "授权取消");
            dismissProgressDialog();
        }
    };

    /**
     * Second step of login: receives the profile map and forwards the uid, name and iconurl
     * entries to the server login. Its error and cancel callbacks are empty, so a failed or
     * cancelled profile fetch ends the flow with no message.
     */
    private UMAuthListener infoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            uid = data.get("uid");
            name = data.get("name");
            iconUrl = data.get("iconurl");
            KLog.e("invoker", uid + "\n" + name + "\n" + iconUrl);
            BuildApi.ThirdLogin(Login_Third, uid, name, iconUrl, callBack);


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * Third step of login: handles the server's answer to ThirdLogin.
     */
    private MyCallBack callBack = new MyCallBack() {
        @Override
        public void onSuccess(int flag, Object response) {
            switch (flag) {
                case Login_Third:
                    showProgressSuccess("登录成功");
                    LoginBean.DataBean bean = (LoginBean.DataBean) response;

                    // The token, login state, avatar url, name and level are stored with SPUtils
                    // (url and name come from infoListener, not from the server), the token is
                    // passed to AliasOperatorHelper.setAlias, and "action.refresh.author" is
                    // broadcast so its receivers can refresh.
                    SPUtils.put(mContext, "token", bean.getToken());
                    AliasOperatorHelper.setAlias(bean.getToken());
                    SPUtils.put(mContext, "isLogin", true);
                    SPUtils.put(mContext, "url", iconUrl);
                    SPUtils.put(mContext, "name", name);
                    SPUtils.put(mContext, "level", bean.getLevel());
                    Intent intent = new Intent();
                    intent.setAction("action.refresh.author");
                    sendBroadcast(intent);
                    break;
            }
        }

        @Override
        public void onSuccessList(int flag, List response) {

        }

        // Every failure first dismisses the progress dialog. For code Login_Third the activity
        // finishes only when the message equals "用户不存在", and no toast is shown; any other code
        // shows the message as a toast.
        @Override
        public void onFail(int code, String response) {
            dismissProgressDialog();
            switch (code) {
                case Login_Third:
                    if ("用户不存在".equals(response)) {
                        finish();
                    }
                    dismissProgressDialog();
                    break;
                default:
                    ToastUtils.showShort(mContext, response);
            }

        }
    };

    /**
     * Inner, non-static receiver so that it can reach cartFragment; on "action.refresh.cart" it
     * calls cartFragment.query and ignores other actions.
     */
    public class RefreshBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.refresh.cart".equals(action)) {
                cartFragment.query();
            }
        }
    }
}
