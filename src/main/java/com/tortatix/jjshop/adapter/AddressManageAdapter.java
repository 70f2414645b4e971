/*
 * Shows saved addresses in a RecyclerView, one item_address_manage row per entry, and forwards
 * taps to a single OnRecyclerItemClickListener. Each row shows the name, the phone and the region
 * joined to the street address. A default marker appears only when the entry's choose value is
 * "l". Taps on the delete and edit texts report the row's position with the tags "delete" and
 * "edit", and a tap elsewhere on the row goes to onItemClick. Every click handler calls the
 * listener directly, so setListener must run before the first tap.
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

import com.tortatix.jjshop.R;
import com.tortatix.jjshop.callback.OnRecyclerItemClickListener;
import com.tortatix.jjshop.model.AddressManageBean;

import java.util.List;

public class AddressManageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference; the item count and each bind read this list directly, so changes to it
     * need a notify call to reach the screen.
     */
    private List<AddressManageBean.AddressDetailBean> data;
    private OnRecyclerItemClickListener listener;

    public OnRecyclerItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    public AddressManageAdapter(Context mContext, List<AddressManageBean.AddressDetailBean> data) {
        this.mContext = mContext;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address_manage, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder addressHolder = (ViewHolder) holder;
        AddressManageBean.AddressDetailBean bean = data.get(position);
        // equals is called on getChoose, so it must not be null. Any value other than "l" hides
        // the marker, and GONE also removes the marker's space from the layout.
        if(bean.getChoose().equals("l")){
            addressHolder.default_logo.setVisibility(View.VISIBLE);
        }else{
            addressHolder.default_logo.setVisibility(View.GONE);
        }
        addressHolder.name_text.setText(bean.getName());
        addressHolder.phone_text.setText(bean.getPhone());
        // Region and street are joined with no separator. For example, pca "AB" and address "12 X
        // Rd" show as "AB12 X Rd".
        addressHolder.address_detail_text.setText(bean.getPca()+bean.getAddress());


        // Stored so the whole-row click handler, set once in the holder constructor, reports the
        // position of the row currently shown after recycling.
        addressHolder.position = position;
        // New listeners are set on every bind so each captures this bind's position parameter.
        addressHolder.delete_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v, position, "delete");
            }
        });
        addressHolder.edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v, position, "edit");
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.default_address_logo)
        ImageView default_logo;
        @BindView(R.id.name_text)
        TextView name_text;
        @BindView(R.id.phone_text)
        TextView phone_text;
        @BindView(R.id.address_detail_text)
        TextView address_detail_text;
        @BindView(R.id.delete_text)
        TextView delete_text;
        @BindView(R.id.edit_text)
        TextView edit_text;
        private int position;

        /**
         * The row click listener is set once per holder and reads the position field at click
         * time. The delete and edit listeners, by contrast, are rebuilt on each bind.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }
}
