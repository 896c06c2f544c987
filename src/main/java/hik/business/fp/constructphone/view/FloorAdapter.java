/*
 * Lists a building's floors for selection, labels each with an optional prefix, and shows a tag on
 * floors whose drawing file has finished downloading.
 */
package hik.business.fp.constructphone.view;

import android.text.TextUtils;
import android.view.View;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.Respository.file.FileDataSource;
import hik.business.fp.constructphone.common.data.entity.BuildingBean;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class FloorAdapter extends BaseQuickAdapter<BuildingBean.FloorListBean, BaseViewHolder> {

    /**
     * Empty by default, so names show bare; setPrefix stores the prefix with a dash appended, e.g.
     * prefix "A" and floor "3F" give "A-3F".
     */
    private String prefix = "";

    public FloorAdapter() {
        super(R.layout.fp_constructphone_itemview_popup_floorr);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, BuildingBean.FloorListBean floorListBean) {
        baseViewHolder.setText(R.id.fp_constructphone_tv_floor_name, prefix + floorListBean.getFloorName());
        if (isDownloaded(floorListBean)) {
            baseViewHolder.getView(R.id.fp_constructphone_tv_file_tag).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.fp_constructphone_tv_file_tag).setVisibility(View.INVISIBLE);
        }
        baseViewHolder.addOnClickListener(R.id.fp_constructphone_ll_floor);
    }

    public boolean isDownloaded(BuildingBean.FloorListBean floorListBean) {
        // Looks up the floor's drawing file in the shared download status map; a missing entry or
        // any progress other than exactly 100 counts as not downloaded.
        Integer progress = FileDataSource.getInstance().getStatusMap().get(floorListBean.getCadFileUuid());
        if (progress != null && progress == 100) {
            return true;
        }
        return false;
    }

    public void setPrefix(String prefix) {
        // An empty or null prefix is ignored rather than clearing an earlier one.
        if (!TextUtils.isEmpty(prefix)) {
            this.prefix = prefix + "-";
        }

    }
}
