/*
 * Routes each method-channel call by name to the part, type, file, record or CAD-screen code and
 * answers through the given Result. Each branch replies exactly once, and unknown names get
 * notImplemented. For the action calls the reply usually goes out before the work starts, so the
 * Dart future completes without waiting for it or learning whether it failed. Status queries
 * instead reply with the value read at the moment of the call.
 */
package hik.business.fp.constructphone.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import hik.business.fp.constructphone.common.data.Respository.file.FileDataSource;
import hik.business.fp.constructphone.common.data.Respository.part.PartRepository;
import hik.business.fp.constructphone.common.data.Respository.record.RecordDataSource;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.db.FileEntity;
import hik.business.fp.constructphone.page.MxCADActivity;

import java.util.List;

public class FlutterMethodHandler {
    public static void dispatch(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + android.os.Build.VERSION.RELEASE);
        } else if (call.method.equals("gotoCad")) {
            // Each argument must be a String or null, or a ClassCastException comes before any reply is sent.
            MxCADActivity.launch(call.argument("projectId"),
                call.argument("floorId"),
                call.argument("prePath"),
                call.argument("floorList"));
            // The reply is sent after the screen launch has been requested, with no result value.
            result.success(null);
        } else if (call.method.equals("sync")) {
            // Replying first releases the Dart caller at once; unlike syncProject, no project id
            // is passed, and the type list is refreshed before the part sync.
            result.success(null);
            TypeRepository.getInstance().saveRemoteTypes();
            PartRepository.getInstance().sync(null, null, true);
        } else if (call.method.equals("fetchSyncStatus")) {
            result.success(PartRepository.getInstance().fetchSyncStatus());
        } else if (call.method.equals("syncProject")) {
            result.success(null);
            PartRepository.getInstance().sync(call.argument("projectId"), null, true);
        } else if (call.method.equals("uploadCachedParts")) {
            // Unlike sync, the reply goes out only after sync returns, and the last flag is false
            // rather than true.
            PartRepository.getInstance().sync(null, null, false);
            result.success(null);
        } else if (call.method.equals("startSingleDownload")) {
            result.success(null);
            // Builds the entity from four arguments; any missing argument passes null to its
            // setter.
            FileEntity fileEntity = new FileEntity();
            fileEntity.setId(call.argument("fileId"));
            fileEntity.setCadFileUrl(call.argument("fileUrl"));
            fileEntity.setCadFileName(call.argument("fileName"));
            fileEntity.setFloorId(call.argument("floorId"));
            FileDataSource.getInstance().startSingleDownload(fileEntity);
        } else if (call.method.equals("startMultiDownload")) {
            result.success(null);
            String fileInfo = call.argument("fileInfo");
            // A null or empty fileInfo skips downloading, though the caller has already been told
            // it succeeded. Otherwise it must be a JSON array of FileEntity objects, which Gson
            // parses.
            if (!TextUtils.isEmpty(fileInfo)) {
                List<FileEntity> fileEntities = com.blankj.utilcode.util.GsonUtils.fromJson(fileInfo, new TypeToken<List<FileEntity>>() {}.getType());
                FileDataSource.getInstance().startMultiDownload(fileEntities);
            }
        } else if (call.method.equals("fetchSingleFileStatus")) {
            // A missing fileId argument is passed on as null.
            String fileId = call.argument("fileId");
            result.success(FileDataSource.getInstance().getIntegerProgress(fileId));
        } else if (call.method.equals("fetchAllFileStatus")) {
            result.success(FileDataSource.getInstance().getStatusMap());
        } else if (call.method.equals("fetchCountsOfParts2Upload")) {
            result.success(PartRepository.getInstance().getCachedPartsCount());
        } else if (call.method.equals("addFloorRecords")) {
            result.success(null);
            List<String> floorList = call.argument("floors");
            RecordDataSource.getInstance().addFloorRecords(floorList);
        } else if (call.method.equals("fetchFloorRecord")) {
            // Records are looked up for the user id saved from the Flutter side, which is an empty
            // string when none is saved.
            result.success(RecordDataSource.getInstance().getFloors(IconUtils.getUserId()));
        } else {
            result.notImplemented();
        }
    }
}
