package hik.business.fp.constructphone.common.data.Respository.part.datasource;

import android.text.TextUtils;

import com.blankj.utilcode.util.w;

import hik.business.fp.constructphone.common.data.db.AppDatabase;
import hik.business.fp.constructphone.common.data.db.PartEntity;

import java.util.List;

/**
 * PartLocalDataSource.
 */

public class PartLocalDataSource implements ILocalPart {

    /**
     * Null entities are ignored instead of being passed to the DAO; the same applies to addParts,
     * deletePart and updatePart.
     */
    @Override
    public void addPart(PartEntity pointEntity) {
        if (pointEntity != null)
            AppDatabase.getInstance(w.a()).partDao().insert(pointEntity);
    }

    @Override
    public void addParts(List<PartEntity> pointEntities) {
        if (pointEntities != null)
            AppDatabase.getInstance(w.a()).partDao().insertAll(pointEntities);
    }

    @Override
    public void deleteAllByFloorId(String floorId){
        AppDatabase.getInstance(w.a()).partDao().deleteAllByFloorId(floorId);
    }

    @Override
    public void deleteAllByProjectId(String projectId){
        AppDatabase.getInstance(w.a()).partDao().deleteAllByProjectId(projectId);
    }

    @Override
    public void deleteAllParts() {
        AppDatabase.getInstance(w.a()).partDao().deleteAll();
    }

    @Override
    public void deletePart(PartEntity pointEntity) {
        if (pointEntity != null)
            AppDatabase.getInstance(w.a()).partDao().delete(pointEntity);
    }

    @Override
    public void deleteSamePartInProject(String projectId, String uid, String id){
        // Without a project id or server id the delete is skipped. Duplicates are then avoided
        // only by the uid lookup in insertOrUpdatePart.
        if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(id)){
            return;
        }
        AppDatabase.getInstance(w.a()).partDao().deleteSamePartInProject(projectId, uid, id);
    }

    /**
     * 获取所有将要新增到云端部件
     */
    @Override
    public List<PartEntity> getAllCachedToAddParts() {
        return AppDatabase.getInstance(w.a()).partDao().getAllCachedToAddParts();
    }

    /**
     * 获取所有将要从云端删除部件
     */
    @Override
    public List<PartEntity> getAllCachedToDeleteParts() {
        return AppDatabase.getInstance(w.a()).partDao().getAllCachedToDeleteParts();
    }

    /**
     * 获取所有将要更新到云端部件
     */
    @Override
    public List<PartEntity> getAllCachedToUpdateParts() {
        return AppDatabase.getInstance(w.a()).partDao().getAllCachedToUpdateParts();
    }

    @Override
    public int getCachedPartsCount() {
        return AppDatabase.getInstance(w.a()).partDao().getCachedPartsCount();
    }

    @Override
    public void insertOrUpdatePart(PartEntity entity) {
        if (entity != null) {
            // Existence is decided by uid, not by server id. A part saved before it had a server
            // id is therefore updated in place rather than inserted again.
            PartEntity part = getPartByUid(
                    entity.getUid()
            );
            if (part != null)
                updatePart(entity);
            else
                addPart(entity);
        }
    }

    @Override
    public List<PartEntity> getPartsByFloorId(String floorId) {
        return AppDatabase.getInstance(w.a()).partDao().getAllPartsByFloorId(floorId);
    }

    /**
     * Runs the same query as getPartsByFloorId: every part on the floor, whatever its handle tag.
     */
    @Override
    public List<PartEntity> getLocalPartsByFloorId(String floorId) {
        return AppDatabase.getInstance(w.a()).partDao().getAllPartsByFloorId(floorId);
    }

    @Override
    public PartEntity getPartByFactoryId(String factoryId) {
        return AppDatabase.getInstance(w.a()).partDao().getPartByFactoryId(factoryId);
    }

    private PartEntity getPartByUid(String uid) {
        return AppDatabase.getInstance(w.a()).partDao().getPartByUid(uid);
    }

    @Override
    public int getCachedPartsCountByFloorId(String floorId) {
        return AppDatabase.getInstance(w.a()).partDao().getCachedPartsCountByFloorId(floorId);
    }

    @Override
    public void resetAllCachedToAddParts() {
        AppDatabase.getInstance(w.a()).partDao().resetAllCachedToAddParts();
    }

    @Override
    public void resetAllCachedToUpdateParts() {
        AppDatabase.getInstance(w.a()).partDao().resetAllCachedToUpdateParts();
    }

    @Override
    public void resetAllCachedToDeleteParts() {
        AppDatabase.getInstance(w.a()).partDao().resetAllCachedToDeleteParts();
    }

    @Override
    public void updatePart(PartEntity pointEntity) {
        if (pointEntity != null)
            AppDatabase.getInstance(w.a()).partDao().update(pointEntity);
    }
}
