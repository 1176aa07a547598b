package com.alvato.billiard.core;

import com.alvato.billiard.config.PoolConstants;

/**
 * A 4x4 float matrix indexed [row][column]. The identity flag only matches the values after
 * setIdentity or updateIdentity runs, so writing to values directly leaves it stale.
 */
public final class Matrix4 {

    /** the matrix values, indexed [row][column] */
    public float[][] values = new float[4][4];

    /** whether the matrix is currently the identity matrix */
    public boolean identity = false;

    public Matrix4() {

        this.setIdentity();
    }

    private void setIdentity() {
        for ( int row = 0; row < 4; row++ ) {
            for ( int col = 0; col < 4; col++ ) {

                this.values[row][col] = (row == col )
                   ? 1.0F
                   : 0.0F;
            }
        }
        this.identity = true;
    }

    /**
     * check if matrix values make it an identity matrix
     */
    private void updateIdentity() {
        for ( int row = 0; row < 4; row++ ) {
            for ( int col = 0; col < 4; col++ ) {
                // The comparison is exact, so a value such as 0.99999994 on the diagonal makes the
                // matrix non-identity.
                if ( this.values[row][col] != (row == col ? 1.0F : 0) ) {
                    this.identity =  false;
                    return;
                }
            }
        }
        this.identity = true;
    }

    /**
     * set the upper 3x3 part to a rotation matrix about one axis
     * @param angle   - the angle to rotate axis
     * @param axisCode - the axis code should be, 0, 1 or 2 for x, y, z respectivly
     */
    public final Matrix4 rotate(final float angle, final int axisCode) {

        float angleRadians = angle;

        //  now compute sin and cos
        final float theTwoPi = PoolConstants.twoPi;

        // Wraps the angle into [0, 2π) before sin and cos, so -π/2 becomes 3π/2. Each loop pass
        // removes one full turn, so a large angle takes one pass per turn.
        while (angleRadians >= theTwoPi) {

            angleRadians -= theTwoPi;
        }

        while (angleRadians < 0.0F) {
                angleRadians += theTwoPi;
        }

        final float sinAngle = (float) Math.sin(angleRadians);
        final float cosAngle = (float) Math.cos(angleRadians);

        // Only the upper 3x3 is written; row 3 and column 3 keep their previous values. Any other
        // axisCode leaves the values unchanged, but the identity flag is still recomputed.
        switch(axisCode) {

            case 0: // x axis rotation
                this.values[1][1] = cosAngle;
                this.values[2][2] = cosAngle;
                this.values[2][1] = -sinAngle;
                this.values[1][2] = sinAngle;
                this.values[0][0] = 1.0F;
                this.values[0][1] = this.values[0][2] = this.values[1][0] = this.values[2][0] = 0.0F;
                break;

            case 1: // y axis rotation
                this.values[0][0] = cosAngle;
                this.values[2][2] = cosAngle;
                this.values[0][2] = -sinAngle;
                this.values[2][0] = sinAngle;
                this.values[1][1] = 1.0F;
                this.values[0][1] = this.values[1][0] = this.values[1][2] = this.values[2][1] = 0.0F;
                break;

            case 2: // z axis rotation
                this.values[0][0] = cosAngle;
                this.values[1][1] = cosAngle;
                this.values[0][1] = sinAngle;
                this.values[1][0] = -sinAngle;
                this.values[2][2] = 1.0F;
                this.values[1][2] = this.values[2][1] = this.values[0][2] = this.values[2][0] = 0.0F;
                break;
        }

        this.updateIdentity();

        return this;
    }



    /**
     * multiply this matrix by the given one (this = this * matrix)
     */
    public final void multiply(final Matrix4 matrix) {
        // The product goes into a separate array because this.values is still being read while the
        // result is built. Afterwards this.values points to a new array, so an array taken from
        // values earlier no longer follows this matrix.
        final Matrix4 product = new Matrix4();
        final float productValues[][] = product.values;

        // do the matrix multiplication
        final float matrix1[][] = this.values;
        final float matrix2[][] = matrix.values;

        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {

                // Each entry is a row of this matrix dotted with a column of the argument, which
                // gives this * matrix.
                productValues[row][col] = matrix1[row][0] * matrix2[0][col]
                                        + matrix1[row][1] * matrix2[1][col]
                                        + matrix1[row][2] * matrix2[2][col]
                                        + matrix1[row][3] * matrix2[3][col];
            }
        }
        this.values = product.values;
        this.updateIdentity();
    }

    @Override
    public final String
    toString() {
        final StringBuilder str = new StringBuilder("[ ");
        for (int row = 0; row < 4; row++ ) {
            for (int col = 0; col < 4; col++ ) {
                str.append(this.values[row][col]);
                str.append(" ");
            }
            // Rows are separated by a newline, with none after the last row.
            if ( row < 3) {
                str.append("\n  ");
            }
        }
        str.append(" ]");
        return str.toString();
    }
}
