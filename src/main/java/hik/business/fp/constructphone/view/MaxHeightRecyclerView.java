/*
 * A RecyclerView that can cap its own height, using a maxHeight attribute or a value set in code.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.constructphone.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Zero or less means no cap; the one-argument constructor reads no attributes, so it starts at
     * 0.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Keeps the current value when the attribute is absent; match_parent and wrap_content come
        // back negative and so leave the height uncapped.
        maxHeight = attributes.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = heightSpec;
        if (maxHeight > 0) {
            // The parent's height spec is replaced rather than combined, so content up to
            // maxHeight pixels is allowed even when the parent offered less.
            height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, height);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Asks for a new measure so the new cap takes effect.
        requestLayout();
    }

}
