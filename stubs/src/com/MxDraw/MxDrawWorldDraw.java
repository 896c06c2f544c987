/*
 * Stand-in for the MxDraw SDK's MxDrawWorldDraw: the drawing context of a dynamic (drag) draw, known by its engine id.
 */
package com.MxDraw;

public class MxDrawWorldDraw {
    public long m_lId;

    public MxDrawWorldDraw(long id) {
        m_lId = id;
    }
}
