/*
 * Checks the main screen as it starts: button labels taken from preferences, with a default for
 * unnamed buttons; how hidden buttons collapse; the status line; and the request to switch
 * Bluetooth on when the adapter is off, answered with either agreement or refusal.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

	@Test
	public void startShowsNamedButtonsAndStatus() {
		prefs().edit().putString("btnNAME1", "Go").commit();
		startMain();
		assertEquals("Go", ((Button) activity.findViewById(R.id.button1)).getText().toString());
		// A button with no stored name shows the default label def.
		assertEquals("def", ((Button) activity.findViewById(R.id.button2)).getText().toString());
		assertEquals("not connected  ASCII", status());
	}

	@Test
	public void hiddenButtonRowsAndColumnsCollapse() {
		// Hiding buttons 1 to 4 hides a whole line of the grid, which collapses to GONE, while
		// button 8, hidden on its own, stays INVISIBLE so the grid keeps its shape.
		for (int i = 1; i <= 4; i++) set("btnVISIBLE" + i, false);
		set("btnVISIBLE8", false);
		startMain();
		assertEquals(View.GONE, view(R.id.button1).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.button5).getVisibility());
		// a lone hidden button keeps its place
		assertEquals(View.INVISIBLE, view(R.id.button8).getVisibility());
	}

	private ShadowActivity.IntentForResult startWithBluetoothOff() {
		// With the adapter off, starting the screen must request Bluetooth through a result
		// request, which the two tests below then answer.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		startMain();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
		return request;
	}

	@Test
	public void bluetoothSwitchedOnAtTheRequestStartsTheService() {
		ShadowActivity.IntentForResult request = startWithBluetoothOff();
		// The screen is paused while the system request is open; then the adapter is enabled, OK
		// is delivered and the screen resumes, and a not-connected status shows the service
		// started.
		controller.pause();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
		controller.resume();
		idle();
		assertEquals("not connected  ASCII", status());
	}

	@Test
	public void bluetoothLeftOffEndsTheApp() {
		ShadowActivity.IntentForResult request = startWithBluetoothOff();
		// A cancelled request shows a toast and finishes the screen.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals("Bluetooth was not enabled. Leaving.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
