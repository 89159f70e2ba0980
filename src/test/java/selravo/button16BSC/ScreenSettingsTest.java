/*
 * Checks screen-wide preferences: a last command sent on pause, keep-screen-on, a white background
 * with black text and a different back icon, and the sent-data line. It also checks button and
 * text sizes, the fallback for an unreadable size, the requested orientation, and the discoverable
 * request in terminal mode. Every preference is stored before startMain, because the checks look
 * at what the screen sets up as it starts or pauses.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenSettingsTest extends AppTestBase {

	@Test
	public void lastCommandGoesOutOnPause() {
		set("LastCommand_key", true);
		set("LastCommand_ascii", "BYE");
		startMain();
		connect();
		// Pausing the connected screen is expected to send the stored last command at once.
		controller.pause();
		assertEquals("BYE", sent());
	}

	@Test
	public void keepScreenOn() {
		set("prevent_sleep_key", true);
		startMain();
		// Only the keep-screen-on bit of the window flags is checked.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void whiteBackgroundTurnsTheTextBlack() {
		set("white_background_key", true);
		startMain();
		assertEquals(R.drawable.screen_background_holo_light,
				shadowOf(view(R.id.Mainlinearlayout).getBackground()).getCreatedFromResId());
		assertEquals(Color.BLACK, ((TextView) view(R.id.ConversationText)).getCurrentTextColor());
		// The light background comes with black conversation text and the ic_action_back_2 icon on
		// the back button.
		assertEquals(R.drawable.ic_action_back_2, shadowOf(view(R.id.rtn_btn).getBackground()).getCreatedFromResId());
	}

	@Test
	public void sentDataLineShowsWhatWentOut() {
		set("send_data_key", true);
		set("btnCODE1", "A\n");
		set("btnRepeat1", false);
		startMain();
		TextView line = (TextView) view(R.id.send_data_textview);
		assertEquals(View.VISIBLE, line.getVisibility());
		// Before anything is sent the line shows the label Sent Data; after a click it shows the
		// command with its newline turned into CR LF.
		assertEquals("Sent Data", line.getText().toString());
		connect();
		view(R.id.button1).performClick();
		idle();
		assertEquals("A\r\n", line.getText().toString());
	}

	@Test
	public void buttonAndTextSizesFollowTheSettings() {
		set("button_size_landscape_key", "100");
		set("button_text_size_landscape_key", "25");
		startMain();
		Button button = (Button) view(R.id.button16);
		float density = activity.getResources().getDisplayMetrics().density;
		// The size setting is in dp, so 100 times the display density gives the minimum width in
		// pixels; the text size of 25 is scaled by scaledDensity and compared within 0.01.
		assertEquals((int) (100 * density), button.getMinWidth());
		assertEquals(25 * activity.getResources().getDisplayMetrics().scaledDensity, button.getTextSize(), 0.01);
	}

	@Test
	public void unreadableSizeFallsBackAndIsRewritten() {
		set("button_size_landscape_key", "big");
		startMain();
		// A size that does not parse is replaced by 70, and that value is written back to the
		// preferences.
		assertEquals("70", prefs().getString("button_size_landscape_key", null));
	}

	@Test
	public void landscapeIsRequestedByDefault() {
		startMain();
		// With no orientation stored, landscape is requested.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	/**
	 * The device starts in landscape, so asking for portrait is a real change of orientation.
	 */
	@Test
	@Config(qualifiers = "land")
	public void portraitOrientationIsRequested() {
		set("Orientation_key", "PORTRAIT");
		startMain();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void terminalAsksToBeDiscoverable() {
		set("terminal_switch", true);
		set("discoverable_switch", true);
		startMain();
		// Terminal mode with the discoverable switch on starts the system's request to make the
		// device discoverable.
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, nextStarted(activity).getAction());
	}
}
