package selravo.button16BSC;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

	@Test
	public void startShowsNamedButtonsAndStatus() {
		prefs().edit().putString("btnNAME1", "Go").commit();
		startMain();
		assertEquals("Go", ((Button) activity.findViewById(R.id.button1)).getText().toString());
		assertEquals("def", ((Button) activity.findViewById(R.id.button2)).getText().toString());
		assertEquals("not connected  ASCII", status());
	}
}
