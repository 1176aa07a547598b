/*
 * Adds just one mutable public static int to BilliardActivity, which any code can reassign.
 */
package com.alvato.poolcue3dlite;

/**
 * Holds this screen's validation token, which PoolActivity checks with the other screens' tokens.
 */
public class BilliardHelpActivity extends BilliardActivity {

	public static int helpValidationToken = 335725;

}
