/*
 * Tests the settings screens opened from the main menu. It covers the landscape or portrait
 * preference screen chosen by the orientation setting, summaries that show stored values, list
 * choices that swap which controller or command group is shown, the repeat switch enabling
 * per-button intervals, and the checks on slider limits. openSettings starts the main screen,
 * clicks the config menu item and builds whatever activity class that intent names, so tests can
 * assert which screen was picked. tap, choose and enter drive preferences through their dialogs
 * the way a user would, and choose and enter end by idling the looper so change listeners have
 * run.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

	/**
	 * Set by openSettings; holds the controller of the settings screen built from the menu's
	 * intent.
	 */
	private ActivityController<? extends PreferenceActivity> settings;

	private PreferenceActivity openSettings() {
		startMain();
		shadowOf(activity).clickMenuItem(R.id.config);
		// The screen class is read from the intent rather than assumed, so tests can assert which
		// of the two preference activities the orientation chose.
		Intent intent = nextStarted(activity);
		@SuppressWarnings("unchecked")
		Class<? extends PreferenceActivity> screen =
				(Class<? extends PreferenceActivity>) classOf(intent);
		settings = Robolectric.buildActivity(screen, intent).setup();
		return settings.get();
	}

	private static Class<?> classOf(Intent intent) {
		try {
			// A class name that cannot be loaded fails the test with an assertion error instead of
			// a checked exception.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static android.preference.Preference find(PreferenceActivity screen, String key) {
		// findPreference searches the whole screen, nested groups included, so keys inside
		// sub-screens are found as well.
		return screen.getPreferenceScreen().findPreference(key);
	}

	/** Taps the preference, as a user does; a list then shows its dialog. */
	private static void tap(PreferenceActivity screen, String key) {
		// performClick with the root screen runs the preference's own click handling, which opens
		// a list's dialog or flips a switch.
		find(screen, key).performClick(screen.getPreferenceScreen());
	}

	/** Taps a list preference and picks an entry in its dialog. */
	private static void choose(PreferenceActivity screen, String key, int entry) {
		tap(screen, key);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Entries are clicked by index, so entry 1 picks the second item of the list.
		shadowOf(dialog).clickOnItem(entry);
		// the list posts its dismissal to the dialog's window, which Robolectric does not draw
		dialog.dismiss();
		// Running the looper after dismissing lets the list's change listener and any group swap
		// finish before the test asserts.
		idle();
	}

	@Test
	public void landscapeSettingsShowEachValueAsSummary() {
		set("btnNAME1", "Go");
		set("SeekBar_2_name_key", "Speed");
		PreferenceActivity screen = openSettings();
		// With no orientation stored, the landscape class Preference opens; each summary shows the
		// stored value or the default, here 5000 for the refresh interval.
		assertEquals(Preference.class, screen.getClass());
		assertEquals("Go", find(screen, "btnNAME1").getSummary());
		assertEquals("Speed", find(screen, "SeekBar_2_name_key").getSummary());
		assertEquals("LANDSCAPE", find(screen, "Orientation_key").getSummary());
		assertEquals("5000", find(screen, "Refresh_Interval_key").getSummary());
	}

	@Test
	public void portraitSettingsOpenForPortraitOrientation() {
		set("Orientation_key", "PORTRAIT");
		set("btnNAME1", "Go");
		PreferenceActivity screen = openSettings();
		// PORTRAIT selects Preference_portrait; choosing entry 2 of Controller_List then stores
		// Controller C and swaps the shown controller group from A to C.
		assertEquals(Preference_portrait.class, screen.getClass());
		assertEquals("Go", find(screen, "btnNAME1").getSummary());
		assertEquals("PORTRAIT", find(screen, "Orientation_key").getSummary());
		choose(screen, "Controller_List", 2);
		assertEquals("Controller C", prefs().getString("Controller_List", null));
		assertNotNull(find(screen, "controller_C"));
		assertNull(find(screen, "controller_A"));
	}

	@Test
	public void choosingControllerBShowsOnlyItsButtons() {
		PreferenceActivity screen = openSettings();
		// The controller groups sit under main_preference; after a choice only that controller's
		// group remains in it, and the list's title changes to the chosen name.
		PreferenceGroup controllers = (PreferenceGroup) find(screen, "main_preference");
		assertNotNull(controllers.findPreference("controller_A"));
		choose(screen, "Controller_List", 1);
		assertEquals("Controller B", prefs().getString("Controller_List", null));
		assertNotNull(controllers.findPreference("controller_B"));
		assertNull(controllers.findPreference("controller_A"));
		assertNull(controllers.findPreference("controller_C"));
		assertEquals("Controller B", find(screen, "Controller_List").getTitle());
	}

	@Test
	public void codeListShowsAsciiOrHexCommands() {
		PreferenceActivity screen = openSettings();
		PreferenceGroup commands = (PreferenceGroup) find(screen, "CODE_preference_0");
		// Controller A's command group shows its ASCII sub-group until HEX is picked; entry 1
		// stores 1, sets the list title to HEX and swaps the sub-groups.
		assertNotNull(commands.findPreference("CODE_ASCII_0"));
		assertNull(commands.findPreference("CODE_HEX_0"));
		choose(screen, "CODE_List_key_0", 1);
		assertEquals("1", prefs().getString("CODE_List_key_0", null));
		assertEquals("HEX", find(screen, "CODE_List_key_0").getTitle());
		assertNotNull(commands.findPreference("CODE_HEX_0"));
		assertNull(commands.findPreference("CODE_ASCII_0"));
	}

	@Test
	public void repeatSwitchEnablesThePerButtonIntervals() {
		PreferenceActivity screen = openSettings();
		assertTrue(find(screen, "btnRepeatinterval").isEnabled());
		assertFalse(find(screen, "ibtnRepeatinterval5").isEnabled());
		tap(screen, "Repeat_switch_0");
		assertTrue(prefs().getBoolean("Repeat_switch_0", false));
		// Switching repeat on stores true, disables the common interval and enables the per-button
		// ones, checked here on button 5.
		assertFalse(find(screen, "btnRepeatinterval").isEnabled());
		assertTrue(find(screen, "ibtnRepeatinterval5").isEnabled());
	}

	@Test
	public void seekBarMaximumOver255ShowsAnError() {
		set("SeekBar_1_max_key", "300");
		set("SeekBar_3_max_key", "");
		PreferenceActivity screen = openSettings();
		// Stored limits are checked as the screen opens: 300 is over 255, and an empty value is
		// out of range.
		assertEquals("Error! Over 255.", find(screen, "SeekBar_1_max_key").getSummary());
		assertEquals("Error! Out of Range.", find(screen, "SeekBar_3_max_key").getSummary());
		android.preference.Preference max2 = find(screen, "SeekBar_2_max_key");
		// The change listener is called directly with 256, the smallest value over the limit, and
		// it writes its own summary without the final period used when the screen opens.
		max2.getOnPreferenceChangeListener().onPreferenceChange(max2, "256");
		assertEquals("Error! Over 255", max2.getSummary());
	}

	/** Types the text into the preference's dialog and taps OK, as a user does. */
	private static void enter(PreferenceActivity screen, String key, String text) {
		tap(screen, key);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditTextPreference) find(screen, key)).getEditText().setText(text);
		// The text is placed in the preference's edit field before OK, because the preference
		// takes the value from that field when the positive button closes the dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog is dismissed by hand for the same reason as in choose, then the looper runs
		// so the change has been applied.
		dialog.dismiss();
		idle();
	}

	@Test
	public void seekBarLimitThatIsNoNumberIsNotSaved() {
		set("SeekBar_1_max_key", "200");
		// Each call builds a fresh screen; 12a is not a number, so the stored 200 is kept.
		enter(Robolectric.buildActivity(Preference.class).setup().get(), "SeekBar_1_max_key", "12a");
		assertEquals("200", prefs().getString("SeekBar_1_max_key", null));
		// Eleven digits do not fit in an int, and afterwards the stored minimum reads 0 rather
		// than that text.
		enter(Robolectric.buildActivity(Preference_portrait.class).setup().get(), "SeekBar_1_min_key", "99999999999");
		assertEquals("0", prefs().getString("SeekBar_1_min_key", null));
		enter(Robolectric.buildActivity(Preference_portrait.class).setup().get(), "SeekBar_1_min_key", "300");
		assertEquals("300", prefs().getString("SeekBar_1_min_key", null)); // flagged in the summary, still saved
		// A freshly built landscape screen still summarises the untouched maximum as 200.
		assertEquals("200", find(Robolectric.buildActivity(Preference.class).setup().get(), "SeekBar_1_max_key").getSummary());
	}
}
