/*
 * Board.reset rebuilds the static table description held in Board's fields from GameSettings. It
 * restores fixed defaults, builds three BoardLayouts of scaled Corners, then picks the colors and
 * one layout by table size. From that layout's corner coordinates it derives the cushion, pocket,
 * frame and room measures, and it finishes by placing GameWorld.tableCentre and the chosen
 * layout's origin. All of this state is static and shared, so each field holds the result of the
 * last reset, or its declared initializer before the first call. Later steps read fields that
 * earlier steps of the same call wrote, so the order of the assignments matters.
 */
package com.alvato.board;

import com.badlogic.gdx.math.Vector2;
import com.alvato.billiard.ball.Dimensions;
import com.alvato.billiard.config.GameSettings;
import com.alvato.billiard.config.GameWorld;
import com.alvato.billiard.config.PoolConstants;
import com.alvato.billiard.core.Color;
import com.alvato.billiard.core.ColorName;
import com.alvato.billiard.core.Point3;
import com.alvato.billiard.core.Scene;
import com.alvato.billiard.math.Shots;

import java.util.ArrayList;

public final class Board extends Scene {

	/**
	 * After reset this refers to the same object as one of layout9, layout8 or layout7, not a
	 * copy, so the origin assigned through it is also seen through that field.
	 */
	public static BoardLayout layout;
	public static BoardLayout layout9;
	public static BoardLayout layout8;
	public static BoardLayout layout7;
	
	public static Color darkColor = Color.forName(ColorName.DARK_GREEN);
	public static Color railColor = Color.forName(ColorName.RAIL_GREEN);
	public static Color sidemouthColor = Color.forName(ColorName.SIDEMOUTH_GREEN);
	
	/**
	 * Not cleared at the top of reset but recomputed there as frameBorder + frameInner +
	 * frameOuter, 6 + 12 + 12 = 30, the same as this initializer.
	 */
	public static float frameWidth = 30f;
	public static float layoutScale = 1f;
	public static float railInset = 0.25f;

	/**
	 * Replaced by a new empty list on each reset, so a reference kept from before a reset does not
	 * see the current list.
	 */
	public static ArrayList objects = new ArrayList();

	public static float tableMargin = 0f;
	
	public static float pocketDepth = 0f;
	public static float railDepth = 0f;
	public static float cornerDepth = 0f;
	public static float cornerSize = 0f;
	public static float cueOffset = 0f;
	public static float cornerRadius = 0f;
	public static float endCushionX = 0f;
	public static float sideCushionX = 0f;
	public static float offsetX = 0f;
	public static float pocketSpacingY = 0f;
	public static float padding = 0f;
	public static float topLengthY = 0f;
	public static float midLengthY = 0f;
	public static float bottomLengthY = 0f;
	public static float originX = 0f;
	public static float sideLengthY = 0f;
	public static float endLengthY = 0f;
	public static float originZ = 0f;
	public static float railHeight = 0f;
	public static float cushionWidth = 0f;
	public static float sideRadius = 0f;
	public static float cushionLength = 0f;
	public static float cushionAngle = 0f;
	public static float cushionOverhang = 0f;
	public static float pocketOffset = 0f;
	public static float chordLength = 0f;
	public static float arcRadius = 0f;
	public static float arcOffset = 0f;
	public static float farRailX = 0f;
	public static float nearCushionDepth = 0f;
	public static float shotScale = 0f;
	public static float frameBorder = 0f;
	public static float frameBevel = 0f;
	public static float frameInner = 0f;
	public static float frameTop = 0f;
	public static float frameOuter = 0f;
	public static float frameEdge = 0f;
	public static float frameSlope = 0f;
	/**
	 * reset writes these rail values back to the same numbers, so a change made to them at run
	 * time lasts only until the next reset.
	 */
	public static float railSpeed = 6f;
	public static float railLoss = 0.4f;
	public static float railRestitution = 1.5f;
	public static float railFriction = 0.6f;
	public static float railSpin = 0.15f;
	public static float cushionTilt = 0f;
	public static float pocketWidth = 27f;
	public static float pocketLength = 63f;
	public static float tableHeight = 0f;
	public static float ballGap = 0f;
	public static float lightSpacing = 0f;
	public static float wallHalfSize = 0f;
	public static float floorY = 0f;
	public static float tableWidth = 0f;
	public static float tableZMin = 0f;
	public static float tableZMax = 0f;
	public static float boardHalfWidth = 0f;
	public static float boardHalfLength = 0f;
	public static float topMargin = 0f;
	public static float bottomMargin = 0f;
	public static float farCushionDepth = 0f;
	public static float depth = 0f;
	
