/*
 * Shows one row per order with its number, total, status label and a nested vertical list of its
 * goods. onBindViewHolder fills a row from the order at that position and passes that order's
 * goods to a fresh ProductOrderAdapter. A tap on a row opens OrderDetailActivity with that order.
 * The holder finds the order through the position stored at bind time and the adapter's list,
 * which every bind and getItemCount read directly.
 */
package com.tortatix.jjshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatix.jjshop.OrderDetailActivity;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.model.OrderListBean;

import java.util.List;

public class OrderManageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderListBean.OrderDetailBean> data;

    public OrderManageAdapter(Context context, List<OrderListBean.OrderDetailBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        OrderListBean.OrderDetailBean bean = data.get(position);
        // The click listener is set only once per holder, so it relies on this field to pick the
        // order bound last rather than the one bound when the holder was created.
        orderViewHolder.position=position;
        orderViewHolder.id_order_detail.setText("订单号："+bean.getOrder_id());
        orderViewHolder.money_order_detail.setText("总价：￥"+bean.getPrice());
        // Only statuses "1", "2" and "3" set a label; any other value shows none.
        orderViewHolder.state_order_detail.setText("");
        if ("1".equals(bean.getStatus())){
            orderViewHolder.state_order_detail.setText("待配送");
        }
        if ("2".equals(bean.getStatus())) {
            orderViewHolder.state_order_detail.setText("配送中");
        }
        if ("3".equals(bean.getStatus())){
            orderViewHolder.state_order_detail.setText("已完成");
        }
        // The inner adapter and its layout manager are built anew on each bind, so a recycled row
        // never keeps the goods of its previous order.
        ProductOrderAdapter adapter=new ProductOrderAdapter(context,bean.getGoods());
        orderViewHolder.recycler.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        orderViewHolder.recycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class OrderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.id_order_detail)
        TextView id_order_detail;
        @BindView(R.id.state_order_detail)
        TextView state_order_detail;
        @BindView(R.id.recycler)
        RecyclerView recycler;
        @BindView(R.id.money_order_detail)
        TextView money_order_detail;
        int position;

        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The handler reaches the adapter's context and data through the enclosing instance,
            // which requires this holder to stay a non-static inner class.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =new Intent(context, OrderDetailActivity.class);
                    Bundle bundle=new Bundle();
                    // The order is stored under key "order" inside the Bundle extra "bundle", not
                    // directly on the Intent.
                    bundle.putSerializable("order", data.get(position));
                    intent.putExtra("bundle",bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
