/*
 * Stand-in for the MxDraw SDK's McDbCircle: a circle entity, known by its engine id.
 */
package com.MxDraw;

public class McDbCircle extends McDbEntity {

    public McDbCircle(long id) {
        super(id);
    }
}
