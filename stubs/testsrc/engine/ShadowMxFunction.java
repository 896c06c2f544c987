/*
 * Stand-in for the MxDraw CAD engine, the native library libmxdrawobj behind MxFunction's native
 * methods: a Robolectric shadow holding one small drawing in memory (layers, lines, image marks)
 * and the view onto it. Only the natives the project calls are here; the others keep Robolectric's
 * default (nothing done, 0/false/null returned).
 *
 * View coordinates are the GL view's pixels with y counted from the bottom, as the engine's are.
 * The view shows a window of the drawing (centre and span in drawing units) fitted into the GL
 * view's current size, so the scale follows the view's size.
 */
package engine;

import android.view.View;
import android.view.ViewGroup;

import com.MxDraw.MxDrawActivity;
import com.MxDraw.MxDrawmcrxEntryPoint;
import com.MxDraw.MxFunction;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(MxFunction.class)
public class ShadowMxFunction {

    static class Layer {
        String name;
        boolean off;

        Layer(String name) {
            this.name = name;
        }
    }

    /** An entity of the drawing: its type name and its box (minX, minY, maxX, maxY). */
    static class Entity {
        final String type;
        final double[] box;
        final String fileName;

        Entity(String type, double[] box, String fileName) {
            this.type = type;
            this.box = box;
            this.fileName = fileName;
        }
    }

    private static final Map<Long, Layer> layers = new LinkedHashMap<>();
    private static final Map<Long, Entity> entities = new LinkedHashMap<>();
    private static final Map<String, Long> sysVars = new HashMap<>();
    private static long nextId;
    private static String workDir;
    private static double centerX;
    private static double centerY;
    private static double spanX;
    private static double spanY;

    static {
        reset();
    }

    @Resetter
    public static void reset() {
        layers.clear();
        entities.clear();
        sysVars.clear();
        nextId = 1;
        workDir = null;
        centerX = 0;
        centerY = 0;
        spanX = 100;
        spanY = 100;
        layers.put(nextId++, new Layer("0"));
    }

    static Layer layer(long id) {
        return layers.get(id);
    }

    // ---- work dir and settings

    @Implementation
    protected static void initWorkDir(String szWorkDir, String appName) {
        workDir = szWorkDir;
    }

    @Implementation
    protected static String getWorkDir() {
        return workDir;
    }

    @Implementation
    protected static void setSysVarLong(String var, long value) {
        sysVars.put(var, value);
    }

    @Implementation
    protected static long getSysVarLong(String var) {
        Long value = sysVars.get(var);
        return value == null ? 0 : value;
    }

    // ---- the drawing file

