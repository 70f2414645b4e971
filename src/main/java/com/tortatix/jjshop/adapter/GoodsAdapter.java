/*
 * Renders a category's product list, one item_product row per entry. Each row shows the title,
 * stock, sales, price and an image loaded with Glide. A tap anywhere on a row reports its bound
 * position to the listener with the tag "GoodsDateil". The list is held by reference, so the
 * caller updates that list and then notifies the adapter.
 */
package com.tortatix.jjshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.model.ClassProductBean;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ClassProductBean.DataBean> data;
    private OnRecyclerItemClickListener listener;


    public GoodsAdapter(Context context, List<ClassProductBean.DataBean> pageData) {
        this.mContext = context;
        this.data = pageData;
    }

    public OnRecyclerItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false);
        GoodsHolder holder = new GoodsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassProductBean.DataBean bean = data.get(position);
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        // Read by the row click listener at tap time, so a recycled holder reports the row it
        // currently shows.
        goodsHolder.position = position;
        goodsHolder.title_product_item.setText(bean.getTitle());
        // The labels are fixed prefixes, and the stock label shows getContent. For example, volume
        // 12 shows as 销量：12, and price 9.9 shows as ￥9.9.
        goodsHolder.stock_product_item.setText("库存：" + bean.getContent());
        goodsHolder.sales_product_item.setText("销量：" + bean.getVolume());
        goodsHolder.price_product_item.setText("￥" + bean.getPrice());
        // The product_default drawable is shown if the load fails. Loading into the same image
        // view replaces the request made for the holder's earlier row.
        Glide.with(mContext).load(bean.getImage1()).error(R.drawable.product_default).into(goodsHolder.product_image_item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_image_item)
        ImageView product_image_item;
        @BindView(R.id.title_product_item)
        TextView title_product_item;
        @BindView(R.id.sales_product_item)
        TextView sales_product_item;
        @BindView(R.id.stock_product_item)
        TextView stock_product_item;
        @BindView(R.id.price_product_item)
        TextView price_product_item;
        int position;

        public GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder. listener is called directly, so it must be set before the first
            // tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(v, position,"GoodsDateil");
                }
            });
        }
    }
}
