/*
 * Stand-in for the MxDraw SDK's McDbTextStyleTable: the text style table object, known by its engine id.
 */
package com.MxDraw;

public class McDbTextStyleTable extends McDbObject {

    public McDbTextStyleTable(long id) {
        super(id);
    }
}
