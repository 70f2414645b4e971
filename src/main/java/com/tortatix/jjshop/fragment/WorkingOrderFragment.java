/*
 * Shows the paged, pull-to-refresh list of orders of type 2, reusing the layout of the new-orders
 * list. On view creation it binds the views and builds the list and adapter; if logged in, it also
 * shows a progress dialog and requests page 1. Pull-to-refresh and load-more then each call
 * getOrderList, which reads the token again and asks BuildApi for the current page. The shared
 * callback appends or replaces rows, toggles the empty image and ends the running spinner. The
 * listeners and callback share the page counter and isRefresh flag.
 */
package com.tortatix.jjshop.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.adapter.OrderManageAdapter;
import com.tortatix.jjshop.app.BaseFragment;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.constants.Constants;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.OrderListBean;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkingOrderFragment extends BaseFragment {
    /**
     * Request code sent with every list request; onSuccess only acts on results carrying it.
     */
    private static final int Order_List_Code=1;
    /**
     * Starts at 1; refresh resets it, load-more raises it before requesting and a failed load-more
     * lowers it back.
     */
    private int page=1;
    private OrderManageAdapter adapter;
    private List<OrderListBean.OrderDetailBean> data;
    /**
     * Overwritten at each request, so the stored value is always the latest token read.
     */
    private String token;
    @BindView(R.id.recyclerview)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    Unbinder unbinder;
    @BindView(R.id.empty)
    ImageView empty;
    /**
     * Marks that the next successful response should replace the rows rather than add to them;
     * cleared only in onSuccess.
     */
    private boolean isRefresh=false;
    /**
     * Returns a fresh instance at page 1 with no rows; OrderFragment creates one on every tap on
     * the working tab.
     */
    public static WorkingOrderFragment getInstance(){
        WorkingOrderFragment fragment=new WorkingOrderFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_new_order,container,false);
        // Must run before initData and initView, which use the bound views straight away.
        unbinder= ButterKnife.bind(this,view);
        initData();
        initView();
        return view;
    }

    private void initView() {
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request is made. A failure takes the page back.
                page++;
                getOrderList();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the flag and page change now; the old rows stay until the response arrives.
                // Re-enabling load-more undoes an earlier empty page.
                isRefresh=true;
                page=1;
                refresh.setLoadmoreFinished(false);
                getOrderList();
            }
        });
    }

    private void initData() {
        boolean loginState= Constants.getIsLogin(context);
        data=new ArrayList<>();
        adapter=new OrderManageAdapter(context,data);
        recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recycler.setAdapter(adapter);
        // Logged out: no request is sent and the empty image shows, until a pull-to-refresh sends
        // one.
        if(!loginState){
            empty.setVisibility(View.VISIBLE);
        }else{
            empty.setVisibility(View.GONE);
            token= Constants.getToken(context);
            showProgressDialog("数据加载中...");
            getOrderList();
        }
    }

    private void getOrderList(){
        token= Constants.getToken(context);
        // order type 2: orders in progress
        BuildApi.getOrderList(Order_List_Code,token, 2,page, callBack);
    }
    private MyCallBack callBack=new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {
            // Closed before the view check, so a response after onDestroyView still dismisses the
            // dialog.
            dismissProgressDialog();
            // A null refresh means the views were unbound in onDestroyView, so nothing below runs.
            if(refresh==null)
                return;
            if(code==Order_List_Code){
                OrderListBean bean= (OrderListBean) result;
                // For example, after loading pages 1 and 2, a refresh returning 5 rows leaves just
                // those 5.
                if(isRefresh){
                    data.clear();
                    adapter.notifyDataSetChanged();
                    isRefresh=false;
                }
                if(bean.getData()!=null&&bean.getData().size()!=0){
                    data.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }else{
                    refresh.setLoadmoreFinished(true);
                }
                // Checked after merging, so the empty image reflects the final row count.
                if(data.size()==0){
                    empty.setVisibility(View.VISIBLE);
                }else{
                    empty.setVisibility(View.GONE);
                }
                // Only a running spinner is finished; the first load starts neither.
                if(refresh.isRefreshing())
                    refresh.finishRefresh(true);
                if(refresh.isLoading())
                    refresh.finishLoadmore(true);
            }
        }

        // Left empty, so any result delivered here is ignored.
        @Override
        public void onSuccessList(int code, List result) {

        }

        @Override
        public void onFail(int code, String result) {
            dismissProgressDialog();
            // The toast comes before the view check and shows the failure text.
            ToastUtils.showShort(context,result);
            if(refresh==null)
                return;
            // Failure stops the spinners and takes back a failed load-more's page; the refresh
            // state is left unchanged.
            if(refresh.isRefreshing())
                refresh.finishRefresh(true);
            if(refresh.isLoading()){
                page--;
                refresh.finishLoadmore(true);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the callbacks rely on that to skip late responses.
        unbinder.unbind();
    }
}
