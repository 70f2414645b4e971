/*
 * Renders the home page product feed, one item_homepage_list row per entry. Each row shows an
 * image, a title, a price, content text and a second price drawn struck through. A tap on a row
 * sends its bound position with the tag "homepage" to the listener. It reads the caller's list
 * directly, so changes to that list need a notify call.
 */
package com.tortatix.jjshop.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.tortatix.jjshop.model.HomePageListBean;

import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<HomePageListBean.DataBean> data;
    private OnRecyclerItemClickListener listener;


    public HomePageAdapter(Context context, List<HomePageListBean.DataBean> pageData) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_list, parent, false);
        HomePageViewHolder holder = new HomePageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomePageViewHolder pageHolder = (HomePageViewHolder) holder;
        HomePageListBean.DataBean bean = data.get(position);
        // Read by the row click listener at tap time, so a recycled holder reports the row it
        // currently shows.
        pageHolder.position = position;
        // Shows product_default if the image fails to load.
        Glide.with(mContext).load(bean.getImage1()).error(R.drawable.product_default).into(pageHolder.page_img);
        pageHolder.page_text1.setText(bean.getTitle());
        pageHolder.page_text2.setText(bean.getPrice());
        pageHolder.page_text3.setText(bean.getContent());
        // Every row gets the strike-through below, so a recycled holder never shows page_text4
        // without it.
        pageHolder.page_text4.setText(bean.getPrice1());
        // Strike-through is added to the paint's other flags, such as anti-aliasing.
        pageHolder.page_text4.getPaint().setFlags(pageHolder.page_text4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class HomePageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.page_img)
        ImageView page_img;
        @BindView(R.id.page_text1)
        TextView page_text1;
        @BindView(R.id.page_text2)
        TextView page_text2;
        @BindView(R.id.page_text3)
        TextView page_text3;
        @BindView(R.id.page_text4)
        TextView page_text4;

        int position;

        public HomePageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is called without a null check, so setListener must run before the
                    // first tap.
                    listener.onViewClick(v, position,"homepage");
                }
            });
        }
    }
}
