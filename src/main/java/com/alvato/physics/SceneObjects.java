/*
 * A plain holder with one public field per scene object, grouped as balls, shadows, table and
 * room. Nothing here creates or releases them.
 */
package com.alvato.physics;

import min3d.core.h;

/**
 * The renderer objects of one game scene: the ball, shadow and cue models, the table and its
 * rails, and the room's floor and walls. PoolGame.render fills them once; reset() drops the ball
 * models.
 */
public final class SceneObjects {
    /**
     * Each numbered ball from 1 to 15 has its own field; the cue ball and the stick follow.
     */
    public h ball1Model;
    public h ball2Model;
    public h ball3Model;
    public h ball4Model;
    public h ball5Model;
    public h ball6Model;
    public h ball7Model;
    public h ball8Model;
    public h ball9Model;
    public h ball10Model;
    public h ball11Model;
    public h ball12Model;
    public h ball13Model;
    public h ball14Model;
    public h ball15Model;
    public h cueBallModel;
    public h cueStickModel;

    /**
     * A shadow source plus one shadow per numbered ball; there is no field for a cue-ball shadow.
     */
    public h shadowSourceModel;
    public h shadowModel1;
    public h shadowModel2;
    public h shadowModel3;
    public h shadowModel4;
    public h shadowModel5;
    public h shadowModel6;
    public h shadowModel7;
    public h shadowModel8;
    public h shadowModel9;
    public h shadowModel10;
    public h shadowModel11;
    public h shadowModel12;
    public h shadowModel13;
    public h shadowModel14;
    public h shadowModel15;

    public h tableModel;
    public h railsModel;

    public h floor;
    public h wallFront;
    public h wallEast;
    public h wallBack;
    public h wallWest;
}
