/*
 * Shows a category list, the products of the selected category and a grid of related items, all
 * loaded through BuildApi with one shared callback. Each request carries a code that the callback
 * switches on to pick which list to update. Loading is chained: the category response sets
 * category_id and then triggers the product and grid requests, so those follow either a category
 * load or a category click. page and isRefresh are shared by the pull-to-refresh, load-more and
 * click handlers, and decide whether a product response replaces the list or appends to it.
 */
package com.tortatix.jjshop.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.adapter.CategoryAdapter;
import com.tortatix.jjshop.adapter.PhoneListAdapter;
import com.tortatix.jjshop.adapter.ProductAdapter;
import com.tortatix.jjshop.app.BaseFragment;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.CategoryListBean;
import com.tortatix.jjshop.model.ProductListBean;
import com.tortatix.jjshop.model.ProductNamBean;
import com.tortatix.jjshop.utils.IntentUtils;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnRecyclerItemClickListener {

    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.refresh) SmartRefreshLayout refresh;
    @BindView(R.id.tiele_recycler) RecyclerView tiele_recycler;
    @BindView(R.id.title_product) TextView title_product;
    Unbinder unbinder;
    /**
     * Request codes passed to BuildApi and handed back to the callback; they only need to differ
     * from each other so onSuccess can route each response.
     */
    public static final int Category_Code = 0x01;
    public static final int Product_Code = 0x02;
    public static final int Class_Fication = 0x06;
    private List<CategoryListBean.CategoryBean> cateData;
    private List<ProductListBean.ProductsBean> goodsData;
    private List<ProductNamBean.DataBean.DatasBean> phoneData;
    /**
     * Product page sent with getProductList; reset to 1 on refresh or category change and raised
     * by load-more.
     */
    private int page = 1;
    private int category_id = 0;
    private CategoryAdapter categoryAdapter;
    private ProductAdapter productAdapter;
    private PhoneListAdapter phoneListAdapter;
    /**
     * Set by refresh and category clicks; it stays true through the category response and is
     * cleared only when the product response arrives, so both lists get replaced.
     */
    private boolean isRefresh = false;
    /**
     * True until the first non-empty category response, which then picks the default category.
     */
    private boolean isFirst = true;

    private MyCallBack callBack = new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {
            if (code == Category_Code) {
                CategoryListBean categoryBean = (CategoryListBean) result;
                // An empty or missing category list ends the spinner and refresh without
                // requesting products, so the product and grid lists keep their old contents.
                if (categoryBean == null || categoryBean.getData().size() == 0) {
                    dismissProgressDialog();
                    // Views are null after unbind, so a response that arrives after onDestroyView
                    // must not touch them.
                    if (refresh != null) {
                        refresh.finishRefresh(true);
                    }
                    return;
                }
                if (isRefresh) {
                    cateData.clear();
                }
                // Only the first load picks the id of the first category; later refreshes keep
                // whatever category the user selected.
                if (isFirst) {
                    category_id = categoryBean.getData().get(0).getId();
                    isFirst = false;
                }
                cateData.addAll(categoryBean.getData());
                categoryAdapter.notifyDataSetChanged();

                // Products and the grid both depend on category_id, so they are requested only
                // once it is known.
                getProductList();
                getClassfication();
            }
            if (code == Product_Code) {
                dismissProgressDialog();
                ProductListBean productBean = (ProductListBean) result;
                if (isRefresh) {
                    isRefresh = false;
                    goodsData.clear();
                }
                // With isRefresh false, as on load-more, the new page is appended to the products
                // already shown.
                goodsData.addAll(productBean.getData());
                productAdapter.notifyDataSetChanged();

                if (refresh != null) {
                    refresh.finishRefresh(true);
                    refresh.finishLoadmore(true);
                }
            }
            if (code == Class_Fication) {
                ProductNamBean bean = (ProductNamBean) result;
                // The grid is replaced on every response, so it needs no refresh flag.
                phoneData.clear();
                phoneData.addAll(bean.getData().getDatas());
                if (title_product != null) {
                    title_product.setText(bean.getData().getTitle());
                }
                phoneListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSuccessList(int code, List result) {
        }

        @Override
        public void onFail(int code, String result) {
            dismissProgressDialog();
            ToastUtils.showShort(context, result);
            if (refresh != null) {
                // Undoes the page++ of a failed load-more: a request for page 2 that fails sets
                // page back to 1, so the next pull asks for page 2 again.
                if (code == Product_Code && refresh.isLoading()) {
                    page--;
                }
                refresh.finishRefresh(true);
                refresh.finishLoadmore(true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    private void initData() {
        cateData = new ArrayList<>();
        goodsData = new ArrayList<>();
        phoneData = new ArrayList<>();
        page = 1;
        isFirst = true;
        categoryAdapter = new CategoryAdapter(context,cateData);
        productAdapter = new ProductAdapter(context, goodsData);
        phoneListAdapter = new PhoneListAdapter(context,phoneData);
        categoryAdapter.setListener(this);
        productAdapter.setListener(this);
        phoneListAdapter.setListener(this);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        tiele_recycler.setLayoutManager(new GridLayoutManager(context,3));
        tiele_recycler.setNestedScrollingEnabled(false);
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(productAdapter);
        list.setAdapter(categoryAdapter);
        tiele_recycler.setAdapter(phoneListAdapter);

        // The category callback dismisses this dialog on empty data; otherwise the product
        // callback or onFail does.
        showProgressDialog("数据加载中...");
        getCategory();

    }

    private void initView() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                page = 1;
                getCategory();
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the current category and only asks for the next page; categories
                // are not reloaded.
                page++;
                getProductList();
            }
        });
    }

    private void getClassfication(){
        BuildApi.getClassfication(Class_Fication,category_id,callBack);
    }

    private void getCategory() {
        BuildApi.getCategory(Category_Code,callBack);
    }

    private void getProductList() {
        BuildApi.getProductList(Product_Code,category_id,page, callBack);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which the callback checks before touching refresh
        // or title_product.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onViewClick(View view, int position, String type) {
        // Selecting a category highlights it, switches category_id, restarts at page 1 and sets
        // isRefresh so the product response replaces the old products.
        if ("category".equals(type)){
            categoryAdapter.setSelected_id(position);
            categoryAdapter.notifyDataSetChanged();
            category_id = cateData.get(position).getId();
            page = 1;
            isRefresh = true;
            getProductList();
            getClassfication();
        }
        if ("product".equals(type)){
            int id = goodsData.get(position).getId();
            IntentUtils.GotoProductDetailActivity(context,id);

        }
        if ("phonelist".equals(type)){
            // Grid items open the goods screen with both their gid and their id.
            int gid = phoneData.get(position).getGid();
            int id = phoneData.get(position).getId();
            IntentUtils.GotoGoodsActivity(context, gid, id);
        }
    }
}
