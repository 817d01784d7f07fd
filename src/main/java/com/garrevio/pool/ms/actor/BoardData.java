package com.garrevio.pool.ms.actor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.io.File;

/**
 * A board file, tab separated: lines "type N", "hole x y" and "edge x1 y1 x2 y2".
 */
public class BoardData {

    public static BoardData defaultBoardData = new BoardData(new FileHandle(new File("board_1")));

    // the file's path; its "_N" names the back picture
    public String filepath;
    // 2 for a two-layer board
    public int type;
    public Array<Vector2> holes = new Array<Vector2>();
    // each edge is its two end points
    public Array<Vector2[]> edges = new Array<Vector2[]>();

    public BoardData(FileHandle file) {
        filepath = file.path();
        for (String line : file.readString().split("\r?\n")) {
            String[] t = line.trim().split("\t");
            if (t[0].equals("type")) {
                type = Integer.parseInt(t[1]);
            } else if (t[0].equals("hole")) {
                holes.add(new Vector2(Float.parseFloat(t[1]), Float.parseFloat(t[2])));
            } else if (t[0].equals("edge")) {
                edges.add(new Vector2[] {
                        new Vector2(Float.parseFloat(t[1]), Float.parseFloat(t[2])),
                        new Vector2(Float.parseFloat(t[3]), Float.parseFloat(t[4])) });
            }
        }
    }
}
