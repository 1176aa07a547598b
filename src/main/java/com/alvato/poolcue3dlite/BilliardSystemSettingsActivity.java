/*
 * Adds to BilliardActivity only a public static int, which is not final and so can be reassigned.
 */
package com.alvato.poolcue3dlite;

/**
 * Holds this screen's validation token, which PoolActivity checks with the other screens' tokens.
 */
public class BilliardSystemSettingsActivity extends BilliardActivity {

	public static int systemSettingsValidationToken = 935124;

}
