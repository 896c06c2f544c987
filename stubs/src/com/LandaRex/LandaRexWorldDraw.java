/*
 * Stand-in for the MxDraw SDK's LandaRexWorldDraw: the drawing context of a dynamic (drag) draw, known by its engine id.
 */
package com.LandaRex;

public class LandaRexWorldDraw {
    public long m_lId;

    public LandaRexWorldDraw(long id) {
        m_lId = id;
    }
}
