/*
 * Contract shared by the local and remote part-type sources, so TypeRepository can hold each
 * behind one type and pick which calls go where.
 */
package hik.business.fp.constructphone.common.data.Respository.type.datasource;

import hik.business.fp.constructphone.common.data.entity.PartTypeBean;

import io.reactivex.Observable;

import java.util.List;

public interface TypeDataSource {
    Observable<List<PartTypeBean>> getTypes();

    void saveTypes(List<PartTypeBean> list);

    List<PartTypeBean> getLocalTypes();

    Observable<List<PartTypeBean>> searchPartTypes(String search);

    void addHisType(PartTypeBean searchPartTypeBean);

    List<PartTypeBean> getHisTypes();
}
