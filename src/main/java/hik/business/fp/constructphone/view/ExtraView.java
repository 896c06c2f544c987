/*
 * A form for a part's extra fields inside a collapsible section: a circuit number picked from a
 * grid, an address code, fire area and smoke area counters, and a location description.
 * bindPartEntity fills the form either from an existing part or, for a part being added, from
 * values that cachePartEntity stored in static fields. setPartEntity copies the form back into a
 * part. The cache and the expanded flag are static, so every instance shares them and they outlive
 * any one view. A later form can therefore start from the previous entry and reopen in the same
 * expanded state.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.page.parts.add.CircuitAdapter;
import hik.business.fp.constructphone.page.parts.add.SpaceItemDecoration;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExtraView extends LinearLayout {

    /**
     * Static, so values cached by cachePartEntity are still there for a newly created ExtraView;
     * null means nothing is cached for that field.
     */
    private static Integer mLoopCode = null;
    private static Integer mFireCode = null;
    private static Integer mSmokeCode = null;
    private static Integer mAddrCode = null;
    private static String mDescription = null;

    /**
     * The last expanded state the user chose, also static; bindPartEntity reads it to re-expand
     * the section.
     */
    private static boolean isExpend = false;
    private EditText mLocationEdit;
    private CountView mFireView;
    private CountView mSmokeView;
    private RecyclerView mCircuitLis;
    private CircuitAdapter circuitAdapter;
    /**
     * Every circuit number from 1 to 24; the adapter shows either the first 12 of them or the
     * whole list.
     */
    private List<Integer> circuits;
    private AddrCodeView addrCodeView;
    private ExpandableLayout expandableLayout;
    private TextView circuitSetText;
    private TextView resetText;
    private ImageView arrowImage;
    private LinearLayout infoLayout;

    public ExtraView(Context context) {
        this(context, null);
    }

    public ExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.fp_constructphone_layout_view_extra, this);
        mLocationEdit = view.findViewById(R.id.fp_constructphone_et_loc);
        mCircuitLis = view.findViewById(R.id.fp_constructphone_rv_circuit);
        addrCodeView = view.findViewById(R.id.fp_constructphone_view_addrcode);
        mFireView = view.findViewById(R.id.fp_constructphone_cv_fire);
        mSmokeView = view.findViewById(R.id.fp_constructphone_cv_smoke);
        TextView infoText = view.findViewById(R.id.fp_constructphone_tv_info);
        resetText = view.findViewById(R.id.fp_constructphone_tv_reset);
        arrowImage = view.findViewById(R.id.fp_constructphone_iv_arrow);
        infoLayout = view.findViewById(R.id.fp_constructphone_ll_info);
        circuitSetText = view.findViewById(R.id.fp_constructphone_tv_circuit_set);
        expandableLayout = view.findViewById(R.id.fp_constructphone_el);

        infoLayout.setOnClickListener(this::onInfoClick);
        circuitSetText.setOnClickListener(this::onCircuitSetClick);
        resetText.setOnClickListener(this::onResetClick);

        setupCircuits();
        // Sets the arrow to match the layout's initial state, because onInfoClick only updates it
        // after a tap.
        updateArrow();
    }


    /**
     * 配置数据
     */
    private void setupCircuits() {
        circuits = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            circuits.add(i);
        }
        circuitAdapter = new CircuitAdapter();
        // Six columns, so the first 12 circuits fill two rows and all 24 fill four.
        mCircuitLis.setLayoutManager(new GridLayoutManager(getContext(), 6));
        mCircuitLis.addItemDecoration(new SpaceItemDecoration(11));
        mCircuitLis.setAdapter(circuitAdapter);
        // Starts with circuits 1 to 12 only; onCircuitSetClick swaps in the full list.
        circuitAdapter.setNewData(circuits.subList(0, 12));
        circuitAdapter.setOnItemClickListener(this::onCircuitItemClick);
    }





    /**
     * 展开、收起信息填写
     *
     * @param view 展开回调
     */
    private void onInfoClick(View view) {
        // The new state also goes into the static flag, so bindPartEntity can restore it later.
        if (expandableLayout.isExpanded()) {
            isExpend = false;
            expandableLayout.collapse();
        } else {
            isExpend = true;
            expandableLayout.expand();
        }
        updateArrow();
    }

    /**
     * 更新展开、收起的箭头图标
     */
    private void updateArrow() {
        if (expandableLayout.isExpanded()) {
            arrowImage.setImageResource(R.drawable.fp_constrcutphone_icon_up);
        } else {
            arrowImage.setImageResource(R.drawable.fp_constrcutphone_icon_down);
        }
    }

    /**
     * 是否显示所有回路
     *
     * @param view 显示回调
     */
    private void onCircuitSetClick(View view) {
        // Fewer than all 24 shown means the short list is on, so this switches to the full list,
        // and the other way round; the label changes to collapse or expand text to match.
        if (circuitAdapter.getData().size() < circuits.size()) {
            circuitAdapter.setNewData(circuits);
            circuitSetText.setText("收起");
        } else {
            circuitAdapter.setNewData(circuits.subList(0, 12));
            circuitSetText.setText("展开");
        }
    }

    /**
     * 重置回调
     *
     * @param view 重置回调
     */
    private void onResetClick(View view) {
        resetForm();
    }

    /**
     * 回路选择回调
     *
     * @param adapter  适配器
     * @param view     选中
     * @param position 位置
     */
    private void onCircuitItemClick(BaseQuickAdapter adapter, View view, int position) {
        circuitAdapter.selectItem(position);
    }

    /**
     * 重置信息
     */
    private void resetForm() {
        // -1 clears the selection, and the full refresh redraws every cell.
        circuitAdapter.selectItem(-1);
        circuitAdapter.notifyDataSetChanged();
        // The location is cleared and all three counters go back to 0.
        mLocationEdit.setText("");
        mFireView.setValue(0);
        mSmokeView.setValue(0);
        addrCodeView.setValue(0);
    }

    /**
     * 恢复数据
     */
    private void restorePending() {
        // 恢复回路
        if (mLoopCode != null) {
            // Loop codes start at 1 while adapter positions start at 0, so cached code 5 selects
            // position 4, the cell for circuit 5.
            circuitAdapter.selectItem(mLoopCode - 1);
            circuitAdapter.notifyDataSetChanged();
        }
        // 地址
        if (mAddrCode != null) {
            // A new part gets the address one past the cached one, e.g. cached 17 shows 18; at 250
            // it wraps to 0 instead of showing 251.
            if (mAddrCode == 250) {
                addrCodeView.setValue(0);
            } else {
                addrCodeView.setValue(mAddrCode + 1);
            }
        }
        // 防火区
        if (mFireCode != null) {
            mFireView.setValue(mFireCode);
        }
        // 防烟区
        if (mSmokeCode != null) {
            mSmokeView.setValue(mSmokeCode);
        }
        // 描述
        if (!TextUtils.isEmpty(mDescription)) {
            mLocationEdit.setText(mDescription);
        }
    }

    /**
     * 显示更新器件所有的
     *
     * @param partEntity 器件
     */
    public void bindPartEntity(PartEntity partEntity) {
        // A part being added is seeded from the static cache; any other part is shown from its own
        // fields.
        if (partEntity.isAdd()) {
            restorePending();
        } else {
            // A null field on an existing part skips its setter, so that widget keeps whatever it
            // showed before.
            if (partEntity.getLoopCode() != null) {
                circuitAdapter.selectItem(partEntity.getLoopCode() - 1);
                circuitAdapter.notifyDataSetChanged();
            }
            if (partEntity.getAddrCode() != null) {
                addrCodeView.setValue(partEntity.getAddrCode());
            }
            if (partEntity.getFireAreaCode() != null) {
                mFireView.setValue(partEntity.getFireAreaCode());
            }
            if (partEntity.getSmokeAreaCode() != null) {
                mSmokeView.setValue(partEntity.getSmokeAreaCode());
            }
            // Unlike the other fields, the description is set even when it is null.
            mLocationEdit.setText(partEntity.getDescription());
        }
        // 展开情况下切换回来状态要恢复
        if (isExpend) {
            expandableLayout.expand();
            updateArrow();
        }
    }

    /**
     * 缓存输入项，避免重复输入
     *
     * @param partEntity 器件
     */
    public void cachePartEntity(PartEntity partEntity) {
        // A null part leaves the cache unchanged; otherwise every field is copied, nulls included,
        // so a null field clears its cached value.
        if (partEntity != null) {
            mLoopCode = partEntity.getLoopCode();
            mFireCode = partEntity.getFireAreaCode();
            mSmokeCode = partEntity.getSmokeAreaCode();
            mDescription = partEntity.getDescription();
            mAddrCode = partEntity.getAddrCode();
        }
    }


    /**
     * 获取数据录入数据
     *
     * @param partEntity 器件
     */
    public void setPartEntity(PartEntity partEntity) {
        // A selected index below 1, including the -1 left by a reset, stores no loop code; any
        // other value is stored as the selected index itself.
        if (circuitAdapter.getSelectedIndex() < 1) {
            partEntity.setLoopCode(null);
        } else {
            partEntity.setLoopCode(circuitAdapter.getSelectedIndex());
        }
        // Address and counter values are copied as they stand, including 0.
        partEntity.setAddrCode(addrCodeView.getValue());
        partEntity.setFireAreaCode(mFireView.getValue());
        partEntity.setSmokeAreaCode(mSmokeView.getValue());
        partEntity.setDescription(mLocationEdit.getText().toString());
    }
}
