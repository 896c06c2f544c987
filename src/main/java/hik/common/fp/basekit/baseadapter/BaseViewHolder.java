/*
 * Wraps one row view for BaseQuickAdapter. getView caches the views it finds. The setters write to
 * those views and return the holder so calls can chain. addOnClickListener routes child taps back
 * to the owning adapter.
 */
package hik.common.fp.basekit.baseadapter;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseQuickAdapter, finding its views once by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final BaseQuickAdapter adapter;

    public BaseViewHolder(View view, BaseQuickAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A null from findViewById is stored too, but get then returns null again, so a missing id
        // is searched for on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        ((TextView) getView(viewId)).setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) getView(viewId)).setImageDrawable(drawable);
        return this;
    }

    /**
     * A tap on this child counts as a tap on its row.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        // The child view is passed to the listener so it can tell which child was tapped; the
        // adapter drops taps at NO_POSITION.
        getView(viewId).setOnClickListener(view -> adapter.onItemClick(view, getAdapterPosition()));
        return this;
    }
}
