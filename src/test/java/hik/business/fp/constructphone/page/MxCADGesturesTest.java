/*
 * Drives the CAD screen end to end under Robolectric. setUp empties the part table, saves two part
 * types and copies two floor drawings into the download directory as finished downloads. Each test
 * then stores parts and calls open, which launches the screen on floor-1 and runs the main looper.
 * The helpers feed touches, clicks, scan results and add-page results back into the screen, and
 * each helper that acts ends with settle so posted work has run before the next assertion.
 * Assertions read the engine (marks at drawing points, layers, view transform), the part table,
 * toasts and popups.
 */
package hik.business.fp.constructphone.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.MxDraw.McDbLayerTableRecord;
import com.MxDraw.MxDrawmcrxEntryPoint;
import com.MxDraw.MxFunction;
import com.blankj.utilcode.util.SPUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import hik.business.fp.constructphone.Await;
import hik.business.fp.constructphone.DownloadService;
import hik.business.fp.constructphone.FlutterChannel;
import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.Respository.file.FileDataSource;
import hik.business.fp.constructphone.common.data.Respository.part.PartRepository;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.db.AppDatabase;
import hik.business.fp.constructphone.common.data.db.FileEntity;
import hik.business.fp.constructphone.common.data.db.PartDao;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.business.fp.constructphone.page.parts.add.AddPartActivity;
import hik.business.fp.constructphone.utils.DownloadUtils;
import hik.business.fp.constructphone.view.LayerAdapter;
import razerdp.basepopup.BasePopupWindow;

