package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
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
		waitFor(() -> "connected to HC-05  ASCII".equals(status()));
		assertEquals("Connected to HC-05", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deviceListShowsNameAndAddress() {
		pairedDevice("HC-05");
		ActivityController<DeviceListActivity> list = Robolectric.buildActivity(DeviceListActivity.class).setup();
		ListView paired = (ListView) list.get().findViewById(R.id.paired_devices);
		assertEquals("HC-05\n" + ADDRESS, paired.getAdapter().getItem(0));
		list.destroy();
	}

	@Test
	public void deviceThatConnectsToTheServiceIsConnected() {
		startMain();
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("66:55:44:33:22:11");
		shadowOf(device).setName("Remote");
		acceptIncoming(device);
		waitFor(() -> "connected to Remote  ASCII".equals(status()));
	}

	@Test
	public void failedConnectionSaysSoAndListensAgain() throws IOException {
		pairedDevice("HC-05");
		remote().close(); // the device refuses: its socket is closed
		startMain();
		connectThroughMenu();
		waitFor(() -> "Unable to connect device".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> "not connected  ASCII".equals(status()));
		// listening again: a device that connects now is taken
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("66:55:44:33:22:11");
		shadowOf(device).setName("Remote");
		acceptIncoming(device);
		waitFor(() -> "connected to Remote  ASCII".equals(status()));
	}

	@Test
	public void lostConnectionSaysSo() throws IOException {
		startMain();
		connect();
		shadowOf(remote()).getInputStreamFeeder().close();
		waitFor(() -> "Device connection was lost".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(() -> "not connected  ASCII".equals(status()));
	}
}
