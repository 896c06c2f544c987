/*
 * Shows each matching part as one text row with its factory id in the search tip list, and
 * registers clicks on that text.
 */
package hik.business.fp.constructphone.view;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class SearchTipAdapter extends BaseQuickAdapter<PartEntity, BaseViewHolder> {
    public SearchTipAdapter() {
        super(R.layout.fp_constructphone_itemview_popup_search_tip);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartEntity item) {
        helper.setText(R.id.fp_constructphone_tv_name, item.getPartFactoryId());
        helper.addOnClickListener(R.id.fp_constructphone_tv_name);
    }
}
