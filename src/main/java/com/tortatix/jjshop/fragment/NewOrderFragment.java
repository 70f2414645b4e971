/*
 * Shows a paged, pull-to-refresh list of one type of order for the logged-in user. On view
 * creation it binds the views and builds the list and adapter. If the user is logged in, it also
 * shows a progress dialog and fetches page 1; after that, the refresh and load-more listeners
 * drive each fetch. Each fetch reads the token again and sends the page through BuildApi. The
 * shared callback then merges the result into the list, shows or hides the empty image and ends
 * whichever spinner is running. The page counter and the isRefresh flag are shared between the
 * listeners and the callback.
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

public class NewOrderFragment extends BaseFragment {

    /**
     * Request code sent with each list request and matched in onSuccess; a success carrying any
     * other code changes nothing.
     */
    private static final int Order_List_Code=1;
    /**
     * Page sent with the next request, starting at 1; refresh resets it to 1, load-more raises it
     * and a failed load-more lowers it again.
     */
    private int page=1;
    private OrderManageAdapter adapter;
    /**
     * Created at view creation, logged in or not, as is adapter.
     */
    private List<OrderListBean.OrderDetailBean> data;
    /**
     * Read again in onResume and at each request, so a token changed while the fragment was paused
     * is what gets sent.
     */
    private String token;
    @BindView(R.id.recyclerview)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refresh;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls the bound views, which
     * the callbacks test through refresh.
     */
    Unbinder unbinder;
    @BindView(R.id.empty)
    ImageView empty;
    /**
     * Set by pull-to-refresh so the next successful response replaces the list instead of
     * appending to it; only onSuccess clears it.
     */
    private boolean isRefresh=false;
    /**
     * Each call gives a fresh instance at page 1 with no rows; OrderFragment calls it on every
     * switch to this tab, so the list starts over.
     */
    public static NewOrderFragment getInstance(){
        NewOrderFragment fragment=new NewOrderFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_new_order,container,false);
        // Binding has to come before initData and initView, which use recycler, refresh and empty
        // at once.
        unbinder=ButterKnife.bind(this,view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
       token= Constants.getToken(context);
    }

    private void initView() {
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. A failed load takes it back, so the
                // next load-more asks for the same page again.
                page++;
                getOrderList();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is not cleared here but when the response arrives, so the old rows stay
                // visible during the request. Resetting load-more re-enables it after an earlier
                // empty page switched it off.
                isRefresh=true;
                page=1;
                refresh.setLoadmoreFinished(false);
                getOrderList();
            }
        });
    }

    private void initData() {
        boolean loginState=Constants.getIsLogin(context);
        data=new ArrayList<>();
        adapter=new OrderManageAdapter(context,data);
        recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recycler.setAdapter(adapter);
        // When logged out, nothing is fetched and only the empty image shows, until a
        // pull-to-refresh sends a request.
        if(!loginState){
            empty.setVisibility(View.VISIBLE);
        }else{
            empty.setVisibility(View.GONE);
            token=Constants.getToken(context);
            // Either callback dismisses this dialog.
            showProgressDialog("数据加载中...");
            getOrderList();
        }
    }

    private void getOrderList(){
        token= Constants.getToken(context);
        // order type 1: new orders
        BuildApi.getOrderList(Order_List_Code,token, orderType(),page, callBack);
    }

    /**
     * The order type this list asks for; FinishedOrderFragment asks for 3.
     */
    int orderType() {
        return 1;
    }
    private MyCallBack callBack=new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {
            // Dismissed before the null check, so a response that arrives after onDestroyView
            // still closes the dialog.
            dismissProgressDialog();
            // refresh is null once onDestroyView has unbound the views; everything below touches
            // views, so a late response stops here.
            if(refresh==null)
                return;
            if(code==Order_List_Code){
                OrderListBean bean= (OrderListBean) result;
                // A refresh drops the old rows before the new ones are added. For example, after
                // scrolling to page 3, a refresh returning 10 rows leaves exactly those 10.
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
                // Checked after merging, so a refresh that returns no rows shows the empty image.
                if(data.size()==0){
                    empty.setVisibility(View.VISIBLE);
                }else{
                    empty.setVisibility(View.GONE);
                }
                // Each check ends only a spinner that is running; the first load from initData
                // starts neither, so both checks skip it.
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
            // The toast shows the failure text and comes before the null check, so it appears even
            // after the view is gone.
            ToastUtils.showShort(context,result);
            if(refresh==null)
                return;
            // Failure ends the spinner and takes back a failed load-more's page, but keeps the
            // isRefresh flag. A flagged refresh still clears the list on the next success.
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
        // Nulls recycler, refresh and empty, which is how the callbacks know to skip responses
        // that arrive later.
        unbinder.unbind();
    }
}
