/*
 * Stand-in for the MxDraw SDK's McDbDictionary: a dictionary object, known by its engine id.
 */
package com.MxDraw;

public class McDbDictionary extends McDbObject {

    public McDbDictionary(long id) {
        super(id);
    }
}
