/*
 * Adds only a mutable public static int to BilliardActivity; any code may reassign it.
 */
package com.alvato.poolcue3dlite;

/**
 * Holds this screen's validation token, which PoolActivity checks with the other screens' tokens.
 */
public class BilliardGameActivity extends BilliardActivity {

	public static int gameValidationToken = 475125;

}
