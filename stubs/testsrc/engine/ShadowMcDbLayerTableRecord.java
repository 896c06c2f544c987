/*
 * Stand-in for the MxDraw engine's side of McDbLayerTableRecord: its native name and on/off
 * accessors read and write the layer table of the engine stand-in (ShadowMxFunction).
 */
package engine;

import com.MxDraw.McDbLayerTableRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(McDbLayerTableRecord.class)
public class ShadowMcDbLayerTableRecord {
    @RealObject
    private McDbLayerTableRecord record;

    @Implementation
    protected String getName() {
        return ShadowMxFunction.layer(record.m_lId).name;
    }

    @Implementation
    protected boolean isOff() {
        return ShadowMxFunction.layer(record.m_lId).off;
    }

    @Implementation
    protected void setIsOff(boolean isOff) {
        ShadowMxFunction.layer(record.m_lId).off = isOff;
    }
}
