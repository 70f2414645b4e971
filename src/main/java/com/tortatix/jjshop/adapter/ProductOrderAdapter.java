/*
 * Lists the goods of a single order: image, name, a line of spec, attribute and quantity, and a
 * line total. OrderManageAdapter creates one per order row with that order's goods and nests it in
 * the row's RecyclerView. Rows are display only, because the holder attaches no click handling.
 */
package com.tortatix.jjshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.model.OrderListBean;
import com.tortatix.jjshop.utils.StringUtils;

import java.util.List;

public class ProductOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderListBean.OrderDetailBean.GoodsDetailBean> data;

    public ProductOrderAdapter(Context context, List<OrderListBean.OrderDetailBean.GoodsDetailBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_order, parent, false);
        GoodsViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        OrderListBean.OrderDetailBean.GoodsDetailBean bean = data.get(position);
        // Loaded asynchronously by Glide; a failed load shows the product_default drawable.
        Glide.with(context).load(bean.getImage())
                .error(R.drawable.product_default)
                .into(goodsViewHolder.image_product);
        goodsViewHolder.title_product.setText(bean.getName());
        // Spec and attribute parts appear only when non-empty, each ending in a full-width
        // semicolon and a space, while quantity is always appended. For example, spec "L", no
        // attribute and quantity 2 give "规格：L； 数量：2".
        String attr_spc = "";
        if (!TextUtils.isEmpty(bean.getSpc())) {
            attr_spc += "规格：" + bean.getSpc() + "；" + " ";
        }
        if (!TextUtils.isEmpty(bean.getAttr())) {
            attr_spc += "属性：" + bean.getAttr() + "；" + " ";
        }
        attr_spc += "数量：" + bean.getNumber();
        goodsViewHolder.attr_product.setText(attr_spc);
        // Price is held as a string and parsed, so a non-numeric price throws here; e.g. "12.5"
        // with quantity 2 shows "￥25.0"; the amount is rounded to two decimals.
        goodsViewHolder.money_product.setText("￥" + StringUtils.doubleFormat(Double.valueOf(bean.getPrice()) * bean.getNumber(), "#.##"));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Static, so it holds no reference to the adapter; all of its content comes from
     * onBindViewHolder.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_product)
        ImageView image_product;
        @BindView(R.id.title_product)
        TextView title_product;
        @BindView(R.id.attr_product)
        TextView attr_product;
        @BindView(R.id.money_product)
        TextView money_product;

        GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
