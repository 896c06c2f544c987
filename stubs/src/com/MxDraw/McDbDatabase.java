/*
 * Stand-in for the MxDraw SDK's McDbDatabase: the drawing database, known by its engine id.
 */
package com.MxDraw;

public class McDbDatabase {
    public long m_lId;

    public McDbDatabase(long id) {
        m_lId = id;
    }
}
