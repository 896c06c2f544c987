/*
 * Shows one floor's CAD drawing through the MxDraw library and overlays an image mark for each
 * construction part on that floor. The user can tap marks, add a part by long press or point pick
 * followed by a QR scan, search, toggle layers and switch floors. At startup the intent extras
 * fill building, floor and projectPrefix, and setFloor hands the floor's drawing file to loadView.
 * loadView's finish listener opens the path, and openComplete then loads the floor's parts from
 * PartRepository and draws their marks. Drawing calls go through runOnGLThread and view changes
 * through runOnUiThread, while parts and pendingPart are shared by touch handling, search and
 * returning page results.
 */
package hik.business.fp.constructphone.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.MxDraw.McDbLayerTableRecord;
import com.MxDraw.MxDrawActivity;
import com.MxDraw.MxFunction;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.zxing.integration.android.IntentResult;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.contract.PartView;
import hik.business.fp.constructphone.utils.ActivityLauncher;
import hik.business.fp.constructphone.utils.DownloadUtils;
import hik.business.fp.constructphone.utils.IconUtils;
import hik.business.fp.constructphone.utils.MxCadUtils;
import hik.business.fp.constructphone.utils.ScanHelper;
import hik.business.fp.constructphone.utils.ScanIntegrator;
import hik.business.fp.constructphone.common.Constants;
import hik.business.fp.constructphone.common.data.Respository.part.PartRepository;
import hik.business.fp.constructphone.common.data.db.FileEntity;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.BuildingBean;
import hik.business.fp.constructphone.page.parts.add.AddPartActivity;
import hik.business.fp.constructphone.view.CommonDialog;
import hik.business.fp.constructphone.view.LoadView;
import hik.business.fp.constructphone.view.OperatorView;
import hik.common.fp.util.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxEditBox;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.ResizeLayout;

/**
 * As the PartView, its overridden methods give callers the parts list, building and prefix, and
 * let them ask for parts to be added, updated, deleted or scanned.
 */
public class MxCADActivity extends MxDrawActivity implements PartView {


    private BuildingBean building;//当前建筑
    private BuildingBean.FloorListBean floor;//当前楼层
    private String projectPrefix;//楼层前缀
    private FileEntity cadFile;//当前楼层CAD图纸文件
    private OperatorView operatorView;//操作视图
    private LoadView loadView;//加载视图
    private Cocos2dxGLSurfaceView glSurfaceView;
    /**
     * Holds the current floor's parts, each keeping the id of its mark in the drawing in imageId;
     * taps, search and duplicate checks all match against this list. loadPartsForFloor replaces
     * the reference, so code that needs the old list must copy the reference first.
     */
    private List<PartEntity> parts = new LinkedList<>();
    /**
     * Registered in onCreate and unregistered in onDestroy, so the foreground and background hooks
     * run only while this activity exists.
     */
    private Utils.OnAppStatusChangedListener lifecycleCallback;

    /**
     * Runs before any lifecycle callback: it makes sure the library directory exists and gives
     * MxDraw that directory as its work dir, along with the app package name.
     */
    public MxCADActivity() {
        FileUtils.createOrExistsDir(DownloadUtils.getLibDir());
        MxDrawActivity.initWorkDir(DownloadUtils.getLibDir());
        MxDrawActivity.setPackageName(AppUtils.getAppPackageName());
    }


    /**
     * 缩放调整显示
     * @param part
     */
    private void zoomToPart(PartEntity part) {
        double x = part.getCoordX();
        double y = part.getCoordY();

        // The part's document point becomes the view centre first, and docToView is called
        // afterwards so the returned position reflects the new zoom and the operator lands on the
        // mark.
        MxFunction.zoomCenter(x, y);

        double[] view = MxFunction.docToView(x, y);
        runOnUiThread(() -> updatePartOperator(part, view));
    }

    private CommonDialog addPartDialog;

