/*
 * Lists points records, one item_integral row each, showing the entry's name, its date and the
 * points earned with a plus sign in front. A tap on a row hands its bound position to the listener
 * with the tag "integral". The adapter reads the caller's list directly, so its size and rows
 * follow that list after a notify call.
 */
package com.tortatix.jjshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatix.jjshop.R;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.model.IntegralBean;

import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<IntegralBean.DataBean> data;
    private OnRecyclerItemClickListener listener;

    public OnRecyclerItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public IntegralAdapter(Context mContext, List<IntegralBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_integral, parent, false);
        IntegralHolder holder = new IntegralHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntegralBean.DataBean bean = data.get(position);
        IntegralHolder integralHolder = (IntegralHolder) holder;
        // Read by the row click listener at tap time, so a recycled holder reports the row it
        // currently shows.
        integralHolder.position = position;
        integralHolder.integral_text1.setText(bean.getName());
        integralHolder.integral_text2.setText(bean.getDate());
        // String.valueOf turns the value into text before the plus sign is prepended. For example,
        // 20 shows as "+20".
        integralHolder.integral_text3.setText("+" + String.valueOf(bean.getIntegral()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class IntegralHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.integral_text1)
        TextView integral_text1;
        @BindView(R.id.integral_text2)
        TextView integral_text2;
        @BindView(R.id.integral_text3)
        TextView integral_text3;
        int position;

        public IntegralHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, and the listener is called directly, so it must be set before
            // the first tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(v,position,"integral");
                }
            });
        }
    }
}
