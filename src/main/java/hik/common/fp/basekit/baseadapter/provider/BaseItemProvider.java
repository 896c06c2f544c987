/*
 * Abstract renderer for one item view type: subclasses supply a type, a layout and a convert that
 * binds an item; click hooks default to no action.
 */
package hik.common.fp.basekit.baseadapter.provider;

import android.content.Context;

import hik.common.fp.basekit.baseadapter.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    /**
     * Neither field is set in this class, so a caller must assign them.
     */
    public Context mContext;
    public List<T> mData;
    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void onClick(V helper, T data, int position) {
        //nothing
    }

    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
