/*
 * Shows a part about to be added (its region path, factory id and type) and returns it to the
 * caller once confirmed. Callers launch it with start or startWithFactoryId, which put the part
 * and path into extras; initParms reads them back, and init then relies on part and path being
 * set. Confirming saves the part through PartRepository, caches it in ExtraView and returns it
 * under result_data, which getResultPart reads. The back icon opens a dialog instead, and
 * confirming that dialog closes the screen without a result.
 */
package hik.business.fp.constructphone.page.parts.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.Constants;
import hik.business.fp.constructphone.common.data.Respository.part.PartRepository;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.business.fp.constructphone.view.ExtraView;
import hik.business.fp.constructphone.view.CommonDialog;
import hik.common.fp.util.Logger;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolbarConfig;

import java.util.List;

public class AddPartActivity extends BaseActivity {
    private ExtraView extraView;

    private TextView tvRegion;
    private TextView tvId;
    private TextView tvType;
    private Button btnConfirm;

    /**
     * The part being added. It is filled from the launch extras, updated in place by the type
     * lookup and by ExtraView, then saved and returned.
     */
    private PartEntity part;
    /**
     * Region path text, shown as-is in tvRegion.
     */
    private String path;

    /**
     * Launches for result with CODE_REQUEST_ADD. The extra keys must match those read in
     * initParms.
     */
    public static void start(Activity activity, PartEntity partEntity, String path) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_data", partEntity);
        bundle.putString("intent_path", path);

        Intent intent = new Intent(activity, AddPartActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, Constants.CODE_REQUEST_ADD);
    }

    /**
     * Also passes a factory id and a type id. initParms applies both to the part only when the id
     * is non-empty, so an empty id leaves the part's own id and type in place.
     */
    public static void startWithFactoryId(Activity activity, PartEntity partEntity, String factoryId, int typeId, String path) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_data", partEntity);
        bundle.putString("intent_path", path);
        bundle.putString("intent_factory_id", factoryId);
        bundle.putInt("intent_type", typeId);

        Intent intent = new Intent(activity, AddPartActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, Constants.CODE_REQUEST_ADD);
    }

    /**
     * Returns the part only when resultCode is RESULT_OK and data is present, otherwise null. For
     * example, after the exit dialog no result was set, so the result is not OK and this returns
     * null. requestCode plays no part in the check.
     */
    public static PartEntity getResultPart(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            return (PartEntity) data.getSerializableExtra("result_data");
        }
        return null;
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setSteepStatusBar(false);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_constructphone_layout_activity_add_part;
    }

    @Override
    protected void init() {
        // Light mode gives dark status-bar icons, which stay readable against the white toolbar
        // configured below.
        BarUtils.setStatusBarLightMode(this, true);
        ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.setTitle(getString(R.string.fp_constrcutphone_add_part));
        toolbarConfig.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarConfig.setTitleColor(getResources().getColor(R.color.black));
        toolbarConfig.setBackIcon(R.drawable.fp_constrcutphone_icon_back);
        setToolBar(toolbarConfig);
        // Overrides the toolbar back icon so that leaving goes through the exit dialog rather than
        // closing at once.
        findViewById(R.id.fp_basekit_iv_header_layout_back).setOnClickListener(v -> showExitDialog(v));

        initView();

        initListener();
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            part = (PartEntity) parms.getSerializable("intent_data");
            path = parms.getString("intent_path");

            String factoryId = parms.getString("intent_factory_id");
            // The override is all or nothing: factory id and type are set together only when a
            // factory id was passed.
            if (!TextUtils.isEmpty(factoryId)) {
                part.setPartFactoryId(factoryId);
                // getInt returns 0 if intent_type is absent.
                part.setPartType(parms.getInt("intent_type"));
            }

            Logger.debug("addPart:" + part.toString());
        }
    }

    private void initView() {
        extraView = findViewById(R.id.fp_constructphone_extraview);
        btnConfirm = findViewById(R.id.fp_constructphone_btn_confirm);

        tvRegion = findViewById(R.id.fp_constructphone_tv_part_edit_region);
        tvId = findViewById(R.id.fp_constructphone_tv_part_edit_id);
        tvType = findViewById(R.id.fp_constructphone_tv_part_edit_type);

        showPartInfo();
    }

    /**
     * Shows the part's own type name first, then replaces it if the cached local types contain a
     * matching entry. For example, if the part type is 5 and an entry has hikFireDevType 5, that
     * entry's name goes both to tvType and onto part, so the saved part carries it.
     */
    private void showPartInfo() {
        tvRegion.setText(path);
        tvId.setText(part.getPartFactoryId());
        tvType.setText(part.getPartTypeName());

        List<PartTypeBean> partTypeBeanList = TypeRepository.getInstance().getLocalTypes();
        if (partTypeBeanList != null && partTypeBeanList.size() > 0) {
            // CollectionUtils.find returns the first match, or null if none matches.
            PartTypeBean partTypeBean = CollectionUtils.find(partTypeBeanList, type -> isSameType(type));
            if (partTypeBean != null) {
                tvType.setText(partTypeBean.getPartTypeName());
                part.setPartTypeName(partTypeBean.getPartTypeName());
            }
        }

        // Bound after the type name is set, so ExtraView receives the updated part.
        extraView.bindPartEntity(part);
    }

    private boolean isSameType(PartTypeBean type) {
        return type.getHikFireDevType() == part.getPartType();
    }

    private void initListener() {
        btnConfirm.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View v) {
        // Runs before finishWithPart, so anything ExtraView sets on part is included in what is
        // saved and returned.
        extraView.setPartEntity(part);
        finishWithPart(part);
    }

    private void onDialogConfirm(View v) {
        // Finishes without calling setResult, so nothing is saved and getResultPart gives null.
        finish();
    }

    /**
     * Saves the part locally and caches it in ExtraView before returning it. setResult must be
     * called before finish for the caller to receive the part.
     */
    private void finishWithPart(PartEntity partEntity) {
        Logger.debug("addPart finfish:" + partEntity.toString());
        PartRepository.getInstance().saveLocalPart(partEntity);
        extraView.cachePartEntity(partEntity);
        Intent intent = new Intent();
        intent.putExtra("result_data", partEntity);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    private void showExitDialog(View v) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitle("未完成安装");
        commonDialog.setContent("将不保存部件信息");
        // Only a confirm listener is set, and it simply finishes the screen.
        commonDialog.setConfirmListener(view -> onDialogConfirm(view));
        commonDialog.show();
    }
}
