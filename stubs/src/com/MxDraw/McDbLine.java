/*
 * Stand-in for the MxDraw SDK's McDbLine: a line entity, known by its engine id.
 */
package com.MxDraw;

public class McDbLine extends McDbEntity {

    public McDbLine(long id) {
        super(id);
    }
}
