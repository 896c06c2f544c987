/*
 * Stand-in for the MxDraw SDK's McDbArc: a arc entity, known by its engine id.
 */
package com.MxDraw;

public class McDbArc extends McDbEntity {

    public McDbArc(long id) {
        super(id);
    }
}
