package hik.business.fp.constructphone.common.data.Respository.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import backend.BackendServer;
import hik.business.fp.constructphone.Await;
import hik.business.fp.constructphone.DownloadService;
import hik.business.fp.constructphone.common.data.db.FileEntity;
import hik.business.fp.constructphone.utils.DownloadUtils;

@RunWith(RobolectricTestRunner.class)
public class FileDataSourceTest {
    private final BackendServer server = BackendServer.start();
    private final FileDataSource files = FileDataSource.getInstance();

    @Before
    public void setUp() {
        DownloadService.bind();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void singleDownloadSavesTheFileUnderItsOwnName() {
        FileEntity file = new FileEntity();
        file.setId("file-1");
        file.setCadFileUrl(server.fileUrl("floor1.dxf"));
        file.setCadFileName("floor-a.dxf");

        files.startSingleDownload(file);
        Await.until(() -> Integer.valueOf(100).equals(files.getIntegerProgress("file-1")));

        String path = DownloadUtils.getLibPath("floor-a.dxf");
        assertEquals(path, files.getFileEntityById("file-1").getPath());
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void multiDownloadLoadsEachFileOnceAndSkipsEntriesWithoutUrl() {
        FileEntity first = new FileEntity();
        first.setId("multi-1");
        first.setCadFileUrl(server.fileUrl("floor1.dxf"));
        FileEntity second = new FileEntity();
        second.setId("multi-2");
        second.setCadFileUrl(server.fileUrl("floor2.dxf"));
        FileEntity noUrl = new FileEntity();
        noUrl.setId("multi-3");

        files.startMultiDownload(List.of(first, second, noUrl));
        Await.until(() -> files.getProgress("multi-1") == 100 && files.getProgress("multi-2") == 100);
        files.startSingleDownload(first);

        assertEquals(100, files.getProgress("multi-1"));
        assertEquals(DownloadUtils.getLibPath("multi-1.dxf"), files.getFileEntityById("multi-1").getPath());
        assertEquals(DownloadUtils.getLibPath("multi-2.dxf"), files.getFileEntityById("multi-2").getPath());
        assertNull(files.getIntegerProgress("multi-3"));
    }
}
