// Stand-in for zhy's TagFlowLayout (com.zhy.view.flowlayout): a small working replacement written for
// this project. A FlowLayout whose tags come from a TagAdapter. A tap on a tag goes to the
// OnTagClickListener; when there is none, or it returns false (not handled), the tap toggles the
// tag's selection. Every change of the selection reaches the adapter's onSelected / unSelected,
// redraws the tags through the adapter and reaches the OnSelectListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        drawTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    private void drawTags() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tag = tagView(adapter, i);
            final int position = i;
            tag.setSelected(adapter.selected.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(tag, position);
                }
            });
            addView(tag);
        }
    }

    private <T> View tagView(TagAdapter<T> tagAdapter, int position) {
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }

    private void onTagClicked(View tag, int position) {
        if (onTagClickListener != null && onTagClickListener.onTagClick(tag, position, this)) {
            return;
        }
        Set<Integer> set = new HashSet<>(adapter.selected);
        if (!set.remove(position)) {
            set.add(position);
        }
        changeSelection(set);
    }

    void changeSelection(Set<Integer> set) {
        Set<Integer> old = adapter.selected;
        for (int i = 0; i < getChildCount(); i++) {
            if (old.contains(i) && !set.contains(i)) {
                adapter.unSelected(i, getChildAt(i));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (set.contains(i) && !old.contains(i)) {
                adapter.onSelected(i, getChildAt(i));
            }
        }
        adapter.selected = set;
        drawTags();
        if (onSelectListener != null && !set.equals(old)) {
            onSelectListener.onSelected(new HashSet<>(set));
        }
    }
}
