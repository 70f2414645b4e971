// Stand-in for zhy's TagAdapter (com.zhy.view.flowlayout): a small working replacement written for
// this project. Supplies the tag views of a TagFlowLayout and hears which tags get selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    /** Selected positions; kept here so a selection set before setAdapter is applied by it. */
    Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position stops being selected. */
    public void unSelected(int position, View view) {
    }

    /** Makes exactly these positions the selected ones; the tags are drawn again. */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        if (layout != null) {
            layout.changeSelection(set);
        } else {
            selected = set;
        }
    }
}
