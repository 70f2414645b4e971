/*
 * Shows the entries of an order being confirmed, one row per ShoppingCartModel in the list it is
 * given. Every bind reads the user's level from SPUtils, picks the matching unit price and
 * multiplies it by the quantity, so a changed level shows at the next rebind. Row taps reach the
 * listener only if one has been set.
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
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.model.ShoppingCartModel;
import com.tortatix.jjshop.utils.SPUtils;

import java.util.List;

/**
 * The cart rows of an order in FirmOrderActivity: image, title, spec, attribute and quantity, and
 * the line price at the user's level as the cart shows it.
 */
public class FirmOrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ShoppingCartModel> data;
    private OnRecyclerItemClickListener listener;

    public FirmOrderGoodsAdapter(Context mContext, List<ShoppingCartModel> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_firm_order_goods, parent, false);
        FirmGoodsViewHolder holder = new FirmGoodsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read on every bind rather than once; 0 is passed as the default for a missing level.
        int level = (Integer) SPUtils.get(mContext, "level", 0);
        ShoppingCartModel bean = data.get(position);
        FirmGoodsViewHolder goodsHolder = (FirmGoodsViewHolder) holder;
        goodsHolder.position = position;
        // Glide loads into the recycled ImageView asynchronously and falls back to product_default
        // when loading fails.
        Glide.with(mContext).load(bean.getImage())
                .error(R.drawable.product_default)
                .into(goodsHolder.image_firm_goods);
        goodsHolder.title_firm_goods.setText(bean.getTitle());
        // Spec and attribute are each left out when blank and otherwise end with "；" and a space.
        // A row with spec "64G", no attribute and number 2 reads "规格：64G； 数量：2".
        String attr_spc = "";
        if (!TextUtils.isEmpty(bean.getSpc())) {
            attr_spc += "规格：" + bean.getSpc() + "；" + " ";
        }
        if (!TextUtils.isEmpty(bean.getAttr())) {
            attr_spc += "属性：" + bean.getAttr() + "；" + " ";
        }
        attr_spc += "数量：" + bean.getNumber();
        goodsHolder.attr_firm_goods.setText(attr_spc);
        // Any level other than 1 or 2 uses getPrice(). For example, level 2 with price2 50.0 and
        // number 3 shows "￥150.0", because the double is concatenated as is.
        double price = bean.getPrice();
        if (level == 1) {
            price = bean.getPrice1();
        }
        if (level == 2) {
            price = bean.getPrice2();
        }
        goodsHolder.price_firm_goods.setText("￥" + price * bean.getNumber());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class FirmGoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_firm_goods)
        ImageView image_firm_goods;
        @BindView(R.id.title_firm_goods)
        TextView title_firm_goods;
        @BindView(R.id.attr_firm_goods)
        TextView attr_firm_goods;
        @BindView(R.id.price_firm_goods)
        TextView price_firm_goods;

        /**
         * Written in onBindViewHolder and read by the click listener when a tap happens.
         */
        int position;

        FirmGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until setListener is called, rows react to taps but nothing happens.
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
