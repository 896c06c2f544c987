/*
 * Stand-in for the MxDraw SDK's McDbObject, the base of the drawing's object wrappers: it keeps
 * the engine's object id.
 */
package com.MxDraw;

public class McDbObject {
    public long m_lId;

    public McDbObject(long id) {
        m_lId = id;
    }
}
