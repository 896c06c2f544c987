/*
 * Turns part requests into calls on the shared API service from MainRepositoryManager. The
 * observables are returned unsubscribed, so the repository chooses the threads and handles the
 * replies. Add and update send the part entities as they are, delete sends only their server ids,
 * and each query builds a QueryPartRequest.
 */
package hik.business.fp.constructphone.common.data.Respository.part.datasource;

import android.text.TextUtils;

import hik.business.fp.constructphone.common.MainRepositoryManager;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.request.QueryPartRequest;
import hik.business.fp.constructphone.common.data.entity.response.AddMultiPartsResponse;
import hik.business.fp.constructphone.common.data.entity.response.QueryPartResponse;
import hik.common.fp.basekit.base.BaseBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PartRemoteDataSource implements IRemotePart {

    @Override
    public Observable<BaseBean<AddMultiPartsResponse>> addParts(List<PartEntity> partEntityList) {
        return MainRepositoryManager.getInstance().getApiService().addParts(partEntityList);
    }

    @Override
    public Observable<BaseBean<AddMultiPartsResponse>> updateParts(List<PartEntity> partEntityList) {
        return MainRepositoryManager.getInstance().getApiService().updateParts(partEntityList);
    }

    @Override
    public Observable<BaseBean> deleteParts(List<PartEntity> partEntityList) {
        // Only parts with a server id are sent. For example, parts with ids "a", an empty id and
        // "b" produce the list ["a", "b"]. If no part has an id, an empty list is sent.
        List<String> ids = new ArrayList<>();
        for (PartEntity partEntity : partEntityList) {
            if (!TextUtils.isEmpty(partEntity.getId())) {
                ids.add(partEntity.getId());
            }
        }
        return MainRepositoryManager.getInstance().getApiService().deleteMultiPart(ids);
    }

    @Override
    public Observable<BaseBean<QueryPartResponse>> getPartsByProjectOrFloorId(String projectId, String floorId) {
        return MainRepositoryManager.getInstance().getApiService().queryPart(new QueryPartRequest(projectId, floorId));
    }

    @Override
    public Observable<BaseBean<QueryPartResponse>> getPartsByFloorId(String floorId) {
        // A null project id makes this a query by floor alone.
        return MainRepositoryManager.getInstance().getApiService().queryPart(new QueryPartRequest(null, floorId));
    }

    @Override
    public Observable<BaseBean<QueryPartResponse>> getPartsByProject(String projectId) {
        // Uses the constructor that takes only a project id, so no floor is set on the request.
        return MainRepositoryManager.getInstance().getApiService().queryPart(new QueryPartRequest(projectId));
    }
}
