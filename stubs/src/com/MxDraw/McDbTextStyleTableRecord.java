/*
 * Stand-in for the MxDraw SDK's McDbTextStyleTableRecord: a text style object, known by its engine id.
 */
package com.MxDraw;

public class McDbTextStyleTableRecord extends McDbObject {

    public McDbTextStyleTableRecord(long id) {
        super(id);
    }
}
