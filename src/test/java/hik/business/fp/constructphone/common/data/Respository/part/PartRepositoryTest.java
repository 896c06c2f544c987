/*
 * Checks how PartRepository marks local changes for upload: saving queues an add when the part has
 * no server id and an update when it has one, and deleting removes a never-synced part outright
 * but keeps a synced one, marked for deletion.
 */
package hik.business.fp.constructphone.common.data.Respository.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.fp.constructphone.common.data.db.AppDatabase;
import hik.business.fp.constructphone.common.data.db.PartDao;
import hik.business.fp.constructphone.common.data.db.PartEntity;

@RunWith(RobolectricTestRunner.class)
public class PartRepositoryTest {
    /**
     * The repository is a shared instance, so the tests clear the table before each run instead.
     */
    private final PartRepository repository = PartRepository.getInstance();
    private PartDao dao;

    @Before
    public void setUp() {
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).partDao();
        dao.deleteAll();
    }

    @Test
    public void savedPartIsPendingAddOrUpdateByItsServerId() {
        PartEntity added = new PartEntity();
        PartEntity synced = new PartEntity();
        synced.setId("server-1");

        repository.saveLocalPart(added);
        repository.saveLocalPart(synced);

        // A part saved without a server id gets handleTag 1.
        assertEquals(1, dao.getPartByUid(added.getUid()).getHandleTag());
        assertEquals(added.getUid(), dao.getAllCachedToAddParts().get(0).getUid());
        assertEquals(synced.getUid(), dao.getAllCachedToUpdateParts().get(0).getUid());
        // One pending add plus one pending update gives 2.
        assertEquals(2, repository.getCachedPartsCount());
    }

    @Test
    public void deletedPartLeavesUnlessTheServerHasIt() {
        PartEntity neverSynced = new PartEntity();
        PartEntity synced = new PartEntity();
        synced.setId("server-2");
        repository.saveLocalPart(neverSynced);
        repository.saveLocalPart(synced);

        // neverSynced leaves nothing to tell the server, so its row goes; synced stays at
        // handleTag 2 and is the only part queued for deletion.
        repository.deleteLocalPart(neverSynced);
        repository.deleteLocalPart(synced);

        assertNull(dao.getPartByUid(neverSynced.getUid()));
        assertEquals(2, dao.getPartByUid(synced.getUid()).getHandleTag());
        assertEquals(1, dao.getAllCachedToDeleteParts().size());
    }
}
