/*
 * Callbacks through which the presenter delivers the full type list or search results.
 */
package hik.business.fp.constructphone.page.parts.types;

import hik.business.fp.constructphone.common.data.entity.PartTypeBean;
import hik.common.fp.basekit.base.IBaseView;

import java.util.List;

public interface PartTypeView extends IBaseView {
    void showTypes(List<PartTypeBean> list);

    void showSearchResults(List<PartTypeBean> list);
}
