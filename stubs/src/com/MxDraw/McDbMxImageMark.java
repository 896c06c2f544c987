/*
 * Stand-in for the MxDraw SDK's McDbMxImageMark: a image mark entity, known by its engine id.
 */
package com.MxDraw;

public class McDbMxImageMark extends McDbEntity {

    public McDbMxImageMark(long id) {
        super(id);
    }
}
