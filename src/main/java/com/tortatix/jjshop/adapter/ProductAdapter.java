/*
 * Lists products with image, title, stock, sales and price, and reports row taps through an
 * OnRecyclerItemClickListener given by setListener. Each bind records the row's position on its
 * holder. The holder's single click handler passes that position, with the tag "product", to the
 * listener, which decides what a tap does. The listener must be set before any row is tapped,
 * because the handler calls it directly.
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
import com.tortatix.jjshop.model.ProductListBean;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ProductListBean.ProductsBean> data;
    private OnRecyclerItemClickListener listener;

    public ProductAdapter(Context mContext, List<ProductListBean.ProductsBean> data) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductListBean.ProductsBean bean = data.get(position);
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        // Kept on the holder because the click handler, attached once in the constructor, must
        // report the position from the latest bind.
        productViewHolder.position = position;
        productViewHolder.title_product_item.setText(bean.getTitle());
        // Stock, sales and price are concatenated as returned, with no number formatting.
        productViewHolder.stock_product_item.setText("库存：" + bean.getStock());
        productViewHolder.sales_product_item.setText("销量：" + bean.getVolume());
        productViewHolder.price_product_item.setText("￥" + bean.getPrice());
        // Glide loads image1 asynchronously into the row; if the load fails, the product_default
        // drawable is shown.
        Glide.with(mContext).load(bean.getImage1())
                .error(R.drawable.product_default)
                .into(productViewHolder.product_image_item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner class so the click handler can reach the adapter's listener field, which it reads at
     * tap time; a listener set after binding still takes effect.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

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

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(v, position, "product");
                }
            });
        }
    }
}
