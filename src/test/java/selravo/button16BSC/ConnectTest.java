/*
 * Checks how the app finds and connects Bluetooth devices under Robolectric's shadow adapter. It
 * covers picking a paired device from the menu, the device list screen with its paired list and
 * discovery scan, and incoming connections accepted by the service. It also covers the toasts and
 * status text shown when a connection fails or is lost. Connection work runs off the main thread,
 * so results are awaited with waitFor, which polls the status line or the latest toast instead of
 * asserting at once.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends AppTestBase {

	@Test
	public void pickedPairedDeviceConnects() {
		pairedDevice("HC-05");
		startMain();
		connectThroughMenu();
		// The status line is the device name, two spaces, then the current data mode, here ASCII.
		waitFor(() -> "connected to HC-05  ASCII".equals(status()));
		assertEquals("Connected to HC-05", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deviceListShowsNameAndAddress() {
		pairedDevice("HC-05");
		ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class).setup();
		ListView paired = (ListView) list.get().findViewById(R.id.paired_devices);
		// Each paired entry is a single string: the device name, a newline, then its address.
		assertEquals("HC-05\n" + ADDRESS, paired.getAdapter().getItem(0));
		list.destroy();
	}

	@Test
	public void scanListsTheDevicesDiscoveryFinds() {
		ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class).setup();
		DeviceListActivity screen = list.get();
		// With nothing paired, the paired list holds one placeholder text item.
		assertEquals("No devices have been paired",
				((ListView) screen.findViewById(R.id.paired_devices)).getAdapter().getItem(0));
		screen.findViewById(R.id.button_scan).performClick();
		assertEquals(true, BluetoothAdapter.getDefaultAdapter().isDiscovering());
		assertEquals("scanning for devices…", screen.getTitle().toString());
		BluetoothDevice found = ShadowBluetoothDevice.newInstance("66:55:44:33:22:11");
		shadowOf(found).setName("Sensor");
		// Discovery results arrive as broadcasts: first the found device, then the finished
		// notice, which the screen handles while the looper idles.
		screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
		screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		idle();
		ListView others = (ListView) screen.findViewById(R.id.new_devices);
		assertEquals(1, others.getAdapter().getCount());
		// populateItems makes the shadow list build its row views so that the item click can be
		// performed.
		shadowOf(others).populateItems();
		shadowOf(others).performItemClick(0);
		// Picking a device puts its address in the result and must also stop the scan.
		assertEquals("66:55:44:33:22:11",
				shadowOf(screen).getResultIntent().getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
		assertEquals(false, BluetoothAdapter.getDefaultAdapter().isDiscovering());
		list.destroy();
	}

	@Test
	public void stopEndsEveryThreadOfTheService() {
		startMain();
		connect();
		controller.pause().stop().destroy();
		// After destroy, no live thread may have a class name that starts with the service's class
		// name, which covers the service's nested thread classes.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			assertEquals(false, thread.getClass().getName().startsWith(BluetoothChatService.class.getName()));
		}
	}

	private void remoteConnectsToTheService() {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("66:55:44:33:22:11");
		shadowOf(device).setName("Remote");
		// Simulates a remote device connecting to the service's listening side, then waits until
		// the status line names that device.
		acceptIncoming(device);
		waitFor(() -> "connected to Remote  ASCII".equals(status()));
	}

	@Test
	public void deviceThatConnectsToTheServiceIsConnected() {
		startMain();
		remoteConnectsToTheService();
	}

	@Test
	public void failedConnectionSaysSoAndListensAgain() throws IOException {
		pairedDevice("HC-05");
		// The refused connection must produce the failure toast and a not-connected status, and
		// afterwards the service must accept incoming connections again.
		remote().close(); // the device refuses: its socket is closed
		startMain();
		connectThroughMenu();
		waitFor(() -> "Unable to connect device".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> "not connected  ASCII".equals(status()));
		// listening again: a device that connects now is taken
		remoteConnectsToTheService();
	}

	@Test
	public void lostConnectionSaysSo() throws IOException {
		startMain();
		connect();
		// Closing the feeder ends the stream the connection reads from, which the test expects to
		// be reported as a lost connection.
		shadowOf(remote()).getInputStreamFeeder().close();
		waitFor(() -> "Device connection was lost".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> "not connected  ASCII".equals(status()));
	}
}
