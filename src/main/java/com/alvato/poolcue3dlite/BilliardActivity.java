/*
 * Empty Activity subclass that the screens below extend without adding behavior.
 */
package com.alvato.poolcue3dlite;

import android.app.Activity;

public class BilliardActivity extends Activity {}
