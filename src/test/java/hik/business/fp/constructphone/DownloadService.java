package hik.business.fp.constructphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Android binds a service that the manifest declares when the app asks for it; Robolectric, the
 * host here, has to be told which service answers. This hands it the downloader's service, unless
 * the downloader is still connected to the one an earlier test of this run handed it.
 */
public class DownloadService {

    public static void bind() {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.setupService(service).onBind(new Intent(app, service)));
    }
}
