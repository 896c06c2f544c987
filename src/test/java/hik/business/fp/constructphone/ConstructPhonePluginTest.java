package hik.business.fp.constructphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import hik.business.fp.constructphone.common.data.Respository.record.RecordDataSource;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.db.AppDatabase;
import hik.business.fp.constructphone.common.data.db.PartDao;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.Respository.part.PartRepository;
import hik.business.fp.constructphone.common.data.Respository.file.FileDataSource;
import hik.business.fp.constructphone.utils.DownloadUtils;

@RunWith(RobolectricTestRunner.class)
public class ConstructPhonePluginTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private final BackendServer server = BackendServer.start();
    /**
     * Attaches a fresh plug-in to its own messenger for this test.
     */
    private final FlutterChannel channel = new FlutterChannel();
    private final SPUtils flutter = SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE);
    private PartDao dao;

    @Before
    public void setUp() {
        // The plug-in reads the server address from this store, so it must be written before the
        // first call.
        flutter.put("flutter.base_url", server.url());
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).partDao();
        // Clears parts left by earlier tests, which would otherwise show up in local() and in the
        // upload counts.
        dao.deleteAll();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    /**
     * A null serverId stands for a part never synced, which saveLocalPart queues as an add rather
     * than an update.
     */
    private PartEntity part(String factoryId, String projectId, String serverId) {
        PartEntity part = new PartEntity();
        part.setPartFactoryId(factoryId);
        part.setProjectId(projectId);
        part.setFloorId("floor-1");
        part.setId(serverId);
        return part;
    }

    /**
     * Puts a part on the server's list, which a sync pulls back down.
     */
    private void onServer(String factoryId, String projectId, String serverId) {
        JsonObject part = new JsonObject();
        part.addProperty("id", serverId);
        part.addProperty("uid", "uid-" + serverId);
        part.addProperty("partFactoryId", factoryId);
        part.addProperty("projectId", projectId);
        part.addProperty("floorId", "floor-1");
        server.parts().add(part);
    }

    /** The floor's local parts as factory id / handleTag, sorted. */
    private List<String> local() {
        List<String> ids = new ArrayList<>();
        for (PartEntity part : dao.getAllPartsByFloorId("floor-1")) {
            ids.add(part.getPartFactoryId() + "/" + part.getHandleTag());
        }
        // Sorted so that comparisons don't depend on the order the DAO returns rows in.
        Collections.sort(ids);
        return ids;
    }

    private int status() {
        return (Integer) channel.call("fetchSyncStatus");
    }

    @Test
    public void platformVersionAndUnknownMethods() {
        assertEquals("Android " + android.os.Build.VERSION.RELEASE, channel.call("getPlatformVersion"));
        // An unknown method comes back as notImplemented, which the channel turns into this marker
        // object.
        assertSame(FlutterChannel.NOT_IMPLEMENTED, channel.call("openDoor"));
    }

    @Test
    public void syncSavesTypesPushesChangesThenPullsTheServersParts() {
        onServer("F-KEEP", "p1", "s1");
        onServer("F-EDIT", "p1", "s2");
        onServer("F-GONE", "p1", "s3");
        // Queues three pending changes: an add, an edit of s2, and a delete of s3 (saved first, so
        // that it has a local row to delete).
        PartRepository.getInstance().saveLocalPart(part("F-NEW", "p1", null));
        PartRepository.getInstance().saveLocalPart(part("F-EDITED", "p1", "s2"));
        PartEntity gone = part("F-GONE", "p1", "s3");
        PartRepository.getInstance().saveLocalPart(gone);
        PartRepository.getInstance().deleteLocalPart(gone);

        // sync replies null at once and works on in the background, so completion is seen only as
        // status 2.
        assertNull(channel.call("sync"));
        Await.until(() -> status() == 2);

        // 3 server parts, plus F-NEW, minus the deleted s3, gives 3.
        assertEquals(3, server.parts().size());
        // Every part pulled back is at handleTag 0 and F-GONE is not among them, so the pull
        // replaced the local rows with the server's list.
        Await.until(List.of("F-EDITED/0", "F-KEEP/0", "F-NEW/0"), this::local);
        Await.until(4, () -> TypeRepository.getInstance().getLocalTypes().size());
    }

    @Test
    public void syncStatusFailsWithoutNetworkOrServer() {
        PartRepository.getInstance().saveLocalPart(part("F-NEW", "p1", null));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the test reads -1 without waiting, so this case fails before sync
        // replies.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        channel.call("sync");
        assertEquals(-1, status());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back but no server, the failure arrives later and has to be awaited.
        server.shutdown();
        channel.call("sync");
        Await.until(() -> status() == -1);
        // The failed sync keeps the part queued for upload.
        assertEquals(1, channel.call("fetchCountsOfParts2Upload"));
    }

    @Test
    public void syncProjectReplacesOnlyThatProjectsParts() {
        onServer("F-P1-SERVER", "p1", "s1");
        // Inserted through the DAO, not the repository, so neither part is queued for upload.
        dao.insertAll(List.of(part("F-P1-OLD", "p1", "old-1"), part("F-P2", "p2", "s9")));

        // Only p1's parts are replaced: F-P1-OLD gives way to the server's F-P1-SERVER while p2's
        // part is kept.
        channel.call("syncProject", "projectId", "p1");
        Await.until(() -> status() == 2);

        Await.until(List.of("F-P1-SERVER/0", "F-P2/0"), this::local);
    }

    @Test
    public void uploadPushesCachedPartsWithoutPulling() {
        onServer("F-SERVER-ONLY", "p1", "s1");
        PartRepository.getInstance().saveLocalPart(part("F-NEW", "p1", null));
        assertEquals(1, channel.call("fetchCountsOfParts2Upload"));

        channel.call("uploadCachedParts");
        // The server-only part never appears locally, so uploadCachedParts pushes without pulling.
        Await.until(() -> local().equals(List.of("F-NEW/0")));

        assertEquals(0, channel.call("fetchCountsOfParts2Upload"));
        assertEquals(1, status());
        // The server's one part plus the uploaded F-NEW makes 2.
        assertEquals(2, server.parts().size());
    }

    @Test
    public void syncKeepsTheUpdatesTheServerLeftOutAndFails() {
        onServer("F-EDIT", "p1", "s1");
        PartRepository.getInstance().saveLocalPart(part("F-EDITED", "p1", "s1"));
        // s-unknown is an id the server doesn't have, so its update can't be applied.
        PartRepository.getInstance().saveLocalPart(part("F-UNKNOWN", "p1", "s-unknown"));

        channel.call("sync");
        // One update the server leaves out is enough for the whole sync to report -1.
        Await.until(() -> status() == -1);

        // The accepted edit is at 0 while the unknown one stays at 1, still queued.
        Await.until(List.of("F-EDITED/0", "F-UNKNOWN/1"), this::local);
        assertEquals(1, channel.call("fetchCountsOfParts2Upload"));
    }

    @Test
    public void singleDownloadSavesTheFileUnderItsOwnName() {
        // Must come before any download, or the downloader has no service to connect to.
        DownloadService.bind();

        // The file is served as floor1.dxf but is expected on disk under the fileName argument.
        channel.call("startSingleDownload", "fileId", "file-1", "fileUrl", server.fileUrl("floor1.dxf"),
                "fileName", "floor-a.dxf", "floorId", "floor-1");
        Await.until(() -> Integer.valueOf(100).equals(channel.call("fetchSingleFileStatus", "fileId", "file-1")));

        String path = DownloadUtils.getLibPath("floor-a.dxf");
        // The stored path is awaited on its own, so the test doesn't rely on it being written at
        // the same moment the progress reaches 100.
        Await.until(path, () -> FileDataSource.getInstance().getFilePathById("file-1"));
        assertTrue(new File(path).length() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void multiDownloadLoadsEachFileOnceAndSkipsEntriesWithoutUrl() {
        DownloadService.bind();
        // The third entry has no cadFileUrl.
        String files = "[{\"id\":\"multi-1\",\"cadFileUrl\":\"" + server.fileUrl("floor1.dxf") + "\"},"
                + "{\"id\":\"multi-2\",\"cadFileUrl\":\"" + server.fileUrl("floor2.dxf") + "\"},{\"id\":\"multi-3\"}]";

        channel.call("startMultiDownload", "fileInfo", files);
        // Multi downloads are stored under their id plus ".dxf", not under a name given by the
        // call.
        Await.until(DownloadUtils.getLibPath("multi-1.dxf"), () -> FileDataSource.getInstance().getFilePathById("multi-1"));
        Await.until(DownloadUtils.getLibPath("multi-2.dxf"), () -> FileDataSource.getInstance().getFilePathById("multi-2"));
        // Repeating the call with the same files must leave the finished records and paths as they
        // were.
        channel.call("startMultiDownload", "fileInfo", files);

        Map<String, Integer> all = (Map<String, Integer>) channel.call("fetchAllFileStatus");
        assertEquals(Integer.valueOf(100), all.get("multi-1"));
        assertEquals(DownloadUtils.getLibPath("multi-1.dxf"), FileDataSource.getInstance().getFilePathById("multi-1"));
        assertEquals(DownloadUtils.getLibPath("multi-2.dxf"), FileDataSource.getInstance().getFilePathById("multi-2"));
        // The entry without a URL gets no status at all.
        assertNull(all.get("multi-3"));
    }

    @Test
    public void floorRecordsAreKeptPerUserAcrossANewInstance() throws Exception {
        flutter.put("flutter.user_id", "user-1");
        // The user comes from the settings store at each call; the repeated A-1 is kept once.
        channel.call("addFloorRecords", "floors", List.of("A-1", "A-2", "A-1"));
        flutter.put("flutter.user_id", "user-2");
        channel.call("addFloorRecords", "floors", List.of("B-1"));
        // fetchFloorRecord answers for the current user only.
        assertEquals(List.of("B-1"), channel.call("fetchFloorRecord"));

        // The constructor is private; building a second instance through reflection stands for a
        // fresh start, so the records must come from storage, not from the first instance's
        // memory.
        Constructor<RecordDataSource> constructor = RecordDataSource.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        RecordDataSource restarted = constructor.newInstance();

        assertEquals(List.of("A-1", "A-2"), restarted.getFloors("user-1"));
        assertEquals(List.of("B-1"), restarted.getFloors("user-2"));
    }
}
