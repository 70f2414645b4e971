/*
 * Shows shopping-cart rows and forwards every user action to one OnRecyclerItemClickListener. A
 * tap on the row calls onItemClick, and taps on the select, minus, add and delete icons call
 * onViewClick with the tags "selected", "minus", "add" and "delete". The adapter changes no cart
 * data itself. It only displays quantity, spec and attribute, checked state and a line total,
 * whose unit price depends on a "level" value read from SPUtils on every bind. The listener must
 * be set before any tap, because each handler calls it directly.
 */
package com.tortatix.jjshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.model.ShoppingCartModel;
import com.tortatix.jjshop.utils.SPUtils;
import com.tortatix.jjshop.utils.StringUtils;

import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private OnRecyclerItemClickListener listener;
    private List<ShoppingCartModel> data;

    public ShoppingCartAdapter(Context mContext, List<ShoppingCartModel> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public OnRecyclerItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_cart, parent, false);
        CartViewHolder holder = new CartViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read again on each bind with 0 passed as the default, so a changed level shows once rows
        // are rebound; the cast expects an Integer to be stored.
        int level = (Integer) SPUtils.get(mContext, "level", 0);
        ShoppingCartModel bean = data.get(position);
        CartViewHolder cartViewHolder = (CartViewHolder) holder;
        // Used by the row click handler set in the holder constructor; the icon handlers below
        // capture the position parameter instead.
        cartViewHolder.position = position;
        Glide.with(mContext).load(bean.getImage()).into(cartViewHolder.image_product_cart);
        cartViewHolder.title_product_cart.setText(bean.getTitle());
        cartViewHolder.number_product_text.setText("" + bean.getNumber());
        // Built only from non-empty parts, each followed by a space; for example, spec "红" and no
        // attribute give "规格：红 ".
        String attr_spc = "";
        if (!TextUtils.isEmpty(bean.getSpc())) {
            attr_spc += "规格：" + bean.getSpc() + " ";
        }
        if (!TextUtils.isEmpty(bean.getAttr())) {
            attr_spc += "属性：" + bean.getAttr() + " ";
        }
        // INVISIBLE rather than GONE keeps the text's space in the row when there is neither spec
        // nor attribute.
        if (TextUtils.isEmpty(attr_spc)) {
            cartViewHolder.spc_attr_text.setVisibility(View.INVISIBLE);
        } else {
            cartViewHolder.spc_attr_text.setVisibility(View.VISIBLE);
            cartViewHolder.spc_attr_text.setText(attr_spc);
        }

        // Only levels 0, 1 and 2 set a price; any other level leaves the text a recycled holder
        // showed before. Example: price 9.5 times quantity 3 shows "￥28.5"; the line total is
        // rounded to two decimals.
        if (level == 0) {
            cartViewHolder.price_product_cart.setText("￥" + StringUtils.doubleFormat(bean.getPrice() * bean.getNumber(), "#.##"));
        }
        if (level == 1) {
            cartViewHolder.price_product_cart.setText("￥" + StringUtils.doubleFormat(bean.getPrice1() * bean.getNumber(), "#.##"));
        }
        if (level == 2) {
            cartViewHolder.price_product_cart.setText("￥" + StringUtils.doubleFormat(bean.getPrice2() * bean.getNumber(), "#.##"));
        }
        // Only the value 1 counts as checked; any other value shows the unchecked image.
        if (bean.getChecked() == 1) {
            cartViewHolder.selected_image.setImageResource(R.drawable.checked);
        } else {
            cartViewHolder.selected_image.setImageResource(R.drawable.unchecked);
        }
        // New handlers replace the old ones on each bind and capture the final position parameter,
        // so a recycled holder reports the position it was last bound to.
        cartViewHolder.selected_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v, position, "selected");
            }
        });
        cartViewHolder.minus_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v, position, "minus");
            }
        });
        cartViewHolder.add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v, position, "add");
            }
        });
        cartViewHolder.delete_image_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v, position, "delete");
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner class so the handlers can reach the adapter's listener at tap time; a listener set
     * after binding still takes effect.
     */
    class CartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.selected_image)
        ImageView selected_image;
        @BindView(R.id.image_product_cart)
        ImageView image_product_cart;
        @BindView(R.id.price_product_cart)
        TextView price_product_cart;
        @BindView(R.id.title_product_cart)
        TextView title_product_cart;
        @BindView(R.id.minus_image)
        ImageView minus_image;
        @BindView(R.id.number_product_text)
        TextView number_product_text;
        @BindView(R.id.add_image)
        ImageView add_image;
        @BindView(R.id.number_layout)
        LinearLayout number_layout;
        @BindView(R.id.delete_image_cart)
        ImageView delete_image_cart;
        @BindView(R.id.spc_attr_text)
        TextView spc_attr_text;


        int position;

        CartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder; it reads the holder's position field at tap time, so it reports
            // the row from the latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }
}
