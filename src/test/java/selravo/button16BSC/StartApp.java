package selravo.button16BSC;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: the phone's Bluetooth is switched on, BluetoothChat
 * goes through create, start and resume, and a picture of its window is written to
 * target/start.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Bluetooth is switched on before the activity is built, so create, start and resume
		// already find it enabled.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		ActivityController<BluetoothChat> controller =
				Robolectric.buildActivity(BluetoothChat.class).create().start().resume().visible();
		// Runs the tasks the start posted to the main looper, so the picture shows the window
		// after they have run.
		shadowOf(Looper.getMainLooper()).idle();
		Activity activity = controller.get();
		View window = activity.getWindow().getDecorView();
		// The exact 1280 by 800 measure and layout match the bitmap below, so the whole window
		// fits the picture.
		window.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 1280, 800);
		Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// FileOutputStream does not create folders, so target must already exist, as it does after
		// a Maven build.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("BluetoothChat started: " + activity.getActionBar().getSubtitle()
				+ "; picture in target/start.png");
		// Ends the lifecycle in reverse order, so pause, stop and destroy run as on a device.
		controller.pause().stop().destroy();
	}
}
