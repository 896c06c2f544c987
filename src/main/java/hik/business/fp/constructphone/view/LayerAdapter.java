/*
 * Binds CAD layer records to rows with a checkbox and a name: the box is checked when the layer is
 * on, and the name is dimmed when the layer is off and white when it is on.
 */
package hik.business.fp.constructphone.view;

import android.widget.CheckBox;

import com.MxDraw.McDbLayerTableRecord;

import hik.business.fp.constructphone.R;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class LayerAdapter extends BaseQuickAdapter<McDbLayerTableRecord, BaseViewHolder> {

    public LayerAdapter() {
        super(R.layout.fp_constructphone_itemview_popup_layer);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, McDbLayerTableRecord mcDbLayerTableRecord) {
        ((CheckBox)baseViewHolder.getView(R.id.fp_constructphone_cb_layer)).setChecked(!mcDbLayerTableRecord.isOff());
        baseViewHolder.setText(R.id.fp_constructphone_tv_layer_name, mcDbLayerTableRecord.getName());
        // The color is set in both branches because rows are recycled, so a row reused from an off
        // layer must be reset to white.
        if (mcDbLayerTableRecord.isOff()) {
            baseViewHolder.setTextColor(R.id.fp_constructphone_tv_layer_name, mContext.getResources().getColor(R.color.fp_constructphone_color_4DFFFFFF));
        } else {
            baseViewHolder.setTextColor(R.id.fp_constructphone_tv_layer_name, mContext.getResources().getColor(R.color.white));
        }
        baseViewHolder.addOnClickListener(R.id.fp_constructphone_ll_layer);
    }
}
