/*
 * Exercises the backup screens reached from the settings menu. Save writes the current
 * controller's preferences to a text file in the "Controller Backup" folder of external storage,
 * load reads a file back into preferences, and delete removes a file after a confirm dialog. Tests
 * set preferences directly, drive the screens with Robolectric, and then check the files and the
 * preferences.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupTest extends AppTestBase {

	private static File backup(String name) {
		return new File(Environment.getExternalStorageDirectory() + "/Controller Backup/" + name);
	}

	/** Opens the settings screen and starts the backup screen from its menu item. */
	private static <T extends Activity> ActivityController<T> fromSettingsMenu(int item, Class<T> screen) {
		// The screen is started from the settings activity's own menu, and the started intent is
		// checked to target the expected class before it is used.
		Preference settings = Robolectric.buildActivity(Preference.class).setup().get();
		shadowOf(settings).clickMenuItem(item);
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static void save(String name) {
		BackUpSaveActivity screen = fromSettingsMenu(R.id.save_back_up_preference, BackUpSaveActivity.class).get();
		((EditText) screen.findViewById(R.id.backup_save_editText)).setText(name);
		((Button) screen.findViewById(R.id.backup_save_button)).performClick();
	}

	private static void pickFirst(Activity screen, int listId) {
		ListView list = (ListView) screen.findViewById(listId);
		// populateItems() builds the rows, so performItemClick can tap row 0, the first backup
		// listed.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(0);
	}

	private static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	@Test
	public void saveWritesTheCurrentControllerToTheBackupFolder() throws IOException {
		set("Controller_List", "Controller B");
		set("btnNAME1_1", "Lamp\nOn");
		set("btnNAME1", "OtherController");
		set("CODE_List_key_1", "3");
		// With "Controller B" selected the save reads btnNAME1_1, not btnNAME1, and writes its
		// line break as <EOL>; the code type 3 of the same set is saved as H.
		save("lights");
		String text = read(backup("lights"));
		assertTrue(text, text.startsWith("NAME,Lamp<EOL>On,def,"));
		assertTrue(text, text.contains("CMD_TYPE,H,"));
	}

	@Test
	public void saveThatCannotWriteSaysSo() throws IOException {
		backup("x").getParentFile().getParentFile().mkdirs();
		Files.write(backup("x").getParentFile().toPath(), new byte[0]); // a file where the folder goes
		save("lights");
		// On a failed write the test only needs a toast that names the backup.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("lights"));
	}

	@Test
	public void saveOverAnExistingBackupAsksFirst() throws IOException {
		set("btnNAME1", "First");
		save("mine");
		set("btnNAME1", "Second");
		save("mine");
		// The second save only opens a confirm dialog; the file keeps its first content until Yes.
		assertEquals("The file 'mine' already exists.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		assertTrue(read(backup("mine")).startsWith("NAME,First,"));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(read(backup("mine")).startsWith("NAME,Second,"));
	}

	@Test
	public void loadRestoresIntoTheCurrentControllerAndTheMainScreenShowsIt() throws IOException {
		set("btnNAME1", "Saved");
		set("btnCODE2", "cmd2");
		save("set1");
		set("btnNAME1", "Changed");
		set("btnCODE2", "other");

		Preference settings = Robolectric.buildActivity(Preference.class).setup().get();
		shadowOf(settings).clickMenuItem(R.id.load_back_up_preference);
		ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		ActivityController<BackUpLoadActivity> load = Robolectric.buildActivity(BackUpLoadActivity.class, request.intent).setup();
		pickFirst(load.get(), R.id.log_load_ListView);
		assertEquals(Activity.RESULT_OK, shadowOf(load.get()).getResultCode());
		assertEquals("Saved", prefs().getString("btnNAME1", null));
		assertEquals("cmd2", prefs().getString("btnCODE2", null));

		// the settings screen reopens with the restored values
		shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(load.get()).getResultIntent());
		// After a load the settings screen finishes and starts itself again, so its summaries show
		// the restored values.
		assertTrue(settings.isFinishing());
		Intent reopened = shadowOf(settings).getNextStartedActivity();
		Preference again = Robolectric.buildActivity(Preference.class, reopened).setup().get();
		assertEquals("Saved", again.getPreferenceScreen().findPreference("btnNAME1").getSummary());

		startMain();
		assertEquals("Saved", ((Button) view(R.id.button1)).getText().toString());
	}

	@Test
	public void loadReplacesBadHexAndIntervalsWithDefaults() throws IOException {
		backup("x").getParentFile().mkdirs();
		// A hand-written file, with rows separated by blank lines and fields by commas; ZZ is not
		// hex and "soon" is not a number.
		Files.write(backup("hand").toPath(), ("CMD_HEX,41,ZZ,\r\n\r\nREPEAT_INTERVAL,soon,\r\n\r\nVISIBLE,f,t\r\n")
				.getBytes(StandardCharsets.UTF_8));
		ActivityController<BackUpLoadActivity> load = Robolectric.buildActivity(BackUpLoadActivity.class).setup();
		pickFirst(load.get(), R.id.log_load_ListView);
		assertEquals("41", prefs().getString("HbtnCODE1", null));
		assertEquals("FF", prefs().getString("HbtnCODE2", null));
		assertEquals("", prefs().getString("HbtnCODE3", null)); // an empty field is kept
		assertEquals("FF", prefs().getString("HbtnCODE4", null)); // a missing one is not
		// The bad hex becomes FF and the bad interval 1000, while f and t map to false and true.
		assertEquals("1000", prefs().getString("btnRepeatinterval", null));
		assertFalse(prefs().getBoolean("btnVISIBLE1", true));
		assertTrue(prefs().getBoolean("btnVISIBLE3", false));
	}

	@Test
	public void deleteRemovesTheBackupAfterYes() throws IOException {
		save("old");
		assertTrue(backup("old").exists());
		BackUpDeleteActivity screen = fromSettingsMenu(R.id.delete_back_up_preference, BackUpDeleteActivity.class).get();
		pickFirst(screen, R.id.backup_load_ListView);
		// The confirm dialog's message is the backup's name.
		assertEquals("old", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(backup("old").exists());
	}

	@Test
	public void deleteKeepsTheBackupAfterNo() {
		save("keep");
		BackUpDeleteActivity screen = fromSettingsMenu(R.id.delete_back_up_preference, BackUpDeleteActivity.class).get();
		pickFirst(screen, R.id.backup_load_ListView);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(backup("keep").exists());
		// No also closes the delete screen.
		assertTrue(screen.isFinishing());
	}
}
