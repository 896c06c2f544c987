/*
 * A frame that inflates a tag view and a background view into itself and shows them only while
 * selected. Each setSelected(true) call builds a rounded, outlined rectangle through XSelector and
 * applies it to the background view, and setSelected(false) hides both views again.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.xselector.XSelector;
import com.android.xselector.selector.ShapeSelector;

import hik.business.fp.constructphone.R;

public  class SelectContainer extends FrameLayout {
    private TextView tagView;
    private TextView backgroundView;

    public SelectContainer(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SelectContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors run this; the layout is attached to this frame, so the lookups below find
     * its children, and both fields must be set before setSelected uses them.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.fp_constrcutphone_layout_view_select_container, this);
        tagView = findViewById(R.id.fp_constructphone_txt_tag);
        backgroundView = findViewById(R.id.fp_constructphone_txt_bg);
    }

    @Override
    public void setSelected(boolean selected){
        super.setSelected(selected);
        // The drawable is rebuilt on every call with true, even if the view was already selected.
        if (selected){

            // apply the selected-state background to backgroundView
            ShapeSelector drawableBuilder = XSelector.shapeSelector();
            drawableBuilder.setShape(GradientDrawable.RECTANGLE);
            drawableBuilder.defaultBgColor(R.color.fp_constructphone_color_1A2A71FE);
            drawableBuilder.radius(4.0F);
            drawableBuilder.defaultStrokeColor(R.color.fp_constructphone_color_FF2A71FE);
            drawableBuilder.strokeWidth(1);
            drawableBuilder.into(backgroundView);

            backgroundView.setVisibility(VISIBLE);
            tagView.setVisibility(VISIBLE);

        }else {
            // INVISIBLE rather than GONE keeps the space of both views, so the container's size
            // does not change between states.
            backgroundView.setVisibility(INVISIBLE);
            tagView.setVisibility(INVISIBLE);
        }
    }
}
