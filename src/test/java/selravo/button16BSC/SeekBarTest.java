/*
 * Tests the slider rows on the main screen: which rows show, their names and ranges, what a moved
 * slider sends in ASCII or hex mode, the fallback for out-of-range limits, and the value kept
 * across a pause.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeekBarTest extends AppTestBase {

	private SeekBar bar(int id) {
		return (SeekBar) view(id);
	}

	@Test
	public void movedBarSendsMarkerAndThreeDigitsInItsRange() {
		set("SeekBar_1_switch", true);
		set("SeekBar_1_name_key", "Speed");
		set("SeekBar_1_ascii_key", "S");
		set("SeekBar_1_min_key", "10");
		set("SeekBar_1_max_key", "200");
		startMain();
		connect();
		assertEquals(View.VISIBLE, view(R.id.Layout_seekBar_1_key).getVisibility());
		assertEquals(View.GONE, view(R.id.Layout_seekBar_2_key).getVisibility());
		assertEquals("Speed", ((TextView) view(R.id.name_seekBar_1_key)).getText().toString());
		// The bar runs from 0 to max minus min, so 200 minus 10 gives 190; progress 32 then means
		// value 42, shown and sent as three digits after the marker S.
		assertEquals(190, bar(R.id.seekBar_1_key).getMax());
		bar(R.id.seekBar_1_key).setProgress(32);
		assertEquals("042", ((TextView) view(R.id.value_seekBar_1_key)).getText().toString());
		assertEquals("S042", sent());
	}

	@Test
	public void hexModeSendsEachDigitAsItsCode() {
		set("Controller_List", "Controller A");
		set("CODE_List_key_0", "1");
		set("SeekBar_2_switch", true);
		set("SeekBar_2_hex_key", "AA");
		set("SeekBar_Newline_switch", true);
		startMain();
		connect();
		bar(R.id.seekBar_2_key).setProgress(7);
		// In hex mode the marker AA goes out as the single byte 0xAA, then the digits 007 as ASCII
		// and, with the newline switch on, CR LF: six bytes read as ISO-8859-1.
		assertEquals("\u00aa007\r\n", new String(sentBytes(6), java.nio.charset.StandardCharsets.ISO_8859_1));
	}

	@Test
	public void rangeSettingsOutOfBoundsFallBack() {
		set("SeekBar_3_switch", true);
		set("SeekBar_3_max_key", "999");
		set("SeekBar_3_min_key", "300");
		startMain();
		// A maximum of 999 and a minimum of 300 both fall back, leaving a bar that spans 255.
		assertEquals(255, bar(R.id.seekBar_3_key).getMax());
	}

	@Test
	public void valueIsKeptAcrossPause() {
		set("SeekBar_1_switch", true);
		startMain();
		bar(R.id.seekBar_1_key).setProgress(77);
		// The progress survives pause and resume and is stored as text under seekBar_1_val.
		pauseAndResume();
		assertEquals(77, bar(R.id.seekBar_1_key).getProgress());
		assertEquals("77", prefs().getString("seekBar_1_val", null));
	}
}
