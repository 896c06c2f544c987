/*
 * Shows a list of items in a RecyclerView and inflates mLayoutResId for every row.
 * onCreateViewHolder builds the holder and wires the row tap. onBindViewHolder hands the holder
 * and its item to the subclass's convert. Row taps and registered child taps both reach the
 * listener through onItemClick.
 */
package hik.common.fp.basekit.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one item layout: convert fills a row from its item. A tap on a row, or on a
 * child the row registered with BaseViewHolder.addOnClickListener, reaches the item click
 * listener with the row's position.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    /**
     * A null list shows no rows.
     */
    public void setNewData(List<T> data) {
        // The list is kept as passed, not copied, so later changes to it show after the next
        // notify.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // A position out of range gives null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The holder is always a plain BaseViewHolder, whatever K is, and it keeps this adapter
        // for child taps.
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false), this);
        // The position is read at tap time, so it follows rows that have moved since binding.
        holder.itemView.setOnClickListener(view -> onItemClick(view, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position));
    }

    void onItemClick(View view, int position) {
        // NO_POSITION comes while a layout is pending or after the row was removed; such taps are
        // dropped.
        if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemClickListener.onItemClick(this, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
