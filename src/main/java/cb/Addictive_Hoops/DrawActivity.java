/*
 * Hosts a full-screen DrawView, builds it with scale factors measured from the display, and
 * forwards every touch to it. After the view handles a touch, the activity checks whether the game
 * mode is Game_Timesup and gnDialogMode is still 1. If so it clears the flag and shows dialog 1.
 * That dialog's OK button stores the typed name in GAME_PARAMETER and counts a new player.
 * onDestroy hands cleanup to the view's release.
 */
package cb.Addictive_Hoops;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class DrawActivity extends Activity implements View.OnTouchListener {
	private DrawView mView;

	// 缩放比例
	float m_rScaleX, m_rScaleY;

	public CharSequence playerName;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before the view is built, because DrawView receives the factors it computes.
		GetResolution();
		mView = new DrawView(this, m_rScaleX, m_rScaleY);

		setContentView(mView);
		mView.setOnTouchListener(this);
		mView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onDestroy() {
		mView.release();
		super.onDestroy();
	}

	@Override
	public Dialog onCreateDialog(int id) {
		LayoutInflater factory = LayoutInflater.from(this);
		final View Name_Edit = factory.inflate(R.layout.name_edit, null);
		final EditText player = Name_Edit.findViewById(R.id.player_name_edit);

		return new AlertDialog.Builder(this).setIcon(R.drawable.star_big_on)
				.setTitle("NEW HIGHSCORE!").setView(Name_Edit).setPositiveButton(
						"OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {

								/* User clicked OK so do some stuff */
								playerName = player.getText();
								// toString copies the text out of the editable field, so later
								// edits in the dialog do not change the stored name.
								GAME_PARAMETER.gnName = playerName.toString();
								
								GAME_PARAMETER.gnPlayer_Number++;
								GAME_PARAMETER.gnPlayerCreaseMode = 1;
							}
						}).setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								
								/* User clicked Cancel */
							}
						}).create();
	}

	// 获取屏幕分辨率
	private void GetResolution() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int nWidth = displayMetrics.widthPixels;
		int nHeight = displayMetrics.heightPixels;

		// Example: a 800 by 480 display gives 800 / 480 ≈ 1.667 horizontally and 480 / 320 = 1.5
		// vertically.
		m_rScaleX = (float) nWidth / Coordinate.ScaleX;
		m_rScaleY = (float) nHeight / Coordinate.ScaleY;
	}

	public boolean onTouch(View v, MotionEvent event) {
		mView.onTouch(v, event);//屏幕被点时的处理函数
		
		if(GAME_PARAMETER.gnGameMode == GAME_MODE_CONSTANT.Game_Timesup
				&& GAME_PARAMETER.gnDialogMode == 1)
		{
			// Clearing the flag first stops later touches in Timesup mode from reopening the
			// dialog. showDialog only calls onCreateDialog the first time for an id and reuses
			// that dialog afterwards.
			GAME_PARAMETER.gnDialogMode = 0;
			showDialog(1);
		}
		
		// Returning true consumes the event, so the view keeps receiving the rest of the gesture,
		// including ACTION_UP.
		return true;
	}
}