/**
 * The CAD screen as a user works it: touches on the drawing (the engine's tap and long press),
 * clicks on the screen's views, and scan results handed back as the camera and decoder would.
 * The floors' drawings are already downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MxCADGesturesTest {
    /**
     * One part table shared by setUp, the stored helpers and the assertions. It is emptied before
     * each test, so counts and lookups see only that test's rows.
     */
    private final PartDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).partDao();
    /**
     * Set by open and torn down in tearDown. A test that destroys the screen itself sets this to
     * null so tearDown skips it.
     */
    private ActivityController<MxCADActivity> controller;
    private MxCADActivity cad;

    @Before
    public void setUp() throws Exception {
        // No server here: syncs go to a closed local port.
        SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).put("flutter.base_url", "https://127.0.0.1:1");
        dao.deleteAll();
        // Granted before any screen opens, for the flows that start the camera's scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PartTypeBean smoke = new PartTypeBean();
        smoke.setHikFireDevType(1);
        smoke.setPartTypeName("感烟探测器");
        PartTypeBean heat = new PartTypeBean();
        heat.setHikFireDevType(2);
        heat.setPartTypeName("感温探测器");
        // Types 1 and 2 are the values that stored parts and QR codes carry. The info popup shows
        // the name saved here for type 1.
        TypeRepository.getInstance().saveTypes(List.of(smoke, heat));
        // cad-1 and cad-2 match the cadFileUuid values of floor-1 and floor-2 in open's floor
        // list, so both floors count as downloaded.
        cached("cad-1", "floor1.dxf");
        cached("cad-2", "floor2.dxf");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** A floor drawing that has been downloaded before. */
    private void cached(String fileId, String drawing) throws Exception {
        // The file is copied to the path DownloadUtils gives for the file id. The row records that
        // path with progress 100, the same value the floor test waits for after a real download.
        String path = DownloadUtils.getLibPath(fileId + ".dxf");
        Files.createDirectories(Paths.get(DownloadUtils.getLibDir()));
        Files.copy(Paths.get("stubs/data/files", drawing), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        FileEntity file = new FileEntity();
        file.setId(fileId);
        file.setPath(path);
        file.setProgress(100);
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).fileDao().insert(file);
    }

    /**
     * Stores a part on floor-1, the floor that open shows. A null serverId makes a part that has
     * no server id, as infoDelete uses.
     */
    private PartEntity stored(String factoryId, double x, double y, String serverId) {
        return stored(factoryId, "floor-1", x, y, serverId);
    }

    private PartEntity stored(String factoryId, String floorId, double x, double y, String serverId) {
        PartEntity part = new PartEntity();
        part.setId(serverId);
        part.setPartFactoryId(factoryId);
        part.setPartType(1);
        part.setProjectId("p1");
        part.setFloorId(floorId);
        part.setCoordX(x);
        part.setCoordY(y);
        dao.insert(part);
        return part;
    }

    /**
     * Launches the screen on floor-1 of project p1 with three floors: two with drawings, and
     * floor-3 with no cadFileUuid or URL, which the floor popup test relies on. setup runs create
     * through resume, and settle then lets the drawing and its marks load.
     */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MxCADActivity.class);
        intent.putExtra("floor_project_id", "p1");
        intent.putExtra("floor_id", "floor-1");
        intent.putExtra("floor_pre", "P-B1");
        intent.putExtra("floor_list", "{\"id\":\"b1\",\"floorList\":["
                + "{\"id\":\"floor-1\",\"floorName\":\"1F\",\"cadFileUuid\":\"cad-1\",\"cadFileUrl\":\"https://127.0.0.1:1/files/floor1.dxf\"},"
                + "{\"id\":\"floor-2\",\"floorName\":\"2F\",\"cadFileUuid\":\"cad-2\",\"cadFileUrl\":\"https://127.0.0.1:1/files/floor2.dxf\"},"
                + "{\"id\":\"floor-3\",\"floorName\":\"3F\"}]}");
        controller = Robolectric.buildActivity(MxCADActivity.class, intent).setup();
        cad = controller.get();
        settle();
    }

    /**
     * 600 ms of main-looper time covers the delayed work the screen posts after an action. idleFor
     * also advances the clock that SystemClock reads.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A touch on the drawing at a drawing point: a tap, or a long press. */
    private void touch(double x, double y, boolean longPress) {
        // The code treats the y from docToView as counted up from the bottom of the GL view, so it
        // is flipped against the view height before building the events, whose y counts from the
        // top. For example, a point 100 px up in a 1000 px tall view becomes y 900.
        View gl = cad.findViewById(R.id.view_cad);
        double[] view = MxFunction.docToView(x, y);
        float vx = (float) view[0];
        float vy = (float) (gl.getHeight() - view[1]);
        long down = SystemClock.uptimeMillis();
        gl.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, vx, vy, 0));
        // Holding the press for the long-press timeout plus 100 ms of looper time lets the
        // long-press check fire before ACTION_UP. Without the wait, the same pair of events is a
        // tap.
        if (longPress) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        gl.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, vx, vy, 0));
        settle();
    }

    /** One of the screen's popups ("infoPopup", "floorPopup", "layerPopup"), if it was opened. */
    private BasePopupWindow popup(String name) {
        // The popups are read by reflection from fields of the view_operate view, so the names
        // passed in must match those fields exactly.
        return ReflectionHelpers.getField(cad.findViewById(R.id.view_operate), name);
    }

    private String popupText(String name, int id) {
        return ((TextView) popup(name).getContentView().findViewById(id)).getText().toString();
    }

    private void popupClick(String name, int id) {
        popup(name).getContentView().findViewById(id).performClick();
        settle();
    }

    private void click(int id) {
        cad.findViewById(id).performClick();
        settle();
    }

    private static String qr(String factoryId, int type) {
        // Builds QR text of carriage-return separated fields: five filler fields, then the factory
        // id as the sixth and the part type as the seventh. For example, qr("F-1", 1) gives a, b,
        // c, d, e, F-1, 1.
        return "a\rb\rc\rd\re\r" + factoryId + "\r" + type;
    }

    /** The scan screen the CAD screen started reads a QR code and hands its text back. */
    private void scanned(String text) {
        // Pops the oldest pending start-for-result, so each scanned call consumes one scan start.
        // receiveResult uses that start's request code to route the result to the flow that opened
        // the scanner.
        ShadowActivity.IntentForResult scan = shadowOf(cad).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The result is wrapped the way CaptureManager.resultIntent builds it, so the screen reads
        // the same extras a real scan returns.
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        shadowOf(cad).receiveResult(scan.intent, Activity.RESULT_OK, CaptureManager.resultIntent(result, null));
        settle();
    }

    /** An intent as another activity gets it: Android parcels it on the way. */
    private static Intent delivered(Intent intent) {
        // Writing the Intent to a parcel and reading it back gives a new Intent whose extras went
        // through serialisation. A part passed as an extra therefore arrives as a separate object,
        // not the test's instance.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The add page the CAD screen started, confirmed by the user, its result handed back. */
    private PartEntity addPageConfirmed() {
        // Runs the real add page on the parcelled intent and presses confirm, then feeds the
        // page's result code and parcelled result back to the CAD screen. The returned part is
        // decoded from that same result with the start's request code, so a test can compare it
        // with what the screen and the table hold.
        ShadowActivity.IntentForResult add = shadowOf(cad).getNextStartedActivityForResult();
        assertEquals(AddPartActivity.class.getName(), add.intent.getComponent().getClassName());
        AddPartActivity page = Robolectric.buildActivity(AddPartActivity.class, delivered(add.intent)).setup().get();
        page.findViewById(R.id.fp_constructphone_btn_confirm).performClick();
        shadowOf(cad).receiveResult(add.intent, shadowOf(page).getResultCode(), delivered(shadowOf(page).getResultIntent()));
        settle();
        return AddPartActivity.getResultPart(add.requestCode, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private long mark(double x, double y) {
        // Handle of an MxImageMark entity at the drawing point. The tests read 0 as no mark there,
        // and compare handles to tell a kept mark from a redrawn one.
        return MxFunction.findEntAtPoint(x, y, "MxImageMark");
    }

    private List<PartEntity> shownParts(String uid) {
        List<PartEntity> found = new ArrayList<>();
        // Counts entries in the screen's part list that carry this uid. A count of 2 would mean an
        // edited part was added again instead of replaced.
        for (PartEntity part : cad.getParts()) {
            if (part.getUid().equals(uid)) {
                found.add(part);
            }
        }
        return found;
    }

    /** The text of the last toast (utilcode's toast shows it in a view of its own). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown in this test.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void cancelDialog() {
        // Both dialog helpers act on the most recent dialog, so each must follow the action that
        // opened it.
        ShadowDialog.getLatestDialog().findViewById(R.id.fp_constructphone_tv_cancel).performClick();
        settle();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.fp_constructphone_tv_confirm).performClick();
        settle();
    }

    @Test
    public void tapOnAMarkShowsItsInfoAndATapOnEmptyDrawingClosesIt() {
        // The stored part at (10, 5) gets a mark when the screen opens. Tapping the mark fills the
        // info popup from the part and its type name; tapping (30, 15), where nothing is stored,
        // hides the popup again.
        stored("F-1", 10, 5, "s1");
        open();

        touch(10, 5, false);
        assertTrue(popup("infoPopup").isShowing());
        assertEquals("部件ID:F-1", popupText("infoPopup", R.id.fp_constructphone_txt_id));
        assertEquals("部件类型:感烟探测器", popupText("infoPopup", R.id.fp_constructphone_txt_type));

        touch(30, 15, false);
        assertFalse(popup("infoPopup").isShowing());
    }

    @Test
    public void longPressOnEmptyDrawingAddsTheScannedPartThere() {
        open();

        // A long press at the empty point (30, 15) shows the crosshair and a dialog, and
        // confirming opens the scan screen. The scanned type-2 code goes to the add page; the
        // confirmed part is placed on floor-1, gets a mark at the pressed point and is the first
        // row waiting to be pushed as an add.
        touch(30, 15, true);
        assertEquals(View.VISIBLE, cad.findViewById(R.id.fp_constructphone_iv_focus).getVisibility());
        confirmDialog();
        scanned(qr("F-NEW", 2));
        PartEntity added = addPageConfirmed();

        assertEquals("F-NEW", added.getPartFactoryId());
        assertEquals(2, added.getPartType());
        assertEquals("floor-1", added.getFloorId());
        assertNotEquals(0, mark(30, 15));
        assertEquals(added.getUid(), dao.getAllCachedToAddParts().get(0).getUid());
    }

    @Test
    public void scansThatCannotAddAPartOpenNoAddPage() {
        stored("F-1", 10, 5, "s1");
        open();

        // Four long presses that each end without an add page. Cancelling the dialog hides the
        // crosshair. F-1 is already on floor-1, so scanning it only toasts, also when the fields
        // are split by CR LF. A code with three fields is refused as unreadable.
        touch(30, 15, true);
        cancelDialog();
        assertNotEquals(View.VISIBLE, cad.findViewById(R.id.fp_constructphone_iv_focus).getVisibility());
        touch(30, 15, true);
        confirmDialog();
        scanned(qr("F-1", 1));
        assertEquals("当前楼层下已添加过该部件", toastText());
        touch(30, 15, true);
        confirmDialog();
        scanned(qr("F-1", 1).replace("\r", "\r\n"));
        assertEquals("当前楼层下已添加过该部件", toastText());
        touch(30, 15, true);
        confirmDialog();
        scanned("a\rb\rF-2");
        assertEquals("无法识别该二维码", toastText());

        // scanned popped every scan start, so any start still pending here would be an add page.
        assertNull(shadowOf(cad).getNextStartedActivityForResult());
    }

    @Test
    public void addButtonTakesTheCrosshairsPointForTheScannedPart() {
        open();
        View bottomBar = cad.findViewById(R.id.ll_bottom);

        // The add button hides the bottom bar and cancel brings it back. Choose scans a part for
        // the point under the crosshair.
        click(R.id.fp_constructphone_ll_add);
        assertEquals(View.GONE, bottomBar.getVisibility());
        click(R.id.fp_constrcutphone_tv_cancel);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        click(R.id.fp_constructphone_ll_add);
        click(R.id.fp_constrcutphone_tv_choose);
        scanned(qr("F-CENTRE", 1));
        PartEntity added = addPageConfirmed();

        View gl = cad.findViewById(R.id.view_cad);
        // The crosshair sits at the view centre, so the part's coordinates must match that point
        // in drawing units, within 1.
        double[] centre = MxFunction.viewToDoc(gl.getWidth() / 2.0, gl.getHeight() / 2.0);
        assertEquals(centre[0], added.getCoordX(), 1);
        assertEquals(centre[1], added.getCoordY(), 1);
        assertNotEquals(0, mark(added.getCoordX(), added.getCoordY()));
    }

    @Test
    public void infoEditSavesThePartAndKeepsItOnce() {
        PartEntity part = stored("F-1", 10, 5, "s1");
        open();
        // Handle of the mark before editing; the same handle afterwards means the mark was kept
        // rather than drawn again.
        long before = mark(10, 5);

        touch(10, 5, false);
        // Edit opens the add page for the part itself, with no scan first.
        popupClick("infoPopup", R.id.fp_constructphone_txt_edit);
        PartEntity saved = addPageConfirmed();

        assertEquals(part.getUid(), saved.getUid());
        assertEquals(1, shownParts(part.getUid()).size());
        assertEquals(before, mark(10, 5));
        // The part stays listed once and is saved with handle tag 1, the same tag
        // AddPartActivityTest sees on a saved part.
        assertEquals(1, dao.getPartByUid(part.getUid()).getHandleTag());
    }

    @Test
    public void infoChangeRebindsThePartToANewScanAndRedrawsItsMarkOnce() {
        PartEntity part = stored("F-1", 10, 5, "s1");
        open();
        long before = mark(10, 5);

        touch(10, 5, false);
        // Change scans a new code first. The confirmed page returns the same uid with factory id
        // F-9, and the mark at (10, 5) is replaced by one with a new handle while the list still
        // holds the part once.
        popupClick("infoPopup", R.id.fp_constructphone_txt_change);
        scanned(qr("F-9", 2));
        PartEntity rebound = addPageConfirmed();

        assertEquals(part.getUid(), rebound.getUid());
        assertEquals("F-9", dao.getPartByUid(part.getUid()).getPartFactoryId());
        assertEquals(1, shownParts(part.getUid()).size());
        assertNotEquals(0, mark(10, 5));
        assertNotEquals(before, mark(10, 5));
    }

    @Test
    public void infoDeleteRemovesTheMarkAndThePartUnlessTheServerHasIt() {
        PartEntity local = stored("F-LOCAL", 10, 5, null);
        PartEntity synced = stored("F-SYNCED", 30, 15, "s2");
        open();

        // Both parts are deleted through the info popup and its confirm dialog. The part with no
        // server id leaves the table; the synced part stays with handle tag 2. Both marks are
        // gone.
        touch(10, 5, false);
        popupClick("infoPopup", R.id.fp_constructphone_txt_delete);
        confirmDialog();
        touch(30, 15, false);
        popupClick("infoPopup", R.id.fp_constructphone_txt_delete);
        confirmDialog();

        assertEquals(0, mark(10, 5));
        assertEquals(0, mark(30, 15));
        assertNull(dao.getPartByUid(local.getUid()));
        assertEquals(2, dao.getPartByUid(synced.getUid()).getHandleTag());
    }

    @Test
    public void searchTipsMatchingIdsZoomsToAnExactOneAndTakesAScan() {
        stored("F-100", 10, 5, "s1");
        stored("F-200", 30, 15, "s2");
        open();
        EditText keyword = cad.findViewById(R.id.fp_constructphone_et_search);
        RecyclerView tips = cad.findViewById(R.id.fp_constructphone_rv_search);

        // The tips list holds the stored ids matching the typed text: "F-" matches both and "F-2"
        // only F-200. An exact search for F-200 centres the view on its point and shows its info,
        // and an id with no match toasts. The scan button beside the box writes the scanned
        // factory id into it.
        click(R.id.fp_constructphone_iv_search);
        keyword.setText("F-");
        assertEquals(2, tips.getAdapter().getItemCount());
        keyword.setText("F-2");
        assertEquals(1, tips.getAdapter().getItemCount());
        keyword.setText("F-200");
        click(R.id.fp_constructphone_tv_dosearch);
        View gl = cad.findViewById(R.id.view_cad);
        // After the zoom, drawing point (30, 15) sits at the view centre within 1 px.
        assertArrayEquals(new double[]{gl.getWidth() / 2.0, gl.getHeight() / 2.0}, MxFunction.docToView(30, 15), 1);
        assertEquals("部件ID:F-200", popupText("infoPopup", R.id.fp_constructphone_txt_id));
        keyword.setText("F-999");
        click(R.id.fp_constructphone_tv_dosearch);
        assertEquals("未搜索到匹配结果", toastText());

        click(R.id.fp_constructphone_iv_search_scan);
        scanned(qr("F-100", 1));
        assertEquals("F-100", keyword.getText().toString());
    }

    @Test
    public void layerPopupListsTheLayersAndSwitchesOne() {
        open();

        // floor1.dxf holds four layers; row 1 is WALL and row 2 starts switched off. Clicking row
        // 1 switches WALL off in the engine, checked by re-reading the layer by its id, and
        // unchecks the row's box.
        click(R.id.fp_constructphone_ll_layer);
        RecyclerView rows = popup("layerPopup").getContentView().findViewById(R.id.fp_constructphone_rv_layer);
        assertEquals(4, rows.getAdapter().getItemCount());
        McDbLayerTableRecord wall = ((LayerAdapter) rows.getAdapter()).getItem(1);
        assertEquals("WALL", wall.getName());
        assertTrue(((LayerAdapter) rows.getAdapter()).getItem(2).isOff());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();

        assertTrue(new McDbLayerTableRecord(wall.m_lId).isOff());
        CheckBox box = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fp_constructphone_cb_layer);
        assertFalse(box.isChecked());
    }

    @Test
    public void originZoomsToTheDrawingsExtents() {
        open();
        View gl = cad.findViewById(R.id.view_cad);
        // (20, 10) is recorded where the opened, fitted drawing shows it. Panning to (35, 18)
        // moves it, and the origin button must restore the same transform, with (20, 10) at the
        // horizontal centre.
        double[] fitted = MxFunction.docToView(20, 10);
        MxFunction.zoomCenter(35, 18);

        click(R.id.fp_constructphone_ll_origin);

        assertArrayEquals(fitted, MxFunction.docToView(20, 10), 0.01);
        assertEquals(gl.getWidth() / 2.0, fitted[0], 1);
    }

    @Test
    public void floorPopupTagsDownloadedFloorsAndSwitchesToAnotherFloor() {
        // Unlike the other tests, this one runs a local backend and downloads floor-2's drawing
        // through the Flutter channel, waiting until its progress reads 100. A part is then stored
        // on floor-2 at (5, 5).
        BackendServer server = BackendServer.start();
        SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).put("flutter.base_url", server.url());
        DownloadService.bind();
        new FlutterChannel().call("startSingleDownload", "fileId", "cad-2", "fileUrl", server.fileUrl("floor2.dxf"),
                "fileName", "cad-2.dxf", "floorId", "floor-2");
        Await.until(() -> FileDataSource.getInstance().getProgress("cad-2") == 100);
        stored("F-2F", "floor-2", 5, 5, "s5");
        open();

        click(R.id.fp_constructphone_ll_floor);
        RecyclerView rows = popup("floorPopup").getContentView().findViewById(R.id.fp_constructphone_rv_floor);
        // Three floors come from open's list. Floor-2 is tagged as downloaded, and floor-3 has no
        // drawing, so picking it only toasts. Picking floor-1 again keeps its four layers; picking
        // floor-2 loads its three-layer drawing and draws that floor's part.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.fp_constructphone_tv_file_tag).getVisibility());
        assertNotEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.fp_constructphone_tv_file_tag).getVisibility());
        row(rows, 2).performClick();
        assertEquals("该楼层未配置图纸信息", toastText());
        row(rows, 0).performClick();
        confirmDialog();
        assertEquals(4, MxFunction.getAllLayer().length);
        row(rows, 1).performClick();
        confirmDialog();

        assertEquals(3, MxFunction.getAllLayer().length);
        assertNotEquals(0, mark(5, 5));
        server.shutdown();
    }

    @Test
    public void backButtonAndTheEnginesReturnCloseTheScreen() {
        open();
        click(R.id.fp_constructphone_iv_back);
        assertTrue(cad.isFinishing());

        open();
        MxDrawmcrxEntryPoint.returnStart();
        settle();
        assertTrue(cad.isFinishing());
    }

    @Test
    public void leavingPushesPendingPartsAndComingBackRedrawsTheMarks() {
        BackendServer server = BackendServer.start();
        SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).put("flutter.base_url", server.url());
        // F-1 already has a server id, so only parts saved later are pending for the sync.
        stored("F-1", 30, 15, "s1");
        // As in a fresh process: activities that earlier tests left started would otherwise keep
        // the app in the foreground for utilcode's app-status tracker.
        Object appStatus = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.blankj.utilcode.util.UtilsActivityLifecycleImpl"), "INSTANCE");
        ReflectionHelpers.setField(appStatus, "mForegroundCount", 0);
        open();
        PartEntity added = new PartEntity();
        added.setPartFactoryId("F-BACKGROUND");
        added.setFloorId("floor-1");
        added.setCoordX(10);
        added.setCoordY(5);
        // Saved through the repository while the screen is open, with no server id, so it is only
        // pending until a sync pushes it.
        PartRepository.getInstance().saveLocalPart(added);

        // Stopping the screen pushes the pending part. The wait ends once its row carries a server
        // id, and the server then holds exactly one part. Resuming must redraw the marks,
        // including the new one at (10, 5).
        controller.pause().stop();
        Await.until(() -> pushed("F-BACKGROUND"));
        assertEquals(1, server.parts().size());
        controller.start().resume();
        settle();
        assertNotEquals(0, mark(10, 5));

        PartEntity another = new PartEntity();
        another.setPartFactoryId("F-DESTROY");
        // A second pending part, with no floor or point, is pushed when the screen is destroyed.
        // controller is cleared so tearDown does not destroy the screen again, and the server then
        // holds two parts.
        PartRepository.getInstance().saveLocalPart(another);
        controller.pause().stop().destroy();
        controller = null;
        Await.until(() -> pushed("F-DESTROY"));
        assertEquals(2, server.parts().size());
        server.shutdown();
    }

    /** Read once: a sync deletes the pushed row before it stores the server's copy. */
    private boolean pushed(String factoryId) {
        // A part counts as pushed once its row carries a server id.
        PartEntity part = dao.getPartByFactoryId(factoryId);
        return part != null && part.getId() != null;
    }

    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