	// Recomputes the table layout, colors and geometry from the current settings
	public static void reset() {

		// Every field not cleared here is assigned later in this call, except layout, which the
		// default table size leaves as it was.
		Board.layoutScale = 1f;
		Board.railInset = 0.25f;

		Board.objects = new ArrayList();

		Board.tableMargin = 0f;

		Board.pocketDepth = 0f;
		Board.railDepth = 0f;
		Board.cornerDepth = 0f;
		Board.cornerSize = 0f;
		Board.cueOffset = 0f;
		Board.cornerRadius = 0f;
		Board.endCushionX = 0f;
		Board.sideCushionX = 0f;
		Board.offsetX = 0f;
		Board.pocketSpacingY = 0f;
		Board.padding = 0f;
		Board.topLengthY = 0f;
		Board.midLengthY = 0f;
		Board.bottomLengthY = 0f;
		Board.originX = 0f;
		Board.sideLengthY = 0f;
		Board.endLengthY = 0f;
		Board.originZ = 0f;
		Board.railHeight = 0f;
		Board.cushionWidth = 0f;
		Board.sideRadius = 0f;
		Board.cushionLength = 0f;
		Board.cushionAngle = 0f;
		Board.cushionOverhang = 0f;
		Board.pocketOffset = 0f;
		Board.chordLength = 0f;
		Board.arcRadius = 0f;
		Board.arcOffset = 0f;
		Board.farRailX = 0f;
		Board.nearCushionDepth = 0f;
		Board.shotScale = 0f;
		Board.frameBorder = 0f;
		Board.frameBevel = 0f;
		Board.frameInner = 0f;
		Board.frameTop = 0f;
		Board.frameOuter = 0f;
		Board.frameEdge = 0f;
		Board.frameSlope = 0f;
		Board.railSpeed = 6;
		Board.railLoss = 0.4f;
		Board.railRestitution = 1.5f;
		Board.railFriction = 0.6f;
		Board.railSpin = 0.15f;
		Board.cushionTilt = 0f;
		
		// Each Corners multiplies its four vectors by Corners.scale (12) as it is built, so
		// (-1.851, 3.852) becomes (-22.212, 46.224). Vector2.scl works in place, but the vectors
		// are new on each reset, so the scaling is applied once. Every layout is rebuilt on each
		// call and starts without an origin.
		Corners corner1_9 = new Corners(new Vector2(-1.851f, 3.852f), new Vector2(-1.726f, 3.675f), new Vector2(-1.717f, 0.253f), new Vector2(-1.852f, 0.214f));
		Corners corner2_9 = new Corners(new Vector2(-1.852f, -0.214f), new Vector2(-1.717f, -0.253f), new Vector2(-1.726f, -3.675f), new Vector2(-1.851f, -3.853f));
		Corners corner3_9 = new Corners(new Vector2(-1.572f, -4.085f), new Vector2(-1.396f, -3.962f), new Vector2(1.396f, -3.962f), new Vector2(1.572f, -4.085f));
		Corners corner4_9 = new Corners(new Vector2(1.852f, -0.214f), new Vector2(1.717f, -0.253f), new Vector2(1.726f, -3.675f), new Vector2(1.851f, -3.853f));
		Corners corner5_9 = new Corners(new Vector2(1.851f, 3.853f), new Vector2(1.726f, 3.675f), new Vector2(1.717f, 0.253f), new Vector2(1.852f, 0.214f));
		Corners corner6_9 = new Corners(new Vector2(-1.572f, 4.085f), new Vector2(-1.396f, 3.962f), new Vector2(1.396f, 3.962f), new Vector2(1.572f, 4.085f));
		Board.layout9 = new BoardLayout(
			corner1_9, 
			corner2_9,
			corner3_9,
			corner4_9, 
			corner5_9, 
			corner6_9
		);
		
		Corners corner1_8 = new Corners(new Vector2(-1.740f, 3.352f), new Vector2(-1.614f, 3.173f), new Vector2(-1.606f, 0.258f), new Vector2(-1.740f, 0.221f));
		Corners corner2_8 = new Corners(new Vector2(-1.740f, -0.221f), new Vector2(-1.606f, -0.258f), new Vector2(-1.614f, -3.173f), new Vector2(-1.740f, -3.352f));
		Corners corner3_8 = new Corners(new Vector2(-1.460f, -3.583f), new Vector2(-1.260f, -3.455f), new Vector2(1.260f, -3.455f), new Vector2(1.460f, -3.583f));
		Corners corner4_8 = new Corners(new Vector2(1.740f, -0.221f), new Vector2(1.606f, -0.258f), new Vector2(1.614f, -3.173f), new Vector2(1.740f, -3.352f));
		Corners corner5_8 = new Corners(new Vector2(1.740f, 3.352f), new Vector2(1.614f, 3.173f), new Vector2(1.606f, 0.258f), new Vector2(1.740f, 0.221f));
		Corners corner6_8 = new Corners(new Vector2(-1.460f, 3.583f), new Vector2(-1.260f, 3.455f), new Vector2(1.260f, 3.455f), new Vector2(1.460f, 3.583f));
		Board.layout8 = new BoardLayout(
			corner1_8, 
			corner2_8, 
			corner3_8, 
			corner4_8, 
			corner5_8, 
			corner6_8
		);
		
		Corners corner1_7 = new Corners(new Vector2(-1.550f, 2.987f), new Vector2(-1.424f, 2.808f), new Vector2(-1.416f, 0.260f), new Vector2(-1.550f, 0.216f));
		Corners corner2_7 = new Corners(new Vector2(-1.550f, -0.216f), new Vector2(-1.424f, -0.260f), new Vector2(-1.416f, -2.808f), new Vector2(-1.550f, -2.987f));
		Corners corner3_7 = new Corners(new Vector2(-1.270f, -3.189f), new Vector2(-1.093f, -3.066f), new Vector2(1.093f, -3.066f), new Vector2(1.270f, -3.189f));
		Corners corner4_7 = new Corners(new Vector2(1.550f, -0.216f), new Vector2(1.424f, -0.260f), new Vector2(1.416f, -2.808f), new Vector2(1.550f, -2.987f));
		Corners corner5_7 = new Corners(new Vector2(1.550f, 2.987f), new Vector2(1.424f, 2.808f), new Vector2(1.416f, 0.260f), new Vector2(1.550f, 0.216f));
		Corners corner6_7 = new Corners(new Vector2(-1.270f, 3.189f), new Vector2(-1.093f, 3.066f), new Vector2(1.093f, 3.066f), new Vector2(1.270f, 3.189f));
		Board.layout7 = new BoardLayout(
			corner1_7, 
			corner2_7, 
			corner3_7, 
			corner4_7, 
			corner5_7, 
			corner6_7
		);
		
		// Any value other than BLUE, SIENNA or GREY, GREEN included, gets the green set.
		switch (GameSettings.tableColor) {
			case BLUE:
				Board.darkColor = Color.forName(ColorName.DARK_BLUE);
				Board.railColor = Color.forName(ColorName.RAIL_BLUE);
				Board.sidemouthColor = Color.forName(ColorName.SIDEMOUTH_BLUE);
				break;
			case SIENNA:
				Board.darkColor = Color.forName(ColorName.DARK_RED);
				Board.railColor = Color.forName(ColorName.RAIL_RED);
				Board.sidemouthColor = Color.forName(ColorName.SIDEMOUTH_RED);
				break;
			case GREY:
				Board.darkColor = Color.forName(ColorName.DARK_GREY);
				Board.railColor = Color.forName(ColorName.RAIL_GREY);
				Board.sidemouthColor = Color.forName(ColorName.SIDEMOUTH_GREY);
				break;
			case GREEN:
			default:
				Board.darkColor = Color.forName(ColorName.DARK_GREEN);
				Board.railColor = Color.forName(ColorName.RAIL_GREEN);
				Board.sidemouthColor = Color.forName(ColorName.SIDEMOUTH_GREEN);
				break;
		}

		// layoutScale is 8/9 for Foot8 and 7/9 for Foot7. It scales only cornerSize, the pocket
		// sizes and cushionWidth below, while the x and y measures come from the chosen layout's
		// own corners.
		switch (GameSettings.footSetStyle) {
		case Foot9:
			Board.layoutScale = 1f;
			Board.layout = Board.layout9;
			break;
		case Foot8:
			Board.layoutScale = .88888889f;
			Board.layout = Board.layout8;
			break;
		case Foot7:
			Board.layoutScale = .77777778f;
			Board.layout = Board.layout7;
			break;
		// This branch sets only layoutScale, and layout keeps whatever it held before this call
		// for the section reads below.
		default:
			Board.layoutScale = 1f;
			break;
		}
		
		
		
		Board.tableMargin = 0.5f;

		Board.pocketDepth = 0.4f;
		Board.railDepth = 2.0000f;
		Board.cornerDepth = 0.3500f;
		// With layoutScale 8/9 these give 11.11, 24 and 56, and with 7/9 they give 9.72, 21 and
		// 49.
		Board.cornerSize = 12.5f * layoutScale;
		Board.pocketWidth = 27f * layoutScale;
		Board.pocketLength = 63f * layoutScale;

		Board.cueOffset = 0.635f * Dimensions.scale;
		Board.cornerRadius = 0.5000f;
		// For Foot9 endCushionX is 1.396 × 12 = 16.752 and sideCushionX is 1.726 × 12 = 20.712.
		Board.endCushionX = Math.abs(Board.layout.section3.corner3.x);
		Board.sideCushionX = Math.abs(Board.layout.section4.corner3.x);
		Board.offsetX = 0;
		// For Foot9 this is |−44.1 − (−47.544)| = 3.444.
		Board.pocketSpacingY = Math.abs(Board.layout.section4.corner3.y - Board.layout.section3.corner3.y);
		Board.padding = 1.5000f;
		// This and each length below are measured from the y of section 3's third corner. For
		// Foot9 topLengthY is (3.962 − 0.253) × 12 = 44.508 and bottomLengthY is (3.962 + 0.253) ×
		// 12 = 50.58.
		Board.topLengthY = Math.abs(Board.layout.section4.corner2.y - Board.layout.section3.corner3.y);
		Board.bottomLengthY = Math.abs(Board.layout.section5.corner3.y - Board.layout.section3.corner3.y);
		// For Foot9 this averages to 47.544, the distance of section 3's third corner from y = 0,
		// which is what puts the table centre midway between tableZMax and tableZMin.
		Board.midLengthY = (Board.topLengthY + Board.bottomLengthY) / 2;
		Board.originX = 0;
		// For Foot9 sideLengthY is (3.675 + 3.962) × 12 = 91.644 and endLengthY is 2 × 47.544 =
		// 95.088.
		Board.sideLengthY = Math.abs(Board.layout.section5.corner2.y - Board.layout.section3.corner3.y);
		Board.endLengthY = Math.abs(Board.layout.section6.corner3.y - Board.layout.section3.corner3.y);
		Board.originZ = 0.0f;
		Board.railHeight = 2.0000f;
		Board.cushionWidth = 5.0000f * layoutScale;
		// Because sideRadius equals cornerRadius, the two radius terms in arcOffset below cancel.
		Board.sideRadius = Board.cornerRadius;
		// 5 − 1 = 4 for Foot9, and about 3.89 − 1 = 2.89 for Foot7.
		Board.cushionLength = Board.cushionWidth - (2f * Board.sideRadius);
		Board.cushionAngle = 0.99483764f;
		// railHeight × tan(cushionAngle) ≈ 2 × 1.5399 ≈ 3.08. This is the only place cushionAngle
		// is read.
		Board.cushionOverhang = (float)(Board.railHeight * Math.tan(Board.cushionAngle));
		// For Foot9: |20.712 + 2 − 16.752 − 3.08 + 0.5| ≈ 3.38.
		Board.pocketOffset = (Math.abs(Board.sideCushionX + Board.railHeight - Board.endCushionX - Board.cushionOverhang + Board.cornerRadius));
		// This takes safeSqrt of 2·pocketOffset², about 4.78 for Foot9 if safeSqrt returns the
		// ordinary square root.
		Board.chordLength = Math.abs(Shots.safeSqrt(2f * Board.pocketOffset * Board.pocketOffset));
		// The sine of this angle is 0.5 to float precision, so arcRadius comes out equal to
		// chordLength.
		Board.arcRadius = (float)(Board.chordLength / 2f / Math.sin(0.5235987912027583));
		// With cornerRadius 0.5 and railHeight 2, the asin argument is 0.5 / √4.25 ≈ 0.243, giving
		// about 0.245 rad for every table size, since neither input depends on the layout.
		Board.cushionTilt = (float)Math.asin(Board.cornerRadius / Shots.safeSqrt(Board.cornerRadius * Board.cornerRadius + Board.railHeight * Board.railHeight));  
		// The sine here is about 0.966. For Foot9 the two lengths differ by 6.072, so arcOffset ≈
		// 6.072 / 2 / 0.966 ≈ 3.14.
		Board.arcOffset = (float)((Math.abs(Board.bottomLengthY - Board.topLengthY) - 2f * Board.sideRadius + 2f * Board.cornerRadius) / 2f / Math.sin(1.308996907786828155160609414596f));
		// With railHeight 2 and railDepth 2, farRailX is sideCushionX + 6 and nearCushionDepth is 6.
		Board.farRailX = Board.sideCushionX + Board.railHeight + (2f * Board.railDepth);
		Board.nearCushionDepth = Board.railHeight + (2f * Board.railDepth);

		Board.shotScale = 1f;
		Board.frameBorder = 6.0000f;
		Board.frameBevel = 2.0000f;
		Board.frameInner = 12.0000f;
		Board.frameTop = 3.5000f;
		Board.frameOuter = 12.0000f;
		Board.frameEdge = 1.5000f;
		Board.frameWidth = Board.frameBorder + Board.frameInner + Board.frameOuter;
		Board.frameSlope = 0.5000f;
		
		// The playing area between the cushions: x within ±sideCushionX, z from -nearCushionDepth (near
		// cushion) to -nearCushionDepth - endLengthY (far cushion). For Foot8 that is ±19.37 and -6 to
		// -88.92, with the centre at -47.46, half the board's length with both rail frames.
		Board.tableWidth = 2f * Board.sideCushionX;
		// Once the origin is set at the end of reset, the second coordinate of getPoint(6, 3)
		// lands on tableZMax and that of getPoint(3, 3) on tableZMin, −6 and −101.088 for Foot9.
		Board.tableZMax = -Board.nearCushionDepth;
		Board.tableZMin = -Board.nearCushionDepth - Board.endLengthY;
		// This is the positive distance of the far cushion, 101.088 for Foot9.
		Board.farCushionDepth = Board.nearCushionDepth + Board.endLengthY;
		Board.boardHalfWidth = Board.farRailX;
		// 6 + midLengthY is the distance from the table centre to z = 0, so depth spans the table
		// from z = 0 to twice that: 53.544 and 107.088 for Foot9.
		Board.boardHalfLength = Board.nearCushionDepth + Board.midLengthY;
		Board.depth = 2f * Board.boardHalfLength;
		// Signed offsets of the near and far cushions from the centre along z.
		Board.topMargin = -Board.midLengthY;
		Board.bottomMargin = Board.midLengthY;
		// The cue rides at the balls' centre height, the lights hang over the long cushions, and
		// the room is a cube twice the board's length, its floor a table's 76 cm below the cloth.
		Board.tableHeight = PoolConstants.tableHalfWidth;
		Board.ballGap = Board.tableMargin;
		Board.lightSpacing = Board.sideCushionX;
		Board.wallHalfSize = Board.depth;
		Board.floorY = 76.0f * Dimensions.scale;
		
		// The table centre sits on x = 0 and at midLengthY + 6 toward negative z, made up of
		// twice railDepth 2 plus railHeight 2.
		GameWorld.tableCentre.set(new Point3(Board.originX, PoolConstants.tableHalfWidth, -Board.midLengthY - (2f * Board.railDepth) - Board.railHeight));
		// This must follow the tableCentre update. Only the selected layout gets an origin; the
		// other two were rebuilt above with a null origin, so getPoint on them needs one assigned
		// first.
		Board.layout.origin = new Vector2(GameWorld.tableCentre.x, GameWorld.tableCentre.z);

	}
}