    /**
     * 弹窗取消
     * @param v
     */
    private void onDialogCancel(View v) {
        // Cancel only removes the crosshair; the pendingPart set by the long press stays until the
        // next press or point pick replaces it.
        operatorView.hideCrosshair();
    }

    /**
     * 弹窗确认
     * @param v
     */
    private void onDialogConfirm(View v) {
        operatorView.hideCrosshair();
        //跳转到二维码页面
        ScanHelper.checkPermissionAndScan(this, Constants.CODE_REQUEST_SCAN_HANDLE);
    }

    /**
     * 点击位置，边框长度
     * @param x
     * @param y
     * @param lengthX
     */
    private void onPointTaken(double x, double y, double lengthX) {
        Logger.debug("takePoint");
        // Here x and y are view coordinates, unlike touchesEvent which receives document
        // coordinates, so both the point and the frame length are converted to drawing units
        // before being stored.
        double[] dblDWG = MxFunction.viewToDoc(x, y);
        lengthX = MxFunction.viewLongToDoc(lengthX);
        pendingPart = new PartEntity();
        pendingPart.setCoordX(dblDWG[0]);
        pendingPart.setCoordY(dblDWG[1]);
        pendingPart.setLength(lengthX);
        pendingPart.setFloorId(floor.getId());
        pendingPart.setProjectId(Constants.sProjectId);
        // Unlike a long press, a picked point starts the scan at once with no confirm dialog; the
        // scan result later reads pendingPart.
        runOnUiThread(() -> startScan());
    }

    private void hideOperator() {
        operatorView.resetState();
    }

    private void showPartOperator(PartEntity part, double[] view) {
        operatorView.setupPoint(part, view[0], view[1]);
    }

    private void showAddPartDialog(double[] view) {
        showAddDialog(view[0], view[1]);
    }

    private void loadPartsForFloor(BuildingBean.FloorListBean floor) {
        // The empty list is replaced by the repository result on the next line; if that result is
        // null, reloadPartImages turns it back into an empty list.
        parts = new ArrayList<>();
        parts = PartRepository.getInstance().getLocalPartsByFloorId(floor.getId());
        reloadPartImages();
    }

    private void refreshOnForeground() {
        // Only when marks may exist: the old marks are removed from the drawing and the floor's
        // parts are read again, which draws fresh marks with new image ids.
        if (!CollectionUtils.isEmpty(parts)) {
            // The old reference is kept because loadPartsForFloor below reassigns parts before the
            // GL task may run; reading the field inside the task could delete the new list's marks
            // instead of the old ones.
            List<PartEntity> snapshot = parts;
            runOnGLThread(() -> {
                for (PartEntity part : snapshot) {
                    // A zero image id is skipped, the same value touchesEvent treats as no mark at
                    // the point.
                    if (part.getImageId() != 0) {
                        MxCadUtils.deleteObject(part.getImageId());
                    }
                }
            });
            loadPartsForFloor(floor);
        }
    }

    private void showAddDialog(double x, double y) {
        // The dialog is built once and reused, so its title, content and listeners are set only on
        // first use.
        if (addPartDialog == null) {
            addPartDialog = new CommonDialog(this);
            addPartDialog.setTitle("确定添加部件吗？");
            addPartDialog.setContent("在该位置添加部件");
            addPartDialog.setCancelListener(view -> onDialogCancel(view));
            addPartDialog.setConfirmListener(view -> onDialogConfirm(view));
        }
        // If the dialog is already up, the crosshair is not moved, though a further long press
        // still overwrites pendingPart in touchesEvent.
        if (!addPartDialog.isShowing()){
            operatorView.showCrosshair(x, y);
            addPartDialog.show();
        }
    }

    /**
     * Packs the start data under the keys readIntentExtras reads back; floorListJson must be a
     * BuildingBean in JSON whose floor list holds floorId, or floor stays null.
     */
    public static void launch(String projectId, String floorId, String floorPre, String floorListJson) {
        Bundle extras = new Bundle();
        extras.putString("floor_project_id", projectId);
        extras.putString("floor_id", floorId);//楼层ID
        extras.putString("floor_list", floorListJson);
        extras.putString("floor_pre", floorPre);//项目名-楼栋名
        ActivityLauncher.start(extras, MxCADActivity.class);
    }

