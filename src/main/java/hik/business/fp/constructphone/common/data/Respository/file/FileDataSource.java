/*
 * Downloads CAD files into the library directory and tracks their state both in memory and in the
 * database file table. Each file id maps to a progress percentage in mStatusMap. Files wait in
 * mFilesToDownload, and normally at most three run at once as tasks in mTasklist; vipDownload can
 * start one past that limit after pausing the others. Listener callbacks update progress, store
 * the path on completion, or drop the record on error, and then free the slot, restart paused
 * tasks and pull the next waiting file. Records saved earlier seed the map and queue when the
 * singleton is first created.
 */
package hik.business.fp.constructphone.common.data.Respository.file;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import hik.business.fp.constructphone.utils.DownloadUtils;
import hik.business.fp.constructphone.common.MainRepositoryManager;
import hik.business.fp.constructphone.common.data.db.AppDatabase;
import hik.business.fp.constructphone.common.data.db.FileEntity;
import hik.common.fp.rx.RxTransformers;
import hik.common.fp.util.Logger;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FileDataSource {

    /**
     * Progress per file id, from 0 to 100. A key here means the file is queued, running or done,
     * and startSingleDownload skips any id already present.
     */
    private final Map<String, Integer> mStatusMap = new HashMap<>();
    /**
     * Files waiting for a free slot, taken from the front in insertion order.
     */
    private final List<FileEntity> mFilesToDownload = new LinkedList<>();
    /**
     * Tasks started and not yet finished, including paused ones; its size is what
     * calculateDownload compares with MAX_TASK_COUNT.
     */
    private final List<BaseDownloadTask> mTasklist = new ArrayList<>();
    private final int MAX_TASK_COUNT = 3;

    private FileDataSource() {
        init();
    }

    public static FileDataSource getInstance() {
        return FileDataSource.SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance, and with it the database read in init(), is created on the first
     * getInstance call, and class initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static final FileDataSource instance = new FileDataSource();
    }

    /**
     * Runs once from the constructor. Every stored file has its saved progress put into the map,
     * and files without a saved path are queued again. Nothing starts until calculateDownload is
     * next reached, for example through retryErrorTask or a new download.
     */
    private void init() {
        //确保路径正常
        FileUtils.createOrExistsDir(DownloadUtils.getLibDir());
        List<FileEntity> allFiles = AppDatabase.getInstance(Utils.getApp()).fileDao().getAllFiles();
        if(allFiles != null && allFiles.size() > 0) {
            // 添加下载状态记录
            for (FileEntity file :
                    allFiles) {
                mStatusMap.put(file.getId(), file.getProgress());
                if (TextUtils.isEmpty(file.getPath())) {
                    mFilesToDownload.add(file);
                }
            }
        }
    }

    /**
     * Null or empty lists do nothing. Each calculateDownload call starts at most one file, so five
     * new files with no running tasks start three and leave two queued.
     */
    public void startMultiDownload(List<FileEntity> cadFiles) {
        if (cadFiles != null && cadFiles.size() > 0) {
            for (FileEntity file : cadFiles) {
                startSingleDownload(file);
            }
        }
    }

    /**
     * 常规下载
     */
    public void startSingleDownload(FileEntity cadFile) {
        // Files without a URL are ignored and get no record.
        if (cadFile == null || TextUtils.isEmpty(cadFile.getCadFileUrl())) {
            return;
        }
        Logger.debug("startSingleDownload:" + cadFile.toString());
        // 已有记录则跳过
        if (mStatusMap.containsKey(cadFile.getId())) {
            return;
        }
        // The file is recorded with progress 0, queued and stored. calculateDownload then starts
        // at most one waiting file if a slot is free, and that need not be this file when others
        // are ahead of it in the queue.
        addToDownload(cadFile);
        calculateDownload();
    }

    public void vipDownload(FileEntity cadFile){
        if (cadFile == null || TextUtils.isEmpty(cadFile.getCadFileUrl())) {
            return;
        }
        Logger.debug("vipDownload:" + cadFile.toString());
        boolean isRunning = false;
        // Unlike startSingleDownload, a file that already has a record is still downloaded, and it
        // never enters mFilesToDownload; one still waiting there leaves it, as it starts here.
        if (!mStatusMap.containsKey(cadFile.getId())) {
            mStatusMap.put(cadFile.getId(), 0);
            AppDatabase.getInstance(Utils.getApp()).fileDao().insert(cadFile);
        }
        CollectionUtils.filter(mFilesToDownload, file -> !cadFile.getId().equals(file.getId()));
        if (mTasklist.size() != 0) {
            // Every other task, running or not, is paused but stays in mTasklist, so it still
            // counts against MAX_TASK_COUNT. reuseTasks restarts these tasks when any task
            // finishes.
            for (BaseDownloadTask task : mTasklist) {
                if (!cadFile.getId().equals(task.getTag())) {
                    task.pause();
                } else {
                    isRunning = true;
                }
            }
        }
        // A task already tagged with this id is left as it is. Otherwise a new task starts
        // regardless of how many tasks are already in the list.
        if (!isRunning) {
            executeDownload(cadFile);
        }
    }

    /**
     * 计算下载数
     */
    private void calculateDownload() {
        // Starts at most one file per call. A file already at progress 100 is dropped and the
        // method recurses to try the next one, so finished entries are drained from the queue
        // without starting anything.
        if (mFilesToDownload.size() != 0 && mTasklist.size() < MAX_TASK_COUNT) {
            FileEntity fileEntity = mFilesToDownload.remove(0);
            if (getProgress(fileEntity.getId()) == 100) {
                calculateDownload();
            } else {
                executeDownload(fileEntity);
            }
        }
    }

    private void executeDownload(FileEntity fileEntity) {
        // The target path must resolve inside the library directory. Otherwise the record is
        // dropped from the database and the map, and the next waiting file is tried instead.
        if (!isInsideLibDir(DownloadUtils.getLibPath(fileEntity.getFileName()))) {
            Logger.debug("invalid file name:" + fileEntity.getFileName());
            removeFileRecord(fileEntity.getId());
            mStatusMap.remove(fileEntity.getId());
            calculateDownload();
            return;
        }
        // The task is added before start() so that its slot is counted and doOnTaskFinish can find
        // it to remove.
        BaseDownloadTask task = newTask(fileEntity);
        mTasklist.add(task);
        task.start();
    }

    /**
     * Canonical paths resolve ".." segments and links, so a name like "../x" resolves outside and
     * fails the prefix test. Appending the separator stops a sibling directory whose name merely
     * starts with the base name from matching. An empty path or an IOException counts as outside.
     */
    private static boolean isInsideLibDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            String base = new File(DownloadUtils.getLibDir()).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 重用任务池中的任务
     */
    public void reuseTasks() {
        // Restarts each listed task that is not running, such as those paused by vipDownload;
        // reuse() resets a task so it can be started again.
        if (mTasklist.size() > 0) {
            for (BaseDownloadTask task : mTasklist) {
                if (!task.isRunning()) {
                    task.reuse();
                    task.start();
                }
            }
        }
    }

    /**
     * 添加到下载记录
     */
    private void addToDownload(FileEntity cadFile) {
        // 添加记录及下载
        mStatusMap.put(cadFile.getId(), 0);
        mFilesToDownload.add(cadFile);
        AppDatabase.getInstance(Utils.getApp()).fileDao().insert(cadFile);
    }

    /**
     * 创建下载任务
     */
    private BaseDownloadTask newTask(FileEntity cadFile) {
        // setForceReDownload fetches the file again even if it already exists at the path. The tag
        // carries the file id that the listener uses to find the record. With sync callbacks,
        // listener methods are called directly rather than posted to the main thread.
        String url = cadFile.getCadFileUrl();
        String fileId = cadFile.getId();
        String path = DownloadUtils.getLibPath(cadFile.getFileName());
        return FileDownloader.getImpl()
                .create(url)
                .setPath(path)
                // Tag 绑定文件ID
                .setTag(fileId)
                .setListener(createListener())
                .setForceReDownload(true)
                .setSyncCallback(true);
    }

    /**
     * 创建下载监听器
     */
    private FileDownloadListener createListener() {
        // A new listener is made for each task, and all its callbacks find the file through the
        // task's tag.
        return new FileDownloadSampleListener() {

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // An error removes the file from both the database and the map, so a later
                // startSingleDownload treats it as new.
                Logger.debug("task error:" + task.getUrl() + "---msg:" + e.getMessage());
                // 错误移除、记录状态
                removeFileRecord((String) task.getTag());
                mStatusMap.remove(task.getTag());
                doOnTaskFinish(task);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Logger.debug("soFarBytes:" + soFarBytes + "---" + "totalBytes:" + totalBytes);
                // Long arithmetic keeps files above about 21 MB from overflowing; for example,
                // 30,000,000 of 60,000,000 bytes gives 50. A file of unknown length (totalBytes -1 or
                // 0) stays at 0 until completed.
                int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
                // Both the map and the database are written on every progress callback.
                updateFileProgress((String) task.getTag(), progress);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Logger.debug("task completed:" + task.getUrl() + "--path:" + task.getPath());
                // 下载完成
                updateFilePathAndProgress(((String) task.getTag()), task.getPath(), 100);
                doOnTaskFinish(task);
            }
        };
    }

    /**
     * 下载任务结束的处理
     *
     * @param task 已经下载完成/错误移除的task
     */
    private void doOnTaskFinish(BaseDownloadTask task) {
        // The finished task leaves the list first, so restarts and the next queued file see the
        // freed slot. Paused tasks are resumed before a new file is pulled from the queue.
        mTasklist.remove(task);
        reuseTasks();
        calculateDownload();
    }

    /**
     * Deletes only the database row; callers remove the map entry themselves.
     */
    private void removeFileRecord(String fileId) {
        // update db
        AppDatabase.getInstance(Utils.getApp()).fileDao().deleteFileById(fileId);
    }

    private void updateFilePathAndProgress(String fileId, String path, int progress) {
        mStatusMap.put(fileId, progress);
        // 更新数据库下载状态
        AppDatabase.getInstance(Utils.getApp()).fileDao().updatePathAndProgress(path, fileId, progress);
    }

    private void updateFileProgress(String fileId, int progress) {
        mStatusMap.put(fileId, progress);
        // 更新数据库下载状态
        AppDatabase.getInstance(Utils.getApp()).fileDao().updateProgress(fileId, progress);
    }

    /**
     * Completion is judged only by a non-empty path on the given entity, not by the map or by
     * whether the file exists on disk.
     */
    public boolean isCompleted(FileEntity cadFile) {
        return !TextUtils.isEmpty(cadFile.getPath());
    }

    /**
     * Returns the live map itself, so callers see later updates, and any change they make alters
     * the download state.
     */
    public Map<String, Integer> getStatusMap() {
        return mStatusMap;
    }

    /**
     * An unknown id gives 0, the same as a file that has not started; getIntegerProgress returns
     * null instead, so the two cases can be told apart.
     */
    public int getProgress(String id) {
        Integer progress = mStatusMap.get(id);
        if (progress == null) {
            return 0;
        }
        return progress;
    }

    public Integer getIntegerProgress(String id) {
        return mStatusMap.get(id);
    }

    /**
     * Returns the path only when the record has one and that file still exists on disk; otherwise
     * returns null.
     */
    public String getFilePathById(String id) {
        FileEntity cadFile = getFileEntityById(id);
        if (cadFile != null && !TextUtils.isEmpty(cadFile.getPath()) &&
                FileUtils.isFileExists(cadFile.getPath())) {//判断文件是否存在
            return cadFile.getPath();
        }
        return null;
    }

    /**
     * True whenever a database record exists for the id, whether or not its download has finished.
     */
    public boolean isCached(String floorId) {
        FileEntity cadFile = getFileEntityById(floorId);
        return cadFile != null;
    }

    public FileEntity getFileEntityById(String id) {
        return AppDatabase.getInstance(Utils.getApp()).fileDao().getFileById(id);
    }

    public FileEntity getFileEntityByUrl(String url){
        return AppDatabase.getInstance(Utils.getApp()).fileDao().getFileByUrl(url);
    }

    /**
     * The response passes through RxTransformers.handleResult typed to FileEntity, so subscribers
     * receive a FileEntity rather than the BaseBean envelope.
     */
    public Observable<FileEntity> queryCad(String floorId) {
        return  MainRepositoryManager.getInstance()
                .getApiService()
                .queryCad(floorId)
                .compose(RxTransformers.<FileEntity>handleResult());
    }

    /**
     * Removes only the database row; the map entry and any downloaded file stay.
     */
    public void delete(FileEntity fileEntity) {
        AppDatabase.getInstance(Utils.getApp()).fileDao().delete(fileEntity);
    }

    /**
     * Starts at most one waiting file, because calculateDownload fills a single slot per call.
     */
    public void retryErrorTask() {
        // 继续下载
        calculateDownload();
    }

}
