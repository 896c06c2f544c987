package hik.business.fp.constructphone.common.data.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.UUID;

/**
 * A part placed on a floor's drawing. uid is the local key and is made here, since nothing else
 * sets it; id is the server's, null until the server has accepted the part. handleTag: 0 synced,
 * 1 waiting to be added (no id) or updated (with id), 2 waiting to be deleted. imageId is the id
 * of the part's mark in the CAD engine, kept out of the table.
 */
@Entity
public class PartEntity implements Serializable {
    @PrimaryKey
    @NonNull
    private String uid = UUID.randomUUID().toString();
    private String id;
    private int coordType;
    private double coordX;
    private double coordY;
    private String partFactoryId;
    private String projectId;
    private Integer addrCode;
    private int partType;
    private String partTypeName;
    private Integer loopCode;
    private Integer fireAreaCode;
    private Integer smokeAreaCode;
    private String description;
    private String floorId;
    private int handleTag;
    private double length;
    @Ignore
    private long imageId;

    /**
     * True for a part not yet stored: it has neither a server id nor a pending change.
     */
    public boolean isAdd() {
        return id == null && handleTag == 0;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCoordType() {
        return coordType;
    }

    public void setCoordType(int coordType) {
        this.coordType = coordType;
    }

    public double getCoordX() {
        return coordX;
    }

    public void setCoordX(double coordX) {
        this.coordX = coordX;
    }

    public double getCoordY() {
        return coordY;
    }

    public void setCoordY(double coordY) {
        this.coordY = coordY;
    }

    public String getPartFactoryId() {
        return partFactoryId;
    }

    public void setPartFactoryId(String partFactoryId) {
        this.partFactoryId = partFactoryId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Integer getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(Integer addrCode) {
        this.addrCode = addrCode;
    }

    public int getPartType() {
        return partType;
    }

    public void setPartType(int partType) {
        this.partType = partType;
    }

    public String getPartTypeName() {
        return partTypeName;
    }

    public void setPartTypeName(String partTypeName) {
        this.partTypeName = partTypeName;
    }

    public Integer getLoopCode() {
        return loopCode;
    }

    public void setLoopCode(Integer loopCode) {
        this.loopCode = loopCode;
    }

    public Integer getFireAreaCode() {
        return fireAreaCode;
    }

    public void setFireAreaCode(Integer fireAreaCode) {
        this.fireAreaCode = fireAreaCode;
    }

    public Integer getSmokeAreaCode() {
        return smokeAreaCode;
    }

    public void setSmokeAreaCode(Integer smokeAreaCode) {
        this.smokeAreaCode = smokeAreaCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public int getHandleTag() {
        return handleTag;
    }

    public void setHandleTag(int handleTag) {
        this.handleTag = handleTag;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    @Override
    public String toString() {
        return "PartEntity{uid='" + uid + "', id='" + id + "', partFactoryId='" + partFactoryId + "', partType=" + partType
                + ", floorId='" + floorId + "', coordX=" + coordX + ", coordY=" + coordY + ", handleTag=" + handleTag + "}";
    }
}
