/*
 * Shows the profile area of the account screen and routes its menu taps. On creation it registers
 * two receivers of the same inner class, one for a profile-refresh broadcast and one for a logout
 * broadcast, and fills in the stored name and avatar when the user is logged in. Both broadcasts
 * call initView, which re-reads login state and the stored profile; the logout broadcast first
 * clears the stored preferences. loginState gates the order, address and avatar taps, which
 * otherwise open a login dialog that calls back into the hosting HomeActivity.
 */
package com.tortatix.jjshop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tortatix.jjshop.HomeActivity;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.app.BaseFragment;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.AuthorInfoBean;
import com.tortatix.jjshop.utils.IntentUtils;
import com.tortatix.jjshop.utils.SPUtils;
import com.tortatix.jjshop.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MineFragment extends BaseFragment {

    @BindView(R.id.image_author) CircleImageView image_author;
    @BindView(R.id.name_author) TextView name_author;
    @BindView(R.id.number_account_author) TextView number_account_author;
    Unbinder unbinder;

    /**
     * Cached from Constants at creation and on every broadcast; the click handler reads only this
     * copy.
     */
    private boolean loginState = false;
    private String token;
    private RefreshBroadCastReceiver receiver;
    private RefreshBroadCastReceiver logoutReceiver;

    /**
     * Must be set through setActivity before the login dialog's confirm button is used, since that
     * button calls activity.Login().
     */
    private HomeActivity activity;
    public void setActivity(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        receiver  = new RefreshBroadCastReceiver();
        IntentFilter filter  = new IntentFilter("action.refresh.author");
        // Each registration here is undone in onDestroyView, which keeps registering and
        // unregistering paired per view.
        getActivity().registerReceiver(receiver,filter);

        logoutReceiver  = new RefreshBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter("action.out.author");
        getActivity().registerReceiver(logoutReceiver,intentFilter);

        loginState = Constants.getIsLogin(context);
        token = Constants.getToken(context);
        //登录状态
        if(loginState){
            // Name and avatar URL come from stored preferences with empty defaults; Glide shows
            // the head drawable if the URL fails to load.
            String name = (String) SPUtils.get(context,"name","");
            String url = (String) SPUtils.get(context,"url","");
            name_author.setText(name);
            Glide.with(context).load(url).error(R.drawable.head).into(image_author);
            getAuthorInfo();
        }

    }

    public void getAuthorInfo(){

        // Sends the current token from Constants with request code 1.
        BuildApi.getAuthorInfo(1,Constants.getToken(context),new MyCallBack() {
            @Override
            public void onSuccess(int code, Object result) {
                AuthorInfoBean bean =(AuthorInfoBean) result;

            }

            @Override
            public void onSuccessList(int code, List result) {

            }

            @Override
            public void onFail(int code, String result) {

            }
        });
    }

    private void initView(){
        // Unlike initData, this does not check loginState before reloading the name, avatar and
        // author info.
        loginState = Constants.getIsLogin(context);
        token = Constants.getToken(context);
        String name = (String) SPUtils.get(context,"name","");
        String url = (String) SPUtils.get(context,"url","");
        name_author.setText(name);
        Glide.with(context).load(url).error(R.drawable.head).into(image_author);
        getAuthorInfo();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Both receivers are unregistered here; the next onCreateView registers them again.
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(logoutReceiver);
    }

    @OnClick({R.id.about_us_layout, R.id.share_layout, R.id.yijian_layout, R.id.setting_layout, R.id.kefu_layout,
            R.id.order_manage_layout, R.id.address_manage_layout, R.id.integral_manage_layout,R.id.image_author})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_layout:
                IntentUtils.GotoAboutUsActivity(context);
                break;
            case R.id.share_layout:
                IntentUtils.GotoShareActivity(context);
                break;
            case R.id.yijian_layout:
                IntentUtils.GotoFeedBackActivit(context);
                break;
            case R.id.setting_layout:
                IntentUtils.GotoSettingActivity(context);
                break;
            case R.id.kefu_layout:
                IntentUtils.GotoCustomerServiceActivity(context);
                break;
            case R.id.order_manage_layout:
                // Without a login the tap only shows the dialog and returns before navigating.
                if (!loginState){
                    showLoginDialog();
                    return;
                }
                IntentUtils.GotoOrderActivity(context);
                break;
            case R.id.address_manage_layout:
                if (!loginState){
                    showLoginDialog();
                    return;
                }
                IntentUtils.GotoAddressManageActivity(context);
                break;
            // This entry and the ones above it open without a login check.
            case R.id.integral_manage_layout:
                IntentUtils.GotoIntegralActivity(context);
                break;
            case R.id.image_author:
                // Tapping the avatar while logged in does nothing; otherwise it offers to log in.
                if (!loginState){
                    showLoginDialog();
                }
                break;
        }
    }

    public void showLoginDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("微信登录")
                .setMessage("是否使用微信登录？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The login itself is handled by the hosting activity.
                        activity.Login();
                    }
                }).create();
        dialog.show();
    }

    /**
     * One class serves both registrations and tells them apart by the intent action.
     */
    class RefreshBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action.refresh.author".equals(action)){
                initView();
            }
            if("action.out.author".equals(action)){
                // Stored preferences are cleared before initView, so the profile is reloaded with
                // the empty defaults.
                SPUtils.clear(context);
                initView();
                ToastUtils.showShort(context,"已退出登录");
            }

        }
    }
}
