// Stand-in for hongyang's FlowLayout: supplies the tag views of a TagFlowLayout from a data list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** The view of one tag; TagFlowLayout wraps it in a TagView. */
    public abstract View getView(FlowLayout parent, int position, T t);

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Whether a tag starts out selected when the layout builds its views; none by default. */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /** Rebuilds the tags of the layout that shows this adapter. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.onDataChanged();
        }
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
