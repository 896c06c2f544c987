/*
 * Operations that a host screen offers to its helpers. They cover building and floor data, adding,
 * editing, removing and searching points, picking a point by x/y/z coordinates, listing layers and
 * switching them off, zooming to show everything, scanning a part, and reading the current part
 * list.
 */
package hik.business.fp.constructphone.inter;

import android.app.Activity;

import com.MxDraw.McDbLayerTableRecord;

import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.BuildingBean;

import java.util.List;

public interface IOperate {
    BuildingBean getBuildingBean();

    void switchFloor(BuildingBean.FloorListBean floor);

    Activity getActivity();

    void  addPoint(PartEntity entity);

    void editPoint(PartEntity entity);

    void removePoint(PartEntity entity);

    void searchPoint(String searchStr);

    void takePoint(double x,double y,double z);

    void enableCADEvent(boolean enable);

    List<McDbLayerTableRecord> getAllLayers();

    void setLayerOff(long layId,boolean IsOff);

    void zoomAll();

    void scan(PartEntity entity,int actionType);

    List<PartEntity> getParts();

    String getPrePath();
}
