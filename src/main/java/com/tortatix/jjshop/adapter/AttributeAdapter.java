/*
 * Lists attribute option strings as selectable chips. The chip at selected_id gets the selected
 * shape and red text, and all others are drawn plainly. A tap reports the row's position with the
 * tag "attr" to the listener. The adapter never changes selected_id itself, so the caller must
 * call setSelected_id and refresh the list for the highlight to move.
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

import java.util.List;

public class AttributeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> data;
    private OnRecyclerItemClickListener listener;
    /**
     * Index into data of the highlighted option. It starts at the first entry, and a value outside
     * 0 to size-1 highlights nothing.
     */
    private int selected_id=0;

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the index. Rows already on screen keep their old look until they are rebound
     * through a notify call.
     */
    public void setSelected_id(int selected_id){
        this.selected_id=selected_id;
    }

    public AttributeAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spc_product, parent, false);
        AttributeViewHolder holder = new AttributeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       AttributeViewHolder attrHolder=(AttributeViewHolder) holder;
        String str = data.get(position);
        attrHolder.spc_text_item.setText(str);
        attrHolder.position=position;
        // Both branches set the background and the text colour, because a recycled holder keeps
        // whatever the previous row set.
        if(selected_id==position){
            attrHolder.spc_text_item.setBackgroundResource(R.drawable.button_shape_selected);
            attrHolder.spc_text_item.setTextColor(context.getResources().getColor(R.color.red_theme));
        }else{
            attrHolder.spc_text_item.setBackgroundResource(R.drawable.button_shape);
            attrHolder.spc_text_item.setTextColor(context.getResources().getColor(R.color.black_text_51));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class AttributeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spc_text_item)
        TextView spc_text_item;
        int position;

        AttributeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onViewClick(v, position,"attr");
                }
            });
        }
    }
}
