/*
 * A popup that slides up from the bottom, lists floors and lets the user switch to one. Each tap
 * is checked first: a floor with no drawing file id is refused, and so is a floor whose drawing is
 * not downloaded while the device is offline. Otherwise a confirmation dialog opens on the top
 * activity. Confirming passes the floor to the listener, if one is set, and closes the popup.
 * setPrefix and setFloors return the popup so the calls can be chained.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.entity.BuildingBean;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;

import java.util.List;

import razerdp.util.animation.AnimationHelper;

import razerdp.basepopup.BasePopupWindow;

public class FloorPopup extends BasePopupWindow {

    private RecyclerView floorList;
    private FloorAdapter floorAdapter;
    private FloorSelectListener selectListener;

    public FloorPopup(Context context) {
        super(context);
        setContentView(R.layout.fp_constructphone_view_popup_floor);
    }

    @Override
    public void onViewCreated(View view) {
        floorList = view.findViewById(R.id.fp_constructphone_rv_floor);
        floorAdapter = new FloorAdapter();
        floorList.setLayoutManager(new LinearLayoutManager(getContext()));
        floorList.setAdapter(floorAdapter);

        // The default divider drawable is replaced by a solid color taken from resources.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.fp_constructphone_color_1ADFE1E6)));

        floorList.addItemDecoration(dividerItemDecoration);

        floorAdapter.setOnItemClickListener(this::onFloorItemClick);
    }

    /**
     * 楼层选择处理
     *
     * @param adapter  适配器
     * @param view     点击
     * @param position 位置
     */
    private void onFloorItemClick(BaseQuickAdapter adapter, View view, int position) {
        // This check runs before the connectivity check, so a floor with no drawing is refused
        // even when online.
        if (TextUtils.isEmpty(floorAdapter.getItem(position).getCadFileUuid())) {
            ToastUtils.showShort("该楼层未配置图纸信息");
            return;
        }
        // Being offline blocks only floors whose drawing is not fully downloaded; a downloaded
        // floor still opens without a network.
        if (!NetworkUtils.isConnected() && !floorAdapter.isDownloaded(floorAdapter.getItem(position))) {
            ToastUtils.showShort("暂未下载图纸，请联网后重试");
            return;
        }

        // The dialog is attached to the current top activity, not to the popup's own context.
        CommonDialog dialog = new CommonDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        dialog.setTitle("确定跳转到该楼层吗？");
        dialog.setContent("已自动为您保存当前进度");
        // Only the position is captured, so the floor is read from the adapter when the user
        // confirms.
        dialog.setConfirmListener((v) -> {
            onConfirmFloor(position, v);
        });
        dialog.show();
    }

    private void onConfirmFloor(int position, View v) {
        // With no listener the popup still closes and nothing else happens.
        if (selectListener != null) {
            selectListener.onSelect(floorAdapter.getItem(position));
        }
        dismiss();
    }

    /**
     * floorAdapter is assigned in onViewCreated, so both setters need it to have run first, or
     * floorAdapter is still null.
     */
    public FloorPopup setPrefix(String prefix) {
        floorAdapter.setPrefix(prefix);
        return this;
    }

    public FloorPopup setFloors(List<BuildingBean.FloorListBean> floorList) {
        // Replaces the whole list shown by the adapter.
        floorAdapter.setNewData(floorList);
        return this;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        // Slides down out of view on dismiss and up from the bottom on show.
        builder.withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM);
        return builder.toDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
        builder.withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM);
        return builder.toShow();
    }

    public void setOnFloorSelectListener(FloorSelectListener floorSelectListener) {
        this.selectListener = floorSelectListener;
    }

    public interface FloorSelectListener {
        void onSelect(BuildingBean.FloorListBean bean);
    }

}