    /**
     * Reads the file; DXF text gives the layers of its LAYER table (group 2 name, group 62 colour,
     * negative when off) and the LINE entities. Any other file is a drawing with layer "0" only.
     * The result is reported through openComplete on the GL thread: true when the file was read.
     */
    @Implementation
    protected static void openFile(String fileName) {
        boolean success;
        try {
            load(new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.UTF_8));
            success = true;
        } catch (IOException e) {
            success = false;
        }
        final boolean result = success;
        MxDrawActivity.instance.runOnGLThread(() -> MxDrawmcrxEntryPoint.openComplete(result));
    }

    private static void load(String text) {
        List<Layer> tableLayers = new ArrayList<>();
        List<double[]> lines = new ArrayList<>();
        String[] rows = text.split("\r?\n");
        String section = "";
        String record = "";
        Layer layer = null;
        double[] line = null;
        // DXF is pairs of rows: a group code, then its value.
        for (int i = 0; i + 1 < rows.length; i += 2) {
            int code;
            try {
                code = Integer.parseInt(rows[i].trim());
            } catch (NumberFormatException e) {
                break;
            }
            String value = rows[i + 1].trim();
            if (code == 0) {
                record = value;
                layer = null;
                line = null;
                if (record.equals("ENDSEC")) {
                    section = "";
                } else if (section.equals("TABLES") && record.equals("LAYER")) {
                    layer = new Layer(null);
                    tableLayers.add(layer);
                } else if (section.equals("ENTITIES") && record.equals("LINE")) {
                    line = new double[4];
                    lines.add(line);
                }
            } else if (code == 2 && record.equals("SECTION")) {
                section = value;
            } else if (layer != null && code == 2) {
                layer.name = value;
            } else if (layer != null && code == 62) {
                layer.off = Integer.parseInt(value) < 0;
            } else if (line != null && (code == 10 || code == 20 || code == 11 || code == 21)) {
                // 10/20: start x/y at 0/1, 11/21: end x/y at 2/3
                line[(code % 10) * 2 + code / 20] = Double.parseDouble(value);
            }
        }

        layers.clear();
        entities.clear();
        boolean hasZero = false;
        for (Layer each : tableLayers) {
            hasZero |= "0".equals(each.name);
        }
        if (!hasZero) {
            layers.put(nextId++, new Layer("0"));
        }
        for (Layer each : tableLayers) {
            layers.put(nextId++, each);
        }
        for (double[] each : lines) {
            double[] box = {Math.min(each[0], each[2]), Math.min(each[1], each[3]),
                    Math.max(each[0], each[2]), Math.max(each[1], each[3])};
            entities.put(nextId++, new Entity("McDbLine", box, null));
        }
        zoomAll();
    }

    @Implementation
    protected static long[] getAllLayer() {
        long[] ids = new long[layers.size()];
        int i = 0;
        for (long id : layers.keySet()) {
            ids[i++] = id;
        }
        return ids;
    }

    // ---- entities

    /**
     * A mark is drawn square, dHeight on each side, placed by attachPoint (1 to 9, top-left to
     * bottom-right, row by row) at (dx, dy).
     */
    @Implementation
    protected static long drawImageMarkEx(String pszFileName, double dx, double dy, double dHeight,
                                          int attachPoint) {
        int column = (attachPoint - 1) % 3;
        int row = (attachPoint - 1) / 3;
        double left = dx - column * dHeight / 2;
        double top = dy + row * dHeight / 2;
        return add(new Entity("McDbMxImageMark", new double[]{left, top - dHeight, left + dHeight, top}, pszFileName));
    }

    /** The image's lower-left corner is at (dX, dY). */
    @Implementation
    protected static long drawImage2(String pszFileName, double dX, double dY, double dTargetWidth,
                                     double dTargetHeight) {
        return add(new Entity("McDbMxImageMark", new double[]{dX, dY, dX + dTargetWidth, dY + dTargetHeight}, pszFileName));
    }

    private static long add(Entity entity) {
        long id = nextId++;
        entities.put(id, entity);
        return id;
    }

    @Implementation
    protected static void deleteObject(long idHandleValue) {
        entities.remove(idHandleValue);
    }

    @Implementation
    protected static boolean erase(long idHandleValue, boolean bErace) {
        return bErace && entities.remove(idHandleValue) != null;
    }

    /**
     * The id of the last drawn entity whose type name contains fuzzy and whose box holds the
     * drawing point (x, y), else 0.
     */
    @Implementation
    protected static long findEntAtPoint(double x, double y, String fuzzy) {
        long found = 0;
        for (Map.Entry<Long, Entity> each : entities.entrySet()) {
            Entity entity = each.getValue();
            double[] box = entity.box;
            if (entity.type.contains(fuzzy) && x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3]) {
                found = each.getKey();
            }
        }
        return found;
    }

    @Implementation
    protected static String getTypeName(long id) {
        if (layers.containsKey(id)) {
            return "McDbLayerTableRecord";
        }
        Entity entity = entities.get(id);
        return entity == null ? "" : entity.type;
    }

    // ---- the view

    @Implementation
    protected static int zoomCenter(double x, double y) {
        centerX = x;
        centerY = y;
        return 0;
    }

    @Implementation
    protected static int zoomW(double x1, double y1, double x2, double y2) {
        centerX = (x1 + x2) / 2;
        centerY = (y1 + y2) / 2;
        spanX = Math.abs(x2 - x1);
        spanY = Math.abs(y2 - y1);
        return 0;
    }

    /** Fits the extents of all entities; an empty drawing leaves the view as it is. */
    @Implementation
    protected static void zoomAll() {
        if (entities.isEmpty()) {
            return;
        }
        double[] extents = null;
        for (Entity entity : entities.values()) {
            double[] box = entity.box;
            if (extents == null) {
                extents = box.clone();
            } else {
                extents[0] = Math.min(extents[0], box[0]);
                extents[1] = Math.min(extents[1], box[1]);
                extents[2] = Math.max(extents[2], box[2]);
                extents[3] = Math.max(extents[3], box[3]);
            }
        }
        zoomW(extents[0], extents[1], extents[2], extents[3]);
    }

    @Implementation
    protected static double[] docToView(double x, double y) {
        View view = glView();
        double scale = scale(view);
        return new double[]{view.getWidth() / 2.0 + (x - centerX) * scale,
                view.getHeight() / 2.0 + (y - centerY) * scale};
    }

    @Implementation
    protected static double[] viewToDoc(double x, double y) {
        View view = glView();
        double scale = scale(view);
        return new double[]{centerX + (x - view.getWidth() / 2.0) / scale,
                centerY + (y - view.getHeight() / 2.0) / scale};
    }

    @Implementation
    protected static double docLongToView(double longInDoc) {
        return longInDoc * scale(glView());
    }

    @Implementation
    protected static double viewLongToDoc(double longInView) {
        return longInView / scale(glView());
    }

    /** Pixels per drawing unit: the window fitted into the view. */
    private static double scale(View view) {
        return Math.min(view.getWidth() / spanX, view.getHeight() / spanY);
    }

    /** The GL view of the running CAD activity. */
    private static View glView() {
        return find(MxDrawActivity.instance.getWindow().getDecorView());
    }

    private static View find(View view) {
        if (view instanceof Cocos2dxGLSurfaceView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
