/*
 * Holds one building record as a serializable bean: a numeric code, a name, a string id, a region
 * name and a nested list of floors. Each floor carries its own id, its name, and a CAD file URL
 * and UUID. All state is plain fields with getters and setters and no validation, so any field
 * stays null until it is set.
 */
package hik.business.fp.constructphone.common.data.entity;

import java.io.Serializable;
import java.util.List;

public class BuildingBean implements Serializable {
    private Integer buildingCode;
    private String buildingName;
    /**
     * The getter hands back this same list reference, so changes made through it show up in the
     * bean; the list is null until setFloorList is called.
     */
    private List<FloorListBean> floorList;
    private String id;
    private String regionName;

    public Integer getBuildingCode() {
        return buildingCode;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public List<FloorListBean> getFloorList() {
        return floorList;
    }

    public String getId() {
        return id;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setBuildingCode(Integer buildingCode) {
        this.buildingCode = buildingCode;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setFloorList(List<FloorListBean> floorList) {
        this.floorList = floorList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Implements Serializable as well, because serialising a BuildingBean also writes the floor
     * objects held in its list.
     */
    public static class FloorListBean implements Serializable {
        private String cadFileUrl;
        private String cadFileUuid;
        private String floorName;
        private String id;

        public String getCadFileUrl() {
            return cadFileUrl;
        }

        public String getCadFileUuid() {
            return cadFileUuid;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getId() {
            return id;
        }

        public void setCadFileUrl(String cadFileUrl) {
            this.cadFileUrl = cadFileUrl;
        }

        public void setCadFileUuid(String cadFileUuid) {
            this.cadFileUuid = cadFileUuid;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
