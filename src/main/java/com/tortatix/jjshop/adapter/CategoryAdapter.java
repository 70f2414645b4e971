/*
 * Feeds a RecyclerView of category names and highlights one position. The adapter keeps the list
 * it is given rather than a copy, so the owner's changes show up once the owner notifies it. Every
 * bind compares the row position with selected_id. Taps go from each holder's item-view listener
 * to the single OnRecyclerItemClickListener, with the position that holder last bound. setListener
 * is required before any row is tapped.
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
import com.tortatix.jjshop.model.CategoryListBean;

import java.util.List;

/**
 * The category names of the 分类 tab; the selected one (the first until setSelected_id) is shown
 * in red_theme on white. A tap is reported with the tag "category".
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CategoryListBean.CategoryBean> data;
    private OnRecyclerItemClickListener listener;
    /**
     * Compared with row positions, not category ids. The default 0 highlights the first row before
     * any selection.
     */
    private int selected_id = 0;

    public CategoryAdapter(Context mContext, List<CategoryListBean.CategoryBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position of the selected category.
     */
    public void setSelected_id(int selected_id) {
        // Only stores the value; the caller must notify the adapter so the old and new rows are
        // redrawn.
        this.selected_id = selected_id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryListBean.CategoryBean bean = data.get(position);
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        // Stored so the click listener, which is created once per holder, reports the row this
        // recycled holder now shows.
        categoryViewHolder.position = position;
        categoryViewHolder.category_name.setText(bean.getName());
        // Both branches set both colours, because a recycled holder may still carry the highlight
        // of a row it showed before. For example, with selected_id 2, row 2 gets red_theme on
        // white and every other row gets black_text_51 on 0xFFF2F2F2.
        if (position == selected_id) {
            categoryViewHolder.category_name.setTextColor(mContext.getResources().getColor(R.color.red_theme));
            categoryViewHolder.category_name.setBackgroundColor(0xFFFFFFFF);
        } else {
            categoryViewHolder.category_name.setTextColor(mContext.getResources().getColor(R.color.black_text_51));
            categoryViewHolder.category_name.setBackgroundColor(0xFFF2F2F2);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_name)
        TextView category_name;

        int position;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is read at tap time, so it is whatever onBindViewHolder last wrote.
                    listener.onViewClick(v, position, "category");
                }
            });
        }
    }
}