    /**
     * Applied when mcrxEntryPoint receives kInitAppMsg: it hides the library's own toolbars,
     * return button and file browser, turns off entity selection and grid editing, and sets
     * drawing, touch and threading options, leaving taps and long presses to touchesEvent.
     */
    private void configureMxDraw() {
        MxFunction.enablePopToolbar(false);
        MxFunction.setAutoSaveFile(false);
        MxFunction.setAnimationInterval(0.05f);
        MxFunction.enableIdleStopRefresh(true);

        MxFunction.setShowUpToolBar(false);
        MxFunction.setShowDownToolBar(false);
        MxFunction.setShowReturnButton(false);
        MxFunction.enableSelect(false);
        MxFunction.enableGridEdit(false);
        MxFunction.setShowTip(true);
        MxFunction.enablePopToolbar(false);
        MxFunction.disabledCommandToolbar(true);
        //读取文件的选项标志组合
        MxFunction.setReadFileContent(68432);
        MxFunction.addSupportAppName("*");
        MxFunction.enableUndo();
        MxFunction.setShowTitle(true);

        MxFunction.setSaveZValue(true);
        MxFunction.clearDefaultFavorite();
        MxFunction.addDefaultFavorite("MyFavorite", MxFunction.getWorkDir() + "/fonts");
        MxFunction.setPointSize(0.1);

        MxFunction.setHighPrecisionSelect(false);
        MxFunction.setTouchReleaseSelect(true);
        MxFunction.setNewModeSavePreview(false);
        MxFunction.enableThreadSafety();//允许线程安全设置
        MxFunction.enablePartialUpdate();
        MxFunction.enableBlockInstance(true);

        MxFunction.setMaxDrawTextNum(10000);

        MxFunction.setInputOffsetDistance(14);
        MxFunction.setShowFileBrowse(false);
        MxFunction.setAutoRegen(true);
        MxFunction.setShowDrawParamToolBar(false);

    }

    private void reloadPartImages() {
        // Guards the later size checks and list operations against a null parts list.
        if (parts == null){
            parts = new ArrayList<>();
        }

        // Marks are drawn on the GL thread; with no parts nothing is posted.
        if (parts.size() > 0) {
            runOnGLThread(() -> refreshImages());
        }
    }

    public String getFloorPrefix() {
        // For example, a prefix of P-B1 and a floor name of F2 give P-B1-F2, which is passed to
        // the add page.
        return projectPrefix + "-" + floor.getFloorName();
    }

    private void setFloor(BuildingBean.FloorListBean floorlistbean) {
        floor = floorlistbean;
        // A new FileEntity is built each time from the floor's CAD uuid and url; the drawing
        // itself is opened only when loadView calls the finish listener set in
        // createInterfaceLayout with a path.
        cadFile = new FileEntity();
        cadFile.setId(floorlistbean.getCadFileUuid());
        cadFile.setCadFileUrl(floorlistbean.getCadFileUrl());
        loadView.setFileEntity(cadFile);
    }

