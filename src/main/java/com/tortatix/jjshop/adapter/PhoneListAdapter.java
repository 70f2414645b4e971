/*
 * Backs a RecyclerView with the list it is handed, binding each entry's name and image into a
 * recycled holder. Each holder attaches its click listener once, at creation. That listener reads
 * the position field, which every bind overwrites, and hands the tap to the one listener set
 * through setListener. setListener is required before any row is tapped.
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
import com.tortatix.jjshop.model.ProductNamBean;

import java.util.List;

/**
 * The sub-category grid of the 分类 tab: image and name; a tap is reported with the tag
 * "phonelist".
 */
public class PhoneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<ProductNamBean.DataBean.DatasBean> data;
    private OnRecyclerItemClickListener listener;

    public PhoneListAdapter(Context mContext, List<ProductNamBean.DataBean.DatasBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_list, parent, false);
        PhoneViewHolder holder = new PhoneViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductNamBean.DataBean.DatasBean bean = data.get(position);
        PhoneViewHolder phoneViewHolder = (PhoneViewHolder) holder;
        // Stored for the click listener, which is created once per holder and so cannot capture a
        // position itself.
        phoneViewHolder.position = position;
        phoneViewHolder.phone_name.setText(bean.getName());
        // Loads asynchronously; product_default is shown when the image fails to load.
        Glide.with(mContext).load(bean.getImage())
                .error(R.drawable.product_default)
                .into(phoneViewHolder.phone_image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class PhoneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.phone_image)
        ImageView phone_image;
        @BindView(R.id.phone_name)
        TextView phone_name;

        int position;

        PhoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag "phonelist" lets one listener tell these taps apart from
                    // CategoryAdapter's "category" taps.
                    listener.onViewClick(v, position, "phonelist");
                }
            });
        }
    }
}
