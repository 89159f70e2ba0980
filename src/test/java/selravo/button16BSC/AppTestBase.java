/*
 * Shared setup for the Robolectric tests. Each test turns the shadow adapter on, builds
 * BluetoothChat through its lifecycle, and has it destroyed afterwards. Preferences are written
 * before startMain(), so the activity reads them when it is created. The remote device is played
 * through the shadow socket for one fixed address: tests feed that socket bytes as incoming data
 * and drain its output sink to see what the app wrote. Because the service's threads post to the
 * main looper, waitFor() and sentBytes() poll with short sleeps up to a time limit.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts BluetoothChat as the app does, with the phone's Bluetooth on, plays the remote serial
 * device through Robolectric's Bluetooth shadows, and ends the activity after each test.
 */
public abstract class AppTestBase {

	/**
	 * Kept equal to the UUID the service uses when it dials.
	 */
	static final UUID SERIAL = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	static final String ADDRESS = "00:11:22:33:44:55";

	protected ActivityController<BluetoothChat> controller;
	protected BluetoothChat activity;

	@Before
	public void bluetoothOn() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
	}

	@After
	public void finishMain() {
		// Skipped when the test never started the activity or already destroyed it.
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	protected static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Values other than Boolean and Integer must be Strings, as the cast requires.
	 */
	protected static void set(String key, Object value) {
		SharedPreferences.Editor editor = prefs().edit();
		if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
		else if (value instanceof Integer) editor.putInt(key, (Integer) value);
		else editor.putString(key, (String) value);
		// commit() writes at once, so a following startMain() reads the value.
		editor.commit();
	}

	protected void startMain() {
		// visible() attaches the window, so views can be clicked and menu items chosen.
		controller = Robolectric.buildActivity(BluetoothChat.class).create().start().resume().visible();
		activity = controller.get();
		// Runs posted work such as the service's first state messages.
		idle();
	}

	/**
	 * Goes through onPause and onStop and back through onRestart, the path a return from another
	 * screen takes.
	 */
	protected void pauseAndResume() {
		controller.pause().stop();
		controller.restart().start().resume();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; the service's threads post to it. */
	protected static void waitFor(BooleanSupplier condition) {
		// Limit of 5 seconds; each pass runs the looper, checks the condition, then sleeps 5 ms.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean()) return;
			SystemClock.sleep(5);
		}
		fail("condition not met in time");
	}

	protected String status() {
		CharSequence subtitle = activity.getActionBar().getSubtitle();
		return subtitle == null ? null : subtitle.toString();
	}

	protected static BluetoothDevice pairedDevice(String name) {
		// the adapter's own device object, the one it hands the app for this address
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
		shadowOf(device).setName(name);
		// The device becomes the only bonded device, so it is row 0 of the device list.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
		return device;
	}

	/** The remote device's end of the link: the socket that the device list's pick connects. */
	protected static BluetoothSocket remote() {
		try {
			// Wraps the checked exception, so callers need no throws clause.
			return ShadowBluetoothDevice.newInstance(ADDRESS).createRfcommSocketToServiceRecord(SERIAL);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Menu Connect, then a tap on the first paired device in the device list. */
	protected void connectThroughMenu() {
		// The menu item starts the device list for a result; the test runs that screen itself and
		// hands its result back.
		shadowOf(activity).clickMenuItem(R.id.secure_connect_scan);
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		ActivityController<DeviceListActivity> list =
				Robolectric.buildActivity(DeviceListActivity.class, request.intent).setup();
		ListView paired = (ListView) list.get().findViewById(R.id.paired_devices);
		shadowOf(paired).performItemClick(0);
		// The list's own result code and intent are passed on, so a tap on a row with no address
		// would come back as cancelled.
		shadowOf(activity).receiveResult(request.intent, shadowOf(list.get()).getResultCode(),
				shadowOf(list.get()).getResultIntent());
		list.destroy();
	}

	protected void connect() {
		pairedDevice("HC-05");
		connectThroughMenu();
		// The status changes only after the service's threads have posted and waitFor() has run
		// the looper.
		waitFor(() -> status().startsWith("connected to HC-05"));
	}

	/** A device that connects to the app's listening service. */
	protected void acceptIncoming(BluetoothDevice device) {
		// Reaches the private listener by field name, so renaming mChatService, mAcceptThread or
		// mServerSocket breaks these tests.
		Object service = ReflectionHelpers.getField(activity, "mChatService");
		Object listener = ReflectionHelpers.getField(service, "mAcceptThread");
		BluetoothServerSocket server = ReflectionHelpers.getField(listener, "mServerSocket");
		// The shadow server socket then hands accept() a socket for this device.
		shadowOf(server).deviceConnected(device);
	}

	/** What the app has sent so far, waiting up to a moment for at least the given count. */
	protected static byte[] sentBytes(int atLeast) {
		try {
			InputStream sink = shadowOf(remote()).getOutputStreamSink();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			long end = System.currentTimeMillis() + 2000;
			// Drains the sink byte by byte until it holds atLeast bytes or 2 seconds pass. With
			// atLeast 1 it returns once anything has arrived, which may be only part of what is
			// sent.
			do {
				while (sink.available() > 0) out.write(sink.read());
				if (out.size() >= atLeast) break;
				SystemClock.sleep(5);
			} while (System.currentTimeMillis() < end);
			return out.toByteArray();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	protected static String sent() {
		// Decodes with the platform's default charset.
		return new String(sentBytes(1));
	}

	protected static void assertNothingSent() {
		try {
			// Sees only what is unread in the sink at this moment, not a send still in flight.
			assertEquals(0, shadowOf(remote()).getOutputStreamSink().available());
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The remote device sends these bytes. */
	protected static void receive(byte... bytes) {
		try {
			shadowOf(remote()).getInputStreamFeeder().write(bytes);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	protected static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	protected String log() {
		return ((TextView) activity.findViewById(R.id.ConversationText)).getText().toString();
	}

	protected View view(int id) {
		return activity.findViewById(id);
	}

	protected static void touch(View view, int action) {
		// A touch at the view's origin with the given action, e.g. ACTION_DOWN and then ACTION_UP
		// for a press and release.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	protected static Intent nextStarted(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}
}
