package hik.business.fp.constructphone.common.data.Respository.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import hik.business.fp.constructphone.Await;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.db.AppDatabase;
import hik.business.fp.constructphone.common.data.db.PartDao;
import hik.business.fp.constructphone.common.data.db.PartEntity;

@RunWith(RobolectricTestRunner.class)
public class PartSyncTest {
    private final BackendServer server = BackendServer.start();
    private final PartRepository repository = PartRepository.getInstance();
    private PartDao dao;

    @Before
    public void setUp() {
        SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE).put("flutter.base_url", server.url());
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).partDao();
        dao.deleteAll();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private PartEntity part(String factoryId, String projectId, String floorId, String serverId) {
        PartEntity part = new PartEntity();
        part.setPartFactoryId(factoryId);
        part.setProjectId(projectId);
        part.setFloorId(floorId);
        part.setId(serverId);
        return part;
    }

    private void onServer(String factoryId, String projectId, String serverId) {
        JsonObject part = new JsonObject();
        part.addProperty("id", serverId);
        part.addProperty("uid", "uid-" + serverId);
        part.addProperty("partFactoryId", factoryId);
        part.addProperty("projectId", projectId);
        part.addProperty("floorId", "floor-1");
        server.parts().add(part);
    }

    private List<String> local(String floorId) {
        List<String> ids = new ArrayList<>();
        for (PartEntity part : dao.getAllPartsByFloorId(floorId)) {
            ids.add(part.getPartFactoryId() + "/" + part.getHandleTag());
        }
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void syncSavesTypesPushesChangesThenPullsTheServersParts() {
        onServer("F-KEEP", "p1", "s1");
        onServer("F-EDIT", "p1", "s2");
        onServer("F-GONE", "p1", "s3");
        repository.saveLocalPart(part("F-NEW", "p1", "floor-1", null));
        repository.saveLocalPart(part("F-EDITED", "p1", "floor-1", "s2"));
        PartEntity gone = part("F-GONE", "p1", "floor-1", "s3");
        repository.saveLocalPart(gone);
        repository.deleteLocalPart(gone);

        TypeRepository.getInstance().saveRemoteTypes();
        repository.sync(null, null, true);
        Await.until(() -> repository.fetchSyncStatus() == 2);

        assertEquals(3, server.parts().size());
        assertEquals(List.of("F-EDITED/0", "F-KEEP/0", "F-NEW/0"), local("floor-1"));
        Await.until(() -> TypeRepository.getInstance().getLocalTypes() != null);
        assertEquals(4, TypeRepository.getInstance().getLocalTypes().size());
    }

    @Test
    public void syncProjectReplacesOnlyThatProjectsParts() {
        onServer("F-P1-SERVER", "p1", "s1");
        dao.insertAll(List.of(part("F-P1-OLD", "p1", "floor-1", "old-1"), part("F-P2", "p2", "floor-1", "s9")));

        repository.sync("p1", null, true);
        Await.until(() -> repository.fetchSyncStatus() == 2);

        assertEquals(List.of("F-P1-SERVER/0", "F-P2/0"), local("floor-1"));
    }

    @Test
    public void uploadPushesCachedPartsWithoutPulling() {
        onServer("F-SERVER-ONLY", "p1", "s1");
        repository.saveLocalPart(part("F-NEW", "p1", "floor-1", null));
        assertEquals(1, repository.getCachedPartsCount());

        repository.sync(null, null, false);
        Await.until(() -> repository.getCachedPartsCount() == 0);

        assertEquals(List.of("F-NEW/0"), local("floor-1"));
        assertEquals(1, repository.fetchSyncStatus());
        assertEquals(2, server.parts().size());
    }

    @Test
    public void syncFailsWithoutNetworkOrServer() {
        repository.saveLocalPart(part("F-NEW", "p1", "floor-1", null));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        repository.sync(null, null, true);
        assertEquals(-1, repository.fetchSyncStatus());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        server.shutdown();
        repository.sync(null, null, true);
        Await.until(() -> repository.fetchSyncStatus() == -1);
        assertNull(dao.getAllCachedToAddParts().get(0).getId());
    }
}
