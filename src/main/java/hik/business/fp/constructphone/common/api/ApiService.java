/*
 * Retrofit interface for the part, part-type dictionary and CAD endpoints. Every call is a POST
 * that returns an RxJava Observable of a BaseBean envelope: typed with a payload where one is
 * read, raw where only the outcome matters. Bodies are serialized from the passed request object,
 * part, list of parts or list of strings. queryCad instead puts the floor id into its URL path and
 * sends no @Body argument.
 */
package hik.business.fp.constructphone.common.api;

import hik.business.fp.constructphone.common.data.db.FileEntity;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.business.fp.constructphone.common.data.entity.request.QueryPartRequest;
import hik.business.fp.constructphone.common.data.entity.response.AddMultiPartsResponse;
import hik.business.fp.constructphone.common.data.entity.response.QueryPartResponse;
import hik.common.fp.basekit.base.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    @POST("v1/dev/queryPartPage")
    Observable<BaseBean<QueryPartResponse>> queryPart(@Body QueryPartRequest params);

    @POST("v1/dev/deleteMultiPart")
    Observable<BaseBean> deleteMultiPart(@Body List<String> params);

    @POST("v1/dev/addPart")
    Observable<BaseBean> addPart(@Body PartEntity part);

    @POST("v1/dev/updatePart")
    Observable<BaseBean> updatePart(@Body PartEntity part);

    @POST("v1/app/addMultiPartForApp")
    Observable<BaseBean<AddMultiPartsResponse>> addParts(@Body List<PartEntity> parts);

    @POST("v1/app/updatMultiPartForApp")
    Observable<BaseBean<AddMultiPartsResponse>> updateParts(@Body List<PartEntity> parts);

    @POST("v1/dict/queryPartTypeDictList")
    Observable<BaseBean<List<PartTypeBean>>> queryPartTypeDict();

    /**
     * The @Path name must equal the {floorId} placeholder, or the segment is not filled.
     */
    @POST("v1/cad/queryCad/{floorId}")
    Observable<BaseBean<FileEntity>> queryCad(@Path("floorId") String floorId);
}
