/*
 * Stand-in for the MxDraw SDK's McDbXrecord: an xrecord object, known by its engine id.
 */
package com.MxDraw;

public class McDbXrecord extends McDbObject {

    public McDbXrecord(long id) {
        super(id);
    }
}
