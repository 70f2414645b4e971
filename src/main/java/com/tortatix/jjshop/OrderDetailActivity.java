/*
 * Shows one order's details from an OrderListBean.OrderDetailBean passed in the launching intent.
 * After ButterKnife binds the views, initData fills in the order id, status label, goods list,
 * receiver details, remark, total price and tracking number. Only status "1" hides the tracking
 * line. The back view finishes the activity.
 */
package com.tortatix.jjshop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatix.jjshop.adapter.ProductOrderAdapter;
import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.model.OrderListBean;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.id_order_detail)
    TextView id_order_detail;
    @BindView(R.id.status_order_detail)
    TextView status_order_detail;
    @BindView(R.id.recycler_order_detail)
    RecyclerView recycler_order_detail;
    @BindView(R.id.price_order)
    TextView price_order;
    @BindView(R.id.name_author)
    TextView name_author;
    @BindView(R.id.phone_author)
    TextView phone_author;
    @BindView(R.id.recive_address)
    TextView recive_address;
    @BindView(R.id.remark_text)
    TextView remark_text;
    @BindView(R.id.fahuo)
    TextView fahuo;
    private OrderListBean.OrderDetailBean bean;
    private ProductOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must come before initData, which writes to the bound view fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Callers must put the order as a Serializable under "order" inside a Bundle stored as the
        // "bundle" extra.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        bean = (OrderListBean.OrderDetailBean) bundle.getSerializable("order");

        id_order_detail.setText(bean.getOrder_id());

        // Status codes: "1" shows pending delivery and hides the tracking line, "2" in delivery,
        // "3" completed. Any other value leaves the status text and tracking visibility as the
        // layout sets them.
        if ("1".equals(bean.getStatus())){
            status_order_detail.setText("待配送");
            fahuo.setVisibility(View.GONE);
        }
        if ("2".equals(bean.getStatus())){
            status_order_detail.setText("配送中");
            fahuo.setVisibility(View.VISIBLE);
        }
        if ("3".equals(bean.getStatus())){
            status_order_detail.setText("已完成");
            fahuo.setVisibility(View.VISIBLE);
        }
        //设置订单
        adapter = new ProductOrderAdapter(this,bean.getGoods());
        recycler_order_detail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_order_detail.setAdapter(adapter);
        //收货人信息
        name_author.setText(bean.getName());
        phone_author.setText(bean.getPhone());
        // The province/city part and the street address are joined with no separator.
        recive_address.setText(bean.getPca()+bean.getAddress());
        remark_text.setText(bean.getRemark());
        price_order.setText("总价：￥"+bean.getPrice());
        //快递单号
        if (TextUtils.isEmpty(bean.getFahuo())){
            fahuo.setText("快递单号: 暂未快递信息");
        }else {
            fahuo.setText("快递单号："+bean.getFahuo());
        }

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
