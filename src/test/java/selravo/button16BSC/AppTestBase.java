package selravo.button16BSC;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts BluetoothChat as the app does, with the phone's Bluetooth on, and ends it after each test. */
public abstract class AppTestBase {

	protected ActivityController<BluetoothChat> controller;
	protected BluetoothChat activity;

	@Before
	public void bluetoothOn() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
	}

	@After
	public void finishMain() {
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	protected static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	protected void startMain() {
		controller = Robolectric.buildActivity(BluetoothChat.class).create().start().resume().visible();
		activity = controller.get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String status() {
		CharSequence subtitle = activity.getActionBar().getSubtitle();
		return subtitle == null ? null : subtitle.toString();
	}
}
