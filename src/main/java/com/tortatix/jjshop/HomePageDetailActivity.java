package com.tortatix.jjshop;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.callback.MyCallBack;
import com.tortatix.jjshop.http.BuildApi;
import com.tortatix.jjshop.model.HomePageSecondListBean;
import com.tortatix.jjshop.utils.IntentUtils;
import com.tortatix.jjshop.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of one home topic (service_cateid). Opened with a "bundle" extra holding the
 * topic's "cateid" and "id"; tapping a product opens ProductDetailActivity.
 */
public class HomePageDetailActivity extends BaseActivity {

    @BindView(R.id.detail_recycler)
    RecyclerView detail_recycler;

    private static final int Second_Order_Code = 1;
    private List<HomePageSecondListBean.DataBean> data;
    private DetailAdapter adapter;
    private int cateid;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        cateid = bundle.getInt("cateid");
        id = bundle.getInt("id");
        data = new ArrayList<>();
        adapter = new DetailAdapter(this, data);
        detail_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detail_recycler.setAdapter(adapter);
        showProgressDialog("数据加载中...");
        BuildApi.getSecondOrder(Second_Order_Code, cateid, id, callBack);
    }

    @OnClick(R.id.detail_back)
    public void onViewClicked() {
        finish();
    }

    private MyCallBack callBack = new MyCallBack() {
        @Override
        public void onSuccess(int code, Object result) {
            dismissProgressDialog();
            if (code == Second_Order_Code) {
                HomePageSecondListBean bean = (HomePageSecondListBean) result;
                data.clear();
                if (bean != null && bean.getData() != null) {
                    data.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSuccessList(int code, List result) {

        }

        @Override
        public void onFail(int code, String result) {
            dismissProgressDialog();
            ToastUtils.showShort(mContext, result);
        }
    };

    /**
     * The topic's product rows in the item_product card: image, title, stock, sales and price.
     */
    class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<HomePageSecondListBean.DataBean> list;

        DetailAdapter(Context context, List<HomePageSecondListBean.DataBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
            return new DetailHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomePageSecondListBean.DataBean bean = list.get(position);
            DetailHolder detailHolder = (DetailHolder) holder;
            detailHolder.position = position;
            detailHolder.title.setText(bean.getTitle());
            detailHolder.stock.setText("库存：" + bean.getStock());
            detailHolder.sales.setText("销量：" + bean.getVolume());
            detailHolder.price.setText("￥" + bean.getPrice());
            Glide.with(context).load(bean.getImage1())
                    .error(R.drawable.product_default)
                    .into(detailHolder.image);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    class DetailHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView sales;
        TextView stock;
        TextView price;
        int position;

        DetailHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.product_image_item);
            title = itemView.findViewById(R.id.title_product_item);
            sales = itemView.findViewById(R.id.sales_product_item);
            stock = itemView.findViewById(R.id.stock_product_item);
            price = itemView.findViewById(R.id.price_product_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.GotoProductDetailActivity(HomePageDetailActivity.this, data.get(position).getId());
                }
            });
        }
    }
}
