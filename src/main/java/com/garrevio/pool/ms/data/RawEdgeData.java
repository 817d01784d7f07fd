package com.garrevio.pool.ms.data;

/**
 * Names the board whose edges are in play; "0" for the default board.
 */
public class RawEdgeData {
    public String name;

    public RawEdgeData(String name) {
        this.name = name;
    }
}
