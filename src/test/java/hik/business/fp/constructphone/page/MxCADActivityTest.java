/*
 * Runs the CAD screen end to end: Flutter's gotoCad starts the activity, which downloads the
 * floor's drawing, or takes it from the file cache, opens it and marks the floor's stored parts.
 * Each test must go through gotoCad, because tearDown winds down the controller that gotoCad sets.
 */
package hik.business.fp.constructphone.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.MxDraw.MxFunction;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendServer;
import hik.business.fp.constructphone.Await;
import hik.business.fp.constructphone.DownloadService;
import hik.business.fp.constructphone.FlutterChannel;
import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.db.AppDatabase;
import hik.business.fp.constructphone.common.data.db.FileEntity;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.utils.DownloadUtils;

@RunWith(RobolectricTestRunner.class)
public class MxCADActivityTest {
    private final BackendServer server = BackendServer.start();
    private final FlutterChannel channel = new FlutterChannel();
    private final AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    private ActivityController<MxCADActivity> controller;

    @Before
    public void setUp() {
        // The drawing URLs in building() point at this server.
        SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).put("flutter.base_url", server.url());
        database.partDao().deleteAll();
        // The screen downloads the drawing, so the downloader needs its service bound first.
        DownloadService.bind();
    }

    @After
    public void tearDown() {
        // Takes the activity through its remaining lifecycle before the server goes away.
        controller.pause().stop().destroy();
        server.shutdown();
    }

    private String building() {
        // Each floor carries the id its drawing is cached under (cadFileUuid) and the URL to
        // download it from.
        return "{\"id\":\"b1\",\"buildingName\":\"B1\",\"floorList\":["
                + "{\"id\":\"floor-1\",\"floorName\":\"1F\",\"cadFileUuid\":\"goto-cad-1\",\"cadFileUrl\":\"" + server.fileUrl("floor1.dxf") + "\"},"
                + "{\"id\":\"floor-2\",\"floorName\":\"2F\",\"cadFileUuid\":\"goto-cad-2\",\"cadFileUrl\":\"" + server.fileUrl("floor2.dxf") + "\"}]}";
    }

    /** Flutter's gotoCad, then Android starting the activity it asked for. */
    private MxCADActivity gotoCad(String floorId) {
        channel.call("gotoCad", "projectId", "p1", "floorId", floorId, "prePath", "P-B1", "floorList", building());
        // gotoCad only asks Android to start the screen; the started intent is picked up here and
        // launched as Android would.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MxCADActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Inserted straight into the table so that the handleTag is exactly the one given.
     */
    private PartEntity stored(String factoryId, double x, double y, int handleTag) {
        PartEntity part = new PartEntity();
        part.setId("s-" + factoryId);
        part.setPartFactoryId(factoryId);
        part.setFloorId("floor-1");
        part.setCoordX(x);
        part.setCoordY(y);
        part.setHandleTag(handleTag);
        database.partDao().insert(part);
        return part;
    }

    @Test
    public void gotoCadDownloadsOpensTheFloorAndMarksItsParts() {
        stored("F-1", 10, 5, 0);
        stored("F-DELETED", 30, 5, 2);
        stored("F-AT-ZERO", 0, 15, 0);

        MxCADActivity cad = gotoCad("floor-1");
        View load = cad.findViewById(R.id.fp_constructphone_view_load);
        // The load cover shows at first and hides once the drawing is open.
        assertEquals(View.VISIBLE, load.getVisibility());
        Await.until(() -> load.getVisibility() == View.GONE);

        assertEquals("100%", ((TextView) cad.findViewById(R.id.fp_constructphone_tv_progress)).getText().toString());
        // floor1.dxf is expected to open with 4 layers.
        assertEquals(4, MxFunction.getAllLayer().length);
        // Only the live part at (10, 5) is marked: the deleted one (handleTag 2) gets no mark, and
        // neither does the part with x at 0.
        assertNotEquals(0, MxFunction.findEntAtPoint(10, 5, "MxImageMark"));
        assertEquals(0, MxFunction.findEntAtPoint(30, 5, "MxImageMark"));
        assertEquals(0, MxFunction.findEntAtPoint(0, 15, "MxImageMark"));
    }

    @Test
    public void cachedFloorOpensAtOnce() throws Exception {
        // The cached copy sits under the floor's cadFileUuid plus ".dxf", with a file record at
        // 100 percent.
        String path = DownloadUtils.getLibPath("goto-cad-2.dxf");
        Files.createDirectories(Paths.get(DownloadUtils.getLibDir()));
        Files.copy(Paths.get("stubs/data/files/floor2.dxf"), Paths.get(path));
        FileEntity cached = new FileEntity();
        cached.setId("goto-cad-2");
        cached.setPath(path);
        cached.setProgress(100);
        database.fileDao().insert(cached);
        // With the server down, the drawing can only come from the cache.
        server.shutdown();

        gotoCad("floor-2");
        // Only the main looper is run, without waiting on other threads, so a cached floor must
        // open without a download.
        shadowOf(Looper.getMainLooper()).idle();

        // floor2.dxf is expected to open with 3 layers, which tells it apart from floor 1.
        assertEquals(3, MxFunction.getAllLayer().length);
    }
}
