/*
 * Declares what a presenter can ask of a screen showing a building floor drawing: switch floors
 * and toggle layers, zoom and position the view, scan, search, and add, update, delete or list
 * parts. It also exposes the building, a path prefix and the host Activity.
 */
package hik.business.fp.constructphone.contract;

import android.app.Activity;

import com.MxDraw.McDbLayerTableRecord;

import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.BuildingBean;

import java.util.List;

public interface PartView {
    void showFloor(BuildingBean.FloorListBean pCurrentFloor);

    void enableCADEvent(boolean enable);

    void zoomAll();

    BuildingBean getBuilding();

    void scan(PartEntity pPartEntity, int pRequestCode);

    void searchPoint(String pKeyword);

    void setLayerOff(long pHandle, boolean pIsOff);

    List<McDbLayerTableRecord> getLayers();

    void setPosition(double pX, double pY, double pSize);

    void updatePart(PartEntity pPartEntity);

    void deletePart(PartEntity pPartEntity);

    void addPart(PartEntity pPartEntity);

    List<PartEntity> getParts();

    String getPrePath();

    Activity getActivity();
}
