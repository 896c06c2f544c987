package hik.business.fp.constructphone.common.data.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A floor's CAD file: path is set once the download has finished, progress runs from 0 to 100.
 * floorId comes with the Flutter call and is not stored.
 */
@Entity
public class FileEntity {
    @PrimaryKey
    @NonNull
    private String id;
    private String path;
    private String cadFileName;
    private String cadFileUrl;
    private int progress;
    @Ignore
    private String floorId;

    /**
     * The name the file is saved under in MxLib: its own name when it has one, else its id with
     * the extension of its url, so that each file keeps its own name.
     */
    public String getFileName() {
        if (cadFileName != null && !cadFileName.isEmpty()) {
            return cadFileName;
        }
        String url = cadFileUrl == null ? "" : cadFileUrl;
        int dot = url.lastIndexOf('.');
        return dot > url.lastIndexOf('/') ? id + url.substring(dot) : id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCadFileName() {
        return cadFileName;
    }

    public void setCadFileName(String cadFileName) {
        this.cadFileName = cadFileName;
    }

    public String getCadFileUrl() {
        return cadFileUrl;
    }

    public void setCadFileUrl(String cadFileUrl) {
        this.cadFileUrl = cadFileUrl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    @Override
    public String toString() {
        return "FileEntity{id='" + id + "', path='" + path + "', cadFileName='" + cadFileName + "', cadFileUrl='" + cadFileUrl
                + "', progress=" + progress + "}";
    }
}
