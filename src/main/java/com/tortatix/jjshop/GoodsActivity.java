/*
 * Shows the products of one category in a vertical list and lets the user re-sort it. initGoods
 * reads the gid and id values from the "bundle" extra of the launching intent, and getClassproduct
 * sends those ids, a sort key and the shared callBack to BuildApi under request flag
 * Class_Product. On success the callback refills goodData, the same list the GoodsAdapter was
 * built with, and notifies the adapter. A tap on an item with flag "GoodsDateil" opens the product
 * detail page for that item's id.
 */
package com.tortatix.jjshop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.adapter.GoodsAdapter;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.ClassProductBean;
import com.tortatix.jjshop.utils.IntentUtils;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends BaseActivity implements OnRecyclerItemClickListener {


    @BindView(R.id.comprehensive)
    TextView comprehensive;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.goods_recycler)
    RecyclerView goods_recycler;

    /**
     * Backing list shared with goodsAdapter; callBack clears and refills it in place rather than
     * assigning a new list, so the adapter keeps showing the current data.
     */
    private List<ClassProductBean.DataBean> goodData;
    private int Class_Gid;
    private int Class_Id;
    /**
     * Request flag passed to BuildApi and matched in callBack.onSuccess to recognise this screen's
     * category response.
     */
    public static final int Class_Product = 7;
    private int position;
    private GoodsAdapter goodsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_goods);
        ButterKnife.bind(this);
        initGoods();
    }

    private void initGoods() {
        // Both ids come from a Bundle stored under the "bundle" extra; Bundle.getInt returns 0
        // when a key is absent.
        Class_Gid = getIntent().getBundleExtra("bundle").getInt("gid");
        Class_Id = getIntent().getBundleExtra("bundle").getInt("id");
        goodData = new ArrayList<>();



        // The request starts before the adapter exists. This works only while the response arrives
        // asynchronously, after the lines below have attached the adapter, because onSuccess
        // calls goodsAdapter.
        getClassproduct("price");
        goodsAdapter = new GoodsAdapter(this,goodData);
        goodsAdapter.setListener(this);
        goods_recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        goods_recycler.setAdapter(goodsAdapter);
    }

    /**
     * 获取分类商品数据
     */
    private void getClassproduct(String type) {
        BuildApi.getClassproduct(Class_Product, Class_Gid,Class_Id,type,callBack);
    }

    /**
     * Each sort tab colours itself red_theme and the other two black_text_51, then reloads the
     * list. The comprehensive and price tabs both request sort key "price"; sales requests
     * "volume".
     */
    @OnClick({R.id.comprehensive, R.id.sales, R.id.price, R.id.goods_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_back:
                finish();
                break;
            case R.id.comprehensive:

                comprehensive.setTextColor(getResources().getColor(R.color.red_theme));
                sales.setTextColor(getResources().getColor(R.color.black_text_51));
                price.setTextColor(getResources().getColor(R.color.black_text_51));


                getClassproduct("price");
                break;
            case R.id.sales:

                comprehensive.setTextColor(getResources().getColor(R.color.black_text_51));
                sales.setTextColor(getResources().getColor(R.color.red_theme));
                price.setTextColor(getResources().getColor(R.color.black_text_51));


                getClassproduct("volume");
                break;
            case R.id.price:
                comprehensive.setTextColor(getResources().getColor(R.color.black_text_51));
                sales.setTextColor(getResources().getColor(R.color.black_text_51));
                price.setTextColor(getResources().getColor(R.color.red_theme));

                getClassproduct("price");
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onViewClick(View view, int position, String flag) {
        this.position = position;

        // Only the "GoodsDateil" flag is handled; position indexes goodData, which lines up with
        // the adapter's rows because both use the same list.
        if ("GoodsDateil".equals(flag)) {
            int id = goodData.get(position).getId();
            IntentUtils.GotoProductDetailActivity(this, id);

        }

    }
    /**
     * Handles this screen's responses: only flag Class_Product is acted on, and onSuccessList does
     * nothing.
     */
    private MyCallBack callBack = new MyCallBack() {
        @Override
        public void onSuccess(int flag, Object response) {
            switch (flag) {
                case Class_Product:
                    ClassProductBean classProductBean = (ClassProductBean) response;
                    goodData.clear();
                    goodData.addAll(classProductBean.getData());
                    goodsAdapter.notifyDataSetChanged();
                    break;

            }
        }

        @Override
        public void onSuccessList(int flag, List response) {

        }

        @Override
        public void onFail(int code, String response) {
            // On failure the progress dialog is dismissed and the server message is shown as a
            // toast; goodData and the list stay as they were.
            dismissProgressDialog();
            ToastUtils.showShort(GoodsActivity.this, response);
        }
    };
}
