/*
 * Stand-in for the MxDraw SDK's McDbEllipse: a ellipse entity, known by its engine id.
 */
package com.MxDraw;

public class McDbEllipse extends McDbEntity {

    public McDbEllipse(long id) {
        super(id);
    }
}
