/*
 * Builds the home screen from two requests sent through one callback: a banner request and a list
 * request. onCreateView binds the views, sets up the list and fires both requests, then attaches
 * the refresh listeners. The banner response rebuilds the banner from bannerData and images and
 * ends the progress dialog and the refresh animation; the list response replaces pageData.
 * isRefresh, set by pull-to-refresh, tells the banner handler to empty its lists before adding the
 * new data.
 */
package com.tortatix.jjshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.adapter.HomePageAdapter;
import com.tortatix.jjshop.app.BaseFragment;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.HomePageBannerBean;
import com.tortatix.jjshop.model.HomePageListBean;
import com.tortatix.jjshop.utils.IntentUtils;
import com.tortatix.jjshop.utils.myview.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements OnRecyclerItemClickListener, View.OnClickListener {
    /**
     * Request codes that the shared callback's switch uses to tell the two responses apart.
     */
    private final static int Home_Banner_Code = 0x03;
    private final static int First_Order_Set = 0x04;
    @BindView(R.id.home_banner) Banner home_banner;
    @BindView(R.id.home_recycler) RecyclerView home_recycler;
    @BindView(R.id.home_refresh) SmartRefreshLayout home_refresh;
    @BindView(R.id.vie_layout) RelativeLayout pager_layout;
    Unbinder unbinder;
    private List<HomePageBannerBean.DataBean> bannerData;
    private List<HomePageListBean.DataBean> pageData;
    /**
     * Banner image URLs taken from bannerData; it is emptied only on refresh, so each initView
     * call appends every current banner's image to what it still holds.
     */
    private List<String> images;
    private HomePageAdapter homePageAdapter;
    private boolean isRefresh = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home1, container, false);
        unbinder = ButterKnife.bind(this, view);
        initHomePage();
        refresh();
        return view;
    }

    private void initHomePage() {
        bannerData = new ArrayList<>();
        pageData = new ArrayList<>();
        images = new ArrayList<>();
        homePageAdapter = new HomePageAdapter(context,pageData);
        homePageAdapter.setListener(this);
        home_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() { //禁止滑动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() { //禁止滑动
                return false;
            }
        });
        home_recycler.setAdapter(homePageAdapter);

        // Dismissed by the banner response or by a failure; the list response alone does not end
        // it.
        showProgressDialog("数据加载中...");
        getHoamepageBanner();
        getFirstOrder();
    }

    private void initView() {
        // Copies each banner's image, so three banners give a count of 3 and three URLs handed to
        // the banner view.
        for (int i = 0; i < bannerData.size(); i++) {
            images.add(bannerData.get(i).getImage());
        }
        home_banner.setCount(images.size());
        // Style 2, auto play and a delay of 2000 are fixed settings passed to the custom Banner
        // view.
        home_banner.setBannerStyle(2);
        home_banner.isAutoPlay(true);
        home_banner.setDelayTime(2000);
        home_banner.setImages(images, false);
    }

    private void refresh() {
        home_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Repeats both requests; only the banner handler resets isRefresh, since only it
                // appends to existing lists.
                isRefresh = true;
                getHoamepageBanner();
                getFirstOrder();

            }
        });

        home_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // There is no paging here, so load-more just ends the animation at once.
                home_refresh.finishRefresh(true);
                home_refresh.finishLoadmore(true);
            }
        });
    }

    private void getHoamepageBanner() {
        BuildApi.getHoamepageBanner(Home_Banner_Code,callBack);
    }

    private void getFirstOrder(){
        BuildApi.getFirstOrder(First_Order_Set,callBack);
    }

    private MyCallBack callBack = new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {

            switch (code) {
                case Home_Banner_Code:
                    dismissProgressDialog();
                    HomePageBannerBean bean = (HomePageBannerBean) result;
                    // On refresh the old URLs, beans and banner pages are cleared first so
                    // initView does not add them a second time.
                    if (isRefresh) {
                        isRefresh = false;
                        images.clear();
                        bannerData.clear();
                        home_banner.clear();
                    }
                    bannerData.addAll(bean.getData());
                    initView();
                    // The refresh view is null once unbind has run.
                    if (home_refresh != null) {
                        home_refresh.finishRefresh(true);
                        home_refresh.finishLoadmore(true);
                    }
                    break;
                case First_Order_Set:
                    HomePageListBean pageList = (HomePageListBean) result;
                    // The list is replaced on every response, so it needs no refresh flag.
                    pageData.clear();
                    pageData.addAll(pageList.getData());
                    homePageAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onSuccessList(int code, List result) {

        }

        @Override
        public void onFail(int code, String result) {
            // A failure of either request ends the dialog and both animations without showing a
            // message.
            dismissProgressDialog();
            home_refresh.finishRefresh(true);
            home_refresh.finishLoadmore(true);
        }
    };

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onViewClick(View view, int position, String type) {
        // Home list items open the detail screen with their cateid and id.
        if ("homepage".equals(type)){
            int cateid = pageData.get(position).getCateid();
            int id = pageData.get(position).getId();
            IntentUtils.GotoHomePageDetailActivity(context,cateid,id);
        }

    }
}
