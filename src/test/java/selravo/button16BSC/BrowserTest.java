/*
 * Tests the in-app browser panel, which is turned on through the additional-list preference with a
 * home address. Loaded addresses are appended to a comma-separated "IpHistory" file in the app's
 * files directory. The tests check that file, the last URL the WebView shadow loaded, and the
 * history and delete screens that read the file.
 */
package selravo.button16BSC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest extends AppTestBase {

	private static final String HOME = "http://127.0.0.1:8080/home";
	private static final String PAGE = "http://localhost:8080/page";

	private void startBrowser() {
		set("Additional_List_key", "+ BROWSER");
		set("url_data_preference", HOME);
		startMain();
	}

	private WebView web() {
		return (WebView) view(R.id.webview);
	}

	private String history() throws IOException {
		return read(new File(activity.getFilesDir(), "IpHistory"));
	}

	private void search(String address) {
		EditText box = (EditText) view(R.id.url_data);
		box.setText(address);
		// Sends the search action as the keyboard would, which makes the activity load the box's
		// text.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static List<String> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.IpHistory_ListView);
		List<String> rows = new ArrayList<String>();
		// Reads the adapter's items rather than row views, so no layout pass is needed.
		for (int i = 0; i < list.getCount(); i++) rows.add((String) list.getItemAtPosition(i));
		return rows;
	}

	@Test
	public void searchedAddressLoadsAndIsRecordedOnce() throws IOException {
		startBrowser();
		assertEquals(View.VISIBLE, view(R.id.webview_layout).getVisibility());
		assertEquals(HOME, shadowOf(web()).getLastLoadedUrl());
		search(PAGE);
		assertEquals(PAGE, shadowOf(web()).getLastLoadedUrl());
		search(PAGE);
		// Searching the same page twice records it only once, right after home.
		assertTrue(history().endsWith(HOME + "," + PAGE + ","));
		assertEquals(history().indexOf(PAGE), history().lastIndexOf(PAGE));
	}

	@Test
	public void reloadLoadsTheBoxAddress() throws IOException {
		startBrowser();
		((EditText) view(R.id.url_data)).setText(PAGE);
		view(R.id.reload_btn).performClick();
		assertEquals(PAGE, shadowOf(web()).getLastLoadedUrl());
		assertTrue(history().contains(PAGE + ","));
	}

	@Test
	public void backAndForwardMoveThroughTheWebViewsHistory() {
		startBrowser();
		view(R.id.rtn_btn).performClick();
		assertEquals(0, shadowOf(web()).getGoBackInvocations()); // nothing to go back to yet
		search(PAGE);
		// the page engine's history now holds both pages
		shadowOf(web()).pushEntryToHistory(HOME);
		shadowOf(web()).pushEntryToHistory(PAGE);
		view(R.id.rtn_btn).performClick();
		assertEquals(HOME, web().getUrl());
		view(R.id.next_btn).performClick();
		assertEquals(PAGE, web().getUrl());
	}

	@Test
	public void historyScreenListsAddressesAndPickingOneLoadsIt() throws IOException {
		startBrowser();
		// about:blank is searched, yet the screen lists only home and the page, so that address is
		// not recorded.
		search("about:blank");
		search(PAGE);
		view(R.id.IpHistory_btn).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		ActivityController<IpHistoryActivity> screen = Robolectric.buildActivity(IpHistoryActivity.class, request.intent).setup();
		assertEquals(List.of(HOME, PAGE), rows(screen.get()));
		ListView list = (ListView) screen.get().findViewById(R.id.IpHistory_ListView);
		shadowOf(list).populateItems();
		// Row 1 is the page; picking it sends it back to the main screen, which loads it and fills
		// the box.
		shadowOf(list).performItemClick(1);
		shadowOf(activity).receiveResult(request.intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
		assertEquals(PAGE, shadowOf(web()).getLastLoadedUrl());
		assertEquals(PAGE, ((EditText) view(R.id.url_data)).getText().toString());
	}

	@Test
	public void deleteScreenRemovesThePickedAddress() throws IOException {
		startBrowser();
		search(PAGE);
		ActivityController<IpHistoryActivity> list = Robolectric.buildActivity(IpHistoryActivity.class).setup();
		list.get().findViewById(R.id.IpHistory_Delete_btn).performClick();
		Intent deleteIntent = shadowOf(list.get()).getNextStartedActivity();
		// The list screen closes when it opens the delete screen.
		assertTrue(list.get().isFinishing());
		ActivityController<IpHistory_DeleteActivity> delete = Robolectric.buildActivity(IpHistory_DeleteActivity.class, deleteIntent).setup();
		ListView rows = (ListView) delete.get().findViewById(R.id.IpHistory_ListView);
		shadowOf(rows).populateItems();
		// Row 0 is home; a tap deletes it at once, with no confirm.
		shadowOf(rows).performItemClick(0);
		assertEquals(PAGE + ",", history());
		assertFalse(history().contains(HOME));
	}

	@Test
	public void deleteScreenRemovesWholeEntriesOnly() throws IOException {
		startBrowser();
		// the second entry is the tail of the first, and the last has no comma
		Files.write(new File(activity.getFilesDir(), "IpHistory").toPath(),
				(PAGE + ",localhost:8080/page," + HOME).getBytes(StandardCharsets.UTF_8));
		// Each pass opens a new delete screen and taps row 1. The first pass removes the tail
		// entry and leaves the longer page entry whole, with a comma now after home; the second
		// removes home and leaves only the page.
		for (String left : new String[] {PAGE + "," + HOME + ",", PAGE + ","}) {
			ActivityController<IpHistory_DeleteActivity> delete = Robolectric.buildActivity(IpHistory_DeleteActivity.class).setup();
			ListView rows = (ListView) delete.get().findViewById(R.id.IpHistory_ListView);
			shadowOf(rows).populateItems();
			shadowOf(rows).performItemClick(1);
			assertEquals(left, history());
		}
	}
}
