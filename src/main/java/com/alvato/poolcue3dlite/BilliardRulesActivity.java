/*
 * Shows the rules screen for 8-, 9-, 6- and 10-ball, straight and rotation. onCreate inflates the
 * rules layout, then looks up each heading and paragraph view by id and passes it to the shared
 * FontManager so all the text gets the same styling. The fields only keep references to those
 * views; nothing else in the class reads them. The options-menu handlers start the intent attached
 * to a chosen item.
 */
package com.alvato.poolcue3dlite;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class BilliardRulesActivity extends BilliardActivity {

	public static int rulesRequestCode = 935625;

	/**
	 * The fields are declared in a different order than onCreate assigns them. They stay null
	 * until onCreate runs.
	 */
	private TextView straightFoulText;
	private TextView straightWinTitle;
	private TextView straightWinText;
	private TextView rotationRule;
	private TextView rotationObjectiveTitle;
	private TextView rotationObjectiveText;
	private TextView rotationWinTitle;
	private TextView rotationWinText;
	private TextView rotationFoulTitle;
	private TextView rotationFoulText;
	private TextView ruleTitle;
	/**
	 * Each of these four headers introduces one game's section further down the layout.
	 */
	private TextView eightBallRule;
	private TextView nineBallRule;
	private TextView sixBallRule;
	private TextView tenBallRule;
	/**
	 * Each section is split into title and text pairs, such as objective, foul, win or loss, and
	 * each view is looked up and styled separately.
	 */
	private TextView eightBallObjectiveTitle;
	private TextView eightBallObjectiveText;
	private TextView assignmentTitle;
	private TextView assignmentText;
	private TextView eightBallFoulTitle;
	private TextView eightBallFoulText;
	private TextView eightBallLossTitle;
	private TextView eightBallLossText;
	private TextView nineBallObjectiveTitle;
	private TextView nineBallObjectiveText;
	private TextView nineBallWinTitle;
	private TextView nineBallWinText;
	private TextView nineBallFoulTitle;
	private TextView nineBallFoulText;
	/**
	 * The six-ball and ten-ball sections have a single text view each instead of title and text
	 * pairs.
	 */
	private TextView sixBallText;
	private TextView tenBallText;
	/**
	 * The straight and rotation groups follow the same title and text pattern as the eight-ball
	 * and nine-ball groups.
	 */
	private TextView straightRule;
	private TextView straightObjectiveTitle;
	private TextView straightObjectiveText;
	private TextView straightFoulTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the lookups below, or each findViewById returns null and applyTo
		// receives null.
		setContentView(R.layout.rules);

		// Fetched once with the application context rather than the activity, then applied view by
		// view in layout order.
		FontManager fontManager = FontManager.getInstance(getApplicationContext());
		// The top heading is styled first, then the one-line rule headers for 8-ball, 9-ball,
		// 6-ball and 10-ball.
		ruleTitle = (TextView) findViewById(R.id.rls_help_rle_ttl);
		fontManager.applyTo(ruleTitle);
		eightBallRule = (TextView) findViewById(R.id.rls_help_8ball_rle);
		fontManager.applyTo(eightBallRule);
		nineBallRule = (TextView) findViewById(R.id.rls_help_9bal_rle);
		fontManager.applyTo(nineBallRule);
		sixBallRule = (TextView) findViewById(R.id.rls_help_6ball_rle);
		fontManager.applyTo(sixBallRule);
		tenBallRule = (TextView) findViewById(R.id.rls_help_10ball_rle);
		fontManager.applyTo(tenBallRule);
		// Eight-ball section: objective, group assignment, fouls, and losing conditions, each as a
		// title followed by its text.
		eightBallObjectiveTitle = (TextView) findViewById(R.id.rls_help_8obj_ttl);
		fontManager.applyTo(eightBallObjectiveTitle);
		eightBallObjectiveText = (TextView) findViewById(R.id.rls_help_8obj_txt);
		fontManager.applyTo(eightBallObjectiveText);
		assignmentTitle = (TextView) findViewById(R.id.rls_help_asgn_ttl);
		fontManager.applyTo(assignmentTitle);
		assignmentText = (TextView) findViewById(R.id.rls_help_asgn_txt);
		fontManager.applyTo(assignmentText);
		eightBallFoulTitle = (TextView) findViewById(R.id.rls_help_foul8_ttl);
		fontManager.applyTo(eightBallFoulTitle);
		eightBallFoulText = (TextView) findViewById(R.id.rls_help_foul8_txt);
		fontManager.applyTo(eightBallFoulText);
		eightBallLossTitle = (TextView) findViewById(R.id.rls_help_8loss_ttl);
		fontManager.applyTo(eightBallLossTitle);
		eightBallLossText = (TextView) findViewById(R.id.rls_help_8loss_txt);
		fontManager.applyTo(eightBallLossText);
		// Nine-ball section: objective, win and foul, each as a title followed by its text.
		nineBallObjectiveTitle = (TextView) findViewById(R.id.rls_help_9obj_ttl);
		fontManager.applyTo(nineBallObjectiveTitle);
		nineBallObjectiveText = (TextView) findViewById(R.id.rls_help_9obj_txt);
		fontManager.applyTo(nineBallObjectiveText);
		nineBallWinTitle = (TextView) findViewById(R.id.rls_help_win9_ttl);
		fontManager.applyTo(nineBallWinTitle);
		nineBallWinText = (TextView) findViewById(R.id.rls_help_win9_txt);
		fontManager.applyTo(nineBallWinText);
		nineBallFoulTitle = (TextView) findViewById(R.id.rls_help_foul9_ttl);
		fontManager.applyTo(nineBallFoulTitle);
		nineBallFoulText = (TextView) findViewById(R.id.rls_help_foul9_txt);
		fontManager.applyTo(nineBallFoulText);
		// The six-ball description is a single text view with no separate title.
		sixBallText = (TextView) findViewById(R.id.rls_help_6ball);
		fontManager.applyTo(sixBallText);
		nineBallWinText = (TextView) findViewById(R.id.rls_help_win9_txt);
		fontManager.applyTo(nineBallWinText);
		// The ten-ball description is likewise a single text view.
		tenBallText = (TextView) findViewById(R.id.rls_help_10ball);
		fontManager.applyTo(tenBallText);
		// Straight pool section: rule header, then objective, foul and win pairs.
		straightRule = (TextView) findViewById(R.id.rls_help_strgt_rle);
		fontManager.applyTo(straightRule);
		straightObjectiveTitle = (TextView) findViewById(R.id.rls_help_strgt_obttl);
		fontManager.applyTo(straightObjectiveTitle);
		straightObjectiveText = (TextView) findViewById(R.id.rls_help_strgt_obtxt);
		fontManager.applyTo(straightObjectiveText);
		straightFoulTitle = (TextView) findViewById(R.id.rls_help_strgt_fttl);
		fontManager.applyTo(straightFoulTitle);
		straightFoulText = (TextView) findViewById(R.id.rls_help_strgt_ftxt);
		fontManager.applyTo(straightFoulText);
		straightWinTitle = (TextView) findViewById(R.id.rls_help_strgt_wttl);
		fontManager.applyTo(straightWinTitle);
		straightWinText = (TextView) findViewById(R.id.rls_help_strgt_wtxt);
		fontManager.applyTo(straightWinText);
		// Rotation section: rule header, then objective, win and foul pairs. This is the last
		// group styled.
		rotationRule = (TextView) findViewById(R.id.rls_help_rotn_rle);
		fontManager.applyTo(rotationRule);
		rotationObjectiveTitle = (TextView) findViewById(R.id.rls_help_rotn_obttl);
		fontManager.applyTo(rotationObjectiveTitle);
		rotationObjectiveText = (TextView) findViewById(R.id.rls_help_rotn_obtxt);
		fontManager.applyTo(rotationObjectiveText);
		rotationWinTitle = (TextView) findViewById(R.id.rls_help_rotn_wttl);
		fontManager.applyTo(rotationWinTitle);
		rotationWinText = (TextView) findViewById(R.id.rls_help_rotn_wtxt);
		fontManager.applyTo(rotationWinText);
		rotationFoulTitle = (TextView) findViewById(R.id.rls_help_rotn_fttl);
		fontManager.applyTo(rotationFoulTitle);
		rotationFoulText = (TextView) findViewById(R.id.rls_help_rotn_ftxt);
		fontManager.applyTo(rotationFoulText);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// The selected item's intent is launched, and true reports the selection as handled.
		startActivity(item.getIntent());
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
}
