package hik.business.fp.constructphone.page.parts.types;

import android.graphics.drawable.Drawable;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.business.fp.constructphone.utils.IconUtils;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Each row shows a type name and an icon loaded from assets, keyed by hikFireDevType.
 */
public class TypesAdapter extends BaseQuickAdapter<PartTypeBean, BaseViewHolder> {

    public TypesAdapter() {
        super(R.layout.fp_constrcutphone_item_part_type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PartTypeBean partTypeBean) {
        baseViewHolder.setText(R.id.fp_constructphone_txt_name, partTypeBean.getPartTypeName());
        try {
            // If the asset fails to open, the exception is printed and the row shows no icon, rather
            // than the one a recycled row had before.
            InputStream inputStream = mContext.getAssets().open(IconUtils.getIconName(partTypeBean.getHikFireDevType()));
            Drawable drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            baseViewHolder.setImageDrawable(R.id.fp_constructphone_img_icon, drawable);
        } catch (IOException e) {
            e.printStackTrace();
            baseViewHolder.setImageDrawable(R.id.fp_constructphone_img_icon, null);
        }
        baseViewHolder.addOnClickListener(R.id.fp_constructphone_card_container);
    }
}
