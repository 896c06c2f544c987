/*
 * Stand-in for the MxDraw SDK's McDb3DPolyline: a 3D polyline entity, known by its engine id.
 */
package com.MxDraw;

public class McDb3DPolyline extends McDbEntity {

    public McDb3DPolyline(long id) {
        super(id);
    }
}