    private void readIntentExtras() {
        // Nothing is set when the intent has no extras, and floor stays null when the floor list
        // JSON is empty or has no floors; setFloor later reads floor, so launch must supply a
        // matching floor.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String floorId = extras.getString("floor_id");
            // Stored in the static Constants.sProjectId, which the long-press path and
            // onPointTaken copy into each new PartEntity.
            Constants.sProjectId = extras.getString("floor_project_id");
            projectPrefix = extras.getString("floor_pre");
            String floorJson = extras.getString("floor_list");

            if (!TextUtils.isEmpty(floorJson)) {
                Logger.debug("floor:" + floorId);
                Logger.debug("floorlist:" + floorJson);
                building = GsonUtils.fromJson(floorJson, BuildingBean.class);
                if (building.getFloorList() != null && building.getFloorList().size() > 0) {
                    // Picks the floor whose id equals the floor_id extra.
                    floor = CollectionUtils.find(building.getFloorList(), item -> item.getId().equals(floorId));
                }
            }
        }
    }

    private void addPartImage(PartEntity part) {
        // Runs on the GL thread from updatePart: draws the icon for the part's type at its
        // coordinates, keeps the returned id on the part so taps and deletes can find the mark,
        // and appends the part to parts.
        String icon = IconUtils.getIconName(part.getPartType());
        long imageId = MxCadUtils.insertImageMark(icon, part.getCoordX(), part.getCoordY());
        part.setImageId(imageId);
        parts.add(part);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void refreshImages() {
        for (PartEntity part : parts) {
            // Parts with a zero in either coordinate, or with a handleTag of 2, get no mark, and
            // their imageId is left as it was.
            if (part.getCoordX() == 0 || part.getCoordY() == 0) {
                continue;
            }

            if (part.getHandleTag() == 2) {
                continue;
            }

            String icon = IconUtils.getIconName(part.getPartType());
            // Each drawn part gets a new id; old marks are not removed here, which is why
            // refreshOnForeground deletes them first.
            long newImageId = MxCadUtils.insertImageMark(icon, part.getCoordX(), part.getCoordY());
            part.setImageId(newImageId);
        }
    }

    private void loadLayers() {
        // Runs on the GL thread through getLayers; the records are collected here and handed to
        // operatorView on the UI thread. With no layers nothing is posted, so the operator view
        // keeps whatever list it had.
        long[] ids = MxFunction.getAllLayer();
        if (ids == null || ids.length == 0){
            return;
        }
        List<McDbLayerTableRecord> layers = new ArrayList<>();
        for (long id : ids) {
            McDbLayerTableRecord layer = new McDbLayerTableRecord(id);
            Log.e("LayerName:", layer.getName());
            layers.add(layer);
        }

        runOnUiThread(() -> setLayers(layers));

    }

    private void replacePartImage(long oldImageId, PartEntity part) {
        // An oldImageId of -1, as onActivityResult passes for a part not yet in the list, skips
        // the delete; either way a new mark is drawn and the part is appended to parts.
        if (oldImageId > 0) {
            MxCadUtils.deleteObject(oldImageId);
        }
        String icon = IconUtils.getIconName(part.getPartType());
        long newImageId = MxCadUtils.insertImageMark(icon, part.getCoordX(), part.getCoordY());
        part.setImageId(newImageId);
        parts.add(part);
    }

    /**
     * This is set by a long press, a point pick or scan(), and read when a scan result
     * arrives.
     */
    private PartEntity pendingPart;//待处理组件

    private void startScan() {
        ScanHelper.checkPermissionAndScan(this, Constants.CODE_REQUEST_SCAN_HANDLE);
    }

    private void updatePartOperator(PartEntity part, double[] view) {
        operatorView.setupPoint(part, view[0], view[1]);
    }

    private void setLayers(List<McDbLayerTableRecord> layers) {
        operatorView.setLayers(layers);
    }

    private void replaceImageAsync(long imageId, PartEntity part) {
        // Reached from onActivityResult after its 500 ms delay; the mark swap itself runs on the
        // GL thread.
        runOnGLThread(() -> replacePartImage(imageId, part));
    }

    private void hideLoading() {
        loadView.showComplete();
    }

    private void exitEditor() {
        MxFunction.inValidPaint();
        finish();
    }

    @Override
    public void deletePart(PartEntity part) {
        // The part leaves the list and the local store at once, while its mark is removed later on
        // the GL thread using the imageId the part holds when the task runs.
        parts.remove(part);
        PartRepository.getInstance().deleteLocalPart(part);
        runOnGLThread(() -> MxCadUtils.deleteObject(part.getImageId()));
    }

    @Override
    public BuildingBean getBuilding() {
        return building;
    }

    @Override
    public void updatePart(PartEntity part) {
        // Draws a new mark and appends the part on the GL thread; any existing entry or mark for
        // the same part is left in place.
        runOnGLThread(() -> addPartImage(part));
    }

    @Override
    public void addPart(PartEntity part) {
        AddPartActivity.start(getActivity(), part, this.getFloorPrefix());
    }

    @Override
    public List<PartEntity> getParts() {
        // Returns the live list, so callers share every later change to it.
        return parts;
    }

    @Override
    public String getPrePath() {
        return projectPrefix;
    }


    /**
     * Read by touchesEvent and switched by enableCADEvent; starts true, so touches are handled
     * until told otherwise.
     */
    private boolean touchEnabled = true;//为true时处理触摸事件

    @Override
    public boolean createInterfaceLayout() {
        Logger.debug("createInterfaceLayout");
        // Builds the views MxDraw renders into: the GL surface, edit box and resize frame go to
        // initInterfaceLayout, and the operator and load views are wired to this activity.
        setContentView(R.layout.fp_constrcutphone_activity_cad);
        ResizeLayout frameLayout = findViewById(R.id.my_frame);
        glSurfaceView = findViewById(R.id.view_cad);

        Cocos2dxEditBox edittext = findViewById(R.id.my_edittext);
        operatorView = findViewById(R.id.view_operate);
        operatorView.setOperateor(this);
        loadView = findViewById(R.id.fp_constructphone_view_load);
        initInterfaceLayout(frameLayout, edittext, glSurfaceView);
        findViewById(R.id.fp_constructphone_iv_back).setOnClickListener(v -> onBackClick(v));
        // The drawing file is opened only through this listener, once loadView supplies a path.
        loadView.setOnFinishListener(path -> MxFunction.openFile(path));
        // floor must already be set here, since setFloor reads it; readIntentExtras fills it in
        // onCreate.
        setFloor(floor);

        return true;
    }

    @Override
    public boolean hideMxCAD() {
        Log.d("hideMxCAD", "hideMxCAD");
        return true;
    }

    @Override
    public void showFloor(BuildingBean.FloorListBean bean) {
        // Choosing the current floor again does nothing. Otherwise the repository is synced and
        // the new floor's file goes to loadView; parts for it are loaded in openComplete.
        if (floor.getId().equals(bean.getId())) {
            return;
        }
        PartRepository.getInstance().sync(null, null, false);

        setFloor(bean);
    }

    @Override
    public void idleTimeCall() {
        // Idle time is stopped only when the library reports fast drawing is possible; otherwise
        // nothing changes.
        if (!MxFunction.isCanFastDraw()) {
            return;
        }
        MxFunction.stopIdleTime();
    }

    @Override
    public void initComplete() {
        Log.e("initComplete", "initComplete");
    }

    @Override
    public void mcrxEntryPoint(int kAppMsgType) {
        // The base class handles every message first; only kInitAppMsg adds this screen's setup.
        super.mcrxEntryPoint(kAppMsgType);
        Logger.debug("mcrxEntryPoint");
        switch (kAppMsgType) {
            case kInitAppMsg: {
                configureMxDraw();
            }
           break;

        }
    }

    @Override
    public void enableCADEvent(boolean enable) {
        touchEnabled = enable;
    }

    @Override
    public void zoomAll() {
        runOnGLThread(()-> MxFunction.zoomAll());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("onCreate");
        // readIntentExtras is called before super.onCreate so that floor is set by the time
        // createInterfaceLayout passes it to setFloor.
        setshowStatusBar(true);
        setEnableVirtualButton(true);
        readIntentExtras();
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        // Returning to the foreground redraws the marks from the repository, and going to the
        // background syncs the repository.
        lifecycleCallback = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                refreshOnForeground();
            }

            @Override
            public void onBackground(Activity activity) {
                Logger.debug("onBackground");
                PartRepository.getInstance().sync(null, null, false);
            }
        };

        AppUtils.registerAppStatusChangedListener(lifecycleCallback);
    }

    @Override
    protected void onDestroy() {
        // Polling stops and the repository is synced before the renderer clear is posted; the
        // listener from onCreate is removed before the base class tears down.
        loadView.stopPolling();
        PartRepository.getInstance().sync(null, null, false);
        runOnGLThread(() -> MxFunction.rendererClear());
        AppUtils.unregisterAppStatusChangedListener(lifecycleCallback);
        super.onDestroy();
    }

    @Override
    public void openComplete(boolean state) {
        Logger.debug("openComplete");
        // Hiding the load view is posted to the UI thread, and parts are loaded only once the
        // drawing is open, so their marks go into this drawing.
        runOnUiThread(() -> hideLoading());
        MxFunction.setSysVarLong("PDMODE", 3L);
        loadPartsForFloor(floor);
    }

    @Override
    public void scan(PartEntity part, int requestCode) {
        Logger.debug("scan");
        // A null part keeps the previous pendingPart. requestCode goes to the scan: 1002 fills
        // the search box, and other codes start adding a part.
        if (part != null) {
            pendingPart = part;//把绑定的部件放入
        }
        //跳转到二维码页面
        ScanHelper.checkPermissionAndScan(this, requestCode);
    }

    @Override
    public boolean returnStart() {
        runOnUiThread(() -> exitEditor());
        return true;
    }

    @Override
    public boolean showMxCAD() {
        Log.d("showMxCAD", "showMxCAD");
        return true;
    }

    @Override
    public int touchesEvent(int iTouchType, double dSX, double dSY) {
        Log.e("docToView", "doc x:" + dSX + "__y:" + dSY);
        // dSX and dSY are document coordinates; view is computed before the touch check and is
        // where the crosshair is drawn on a long press.
        double[] view = MxFunction.docToView(dSX, dSY);
        Log.e("docToView", String.format("docToView:%f,%f", view[0], view[1]));
        Log.e("itype:", "" + iTouchType);
        // While touchEnabled is false every touch is ignored; enableCADEvent sets it.
        if (touchEnabled == false) {
            return 0;
        }
        // On a tap, a mark under the point shows the operator for each part whose imageId matches
        // it, and a result of 0, meaning no mark, hides the operator.
        if (iTouchType == 0) {//单击
            long imageId = MxFunction.findEntAtPoint(dSX, dSY, "MxImageMark");

            if (imageId == 0) {
                runOnUiThread(() -> hideOperator());
            } else {
                if (parts.size() > 0){
                    for (PartEntity part : parts) {
                        if (part.getImageId() == imageId) {
                            // Coordinates come from the part, not the touch, so the operator is
                            // placed on the mark itself.
                            double[] v = MxFunction.docToView(part.getCoordX(), part.getCoordY());
                            runOnUiThread(() -> showPartOperator(part, v));
                        }
                    }
                }
            }
        }
        // A long press on an empty spot starts adding a part at the pressed document point; a long
        // press on a mark does nothing.
        if (iTouchType == 3) {//长按
            long imageId = MxFunction.findEntAtPoint(dSX, dSY, "MxImageMark");
            if (imageId == 0) {
                Logger.debug("long press");
                pendingPart = new PartEntity();
                pendingPart.setCoordX(dSX);
                pendingPart.setCoordY(dSY);
                pendingPart.setFloorId(floor.getId());
                pendingPart.setProjectId(Constants.sProjectId);
                runOnUiThread(() -> showAddPartDialog(view));
            }
        }
        // 0 is returned for every touch type, handled or not.
        return 0;
    }

    @Override
    public void searchPoint(String keyword) {
        if (parts.size() > 0){
            // The keyword must equal the factory id exactly, case included; the first matching
            // part is zoomed to.
            PartEntity part = CollectionUtils.find(parts, item -> item.getPartFactoryId().equals(keyword));
            if (part != null) {
                runOnGLThread(() -> zoomToPart(part));
            }else {
                ToastUtils.showShort("未搜索到匹配结果");
            }
        }else {
            ToastUtils.showShort("未搜索到匹配结果");
        }
    }

    @Override
    public void setLayerOff(long id, boolean isOff) {
        runOnGLThread(() -> {
            // Each call wraps the id in a new record on the GL thread and switches that layer's
            // off flag.
            McDbLayerTableRecord layer = new McDbLayerTableRecord(id);
            Log.e("LayerName:", layer.getName());
            layer.setIsOff(isOff);
        });
    }

    @Override
    public List<McDbLayerTableRecord> getLayers() {
        // Layers arrive later, when loadLayers passes them to operatorView.setLayers, so this
        // always returns null.
        runOnGLThread(() -> loadLayers());
        return null;
    }

    @Override
    public void setPosition(double dblSX, double dblSY, double lengthX) {
        // dblSX, dblSY and lengthX are in view units; onPointTaken converts them on the GL thread.
        runOnGLThread(() -> onPointTaken(dblSX, dblSY, lengthX));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the add page arrive under CODE_REQUEST_ADD, and any other request code is
        // read as a scan result.
        if (requestCode == Constants.CODE_REQUEST_ADD) {
            PartEntity newPart = AddPartActivity.getResultPart(requestCode, resultCode, data);
            if (newPart != null) {
                // -1 means there is no old mark to delete; for example, a part whose uid is not in
                // parts keeps -1, so replacePartImage only draws a new mark and appends the part.
                long oldId = -1;
                if (parts.size() > 0) {
                    PartEntity byUid = CollectionUtils.find(parts, item -> item.getUid().equals(newPart.getUid()));
                    if (byUid != null) {
                        parts.remove(byUid);
                        // The mark is redrawn only when the part type changed, since the icon
                        // comes from the type. With the same type the existing mark stays and
                        // nothing is posted; otherwise replacePartImage adds the part back.
                        if (byUid.getPartType() != newPart.getPartType()) {
                            oldId = byUid.getImageId();
                        } else {
                            parts.add(newPart);
                            return;
                        }
                    }
                }

                final long oldIdPost = oldId;

                // The redraw waits 500 ms through loadView's handler and is then posted to the GL
                // thread.
                loadView.postDelayed(() -> replaceImageAsync(oldIdPost, newPart), 500);
            }
        } else {
            IntentResult resultData = ScanIntegrator.parseResult(requestCode, resultCode, data);
            if (resultData == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                String scanResult = resultData.getContents();
                Logger.debug("scanResult = " + scanResult);
                // The text is split on carriage returns and needs at least seven fields; field 5
                // is used as the factory id and field 6 must parse as an integer, otherwise the
                // catch shows the unreadable-code toast.
                String[] infos = scanResult.split("\r");
                try {
                    if (infos.length >= 7) {
                        if (requestCode == Constants.CODE_REQUEST_SCAN_SEARCH) {
                            if (operatorView != null) {
                                operatorView.setSearchKeyWord(infos[5].trim());
                            }
                        } else {
                            // A factory id already present in this floor's parts, compared after
                            // trimming, blocks the add.
                            boolean uniqueWord = true;
                            if (parts.size() > 0) {
                                PartEntity same = CollectionUtils.find(parts, item -> item.getPartFactoryId().equals(infos[5].trim()));
                                if (same != null) {
                                    uniqueWord = false;
                                }
                            }
                            if (uniqueWord) {
                                // pendingPart holds the position set by the long press, the point
                                // pick or scan(), and is passed on to the add page.
                                AddPartActivity.startWithFactoryId(getActivity(), pendingPart, infos[5].trim(), Integer.parseInt(infos[6].trim()), getFloorPrefix());
                            } else {
                                ToastUtils.showLong("当前楼层下已添加过该部件");
                            }
                        }
                    } else {
                        ToastUtils.showShort("无法识别该二维码");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("无法识别该二维码");
                }

            }
        }
    }

}
