/*
 * Dispatches Flutter method-channel calls by method name to the native side: opening the CAD
 * screen, syncing types and parts, starting and polling file downloads, counting parts waiting to
 * upload, and storing or reading floor records. Query methods reply with the repository's current
 * value, while most action methods reply with null before starting the work, so the Dart caller
 * does not wait for it. An unknown name gets notImplemented.
 */
package hik.business.fp.constructphone.utils;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import hik.business.fp.constructphone.common.data.Respository.file.FileDataSource;
import hik.business.fp.constructphone.common.data.Respository.part.PartRepository;
import hik.business.fp.constructphone.common.data.Respository.record.RecordDataSource;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.db.FileEntity;
import hik.business.fp.constructphone.page.MxCADActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class FlutterPluginUtil {
    public static void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("gotoCad")) {
            MxCADActivity.launch(call.argument("projectId"), call.argument("floorId"), call.argument("prePath"), call.argument("floorList"));
            result.success(null);
        } else if (call.method.equals("sync")) {
            result.success(null);
            // Refreshes types first, then runs the same part sync as syncProject but with a null
            // projectId.
            TypeRepository.getInstance().saveRemoteTypes();
            PartRepository.getInstance().sync(null, null, true);
        } else if (call.method.equals("fetchSyncStatus")) {
            result.success(PartRepository.getInstance().fetchSyncStatus());
        } else if (call.method.equals("syncProject")) {
            result.success(null);
            PartRepository.getInstance().sync(call.argument("projectId"), null, true);
        } else if (call.method.equals("uploadCachedParts")) {
            // Same sync call with the last flag false; unlike the other sync entries it runs
            // before the reply is sent.
            PartRepository.getInstance().sync(null, null, false);
            result.success(null);
        } else if (call.method.equals("startSingleDownload")) {
            result.success(null);
            // Builds an entity carrying only the id, URL, name and floor id passed in, then hands
            // it to the downloader.
            FileEntity fileEntity = new FileEntity();
            fileEntity.setId(call.argument("fileId"));
            fileEntity.setCadFileUrl(call.argument("fileUrl"));
            fileEntity.setCadFileName(call.argument("fileName"));
            fileEntity.setFloorId(call.argument("floorId"));
            FileDataSource.getInstance().startSingleDownload(fileEntity);
        } else if (call.method.equals("startMultiDownload")) {
            result.success(null);
            String fileInfo = call.argument("fileInfo");
            // A missing or empty fileInfo starts nothing, though the caller has already been
            // answered with success.
            if (!TextUtils.isEmpty(fileInfo)) {
                // fileInfo is a JSON array that Gson maps to FileEntity objects by field name.
                List<FileEntity> fileEntities = GsonUtils.fromJson(fileInfo, new TypeToken<List<FileEntity>>() {
                }.getType());
                FileDataSource.getInstance().startMultiDownload(fileEntities);
            }
        } else if (call.method.equals("fetchSingleFileStatus")) {
            result.success(FileDataSource.getInstance().getIntegerProgress(call.argument("fileId")));
        } else if (call.method.equals("fetchAllFileStatus")) {
            result.success(FileDataSource.getInstance().getStatusMap());
        } else if (call.method.equals("fetchCountsOfParts2Upload")) {
            result.success(PartRepository.getInstance().getCachedPartsCount());
        } else if (call.method.equals("addFloorRecords")) {
            result.success(null);
            RecordDataSource.getInstance().addFloorRecords(call.argument("floors"));
        } else if (call.method.equals("fetchFloorRecord")) {
            // Floor records are looked up for the user id the Flutter side stored, read through
            // DisplayUtil.
            result.success(RecordDataSource.getInstance().getFloors(DisplayUtil.getUserId()));
        } else {
            result.notImplemented();
        }
    }
}
