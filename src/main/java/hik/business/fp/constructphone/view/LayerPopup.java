/*
 * A popup that slides up from the bottom and lists drawing layers. Tapping a row notifies an
 * optional listener, then flips that layer's on/off flag in place and redraws only that row.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MxDraw.McDbLayerTableRecord;

import hik.business.fp.constructphone.R;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;

import java.util.List;

import razerdp.util.animation.AnimationHelper;

import razerdp.basepopup.BasePopupWindow;

public class LayerPopup extends BasePopupWindow {
    private LayerAdapter layerAdapter;
    private RecyclerView layerList;
    private LayerToggleListener toggleListener;

    public LayerPopup(Context context) {
        super(context);
        setContentView(R.layout.fp_constructphone_view_popup_layer);
    }

    @Override
    public void onViewCreated(View view) {
        layerList = view.findViewById(R.id.fp_constructphone_rv_layer);
        layerAdapter = new LayerAdapter();
        layerList.setLayoutManager(new LinearLayoutManager(getContext()));
        layerList.setAdapter(layerAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.fp_constructphone_color_1ADFE1E6)));

        layerList.addItemDecoration(dividerItemDecoration);

        layerAdapter.setOnItemClickListener(this::onLayerItemClick);
    }

    /**
     * 图层切换调用
     *
     * @param adapter  适配器
     * @param view     点击
     * @param position 位置
     */
    private void onLayerItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener runs before the flag flips, so it sees the previous state: tapping an off
        // layer passes it with isOff still true, and it turns on right after.
        if (toggleListener != null) {
            toggleListener.onLayerToggled(layerAdapter.getItem(position));
        }
        // The flag is changed on the record object itself, so every holder of that object sees the
        // new state.
        layerAdapter.getItem(position).setIsOff(!layerAdapter.getItem(position).isOff());
        // Only the tapped row is rebound, which picks up the new checkbox state and text color.
        layerAdapter.notifyItemChanged(position);
    }

    /**
     * layerAdapter is assigned in onViewCreated, so this needs it to have run first.
     */
    public LayerPopup setLayers(List<McDbLayerTableRecord> layerList) {
        // Replaces every row; later taps change these record objects directly.
        layerAdapter.setNewData(layerList);
        return this;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        // Slides out downward on dismiss and in from the bottom on show.
        builder.withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM);
        return builder.toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM);
        return builder.toShow();
    }

    public void setOnLayerToggleListener(LayerToggleListener layerSelectListener) {
        this.toggleListener = layerSelectListener;
    }

    public interface LayerToggleListener {
        void onLayerToggled(McDbLayerTableRecord bean);
    }

}
