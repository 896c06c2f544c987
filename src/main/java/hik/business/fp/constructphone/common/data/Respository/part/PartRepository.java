/*
 * Keeps the device's part records in step with the server. Local edits are written to the database
 * with a handle tag, and sync pushes the pending adds, updates and deletes through the remote
 * source, then pulls a fresh copy for a project or floor. One shared instance holds the local
 * database source and the remote API source. Network replies arrive on RxJava io threads and
 * report progress only through the volatile mFlagSync field, which fetchSyncStatus reads. Because
 * sync returns before its requests finish, callers poll that status instead of waiting on the
 * call.
 */
package hik.business.fp.constructphone.common.data.Respository.part;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.CollectionUtils;

import hik.business.fp.constructphone.common.data.Respository.part.datasource.ILocalPart;
import hik.business.fp.constructphone.common.data.Respository.part.datasource.IRemotePart;
import hik.business.fp.constructphone.common.data.Respository.part.datasource.PartLocalDataSource;
import hik.business.fp.constructphone.common.data.Respository.part.datasource.PartRemoteDataSource;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.response.AddMultiPartsResponse;
import hik.business.fp.constructphone.common.data.entity.response.QueryPartResponse;
import hik.business.fp.constructphone.common.rx.SimpleObserver;
import hik.common.fp.util.Logger;
import hik.common.fp.basekit.base.BaseBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PartRepository {
    private final ILocalPart mLocalDataSource;
    private final IRemotePart mRemoteDataSource;
    /**
     * Used only as the prefix of the debug log line written when sync starts.
     */
    private final String TAG_SYNC = "sync";

    /**
     * 同步标志
     * 0 默认
     * -1 表示同步失败
     * 1 开始推送本地数据
     * 2 同步远程数据到本地成功
     */
    private volatile int mFlagSync = 0;


    /**
     * The holder class is initialized only on the first call, so both data sources are built once
     * and lazily, and JVM class initialization keeps two threads from each creating an instance.
     */
    public static PartRepository getInstance() {
        return PartRepository.InstanceHolder.instance;
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private PartRepository(
            @NonNull ILocalPart localDataSource,
            @NonNull IRemotePart remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    private static class InstanceHolder {
        private static final PartRepository instance = new PartRepository(new PartLocalDataSource(), new PartRemoteDataSource());
    }

    /**
     * 清除所有部件
     */
    public void clearLocalParts() {
        mLocalDataSource.deleteAllParts();
    }

    /**
     * 通过楼层id删除数据库数据
     */
    public void deleteAllByFloorId(String floorId) {
        mLocalDataSource.deleteAllByFloorId(floorId);
    }

    /**
     * 通过项目id删除数据库数据
     */
    public void deleteAllByProjectId(String projectId) {
        mLocalDataSource.deleteAllByProjectId(projectId);
    }

    /**
     * 获取楼层下本地部件
     */
    public List<PartEntity> getLocalPartsByFloorId(String floorId) {
        return mLocalDataSource.getLocalPartsByFloorId(floorId);
    }

    /**
     * 删除本地部件
     */
    public void deleteLocalPart(PartEntity localPart) {
        // A part with no server id was never uploaded, so the row can go at once. A part with id
        // "p1" is kept instead, so that a later sync can send "p1" in its delete request.
        if (TextUtils.isEmpty(localPart.getId())) {//新增数据未同步成功到服务器，直接删除
            mLocalDataSource.deletePart(localPart);
        } else {//数据在服务器中存在,先缓存，等待同步到服务器后删除
            // Handle tag 2 marks the row as waiting for a server delete. It stays in the table
            // until a successful delete sync resets the cached deletes.
            localPart.setHandleTag(2);//更新缓存标记，待删除
            mLocalDataSource.updatePart(localPart);
        }
    }

    /**
     * 缓存本地部件（创建、更新）
     */
    public void saveLocalPart(PartEntity localPart) {
        // The tag is set before the lookups below, so whichever write happens stores the part
        // marked as cached.
        localPart.setHandleTag(1);
        // The local source skips this delete when projectId or id is empty. A new part with no
        // server id therefore goes straight to insertOrUpdatePart, which updates a row with the
        // same uid or inserts one.
        mLocalDataSource.deleteSamePartInProject(localPart.getProjectId(), localPart.getUid(), localPart.getId());//清除整个项目下同一个部件数据，避免重复注入数据
        mLocalDataSource.insertOrUpdatePart(localPart);
    }

    /**
     * 保存部件到本地
     */
    public void saveLocalParts(List<PartEntity> localParts) {
        // A bulk insert that leaves the handle tags as given. The sync path uses it to store rows
        // that came back from the server.
        mLocalDataSource.addParts(localParts);
    }

    /**
     * 获取部件缓存数量
     */
    public int getCachedPartsCount(){
        return mLocalDataSource.getCachedPartsCount();
    }

    /**
     * 获取同步状态
     */
    public int fetchSyncStatus(){
        // While requests are in flight, this value can change between two calls: 0 reset, 1
        // pushing, 2 pulled, -1 failed.
        return mFlagSync;
    }

    /**
     * 根据factoryId查询部件
     */
    public PartEntity getPartByFactoryId(String factoryId){
        return mLocalDataSource.getPartByFactoryId(factoryId);
    }

    /**
     * 同步部件至服务端
     */
    public void sync(String projectId, String floorId, boolean isSyncRemote) {
        Logger.debug(TAG_SYNC + ":" + projectId);
        // Reset first, so a status left over from an earlier run is not reported for this one.
        mFlagSync = 0;
        if (!NetworkUtils.isConnected()) {//无网络
            mFlagSync = -1;
            return;
        }
        // Set before any request is made, so a poller sees that the push has begun.
        mFlagSync = 1;
        //待新增
        if (!isSyncRemote || mLocalDataSource.getCachedPartsCount() != 0) {//本地有缓存需先同步完才可拉取远程最新数据
            // This list is read before the request and handed to recacheLeftOut afterwards, so it
            // is compared with exactly what was sent.
            List<PartEntity> partsToAdd = mLocalDataSource.getAllCachedToAddParts();
            if (partsToAdd != null && partsToAdd.size() > 0) {
                // The add, update and delete requests run independently and at the same time. Each
                // success tries a pull, but syncPartsFromRemote checks the cached count, so the
                // pull only runs once every group has been reset. Any single failure, or a part
                // missing from a success list, sets -1.
                mRemoteDataSource.addParts(partsToAdd)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SimpleObserver<BaseBean<AddMultiPartsResponse>>() {

                            @Override
                            public void onNext(BaseBean<AddMultiPartsResponse> responseBean) {
                                super.onNext(responseBean);
                                if (responseBean.success()) {
                                    // Clears the pending-add mark on all cached adds; the parts that
                                    // the success list leaves out are cached again below.
                                    mLocalDataSource.resetAllCachedToAddParts();
                                    // Stores the server's copies of the parts it accepted. An
                                    // empty or null success list skips the insert, and
                                    // recacheLeftOut then treats every sent part as left out.
                                    if (!CollectionUtils.isEmpty(responseBean.getData().getSuccessIdList())){
                                        mLocalDataSource.addParts(responseBean.getData().getSuccessIdList()); //成功部分存入本地
                                    }
                                    recacheLeftOut(partsToAdd, responseBean.getData().getSuccessIdList());
                                    if (isSyncRemote) {
                                        syncPartsFromRemote(projectId, floorId);
                                    }
                                } else {
                                    // On a failed reply or an error the reset above is not run, so
                                    // the cached marks stay as they were and the next sync sends
                                    // the same parts again.
                                    mFlagSync = -1;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mFlagSync = -1;
                            }
                        });
            }

            //待更新
            List<PartEntity> partsToUpdate = mLocalDataSource.getAllCachedToUpdateParts();
            if (partsToUpdate != null && partsToUpdate.size() > 0) {
                mRemoteDataSource.updateParts(partsToUpdate)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SimpleObserver<BaseBean<AddMultiPartsResponse>>() {
                            @Override
                            public void onNext(BaseBean<AddMultiPartsResponse> responseBean) {
                                super.onNext(responseBean);
                                if (responseBean.success()) {
                                    // The same steps as for adds: clear the pending-update marks,
                                    // store the accepted copies, re-cache any part the success
                                    // list leaves out, then try the pull.
                                    mLocalDataSource.resetAllCachedToUpdateParts();
                                    if (!CollectionUtils.isEmpty(responseBean.getData().getSuccessIdList())){
                                        mLocalDataSource.addParts(responseBean.getData().getSuccessIdList()); //成功部分存入本地
                                    }
                                    recacheLeftOut(partsToUpdate, responseBean.getData().getSuccessIdList());
                                    if (isSyncRemote) {
                                        syncPartsFromRemote(projectId, floorId);
                                    }
                                } else {
                                    mFlagSync = -1;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mFlagSync = -1;
                            }
                        });
            }

            //待删除
            List<PartEntity> partsToDelete = mLocalDataSource.getAllCachedToDeleteParts();
            if (partsToDelete != null && partsToDelete.size() > 0) {
                // The delete reply has no success list, so nothing is re-cached. A successful
                // reply clears every pending-delete mark at once.
                mRemoteDataSource.deleteParts(partsToDelete)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SimpleObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean responseBean) {
                                super.onNext(responseBean);
                                if (responseBean.success()) {
                                    mLocalDataSource.resetAllCachedToDeleteParts();
                                    if (isSyncRemote) {
                                        syncPartsFromRemote(projectId, floorId);
                                    }
                                } else {
                                    mFlagSync = -1;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mFlagSync = -1;
                            }
                        });
            }
        }
        else {
            syncPartsFromRemote(projectId, floorId);
        }
    }

    /**
     * Caches again, for the next sync, the sent parts that the server's success list leaves out
     * (matched by uid), and fails this sync.
     */
    private void recacheLeftOut(List<PartEntity> sent, List<PartEntity> succeeded) {
        // blankj's filter removes, in place, the elements for which the predicate is false. For
        // example, with sent uids A, B and C and succeeded uids A and C, only B remains in sent.
        CollectionUtils.filter(sent, part -> !CollectionUtils.exists(succeeded, item -> part.getUid().equals(item.getUid())));
        // Nothing is written and the flag is left alone when every sent part is in the success
        // list.
        if (!sent.isEmpty()) {
            mLocalDataSource.addParts(sent);
            mFlagSync = -1;
        }
    }

    /**
     * 从远程同步部件至本地
     */
    public void syncPartsFromRemote(String projectId, String floorId) {
        // The pull runs only when the cache is empty, so pending local edits are never overwritten
        // by server rows. When anything is still cached, this method does nothing and leaves the
        // flag as it is.
        if (mLocalDataSource.getCachedPartsCount() == 0 ) {
            mRemoteDataSource.getPartsByProjectOrFloorId(projectId, floorId)
                    .observeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new SimpleObserver<BaseBean<QueryPartResponse>>() {

                        @Override
                        public void onNext(BaseBean<QueryPartResponse> response) {
                            if (response.success()) {
                                // The clear is scoped by floor before project. With floorId "F1",
                                // only F1's rows are removed. With only projectId "P1", all of
                                // P1's rows are removed. With both empty, the whole part table is
                                // cleared.
                                if (!TextUtils.isEmpty(floorId)) {
                                    deleteAllByFloorId(floorId);
                                } else if (!TextUtils.isEmpty(projectId)){
                                    deleteAllByProjectId(projectId);
                                } else {
                                    clearLocalParts();
                                }
                                // When the server returns no rows, the scope stays cleared and the
                                // status still becomes 2.
                                if (response.getData().getRows() != null && response.getData().getRows().size() > 0) {
                                    saveLocalParts(response.getData().getRows());
                                }
                                mFlagSync = 2;
                            } else {
                                mFlagSync = -1;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mFlagSync = -1;
                        }
                    });
        }
    }

    /**
     * 获取项目部件列表
     */
    public Observable<BaseBean<QueryPartResponse>> getPartsByProject(String projectId) {
        // Returns the observable without subscribing to it, so the caller picks the threads and
        // handles the reply.
        return mRemoteDataSource.getPartsByProject(projectId);
    }

}
