/*
 * Builds a settings screen from the preference resource and shows each setting's stored value as
 * its summary. Change listeners keep each summary current, and each listener returns true so the
 * new value is saved. The screen holds five controller categories of sixteen buttons each; their
 * name, ASCII, hex, short-press and repeat-interval entries are found through key tables filled in
 * onCreate. Only the category picked in Controller_List is attached to the main screen at a time.
 * onCreate must fill the key tables, call findPreference_Setting for all five controllers while
 * every category is still attached, and only then detach them and call Listener_Setting and
 * SetSummary for the chosen controller. The activity finishes and restarts itself, rebuilding from
 * saved values, in two cases: when the user switches to a controller whose code list was clicked
 * earlier, and when the backup load screen returns OK.
 */
package selravo.button16BSC;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/*
 * このクラスはPreferenceActivityのクラスで初期化をする
 */
public class Preference extends PreferenceActivity{

	/**
	 * Parent of the five controller categories. Categories are removed from it and added back so
	 * that only the selected controller is visible.
	 */
	private PreferenceScreen mainPreference;
	// カテゴリ
	private PreferenceCategory controller_a;
	/**
	 * These fields and controller_a keep the five controller categories. Once a category is
	 * detached from mainPreference, findPreference no longer reaches it, so these references are
	 * the only way to add it back later.
	 */
	private PreferenceCategory controller_b;
	private PreferenceCategory controller_c;
	private PreferenceCategory controller_d;
	private PreferenceCategory controller_e;

	// Preference.xml内にあるボタン名の変数定義
	private EditTextPreference btnNAME[][] = new EditTextPreference[5][17];
	/**
	 * ASCII command entries. The first index is the controller, 0 to 4, and the second is the
	 * button, 1 to 16. Slot 0 of the second index is never filled.
	 */
	private EditTextPreference btnCOMMAND[][] = new EditTextPreference[5][17];
	/**
	 * Hex command entries, indexed the same way as btnCOMMAND.
	 */
	private EditTextPreference HbtnCOMMAND[][] = new EditTextPreference[5][17];// 16進数コマンド
	// 繰り返しインターバルの自動
	private SwitchPreference Repeat_switch[] = new SwitchPreference[5];// スイッチ
	/**
	 * Keys of the five repeat switches, indexed by controller. findPreference_Setting also uses
	 * them to read the switch state straight from SharedPreferences.
	 */
	private String Repeat_switch_KEY[] = new String[5];
	/**
	 * One shared repeat-interval entry per controller. It is enabled only while that controller's
	 * repeat switch is off.
	 */
	private EditTextPreference btnREPEATINTERVAL[] = new EditTextPreference[5];// 繰り返しインターバル
	/**
	 * Per-button repeat-interval entries, indexed like btnCOMMAND. They are enabled only while the
	 * controller's repeat switch is on, so at any moment either these sixteen or the shared entry
	 * can be edited, never both.
	 */
	private EditTextPreference ibtnREPEATINTERVAL[][] = new EditTextPreference[5][17];
	private String ibtnRepeatinterval_KEY[][] = new String[5][17];
	private int repeat_cnt = 0;// 全コントローラ共通
	/**
	 * Short-press command entries, indexed like btnCOMMAND.
	 */
	private EditTextPreference SbtnCOMMAND[][] = new EditTextPreference[5][17];
	/**
	 * Entries looked up through the SHbtnKEYcommand keys, indexed like btnCOMMAND.
	 */
	private EditTextPreference SHbtnCOMMAND[][] = new EditTextPreference[5][17];
	/**
	 * Chooses which controller category is shown. Its title, not its summary, displays the current
	 * choice, and its stored value is compared against the exact strings "Controller A" to
	 * "Controller E".
	 */
	private ListPreference Controller_ListPreference;// リスト

	// SharedPreference型のメンバ変数を定義
	SharedPreferences preference;

	// Preference.xml内にあるコマンドボタンのキーネーム定義
	private String btnKEYname[][] = new String[5][17];
	/**
	 * Keys of the ASCII command entries. Controller 0 keys have no suffix, and controller n from 1
	 * to 4 appends "_n", so btnKEYcommand[3][12] is "btnCODE12_3". Every per-button key table in
	 * this class follows the same pattern.
	 */
	private String btnKEYcommand[][] = new String[5][17];
	// 繰り返しインターバル
	private String btnKEYrepeatinterval[] = new String[5];
	// 16進数コマンド
	private String HbtnKEYcommand[][] = new String[5][17];
	// short押し
	private String SbtnKEYcommand[][] = new String[5][17];
	/**
	 * Keys for SHbtnCOMMAND, built with the same button-then-controller naming.
	 */
	private String SHbtnKEYcommand[][] = new String[5][17];

	/**
	 * Request code passed when the backup load screen is started. onActivityResult matches on it
	 * to decide whether to restart.
	 */
	private static final int Load_Backup = 0;// Strat Activity For Result
	private static final int REQUEST_CLEAR_FLAG_2 = 5;

	// terminal設定
	private EditTextPreference[] term_btn_Name = new EditTextPreference[6];
	/**
	 * Terminal button entries for slots 1 to 5. Slot 0 of these arrays is never assigned.
	 */
	private EditTextPreference[] term_btn_Ascii = new EditTextPreference[6];
	private EditTextPreference[] term_btn_Hex = new EditTextPreference[6];

	// ----------Preference Category と　Preference Screen --------------------
	private PreferenceCategory[] category_ascii = new PreferenceCategory[5];
	/**
	 * For each controller, category_ascii and category_hex are two alternative categories under
	 * codePreference. Exactly one of them is attached after findPreference_Setting runs.
	 */
	private PreferenceCategory[] category_hex = new PreferenceCategory[5];
	private PreferenceScreen[] codePreference = new PreferenceScreen[5];
	/**
	 * One list per controller. The parity of its stored value picks the ASCII or hex category. In
	 * its change listener, the value divided by 2 also picks which controller's screen is changed.
	 */
	private ListPreference[] codeListPreference = new ListPreference[5];
	/**
	 * Keys for the four arrays above, filled in onCreate with the controller index as the last
	 * character.
	 */
	private String[] category_ascii_KEY = new String[5];
	private String[] category_hex_KEY = new String[5];
	private String codePreference_KEY[] = new String[5];
	private String codeListPreference_KEY[] = new String[5];

	/**
	 * Set to 1 when a controller's code list is clicked and read by Setting_For_Reload. The slots
	 * are boxed Integers and start as null, so onCreate fills every slot with 0 before any
	 * listener can compare them; comparing a null slot would throw.
	 */
	private Integer[] Setting_Flag = new Integer[5];
	/**
	 * Hex address list, whose summary mirrors its chosen value.
	 */
	private ListPreference Hex_Address_List;//Hexアドレス
	
	// Preferenceファイル内コンポーネントの定義
	private ListPreference newline_List;
	/**
	 * Newline lists for sending and receiving, handled the same way as newline_List.
	 */
	private ListPreference newline_send_List;
	private ListPreference newline_received_List;

	boolean btn_switch;// スイッチ

	// 最初に一度だけ呼ばれる処理
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// addPreferencesFromResource must run before any lookup below, because each findPreference
		// searches the hierarchy it loads.
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);

		// アプリケーション全体で使う設定ファイル/プリファレンスの読み込み
		preference = PreferenceManager.getDefaultSharedPreferences(this);
		// ListPreference定義
		ListPreference Orientation_List = (ListPreference) getPreferenceScreen()
				.findPreference("Orientation_key");
		// サマリーの表示
		Orientation_List.setSummary(Orientation_List.getValue());
		// サマリー（概要）にListPreferenceの選択項目のテキストを表示
		Orientation_List
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					// arg1 is the newly chosen value. Returning true lets the list save it. The
					// summary is set here because it does not follow the stored value on its own.
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});
		// EditTextPreference定義
		EditTextPreference BSportrait = (EditTextPreference) getPreferenceScreen()
				.findPreference("button_size_portrait_key");
		// The summary starts as the stored text, and the listener keeps it in step after each
		// edit. The other plain text entries in this method follow the same two steps.
		BSportrait.setSummary(BSportrait.getText());
		BSportrait
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference BTSportrait = (EditTextPreference) getPreferenceScreen()
				.findPreference("button_text_size_portrait_key");
		BTSportrait.setSummary(BTSportrait.getText());
		BTSportrait
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		// Landscape sizes mirror the portrait pair above. The text is saved without any numeric
		// check.
		EditTextPreference landscape = (EditTextPreference) getPreferenceScreen()
				.findPreference("button_size_landscape_key");
		landscape.setSummary(landscape.getText());
		landscape
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});

		EditTextPreference BTSlandscape = (EditTextPreference) getPreferenceScreen()
				.findPreference("button_text_size_landscape_key");
		BTSlandscape.setSummary(BTSlandscape.getText());
		BTSlandscape
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		// Log text size uses the same summary mirroring, with no check on the text.
		EditTextPreference LOG_TS = (EditTextPreference) getPreferenceScreen()
				.findPreference("log_text_size_key");
		LOG_TS.setSummary(LOG_TS.getText());
		LOG_TS.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public boolean onPreferenceChange(
					android.preference.Preference arg0, Object arg1) {
				String value = arg1.toString();
				arg0.setSummary(value);
				return true;
			}
		});
		
		//Hexアドレスの変更時にサマリー（概要）に反映
		Hex_Address_List = (ListPreference) getPreferenceScreen()
				.findPreference("Hex_Address_key");
		// A list's summary uses getValue, which is the stored entry value, not the display label.
		Hex_Address_List.setSummary(Hex_Address_List.getValue());
		// サマリー（概要）にListPreferenceの選択項目のテキストを表示
		Hex_Address_List.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(android.preference.Preference arg0,
							Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});
		
		// ''''''''''''''''''''''''改行コード　ListPreference定義''''''''''''''''''''''''''''''''''''''''''''''''''''
		newline_List = (ListPreference) getPreferenceScreen().findPreference(
				"newline_key");
		// サマリーの表示
		newline_List.setSummary(newline_List.getValue());
		// サマリー（概要）にListPreferenceの選択項目のテキストを表示
		newline_List
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					// The same mirroring is applied to each of the three newline lists.
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});
		// newline_send（送信）コードの定義
		newline_send_List = (ListPreference) getPreferenceScreen()
				.findPreference("newline_send_key");
		// サマリーの表示
		newline_send_List.setSummary(newline_send_List.getValue());
		// サマリー（概要）にListPreferenceの選択項目のテキストを表示
		newline_send_List
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});
		// newline_received（受信）コードの定義
		newline_received_List = (ListPreference) getPreferenceScreen()
				.findPreference("newline_received_key");
		// サマリーの表示
		newline_received_List.setSummary(newline_received_List.getValue());
		// サマリー（概要）にListPreferenceの選択項目のテキストを表示
		newline_received_List
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});
		
		//オートコントローラーリスト
		ListPreference auto_controller = (ListPreference) getPreferenceScreen()
				.findPreference("Auto_Controller_key");
		// サマリーの表示
		auto_controller.setSummary(auto_controller.getValue());
		// サマリー（概要）にListPreferenceの選択項目のテキストを表示
		auto_controller
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					// Auto controller choice: the summary shows the stored value, and any choice
					// is accepted.
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});
		// Refresh interval for the auto controller. Its summary is handled specially when the text
		// is empty.
		EditTextPreference Refresh_Interval = (EditTextPreference) getPreferenceScreen().findPreference("Refresh_Interval_key");
		Refresh_Interval.setSummary(Refresh_Interval.getText());
		// オートコントローラーの更新間隔
		Refresh_Interval.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						// Only the summary changes here. The listener returns true with the
						// original argument, so clearing the field stores "" while the summary
						// reads "5000".
						if (value.equals("")) {
							value = "5000";// 初期値
						}
						arg0.setSummary(value);
						return true;
					}
				});

		//OnOffコントローラ　ListPreference定義
		ListPreference OnOff_controller = (ListPreference) getPreferenceScreen()
				.findPreference("OnOff_Controller_key");
		// サマリーの表示
		OnOff_controller.setSummary(OnOff_controller.getValue());
		// サマリー（概要）にListPreferenceの選択項目のテキストを表示
		OnOff_controller
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					// OnOff controller list; any choice is accepted and shown as the summary.
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});
		
		//仮想ターミナルボタンの登録
		for (Integer i = 1; i < 6; i++) {
			// The key is built by appending the slot number, so i = 3 looks up
			// "terminal_btnNAME3". The Integer loop variable is boxed again on each increment.
			term_btn_Name[i] = (EditTextPreference)getPreferenceScreen().findPreference("terminal_btnNAME" + i.toString());
			term_btn_Name[i].setSummary(term_btn_Name[i].getText());
			term_btn_Name[i].setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
				public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
					String value = arg1.toString();
					arg0.setSummary(value);
					return true;
				}
			});
			// ASCII code of terminal button i, stored under "terminal_btnCODE" plus the slot
			// number.
			term_btn_Ascii[i] = (EditTextPreference)getPreferenceScreen().findPreference("terminal_btnCODE" + i.toString());
			term_btn_Ascii[i].setSummary(term_btn_Ascii[i].getText());
			term_btn_Ascii[i].setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
				public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
					String value = arg1.toString();
					arg0.setSummary(value);
					return true;
				}
			});
			// Hex code of terminal button i, stored under "terminal_HbtnCODE" plus the slot
			// number.
			term_btn_Hex[i] = (EditTextPreference)getPreferenceScreen().findPreference("terminal_HbtnCODE" + i.toString());
			term_btn_Hex[i].setSummary(term_btn_Hex[i].getText());
			term_btn_Hex[i].setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
				public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
					String value = arg1.toString();
					arg0.setSummary(value);
					return true;
				}
			});
		}
		
		//テキストボックスの表示数
		ListPreference quantity_textbox = (ListPreference) getPreferenceScreen()
				.findPreference("quantity_of_textbox_key");
		// サマリーの表示
		quantity_textbox.setSummary(quantity_textbox.getValue());
		// サマリー（概要）にListPreferenceの選択項目のテキストを表示
		quantity_textbox.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					// Text box count list; the summary shows the stored value.
					public boolean onPreferenceChange(android.preference.Preference arg0,
							Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});
		
		//ASCIIコマンド登録
		EditTextPreference LastCommand_ascii = (EditTextPreference) getPreferenceScreen().findPreference("LastCommand_ascii");
		// Last ASCII command text, shown as its own summary and saved without checks.
		LastCommand_ascii.setSummary(LastCommand_ascii.getText());
		LastCommand_ascii.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		
		//Hexコマンド登録
		EditTextPreference LastCommand_hex = (EditTextPreference) getPreferenceScreen().findPreference("LastCommand_hex");
		// Last hex command text, handled like the ASCII one. No hex format check is done here.
		LastCommand_hex.setSummary(LastCommand_hex.getText());
		LastCommand_hex.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		
		// 拡張リスト登録
		// ListPreference定義
		ListPreference additional_list = (ListPreference) getPreferenceScreen()
				.findPreference("Additional_List_key");
		// サマリーの表示
		additional_list.setSummary(additional_list.getValue());
		// サマリー（概要）にListPreferenceの選択項目のテキストを表示
		additional_list.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					// Additional list choice, mirrored to its summary.
					public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});
		// Seek bar 1 is set up as name, ASCII text, hex text, then max and min limits. Only the
		// limits get numeric checks.
		EditTextPreference SeekBar_1_name = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_1_name_key");
		SeekBar_1_name.setSummary(SeekBar_1_name.getText());
		SeekBar_1_name.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference SeekBar_1_ascii = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_1_ascii_key");
		SeekBar_1_ascii.setSummary(SeekBar_1_ascii.getText());
		SeekBar_1_ascii.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference SeekBar_1_hex = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_1_hex_key");
		SeekBar_1_hex.setSummary(SeekBar_1_hex.getText());
		SeekBar_1_hex.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference SeekBar_1_max = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_1_max_key");
		// The stored max is checked only for display. Empty shows "Error! Out of Range.", and a
		// number above 255 shows "Error! Over 255.". Anything else is shown as is: "300" gives the
		// over message, while "-5" passes both checks and appears unchanged.
		if (SeekBar_1_max.getText().toString().equals("")) {
			SeekBar_1_max.setSummary("Error! Out of Range.");
		} else {
			// parseInt here needs the stored text to be a whole number.
			if (Integer.parseInt(SeekBar_1_max.getText().toString()) > 255) {
				SeekBar_1_max.setSummary("Error! Over 255.");
			} else {
				SeekBar_1_max.setSummary(SeekBar_1_max.getText());
			}
		}
		SeekBar_1_max.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
						// value is the edited text before it is saved.
						String value = arg1.toString();
						// Text that is no integer is not saved: the screen parses the stored
						// value when it opens.
						if (!isEmptyOrInteger(value)) return false;
						// Empty text is tested first, so parseInt below only sees text that
						// isEmptyOrInteger has already parsed.
						if (value.equals("")) {
							arg0.setSummary("Error! Out of Range.");
						} else {
							// A value over 255 or an empty value is still saved. Only the summary
							// reports the problem.
							if (Integer.parseInt(value) > 255) {
								arg0.setSummary("Error! Over 255");
							} else {
								arg0.setSummary(value);
							}
						}
						return true;
					}
				});
		
		
		// Seek bar 2 repeats seek bar 1's layout and rules under its own keys.
		EditTextPreference SeekBar_2_name = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_2_name_key");
		SeekBar_2_name.setSummary(SeekBar_2_name.getText());
		SeekBar_2_name
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference SeekBar_2_ascii = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_2_ascii_key");
		SeekBar_2_ascii.setSummary(SeekBar_2_ascii.getText());
		SeekBar_2_ascii
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference SeekBar_2_hex = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_2_hex_key");
		SeekBar_2_hex.setSummary(SeekBar_2_hex.getText());
		SeekBar_2_hex
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference SeekBar_2_max = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_2_max_key");
		// Same display check as seek bar 1's max, applied to seek bar 2's stored value.
		if (SeekBar_2_max.getText().toString().equals("")) {
			SeekBar_2_max.setSummary("Error! Out of Range.");
		} else {
			if (Integer.parseInt(SeekBar_2_max.getText().toString()) > 255) {
				SeekBar_2_max.setSummary("Error! Over 255.");
			} else {
				SeekBar_2_max.setSummary(SeekBar_2_max.getText());
			}
		}
		SeekBar_2_max
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						// Returning false rejects the edit. The stored max and its summary keep
						// their old values, so typing "12a" leaves the previous number in place.
						if (!isEmptyOrInteger(value)) return false;
						if (value.equals("")) {
							arg0.setSummary("Error! Out of Range.");
						} else {
							if (Integer.parseInt(value) > 255) {
								arg0.setSummary("Error! Over 255");
							} else {
								arg0.setSummary(value);
							}
						}
						return true;
					}
				});
		// Seek bar 3 follows the same name, ASCII, hex and limit layout.
		EditTextPreference SeekBar_3_name = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_3_name_key");
		SeekBar_3_name.setSummary(SeekBar_3_name.getText());
		SeekBar_3_name
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference SeekBar_3_ascii = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_3_ascii_key");
		SeekBar_3_ascii.setSummary(SeekBar_3_ascii.getText());
		SeekBar_3_ascii
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference SeekBar_3_hex = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_3_hex_key");
		SeekBar_3_hex.setSummary(SeekBar_3_hex.getText());
		SeekBar_3_hex
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						arg0.setSummary(value);
						return true;
					}
				});
		EditTextPreference SeekBar_3_max = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_3_max_key");
		// Same display check for seek bar 3's stored max.
		if (SeekBar_3_max.getText().toString().equals("")) {
			SeekBar_3_max.setSummary("Error! Out of Range.");
		} else {
			if (Integer.parseInt(SeekBar_3_max.getText().toString()) > 255) {
				SeekBar_3_max.setSummary("Error! Over 255.");
			} else {
				SeekBar_3_max.setSummary(SeekBar_3_max.getText());
			}
		}
		SeekBar_3_max
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						// Non-integer text is refused before any parsing, as with the other
						// limits.
						if (!isEmptyOrInteger(value)) return false;
						if (value.equals("")) {
							arg0.setSummary("Error! Out of Range.");
						} else {
							if (Integer.parseInt(value) > 255) {
								arg0.setSummary("Error! Over 255");
							} else {
								arg0.setSummary(value);
							}
						}
						return true;
					}
				});
		
		// シークバー範囲
		EditTextPreference SeekBar_1_min = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_1_min_key");
		// Each min is checked on its own against the same 255 limit and messages as the max. None
		// of the checks compares it with the matching max.
		if (SeekBar_1_min.getText().toString().equals("")) {
			SeekBar_1_min.setSummary("Error! Out of Range.");
		} else {
			if (Integer.parseInt(SeekBar_1_min.getText().toString()) > 255) {
				SeekBar_1_min.setSummary("Error! Over 255.");
			} else {
				SeekBar_1_min.setSummary(SeekBar_1_min.getText());
			}
		}
		SeekBar_1_min.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						// Same rejection rule as the max listeners: empty or integer text is
						// accepted, anything else is refused.
						if (!isEmptyOrInteger(value)) return false;
						if (value.equals("")) {
							arg0.setSummary("Error! Out of Range.");
						} else {
							if (Integer.parseInt(value) > 255) {
								arg0.setSummary("Error! Over 255");
							} else {
								arg0.setSummary(value);
							}
						}
						return true;
					}
				});
		EditTextPreference SeekBar_2_min = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_2_min_key");
		// Seek bar 2's min, checked like seek bar 1's.
		if (SeekBar_2_min.getText().toString().equals("")) {
			SeekBar_2_min.setSummary("Error! Out of Range.");
		} else {
			if (Integer.parseInt(SeekBar_2_min.getText().toString()) > 255) {
				SeekBar_2_min.setSummary("Error! Over 255.");
			} else {
				SeekBar_2_min.setSummary(SeekBar_2_min.getText());
			}
		}
		SeekBar_2_min
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						// Rejects non-integer text so the display check on the next opening can
						// parse what was stored.
						if (!isEmptyOrInteger(value)) return false;
						if (value.equals("")) {
							arg0.setSummary("Error! Out of Range.");
						} else {
							if (Integer.parseInt(value) > 255) {
								arg0.setSummary("Error! Over 255");
							} else {
								arg0.setSummary(value);
							}
						}
						return true;
					}
				});
		EditTextPreference SeekBar_3_min = (EditTextPreference) getPreferenceScreen().findPreference("SeekBar_3_min_key");
		// Seek bar 3's min, checked like the others.
		if (SeekBar_3_min.getText().toString().equals("")) {
			SeekBar_3_min.setSummary("Error! Out of Range.");
		} else {
			if (Integer.parseInt(SeekBar_3_min.getText().toString()) > 255) {
				SeekBar_3_min.setSummary("Error! Over 255.");
			} else {
				SeekBar_3_min.setSummary(SeekBar_3_min.getText());
			}
		}
		SeekBar_3_min
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						String value = arg1.toString();
						// Same rejection and summary rules as the other five limits.
						if (!isEmptyOrInteger(value)) return false;
						if (value.equals("")) {
							arg0.setSummary("Error! Out of Range.");
						} else {
							if (Integer.parseInt(value) > 255) {
								arg0.setSummary("Error! Over 255");
							} else {
								arg0.setSummary(value);
							}
						}
						return true;
					}
				});
		
		// Seek bar text size, stored and shown without a numeric check.
		EditTextPreference Seek_TS = (EditTextPreference) getPreferenceScreen().findPreference("seekbar_text_size_key");
		Seek_TS.setSummary(Seek_TS.getText());
		// シークバーテキストサイズ設定
		Seek_TS.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
				String value = arg1.toString();
				arg0.setSummary(value);
				return true;
				}
			});
		
		// Seek bar name size, mirrored to its summary.
		EditTextPreference Seek_NS = (EditTextPreference) getPreferenceScreen().findPreference("seekbar_name_size_key");
		Seek_NS.setSummary(Seek_NS.getText());
		Seek_NS.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
				String value = arg1.toString();
				arg0.setSummary(value);
				return true;
				}
			});
		
		// Seek bar value size, mirrored to its summary.
		EditTextPreference Seek_VS = (EditTextPreference) getPreferenceScreen().findPreference("seekbar_value_size_key");
		Seek_VS.setSummary(Seek_VS.getText());
		Seek_VS.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
				String value = arg1.toString();
				arg0.setSummary(value);
				return true;
				}
			});
		
		// Date format text is saved as typed and shown as its summary. Nothing here checks that it
		// is a valid pattern.
		EditTextPreference DateFormat = (EditTextPreference) getPreferenceScreen().findPreference("DateFormat_key");
		DateFormat.setSummary(DateFormat.getText());
		DateFormat.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
				String value = arg1.toString();
				arg0.setSummary(value);
				return true;
				}
			});
		
		// Index is the controller, and the suffix matches the index for all five, including 0.
		Repeat_switch_KEY[0] = "Repeat_switch_0";
		Repeat_switch_KEY[1] = "Repeat_switch_1";
		Repeat_switch_KEY[2] = "Repeat_switch_2";
		Repeat_switch_KEY[3] = "Repeat_switch_3";
		Repeat_switch_KEY[4] = "Repeat_switch_4";
		
		// 繰り返しインターバル設定
		ibtnRepeatinterval_KEY[0][1] = "ibtnRepeatinterval1";
		ibtnRepeatinterval_KEY[0][2] = "ibtnRepeatinterval2";
		ibtnRepeatinterval_KEY[0][3] = "ibtnRepeatinterval3";
		ibtnRepeatinterval_KEY[0][4] = "ibtnRepeatinterval4";
		ibtnRepeatinterval_KEY[0][5] = "ibtnRepeatinterval5";
		ibtnRepeatinterval_KEY[0][6] = "ibtnRepeatinterval6";
		ibtnRepeatinterval_KEY[0][7] = "ibtnRepeatinterval7";
		ibtnRepeatinterval_KEY[0][8] = "ibtnRepeatinterval8";
		ibtnRepeatinterval_KEY[0][9] = "ibtnRepeatinterval9";
		ibtnRepeatinterval_KEY[0][10] = "ibtnRepeatinterval10";
		ibtnRepeatinterval_KEY[0][11] = "ibtnRepeatinterval11";
		ibtnRepeatinterval_KEY[0][12] = "ibtnRepeatinterval12";
		ibtnRepeatinterval_KEY[0][13] = "ibtnRepeatinterval13";
		ibtnRepeatinterval_KEY[0][14] = "ibtnRepeatinterval14";
		ibtnRepeatinterval_KEY[0][15] = "ibtnRepeatinterval15";
		ibtnRepeatinterval_KEY[0][16] = "ibtnRepeatinterval16";
		// Controller 1 keys put the button number first and the controller suffix last, so [1][9]
		// is "ibtnRepeatinterval9_1". Controller 0 keys above have no suffix.
		ibtnRepeatinterval_KEY[1][1] = "ibtnRepeatinterval1_1";
		ibtnRepeatinterval_KEY[1][2] = "ibtnRepeatinterval2_1";
		ibtnRepeatinterval_KEY[1][3] = "ibtnRepeatinterval3_1";
		ibtnRepeatinterval_KEY[1][4] = "ibtnRepeatinterval4_1";
		ibtnRepeatinterval_KEY[1][5] = "ibtnRepeatinterval5_1";
		ibtnRepeatinterval_KEY[1][6] = "ibtnRepeatinterval6_1";
		ibtnRepeatinterval_KEY[1][7] = "ibtnRepeatinterval7_1";
		ibtnRepeatinterval_KEY[1][8] = "ibtnRepeatinterval8_1";
		ibtnRepeatinterval_KEY[1][9] = "ibtnRepeatinterval9_1";
		ibtnRepeatinterval_KEY[1][10] = "ibtnRepeatinterval10_1";
		ibtnRepeatinterval_KEY[1][11] = "ibtnRepeatinterval11_1";
		ibtnRepeatinterval_KEY[1][12] = "ibtnRepeatinterval12_1";
		ibtnRepeatinterval_KEY[1][13] = "ibtnRepeatinterval13_1";
		ibtnRepeatinterval_KEY[1][14] = "ibtnRepeatinterval14_1";
		ibtnRepeatinterval_KEY[1][15] = "ibtnRepeatinterval15_1";
		ibtnRepeatinterval_KEY[1][16] = "ibtnRepeatinterval16_1";
		ibtnRepeatinterval_KEY[2][1] = "ibtnRepeatinterval1_2";
		ibtnRepeatinterval_KEY[2][2] = "ibtnRepeatinterval2_2";
		ibtnRepeatinterval_KEY[2][3] = "ibtnRepeatinterval3_2";
		ibtnRepeatinterval_KEY[2][4] = "ibtnRepeatinterval4_2";
		ibtnRepeatinterval_KEY[2][5] = "ibtnRepeatinterval5_2";
		ibtnRepeatinterval_KEY[2][6] = "ibtnRepeatinterval6_2";
		ibtnRepeatinterval_KEY[2][7] = "ibtnRepeatinterval7_2";
		ibtnRepeatinterval_KEY[2][8] = "ibtnRepeatinterval8_2";
		ibtnRepeatinterval_KEY[2][9] = "ibtnRepeatinterval9_2";
		ibtnRepeatinterval_KEY[2][10] = "ibtnRepeatinterval10_2";
		ibtnRepeatinterval_KEY[2][11] = "ibtnRepeatinterval11_2";
		ibtnRepeatinterval_KEY[2][12] = "ibtnRepeatinterval12_2";
		ibtnRepeatinterval_KEY[2][13] = "ibtnRepeatinterval13_2";
		ibtnRepeatinterval_KEY[2][14] = "ibtnRepeatinterval14_2";
		ibtnRepeatinterval_KEY[2][15] = "ibtnRepeatinterval15_2";
		ibtnRepeatinterval_KEY[2][16] = "ibtnRepeatinterval16_2";
		ibtnRepeatinterval_KEY[3][1] = "ibtnRepeatinterval1_3";
		ibtnRepeatinterval_KEY[3][2] = "ibtnRepeatinterval2_3";
		ibtnRepeatinterval_KEY[3][3] = "ibtnRepeatinterval3_3";
		ibtnRepeatinterval_KEY[3][4] = "ibtnRepeatinterval4_3";
		ibtnRepeatinterval_KEY[3][5] = "ibtnRepeatinterval5_3";
		ibtnRepeatinterval_KEY[3][6] = "ibtnRepeatinterval6_3";
		ibtnRepeatinterval_KEY[3][7] = "ibtnRepeatinterval7_3";
		ibtnRepeatinterval_KEY[3][8] = "ibtnRepeatinterval8_3";
		ibtnRepeatinterval_KEY[3][9] = "ibtnRepeatinterval9_3";
		ibtnRepeatinterval_KEY[3][10] = "ibtnRepeatinterval10_3";
		ibtnRepeatinterval_KEY[3][11] = "ibtnRepeatinterval11_3";
		ibtnRepeatinterval_KEY[3][12] = "ibtnRepeatinterval12_3";
		ibtnRepeatinterval_KEY[3][13] = "ibtnRepeatinterval13_3";
		ibtnRepeatinterval_KEY[3][14] = "ibtnRepeatinterval14_3";
		ibtnRepeatinterval_KEY[3][15] = "ibtnRepeatinterval15_3";
		ibtnRepeatinterval_KEY[3][16] = "ibtnRepeatinterval16_3";
		ibtnRepeatinterval_KEY[4][1] = "ibtnRepeatinterval1_4";
		ibtnRepeatinterval_KEY[4][2] = "ibtnRepeatinterval2_4";
		ibtnRepeatinterval_KEY[4][3] = "ibtnRepeatinterval3_4";
		ibtnRepeatinterval_KEY[4][4] = "ibtnRepeatinterval4_4";
		ibtnRepeatinterval_KEY[4][5] = "ibtnRepeatinterval5_4";
		ibtnRepeatinterval_KEY[4][6] = "ibtnRepeatinterval6_4";
		ibtnRepeatinterval_KEY[4][7] = "ibtnRepeatinterval7_4";
		ibtnRepeatinterval_KEY[4][8] = "ibtnRepeatinterval8_4";
		ibtnRepeatinterval_KEY[4][9] = "ibtnRepeatinterval9_4";
		ibtnRepeatinterval_KEY[4][10] = "ibtnRepeatinterval10_4";
		ibtnRepeatinterval_KEY[4][11] = "ibtnRepeatinterval11_4";
		ibtnRepeatinterval_KEY[4][12] = "ibtnRepeatinterval12_4";
		ibtnRepeatinterval_KEY[4][13] = "ibtnRepeatinterval13_4";
		ibtnRepeatinterval_KEY[4][14] = "ibtnRepeatinterval14_4";
		ibtnRepeatinterval_KEY[4][15] = "ibtnRepeatinterval15_4";
		ibtnRepeatinterval_KEY[4][16] = "ibtnRepeatinterval16_4";
		
		// Category, screen and list keys carry the controller index as their last character,
		// including 0.
		category_ascii_KEY[0] = "CODE_ASCII_0";
		category_ascii_KEY[1] = "CODE_ASCII_1";
		category_ascii_KEY[2] = "CODE_ASCII_2";
		category_ascii_KEY[3] = "CODE_ASCII_3";
		category_ascii_KEY[4] = "CODE_ASCII_4";
		category_hex_KEY[0] = "CODE_HEX_0";
		category_hex_KEY[1] = "CODE_HEX_1";
		category_hex_KEY[2] = "CODE_HEX_2";
		category_hex_KEY[3] = "CODE_HEX_3";
		category_hex_KEY[4] = "CODE_HEX_4";
		codePreference_KEY[0] = "CODE_preference_0";
		codePreference_KEY[1] = "CODE_preference_1";
		codePreference_KEY[2] = "CODE_preference_2";
		codePreference_KEY[3] = "CODE_preference_3";
		codePreference_KEY[4] = "CODE_preference_4";
		// Keys of the five code lists whose values choose ASCII or hex.
		codeListPreference_KEY[0] = "CODE_List_key_0";
		codeListPreference_KEY[1] = "CODE_List_key_1";
		codeListPreference_KEY[2] = "CODE_List_key_2";
		codeListPreference_KEY[3] = "CODE_List_key_3";
		codeListPreference_KEY[4] = "CODE_List_key_4";
		
		// フラグ初期化
		for(int i = 0; i < 5; i++){
			// Each flag starts at 0, so a controller reloads only after its code list is clicked
			// in this activity instance.
			Setting_Flag[i] = 0;
		}
		
		// 繰り返しインターバル
		btnKEYrepeatinterval[0] = "btnRepeatinterval";
		// Controller 0's shared interval key has no suffix, and controllers 1 to 4 append "_n".
		btnKEYrepeatinterval[1] = "btnRepeatinterval_1";
		btnKEYrepeatinterval[2] = "btnRepeatinterval_2";
		btnKEYrepeatinterval[3] = "btnRepeatinterval_3";
		btnKEYrepeatinterval[4] = "btnRepeatinterval_4";

		// キー設定
		btnKEYname[0][1] = "btnNAME1";
		// Controller 0 button names use keys with no suffix.
		btnKEYname[0][2] = "btnNAME2";
		btnKEYname[0][3] = "btnNAME3";
		btnKEYname[0][4] = "btnNAME4";
		btnKEYname[0][5] = "btnNAME5";
		btnKEYname[0][6] = "btnNAME6";
		btnKEYname[0][7] = "btnNAME7";
		btnKEYname[0][8] = "btnNAME8";
		btnKEYname[0][9] = "btnNAME9";
		btnKEYname[0][10] = "btnNAME10";
		btnKEYname[0][11] = "btnNAME11";
		btnKEYname[0][12] = "btnNAME12";
		btnKEYname[0][13] = "btnNAME13";
		btnKEYname[0][14] = "btnNAME14";
		btnKEYname[0][15] = "btnNAME15";
		btnKEYname[0][16] = "btnNAME16";
		// Controller 0 ASCII command keys.
		btnKEYcommand[0][1] = "btnCODE1";
		btnKEYcommand[0][2] = "btnCODE2";
		btnKEYcommand[0][3] = "btnCODE3";
		btnKEYcommand[0][4] = "btnCODE4";
		btnKEYcommand[0][5] = "btnCODE5";
		btnKEYcommand[0][6] = "btnCODE6";
		btnKEYcommand[0][7] = "btnCODE7";
		btnKEYcommand[0][8] = "btnCODE8";
		btnKEYcommand[0][9] = "btnCODE9";
		btnKEYcommand[0][10] = "btnCODE10";
		btnKEYcommand[0][11] = "btnCODE11";
		btnKEYcommand[0][12] = "btnCODE12";
		btnKEYcommand[0][13] = "btnCODE13";
		btnKEYcommand[0][14] = "btnCODE14";
		btnKEYcommand[0][15] = "btnCODE15";
		btnKEYcommand[0][16] = "btnCODE16";
		
		// 16進数コマンドのキー定義
		HbtnKEYcommand[0][1] = "HbtnCODE1";
		// Controller 0 hex command keys.
		HbtnKEYcommand[0][2] = "HbtnCODE2";
		HbtnKEYcommand[0][3] = "HbtnCODE3";
		HbtnKEYcommand[0][4] = "HbtnCODE4";
		HbtnKEYcommand[0][5] = "HbtnCODE5";
		HbtnKEYcommand[0][6] = "HbtnCODE6";
		HbtnKEYcommand[0][7] = "HbtnCODE7";
		HbtnKEYcommand[0][8] = "HbtnCODE8";
		HbtnKEYcommand[0][9] = "HbtnCODE9";
		HbtnKEYcommand[0][10] = "HbtnCODE10";
		HbtnKEYcommand[0][11] = "HbtnCODE11";
		HbtnKEYcommand[0][12] = "HbtnCODE12";
		HbtnKEYcommand[0][13] = "HbtnCODE13";
		HbtnKEYcommand[0][14] = "HbtnCODE14";
		HbtnKEYcommand[0][15] = "HbtnCODE15";
		HbtnKEYcommand[0][16] = "HbtnCODE16";
		
		// Controller 1 keys add "_1" after the button number.
		btnKEYname[1][1] = "btnNAME1_1";
		btnKEYname[1][2] = "btnNAME2_1";
		btnKEYname[1][3] = "btnNAME3_1";
		btnKEYname[1][4] = "btnNAME4_1";
		btnKEYname[1][5] = "btnNAME5_1";
		btnKEYname[1][6] = "btnNAME6_1";
		btnKEYname[1][7] = "btnNAME7_1";
		btnKEYname[1][8] = "btnNAME8_1";
		btnKEYname[1][9] = "btnNAME9_1";
		btnKEYname[1][10] = "btnNAME10_1";
		btnKEYname[1][11] = "btnNAME11_1";
		btnKEYname[1][12] = "btnNAME12_1";
		btnKEYname[1][13] = "btnNAME13_1";
		btnKEYname[1][14] = "btnNAME14_1";
		btnKEYname[1][15] = "btnNAME15_1";
		btnKEYname[1][16] = "btnNAME16_1";
		btnKEYcommand[1][1] = "btnCODE1_1";
		btnKEYcommand[1][2] = "btnCODE2_1";
		btnKEYcommand[1][3] = "btnCODE3_1";
		btnKEYcommand[1][4] = "btnCODE4_1";
		btnKEYcommand[1][5] = "btnCODE5_1";
		btnKEYcommand[1][6] = "btnCODE6_1";
		btnKEYcommand[1][7] = "btnCODE7_1";
		btnKEYcommand[1][8] = "btnCODE8_1";
		btnKEYcommand[1][9] = "btnCODE9_1";
		btnKEYcommand[1][10] = "btnCODE10_1";
		btnKEYcommand[1][11] = "btnCODE11_1";
		btnKEYcommand[1][12] = "btnCODE12_1";
		btnKEYcommand[1][13] = "btnCODE13_1";
		btnKEYcommand[1][14] = "btnCODE14_1";
		btnKEYcommand[1][15] = "btnCODE15_1";
		btnKEYcommand[1][16] = "btnCODE16_1";
		
		// 16進数コマンドの各ボタン　キー定義
		HbtnKEYcommand[1][1] = "HbtnCODE1_1";
		HbtnKEYcommand[1][2] = "HbtnCODE2_1";
		HbtnKEYcommand[1][3] = "HbtnCODE3_1";
		HbtnKEYcommand[1][4] = "HbtnCODE4_1";
		HbtnKEYcommand[1][5] = "HbtnCODE5_1";
		HbtnKEYcommand[1][6] = "HbtnCODE6_1";
		HbtnKEYcommand[1][7] = "HbtnCODE7_1";
		HbtnKEYcommand[1][8] = "HbtnCODE8_1";
		HbtnKEYcommand[1][9] = "HbtnCODE9_1";
		HbtnKEYcommand[1][10] = "HbtnCODE10_1";
		HbtnKEYcommand[1][11] = "HbtnCODE11_1";
		HbtnKEYcommand[1][12] = "HbtnCODE12_1";
		HbtnKEYcommand[1][13] = "HbtnCODE13_1";
		HbtnKEYcommand[1][14] = "HbtnCODE14_1";
		HbtnKEYcommand[1][15] = "HbtnCODE15_1";
		HbtnKEYcommand[1][16] = "HbtnCODE16_1";
		
		// Controller 2 keys add "_2".
		btnKEYname[2][1] = "btnNAME1_2";
		btnKEYname[2][2] = "btnNAME2_2";
		btnKEYname[2][3] = "btnNAME3_2";
		btnKEYname[2][4] = "btnNAME4_2";
		btnKEYname[2][5] = "btnNAME5_2";
		btnKEYname[2][6] = "btnNAME6_2";
		btnKEYname[2][7] = "btnNAME7_2";
		btnKEYname[2][8] = "btnNAME8_2";
		btnKEYname[2][9] = "btnNAME9_2";
		btnKEYname[2][10] = "btnNAME10_2";
		btnKEYname[2][11] = "btnNAME11_2";
		btnKEYname[2][12] = "btnNAME12_2";
		btnKEYname[2][13] = "btnNAME13_2";
		btnKEYname[2][14] = "btnNAME14_2";
		btnKEYname[2][15] = "btnNAME15_2";
		btnKEYname[2][16] = "btnNAME16_2";
		btnKEYcommand[2][1] = "btnCODE1_2";
		btnKEYcommand[2][2] = "btnCODE2_2";
		btnKEYcommand[2][3] = "btnCODE3_2";
		btnKEYcommand[2][4] = "btnCODE4_2";
		btnKEYcommand[2][5] = "btnCODE5_2";
		btnKEYcommand[2][6] = "btnCODE6_2";			
		btnKEYcommand[2][7] = "btnCODE7_2";
		btnKEYcommand[2][8] = "btnCODE8_2";
		btnKEYcommand[2][9] = "btnCODE9_2";
		btnKEYcommand[2][10] = "btnCODE10_2";			
		btnKEYcommand[2][11] = "btnCODE11_2";
		btnKEYcommand[2][12] = "btnCODE12_2";
		btnKEYcommand[2][13] = "btnCODE13_2";
		btnKEYcommand[2][14] = "btnCODE14_2";			
		btnKEYcommand[2][15] = "btnCODE15_2";
		btnKEYcommand[2][16] = "btnCODE16_2";
		
		// 16進数コマンドの各ボタン　キー定義
		HbtnKEYcommand[2][1] = "HbtnCODE1_2";
		HbtnKEYcommand[2][2] = "HbtnCODE2_2";
		HbtnKEYcommand[2][3] = "HbtnCODE3_2";
		HbtnKEYcommand[2][4] = "HbtnCODE4_2";
		HbtnKEYcommand[2][5] = "HbtnCODE5_2";
		HbtnKEYcommand[2][6] = "HbtnCODE6_2";
		HbtnKEYcommand[2][7] = "HbtnCODE7_2";
		HbtnKEYcommand[2][8] = "HbtnCODE8_2";
		HbtnKEYcommand[2][9] = "HbtnCODE9_2";
		HbtnKEYcommand[2][10] = "HbtnCODE10_2";
		HbtnKEYcommand[2][11] = "HbtnCODE11_2";
		HbtnKEYcommand[2][12] = "HbtnCODE12_2";
		HbtnKEYcommand[2][13] = "HbtnCODE13_2";
		HbtnKEYcommand[2][14] = "HbtnCODE14_2";
		HbtnKEYcommand[2][15] = "HbtnCODE15_2";
		HbtnKEYcommand[2][16] = "HbtnCODE16_2";
				
		// Controller 3 keys add "_3".
		btnKEYname[3][1] = "btnNAME1_3";
		btnKEYname[3][2] = "btnNAME2_3";
		btnKEYname[3][3] = "btnNAME3_3";
		btnKEYname[3][4] = "btnNAME4_3";
		btnKEYname[3][5] = "btnNAME5_3";
		btnKEYname[3][6] = "btnNAME6_3";
		btnKEYname[3][7] = "btnNAME7_3";
		btnKEYname[3][8] = "btnNAME8_3";
		btnKEYname[3][9] = "btnNAME9_3";
		btnKEYname[3][10] = "btnNAME10_3";
		btnKEYname[3][11] = "btnNAME11_3";
		btnKEYname[3][12] = "btnNAME12_3";
		btnKEYname[3][13] = "btnNAME13_3";
		btnKEYname[3][14] = "btnNAME14_3";
		btnKEYname[3][15] = "btnNAME15_3";
		btnKEYname[3][16] = "btnNAME16_3";
		btnKEYcommand[3][1] = "btnCODE1_3";
		btnKEYcommand[3][2] = "btnCODE2_3";
		btnKEYcommand[3][3] = "btnCODE3_3";
		btnKEYcommand[3][4] = "btnCODE4_3";
		btnKEYcommand[3][5] = "btnCODE5_3";
		btnKEYcommand[3][6] = "btnCODE6_3";			
		btnKEYcommand[3][7] = "btnCODE7_3";
		btnKEYcommand[3][8] = "btnCODE8_3";
		btnKEYcommand[3][9] = "btnCODE9_3";
		btnKEYcommand[3][10] = "btnCODE10_3";			
		btnKEYcommand[3][11] = "btnCODE11_3";
		btnKEYcommand[3][12] = "btnCODE12_3";
		btnKEYcommand[3][13] = "btnCODE13_3";
		btnKEYcommand[3][14] = "btnCODE14_3";			
		btnKEYcommand[3][15] = "btnCODE15_3";
		btnKEYcommand[3][16] = "btnCODE16_3";
		
		// 16進数コマンドの各ボタン　キー定義
		HbtnKEYcommand[3][1] = "HbtnCODE1_3";
		HbtnKEYcommand[3][2] = "HbtnCODE2_3";
		HbtnKEYcommand[3][3] = "HbtnCODE3_3";
		HbtnKEYcommand[3][4] = "HbtnCODE4_3";
		HbtnKEYcommand[3][5] = "HbtnCODE5_3";
		HbtnKEYcommand[3][6] = "HbtnCODE6_3";
		HbtnKEYcommand[3][7] = "HbtnCODE7_3";
		HbtnKEYcommand[3][8] = "HbtnCODE8_3";
		HbtnKEYcommand[3][9] = "HbtnCODE9_3";
		HbtnKEYcommand[3][10] = "HbtnCODE10_3";
		HbtnKEYcommand[3][11] = "HbtnCODE11_3";
		HbtnKEYcommand[3][12] = "HbtnCODE12_3";
		HbtnKEYcommand[3][13] = "HbtnCODE13_3";
		HbtnKEYcommand[3][14] = "HbtnCODE14_3";
		HbtnKEYcommand[3][15] = "HbtnCODE15_3";
		HbtnKEYcommand[3][16] = "HbtnCODE16_3";
		
		// Controller 4 keys add "_4".
		btnKEYname[4][1] = "btnNAME1_4";
		btnKEYname[4][2] = "btnNAME2_4";
		btnKEYname[4][3] = "btnNAME3_4";
		btnKEYname[4][4] = "btnNAME4_4";
		btnKEYname[4][5] = "btnNAME5_4";
		btnKEYname[4][6] = "btnNAME6_4";
		btnKEYname[4][7] = "btnNAME7_4";
		btnKEYname[4][8] = "btnNAME8_4";
		btnKEYname[4][9] = "btnNAME9_4";
		btnKEYname[4][10] = "btnNAME10_4";
		btnKEYname[4][11] = "btnNAME11_4";
		btnKEYname[4][12] = "btnNAME12_4";
		btnKEYname[4][13] = "btnNAME13_4";
		btnKEYname[4][14] = "btnNAME14_4";
		btnKEYname[4][15] = "btnNAME15_4";
		btnKEYname[4][16] = "btnNAME16_4";
		btnKEYcommand[4][1] = "btnCODE1_4";
		btnKEYcommand[4][2] = "btnCODE2_4";
		btnKEYcommand[4][3] = "btnCODE3_4";
		btnKEYcommand[4][4] = "btnCODE4_4";
		btnKEYcommand[4][5] = "btnCODE5_4";
		btnKEYcommand[4][6] = "btnCODE6_4";			
		btnKEYcommand[4][7] = "btnCODE7_4";
		btnKEYcommand[4][8] = "btnCODE8_4";
		btnKEYcommand[4][9] = "btnCODE9_4";
		btnKEYcommand[4][10] = "btnCODE10_4";			
		btnKEYcommand[4][11] = "btnCODE11_4";
		btnKEYcommand[4][12] = "btnCODE12_4";
		btnKEYcommand[4][13] = "btnCODE13_4";
		btnKEYcommand[4][14] = "btnCODE14_4";			
		btnKEYcommand[4][15] = "btnCODE15_4";
		btnKEYcommand[4][16] = "btnCODE16_4";
		
		// 16進数コマンドの各ボタン　キー定義
		HbtnKEYcommand[4][1] = "HbtnCODE1_4";
		HbtnKEYcommand[4][2] = "HbtnCODE2_4";
		HbtnKEYcommand[4][3] = "HbtnCODE3_4";
		HbtnKEYcommand[4][4] = "HbtnCODE4_4";
		HbtnKEYcommand[4][5] = "HbtnCODE5_4";
		HbtnKEYcommand[4][6] = "HbtnCODE6_4";
		HbtnKEYcommand[4][7] = "HbtnCODE7_4";
		HbtnKEYcommand[4][8] = "HbtnCODE8_4";
		HbtnKEYcommand[4][9] = "HbtnCODE9_4";
		HbtnKEYcommand[4][10] = "HbtnCODE10_4";
		HbtnKEYcommand[4][11] = "HbtnCODE11_4";
		HbtnKEYcommand[4][12] = "HbtnCODE12_4";
		HbtnKEYcommand[4][13] = "HbtnCODE13_4";
		HbtnKEYcommand[4][14] = "HbtnCODE14_4";
		HbtnKEYcommand[4][15] = "HbtnCODE15_4";
		HbtnKEYcommand[4][16] = "HbtnCODE16_4";
		
		// short　押し
		SbtnKEYcommand[0][1] = "SbtnCODE1";
		// Controller 0 short-press keys. Later blocks add the controller suffix in the same way.
		SbtnKEYcommand[0][2] = "SbtnCODE2";
		SbtnKEYcommand[0][3] = "SbtnCODE3";
		SbtnKEYcommand[0][4] = "SbtnCODE4";
		SbtnKEYcommand[0][5] = "SbtnCODE5";
		SbtnKEYcommand[0][6] = "SbtnCODE6";
		SbtnKEYcommand[0][7] = "SbtnCODE7";
		SbtnKEYcommand[0][8] = "SbtnCODE8";
		SbtnKEYcommand[0][9] = "SbtnCODE9";
		SbtnKEYcommand[0][10] = "SbtnCODE10";
		SbtnKEYcommand[0][11] = "SbtnCODE11";
		SbtnKEYcommand[0][12] = "SbtnCODE12";
		SbtnKEYcommand[0][13] = "SbtnCODE13";
		SbtnKEYcommand[0][14] = "SbtnCODE14";
		SbtnKEYcommand[0][15] = "SbtnCODE15";
		SbtnKEYcommand[0][16] = "SbtnCODE16";
		
		// Controller 0 keys for the SHbtnCOMMAND entries.
		SHbtnKEYcommand[0][1] = "SHbtnCODE1";
		SHbtnKEYcommand[0][2] = "SHbtnCODE2";
		SHbtnKEYcommand[0][3] = "SHbtnCODE3";
		SHbtnKEYcommand[0][4] = "SHbtnCODE4";
		SHbtnKEYcommand[0][5] = "SHbtnCODE5";
		SHbtnKEYcommand[0][6] = "SHbtnCODE6";
		SHbtnKEYcommand[0][7] = "SHbtnCODE7";
		SHbtnKEYcommand[0][8] = "SHbtnCODE8";
		SHbtnKEYcommand[0][9] = "SHbtnCODE9";
		SHbtnKEYcommand[0][10] = "SHbtnCODE10";
		SHbtnKEYcommand[0][11] = "SHbtnCODE11";
		SHbtnKEYcommand[0][12] = "SHbtnCODE12";
		SHbtnKEYcommand[0][13] = "SHbtnCODE13";
		SHbtnKEYcommand[0][14] = "SHbtnCODE14";
		SHbtnKEYcommand[0][15] = "SHbtnCODE15";
		SHbtnKEYcommand[0][16] = "SHbtnCODE16";
		
		SbtnKEYcommand[1][1] = "SbtnCODE1_1";
		SbtnKEYcommand[1][2] = "SbtnCODE2_1";
		SbtnKEYcommand[1][3] = "SbtnCODE3_1";
		SbtnKEYcommand[1][4] = "SbtnCODE4_1";
		SbtnKEYcommand[1][5] = "SbtnCODE5_1";
		SbtnKEYcommand[1][6] = "SbtnCODE6_1";
		SbtnKEYcommand[1][7] = "SbtnCODE7_1";
		SbtnKEYcommand[1][8] = "SbtnCODE8_1";
		SbtnKEYcommand[1][9] = "SbtnCODE9_1";
		SbtnKEYcommand[1][10] = "SbtnCODE10_1";
		SbtnKEYcommand[1][11] = "SbtnCODE11_1";
		SbtnKEYcommand[1][12] = "SbtnCODE12_1";
		SbtnKEYcommand[1][13] = "SbtnCODE13_1";
		SbtnKEYcommand[1][14] = "SbtnCODE14_1";
		SbtnKEYcommand[1][15] = "SbtnCODE15_1";
		SbtnKEYcommand[1][16] = "SbtnCODE16_1";
		
		SHbtnKEYcommand[1][1] = "SHbtnCODE1_1";
		SHbtnKEYcommand[1][2] = "SHbtnCODE2_1";
		SHbtnKEYcommand[1][3] = "SHbtnCODE3_1";
		SHbtnKEYcommand[1][4] = "SHbtnCODE4_1";
		SHbtnKEYcommand[1][5] = "SHbtnCODE5_1";
		SHbtnKEYcommand[1][6] = "SHbtnCODE6_1";
		SHbtnKEYcommand[1][7] = "SHbtnCODE7_1";
		SHbtnKEYcommand[1][8] = "SHbtnCODE8_1";
		SHbtnKEYcommand[1][9] = "SHbtnCODE9_1";
		SHbtnKEYcommand[1][10] = "SHbtnCODE10_1";
		SHbtnKEYcommand[1][11] = "SHbtnCODE11_1";
		SHbtnKEYcommand[1][12] = "SHbtnCODE12_1";
		SHbtnKEYcommand[1][13] = "SHbtnCODE13_1";
		SHbtnKEYcommand[1][14] = "SHbtnCODE14_1";
		SHbtnKEYcommand[1][15] = "SHbtnCODE15_1";
		SHbtnKEYcommand[1][16] = "SHbtnCODE16_1";
		
		SbtnKEYcommand[2][1] = "SbtnCODE1_2";
		SbtnKEYcommand[2][2] = "SbtnCODE2_2";
		SbtnKEYcommand[2][3] = "SbtnCODE3_2";
		SbtnKEYcommand[2][4] = "SbtnCODE4_2";
		SbtnKEYcommand[2][5] = "SbtnCODE5_2";
		SbtnKEYcommand[2][6] = "SbtnCODE6_2";
		SbtnKEYcommand[2][7] = "SbtnCODE7_2";
		SbtnKEYcommand[2][8] = "SbtnCODE8_2";
		SbtnKEYcommand[2][9] = "SbtnCODE9_2";
		SbtnKEYcommand[2][10] = "SbtnCODE10_2";
		SbtnKEYcommand[2][11] = "SbtnCODE11_2";
		SbtnKEYcommand[2][12] = "SbtnCODE12_2";
		SbtnKEYcommand[2][13] = "SbtnCODE13_2";
		SbtnKEYcommand[2][14] = "SbtnCODE14_2";
		SbtnKEYcommand[2][15] = "SbtnCODE15_2";
		SbtnKEYcommand[2][16] = "SbtnCODE16_2";
		
		SHbtnKEYcommand[2][1] = "SHbtnCODE1_2";
		SHbtnKEYcommand[2][2] = "SHbtnCODE2_2";
		SHbtnKEYcommand[2][3] = "SHbtnCODE3_2";
		SHbtnKEYcommand[2][4] = "SHbtnCODE4_2";
		SHbtnKEYcommand[2][5] = "SHbtnCODE5_2";
		SHbtnKEYcommand[2][6] = "SHbtnCODE6_2";
		SHbtnKEYcommand[2][7] = "SHbtnCODE7_2";
		SHbtnKEYcommand[2][8] = "SHbtnCODE8_2";
		SHbtnKEYcommand[2][9] = "SHbtnCODE9_2";
		SHbtnKEYcommand[2][10] = "SHbtnCODE10_2";
		SHbtnKEYcommand[2][11] = "SHbtnCODE11_2";
		SHbtnKEYcommand[2][12] = "SHbtnCODE12_2";
		SHbtnKEYcommand[2][13] = "SHbtnCODE13_2";
		SHbtnKEYcommand[2][14] = "SHbtnCODE14_2";
		SHbtnKEYcommand[2][15] = "SHbtnCODE15_2";
		SHbtnKEYcommand[2][16] = "SHbtnCODE16_2";
		
		SbtnKEYcommand[3][1] = "SbtnCODE1_3";
		SbtnKEYcommand[3][2] = "SbtnCODE2_3";
		SbtnKEYcommand[3][3] = "SbtnCODE3_3";
		SbtnKEYcommand[3][4] = "SbtnCODE4_3";
		SbtnKEYcommand[3][5] = "SbtnCODE5_3";
		SbtnKEYcommand[3][6] = "SbtnCODE6_3";
		SbtnKEYcommand[3][7] = "SbtnCODE7_3";
		SbtnKEYcommand[3][8] = "SbtnCODE8_3";
		SbtnKEYcommand[3][9] = "SbtnCODE9_3";
		SbtnKEYcommand[3][10] = "SbtnCODE10_3";
		SbtnKEYcommand[3][11] = "SbtnCODE11_3";
		SbtnKEYcommand[3][12] = "SbtnCODE12_3";
		SbtnKEYcommand[3][13] = "SbtnCODE13_3";
		SbtnKEYcommand[3][14] = "SbtnCODE14_3";
		SbtnKEYcommand[3][15] = "SbtnCODE15_3";
		SbtnKEYcommand[3][16] = "SbtnCODE16_3";
		
		SHbtnKEYcommand[3][1] = "SHbtnCODE1_3";
		SHbtnKEYcommand[3][2] = "SHbtnCODE2_3";
		SHbtnKEYcommand[3][3] = "SHbtnCODE3_3";
		SHbtnKEYcommand[3][4] = "SHbtnCODE4_3";
		SHbtnKEYcommand[3][5] = "SHbtnCODE5_3";
		SHbtnKEYcommand[3][6] = "SHbtnCODE6_3";
		SHbtnKEYcommand[3][7] = "SHbtnCODE7_3";
		SHbtnKEYcommand[3][8] = "SHbtnCODE8_3";
		SHbtnKEYcommand[3][9] = "SHbtnCODE9_3";
		SHbtnKEYcommand[3][10] = "SHbtnCODE10_3";
		SHbtnKEYcommand[3][11] = "SHbtnCODE11_3";
		SHbtnKEYcommand[3][12] = "SHbtnCODE12_3";
		SHbtnKEYcommand[3][13] = "SHbtnCODE13_3";
		SHbtnKEYcommand[3][14] = "SHbtnCODE14_3";
		SHbtnKEYcommand[3][15] = "SHbtnCODE15_3";
		SHbtnKEYcommand[3][16] = "SHbtnCODE16_3";
		
		SbtnKEYcommand[4][1] = "SbtnCODE1_4";
		SbtnKEYcommand[4][2] = "SbtnCODE2_4";
		SbtnKEYcommand[4][3] = "SbtnCODE3_4";
		SbtnKEYcommand[4][4] = "SbtnCODE4_4";
		SbtnKEYcommand[4][5] = "SbtnCODE5_4";
		SbtnKEYcommand[4][6] = "SbtnCODE6_4";
		SbtnKEYcommand[4][7] = "SbtnCODE7_4";
		SbtnKEYcommand[4][8] = "SbtnCODE8_4";
		SbtnKEYcommand[4][9] = "SbtnCODE9_4";
		SbtnKEYcommand[4][10] = "SbtnCODE10_4";
		SbtnKEYcommand[4][11] = "SbtnCODE11_4";
		SbtnKEYcommand[4][12] = "SbtnCODE12_4";
		SbtnKEYcommand[4][13] = "SbtnCODE13_4";
		SbtnKEYcommand[4][14] = "SbtnCODE14_4";
		SbtnKEYcommand[4][15] = "SbtnCODE15_4";
		SbtnKEYcommand[4][16] = "SbtnCODE16_4";
		
		SHbtnKEYcommand[4][1] = "SHbtnCODE1_4";
		SHbtnKEYcommand[4][2] = "SHbtnCODE2_4";
		SHbtnKEYcommand[4][3] = "SHbtnCODE3_4";
		SHbtnKEYcommand[4][4] = "SHbtnCODE4_4";
		SHbtnKEYcommand[4][5] = "SHbtnCODE5_4";
		SHbtnKEYcommand[4][6] = "SHbtnCODE6_4";
		SHbtnKEYcommand[4][7] = "SHbtnCODE7_4";
		SHbtnKEYcommand[4][8] = "SHbtnCODE8_4";
		SHbtnKEYcommand[4][9] = "SHbtnCODE9_4";
		SHbtnKEYcommand[4][10] = "SHbtnCODE10_4";
		SHbtnKEYcommand[4][11] = "SHbtnCODE11_4";
		SHbtnKEYcommand[4][12] = "SHbtnCODE12_4";
		SHbtnKEYcommand[4][13] = "SHbtnCODE13_4";
		SHbtnKEYcommand[4][14] = "SHbtnCODE14_4";
		SHbtnKEYcommand[4][15] = "SHbtnCODE15_4";
		SHbtnKEYcommand[4][16] = "SHbtnCODE16_4";
		
		
		// 各々の設定に反映
		findPreference_Setting(0);
		// All five controllers are looked up here, while every category is still attached. After
		// the removals below, findPreference would no longer reach a detached category's children.
		// These calls also depend on the key tables filled above and on the preference field.
		findPreference_Setting(1);
		findPreference_Setting(2);
		findPreference_Setting(3);
		findPreference_Setting(4);
			
		// 選択したコントローラーのみ表示
		// カテゴリの呼び出し
		controller_a = (PreferenceCategory) getPreferenceScreen()
				.findPreference("controller_A");
		// References are kept so each category can be detached and added back later.
		controller_b = (PreferenceCategory) getPreferenceScreen()
				.findPreference("controller_B");
		controller_c = (PreferenceCategory) getPreferenceScreen()
				.findPreference("controller_C");
		controller_d = (PreferenceCategory) getPreferenceScreen()
				.findPreference("controller_D");
		controller_e = (PreferenceCategory) getPreferenceScreen()
				.findPreference("controller_E");

		// カテゴリの親スクリーン、コントローラーを付けるようにするため
		mainPreference = (PreferenceScreen) getPreferenceScreen()
				.findPreference("main_preference");

		// コントローラーリスト
		Controller_ListPreference = (ListPreference) getPreferenceScreen()
				.findPreference("Controller_List");// キーワード
		// サマリーの表示
		Controller_ListPreference
				.setTitle(Controller_ListPreference.getValue());

		// 一番最初の画面表示のセット
		mainPreference.removePreference(controller_a);
		// All five categories are detached first. Then at most one, the one matching the saved
		// choice, is added back.
		mainPreference.removePreference(controller_b);
		mainPreference.removePreference(controller_c);
		mainPreference.removePreference(controller_d);
		mainPreference.removePreference(controller_e);

		// The stored value must equal one of five exact strings, and any other value leaves every
		// category detached. Listener_Setting and SetSummary run only for the chosen controller,
		// so another controller's entries get their listeners and summaries when it is first
		// selected.
		if (Controller_ListPreference.getValue().equals("Controller A")) {// 条件が合ってたら
			Listener_Setting(0);
			SetSummary(0);// Summaryの登録
			mainPreference.addPreference(controller_a);
		} else if (Controller_ListPreference.getValue().equals("Controller B")) {
			Listener_Setting(1);
			SetSummary(1);// Summaryの登録
			mainPreference.addPreference(controller_b);
		} else if (Controller_ListPreference.getValue().equals("Controller C")) {
			Listener_Setting(2);
			SetSummary(2);// Summaryの登録
			mainPreference.addPreference(controller_c);
		} else if (Controller_ListPreference.getValue().equals("Controller D")) {
			Listener_Setting(3);
			SetSummary(3);// Summaryの登録
			mainPreference.addPreference(controller_d);
		} else if (Controller_ListPreference.getValue().equals("Controller E")) {
			Listener_Setting(4);
			SetSummary(4);// Summaryの登録
			mainPreference.addPreference(controller_e);
		}

		// Listpreferenceのリスナ設定（画面構成
		Controller_ListPreference
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					// arg1 is the new controller string. It becomes the list's title.
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリーの表示
						arg0.setTitle(value);
						// 無理やり呼び出す
						mainPreference.removePreference(controller_a);
						// Every category is detached before the chosen one is added, whichever was
						// shown before.
						mainPreference.removePreference(controller_b);
						mainPreference.removePreference(controller_c);
						mainPreference.removePreference(controller_d);
						mainPreference.removePreference(controller_e);
						// 条件が一致したら表示
						if (value.equals("Controller A")) {// 条件が合ってたらAを表示
							// If the chosen controller's code list was clicked earlier in this
							// instance, the activity finishes and starts again. The remaining
							// steps still run on the closing instance. For example, after clicking
							// controller C's code list, switching to C sees flag 2 at 1 and
							// restarts the screen.
							Setting_For_Reload(0);
							// Detaches all five again before the chosen category is added back.
							Setting_Remove();
							Listener_Setting(0);
							SetSummary(0);// Summaryの登録
							mainPreference.addPreference(controller_a);
						} else if (value.equals("Controller B")) {
							Setting_For_Reload(1);
							Setting_Remove();
							Listener_Setting(1);
							SetSummary(1);// Summaryの登録
							mainPreference.addPreference(controller_b);
						} else if (value.equals("Controller C")) {
							Setting_For_Reload(2);
							Setting_Remove();
							Listener_Setting(2);
							SetSummary(2);// Summaryの登録
							mainPreference.addPreference(controller_c);
						} else if (value.equals("Controller D")) {
							Setting_For_Reload(3);
							Setting_Remove();
							Listener_Setting(3);
							SetSummary(3);// Summaryの登録
							mainPreference.addPreference(controller_d);
						} else if (value.equals("Controller E")) {
							Setting_For_Reload(4);
							Setting_Remove();
							Listener_Setting(4);
							SetSummary(4);// Summaryの登録
							mainPreference.addPreference(controller_e);
						}
						// Returning true stores the chosen string, which the restarted or next
						// onCreate compares to pick the category.
						return true;
					}
				});
	}
	
	//コントローラ切り替え時に前の情報を削除
	void Setting_Remove(){
		// Each call detaches one category. Removing a category that is not attached leaves the
		// screen as it is, so this can run in any state.
		mainPreference.removePreference(controller_a);
		mainPreference.removePreference(controller_b);
		mainPreference.removePreference(controller_c);
		mainPreference.removePreference(controller_d);
		mainPreference.removePreference(controller_e);
	}
	
	//コントローラ切り替え時の変更点をリロード
	void Setting_For_Reload(int i){
		// Only the flag of the controller being switched to is checked. Finishing and restarting
		// with the same intent creates a new instance whose onCreate resets every flag to 0 and
		// rebuilds the screen from saved values.
		if(Setting_Flag[i] == 1){
			finish();
			startActivity(getIntent());
		}
	}
	
	/**
	 * Copies controller k's stored texts into their summaries. findPreference_Setting(k) must run
	 * first, since every slot read here is assigned there, and k must be 0 to 4.
	 */
	private void SetSummary(int k) {
		// Buttons 1 to 16; slot 0 is never assigned.
		for (int i = 1; i < 17; i++) {
			btnNAME[k][i].setSummary(btnNAME[k][i].getText());
			btnCOMMAND[k][i].setSummary(btnCOMMAND[k][i].getText());
			HbtnCOMMAND[k][i].setSummary(HbtnCOMMAND[k][i].getText());
			ibtnREPEATINTERVAL[k][i].setSummary(ibtnREPEATINTERVAL[k][i].getText());
			SbtnCOMMAND[k][i].setSummary(SbtnCOMMAND[k][i].getText());
			SHbtnCOMMAND[k][i].setSummary(SHbtnCOMMAND[k][i].getText());
		}
		btnREPEATINTERVAL[k].setSummary(btnREPEATINTERVAL[k].getText());
	}

	// 設定の読み込み。"k" は 0 ~ 4 までの数値を入れる
	private void findPreference_Setting(int k) {
		// AボタンプリファレンスにByキーのコマンドを読み込み
		for (int i = 1; i < 17; i++) {
			// Each lookup uses the key tables, so the keys for controller k must be filled before
			// this call. The returned entries stay in the arrays after their category is detached.
			btnNAME[k][i] = (EditTextPreference) getPreferenceScreen()
					.findPreference(btnKEYname[k][i]);
			btnCOMMAND[k][i] = (EditTextPreference) getPreferenceScreen()
					.findPreference(btnKEYcommand[k][i]);
			// 16進数コマンド
			HbtnCOMMAND[k][i] = (EditTextPreference) getPreferenceScreen()
					.findPreference(HbtnKEYcommand[k][i]);
			// 繰り返しインターバル設定
			ibtnREPEATINTERVAL[k][i] = (EditTextPreference) getPreferenceScreen()
					.findPreference(ibtnRepeatinterval_KEY[k][i]);
			//--short 本
			SbtnCOMMAND[k][i] = (EditTextPreference) getPreferenceScreen()
					.findPreference(SbtnKEYcommand[k][i]);
			SHbtnCOMMAND[k][i] = (EditTextPreference) getPreferenceScreen()
					.findPreference(SHbtnKEYcommand[k][i]);
		}
		// Shared repeat interval of controller k, looked up outside the button loop because there
		// is one per controller.
		btnREPEATINTERVAL[k] = (EditTextPreference) getPreferenceScreen()
				.findPreference(btnKEYrepeatinterval[k]);
		// スイッチ読み込み
		Repeat_switch[k] = (SwitchPreference) getPreferenceScreen().findPreference(Repeat_switch_KEY[k]);
		// 設定保存されている値を読み出し
		Boolean sw_data = preference.getBoolean(Repeat_switch_KEY[k] , false);
		// sw_dataの値によって表示を切り替え
		int j;
		// setShouldDisableView(true) makes each per-button interval draw greyed out when it is
		// disabled below.
		for(j = 1; j < 17; j++){
			ibtnREPEATINTERVAL[k][j].setShouldDisableView(true);
		}
		// The switch state is read from SharedPreferences by key, and false is used when it was
		// never saved. On disables the shared interval and enables all sixteen per-button ones;
		// off or unset does the reverse. The switch listener in Listener_Setting applies the same
		// rule when the switch changes.
		if (sw_data) {
			btnREPEATINTERVAL[k].setEnabled(false);
			for(j = 1; j < 17; j++){
				ibtnREPEATINTERVAL[k][j].setEnabled(true);
			}
		} else {
			btnREPEATINTERVAL[k].setEnabled(true);
			for(j = 1; j < 17; j++){
				ibtnREPEATINTERVAL[k][j].setEnabled(false);
			}
		}
		
		// カテゴリとリスト
		category_ascii[k] = (PreferenceCategory)getPreferenceScreen().findPreference(category_ascii_KEY[k]);
		category_hex[k] = (PreferenceCategory)getPreferenceScreen().findPreference(category_hex_KEY[k]);
		codePreference[k] = (PreferenceScreen)getPreferenceScreen().findPreference(codePreference_KEY[k]);
		codeListPreference[k] = (ListPreference)getPreferenceScreen().findPreference(codeListPreference_KEY[k]);
		// The stored code list value must parse as an integer. Its parity picks the mode: "4" is
		// even and gives ASCII, "3" is odd and gives HEX.
		Integer list_data_0 = Integer.valueOf(codeListPreference[k].getValue());
		// サマリーの表示
		if(list_data_0%2 == 0){
			codeListPreference[k].setTitle("ASCII");
		}
		else{
			codeListPreference[k].setTitle("HEX");
		}
		// 無理やり呼び出す
		codePreference[k].removePreference(category_ascii[k]);
		// Both categories are removed so that exactly one is added back. That leaves the code
		// screen with either the ASCII or the hex entries, never both.
		codePreference[k].removePreference(category_hex[k]);
		// 条件が一致したら表示
					if (list_data_0%2 == 0) {// 条件が合ってたら
						codePreference[k].addPreference(category_ascii[k]);
					} else {
						codePreference[k].addPreference(category_hex[k]);
					}
	}

	/**
	 * Attaches listeners for controller k: summary mirroring on each button entry, the repeat
	 * switch's enable toggle, and the code list's change and click handlers. It runs each time
	 * controller k is shown; setting a listener again replaces the earlier one.
	 */
	private void Listener_Setting(int k) {
		// Buttons 1 to 16 get six listeners each, all of the same mirroring kind.
		for (int i = 1; i < 17; i++) {
			// 概要の更新
			btnNAME[k][i]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
								// Mirrors the new name into the summary and accepts it.
								public boolean onPreferenceChange(
										android.preference.Preference arg0,
										Object arg1) {
									// 選択結果を文字列で取得
									String value = arg1.toString();
									// サマリー（概要）にListPreferenceの選択項目のテキストを表示
									arg0.setSummary(value);
									return true;
								}
							});
			// ASCIIコマンド
			btnCOMMAND[k][i]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
								// ASCII command text is accepted as typed.
								public boolean onPreferenceChange(
										android.preference.Preference arg0,
										Object arg1) {
									// 選択結果を文字列で取得
									String value = arg1.toString();
									// サマリー（概要）にListPreferenceの選択項目のテキストを表示
									arg0.setSummary(value);
									return true;
								}
							});
			// HEXコマンド
			HbtnCOMMAND[k][i]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
								// Hex command text is accepted as typed, with no hex format check.
								public boolean onPreferenceChange(
										android.preference.Preference arg0,
										Object arg1) {
									// 選択結果を文字列で取得
									String value = arg1.toString();
									// サマリー（概要）にListPreferenceの選択項目のテキストを表示
									arg0.setSummary(value);
									return true;
								}
							});
			
			//short押しコマンドのリスナ
			SbtnCOMMAND[k][i]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
								public boolean onPreferenceChange(android.preference.Preference arg0,
										Object arg1) {
									// 選択結果を文字列で取得
									String value = arg1.toString();
									// サマリー（概要）にListPreferenceの選択項目のテキストを表示
									arg0.setSummary(value);
									return true;
								}
							});
			SHbtnCOMMAND[k][i]
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
							public boolean onPreferenceChange(android.preference.Preference arg0,
									Object arg1) {
								// 選択結果を文字列で取得
								String value = arg1.toString();
								// サマリー（概要）にListPreferenceの選択項目のテキストを表示
								arg0.setSummary(value);
								return true;
							}
						});
			// 繰り返しインターバル設定
			ibtnREPEATINTERVAL[k][i]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
								// Per-button interval text is accepted and shown even while the
								// shared interval is in use.
								public boolean onPreferenceChange(
										android.preference.Preference arg0,
										Object arg1) {
									// 選択結果を文字列で取得
									String value = arg1.toString();
									// サマリー（概要）にListPreferenceの選択項目のテキストを表示
									arg0.setSummary(value);
									return true;
								}
							});
		}
		// 繰り返しインターバル設定
		btnREPEATINTERVAL[k]
				.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
					// The shared interval is accepted as typed, with no numeric check.
					public boolean onPreferenceChange(
							android.preference.Preference arg0, Object arg1) {
						// 選択結果を文字列で取得
						String value = arg1.toString();
						// サマリー（概要）にListPreferenceの選択項目のテキストを表示
						arg0.setSummary(value);
						return true;
					}
				});

		// スイッチがtrueかfalseかで場合分け
		
		//仮想コントローラのスイッチのリスナ
		switch (k) {
		// Each case binds its listener to a fixed controller index. Only 0 to 4 are covered, and
		// any other k attaches no switch listener.
		case 0:
			Repeat_switch[0]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
						public boolean onPreferenceChange(
								android.preference.Preference arg0, Object arg1) {
							// arg1 is the switch's new Boolean state. It is applied right away so
							// the enabled entries match the switch before the value is saved.
							Boolean sw_data = (Boolean) arg1;
							if (sw_data) {
								btnREPEATINTERVAL[0].setEnabled(false);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[0][j].setEnabled(true);
								}
							} else {
								btnREPEATINTERVAL[0].setEnabled(true);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[0][j].setEnabled(false);
								}
							}
							// Returning true saves the switch, which findPreference_Setting reads
							// back on the next start.
							return true;
						}
					});
			break;
		case 1:
			Repeat_switch[1]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
						public boolean onPreferenceChange(
								android.preference.Preference arg0, Object arg1) {
							Boolean sw_data = (Boolean) arg1;
							if (sw_data) {
								btnREPEATINTERVAL[1].setEnabled(false);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[1][j].setEnabled(true);
								}
							} else {
								btnREPEATINTERVAL[1].setEnabled(true);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[1][j].setEnabled(false);
								}
							}
							return true;
						}
					});
			break;
		case 2:
			Repeat_switch[2]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
						public boolean onPreferenceChange(
								android.preference.Preference arg0, Object arg1) {
							Boolean sw_data = (Boolean) arg1;
							if (sw_data) {
								btnREPEATINTERVAL[2].setEnabled(false);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[2][j].setEnabled(true);
								}
							} else {
								btnREPEATINTERVAL[2].setEnabled(true);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[2][j].setEnabled(false);
								}
							}
							return true;
						}
					});
			break;
		case 3:
			Repeat_switch[3]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
						public boolean onPreferenceChange(
								android.preference.Preference arg0, Object arg1) {
							Boolean sw_data = (Boolean) arg1;
							if (sw_data) {
								btnREPEATINTERVAL[3].setEnabled(false);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[3][j].setEnabled(true);
								}
							} else {
								btnREPEATINTERVAL[3].setEnabled(true);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[3][j].setEnabled(false);
								}
							}
							return true;
						}
					});
			break;
		case 4:
			Repeat_switch[4]
					.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
						public boolean onPreferenceChange(
								android.preference.Preference arg0, Object arg1) {
							Boolean sw_data = (Boolean) arg1;
							if (sw_data) {
								btnREPEATINTERVAL[4].setEnabled(false);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[4][j].setEnabled(true);
								}
							} else {
								btnREPEATINTERVAL[4].setEnabled(true);
								for(int j = 1; j < 17; j++){
									ibtnREPEATINTERVAL[4][j].setEnabled(false);
								}
							}
							return true;
						}
					});
			break;
		}
		
		//コントローリストの選択に合わせて表示変更のリスナ
		codeListPreference[k].setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			public boolean onPreferenceChange(android.preference.Preference arg0, Object arg1) {
				//選択結果を文字列で取得
				String value = arg1.toString();
				// The value encodes both controller and mode: controller index is value / 2, and
				// an even value means ASCII while an odd one means HEX. For example, "5" gives
				// index 2 and HEX. The listener changes the screen of index value / 2 rather than
				// k, so the list values must lie in 0 to 9 to stay within the five-slot arrays.
				Integer list_data = Integer.valueOf(value);
				// サマリー（概要）にListPreferenceの選択項目のテキストを表示
				if(list_data%2 == 0){
					arg0.setTitle("ASCII");
				}
				else{
					arg0.setTitle("HEX");
				}
				// 無理やり呼び出す
				codePreference[list_data/2].removePreference(category_ascii[list_data/2]);
				// Both categories of the target controller are detached before one is added back,
				// as in findPreference_Setting.
				codePreference[list_data/2].removePreference(category_hex[list_data/2]);
				// 条件が一致したら表示
				if (list_data%2 == 0) {// 条件が合ってたら
					codePreference[list_data/2].addPreference(category_ascii[list_data/2]);
				} else {
					codePreference[list_data/2].addPreference(category_hex[list_data/2]);
				}
				// Returning true saves the value so findPreference_Setting shows the same category
				// next time.
				return true;
			}
		});		
		
		// コントローリストの選択に合わせ表示変更した上で再びPreference Activityを再読み込みするか否か
		switch (k) {
			case 0:
				// A click marks controller 0 for a reload the next time it is chosen in
				// Controller_List.
				codeListPreference[0].setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(android.preference.Preference preference) {
						Setting_Flag[0] = 1;
						// Returning false leaves the click to the list's normal handling, so its
						// choice dialog still opens.
						return false;
					}
				});
				break;
			case 1:
				codeListPreference[1].setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(android.preference.Preference preference) {
						Setting_Flag[1] = 1;
						return false;
					}
				});
				break;
			case 2:
				codeListPreference[2].setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(android.preference.Preference preference) {
						Setting_Flag[2] = 1;
						return false;
					}
				});
				break;
			case 3:
				codeListPreference[3].setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(android.preference.Preference preference) {
						Setting_Flag[3] = 1;
						return false;
					}
				});
				break;
			case 4:
				codeListPreference[4].setOnPreferenceClickListener(new OnPreferenceClickListener() {
					public boolean onPreferenceClick(android.preference.Preference preference) {
						Setting_Flag[4] = 1;
						return false;
					}
				});
				break;
		}
	}

	/**
	 * True for empty text or text that parses as an int: the seek bar limits this screen may save.
	 */
	static boolean isEmptyOrInteger(String value) {
		// Empty text counts as valid, so clearing a limit is saved.
		if (value.equals("")) return true;
		try {
			// parseInt does not trim. " 12" fails, a leading sign passes so "-3" is accepted, and
			// text beyond int range such as "99999999999" fails.
			Integer.parseInt(value);
			return true;
		} catch (NumberFormatException e) {
			// Any text parseInt refuses makes the caller's listener return false.
			return false;
		}
	}

	@Override
	public void onDestroy() {
		// Adds nothing to the default teardown.
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the Load_Backup request is handled; other request codes are ignored.
		switch (requestCode) {
		case Load_Backup:
			// On RESULT_OK the screen restarts, so entries, summaries and visible categories are
			// rebuilt from the restored values. Any other result leaves the screen as it is.
			if (resultCode == Activity.RESULT_OK) {
				this.finish();
				startActivity(this.getIntent());
			}
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Inflates the backup menu. Returning true lets it be shown.
		inflater.inflate(R.menu.preference_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent serverIntent = null;
		boolean returnVal = true;
		switch (item.getItemId()) {
		case R.id.save_back_up_preference:
			// Starts the save screen without waiting for a result, because saving changes no
			// setting shown here.
			serverIntent = new Intent(this, BackUpSaveActivity.class);
			startActivity(serverIntent);
			break;
		case R.id.load_back_up_preference:
			serverIntent = new Intent(this, BackUpLoadActivity.class);
			// The load screen is started for a result, so onActivityResult can restart this screen
			// after a restore.
			startActivityForResult(serverIntent, Load_Backup);
			break;
		case R.id.delete_back_up_preference:
			serverIntent = new Intent(this, BackUpDeleteActivity.class);
			// Starts the delete screen without waiting for a result.
			startActivity(serverIntent);
			break;
		default:
			// Unknown item IDs return false so other handlers may process them.
			returnVal = false;
		}
		return returnVal;
	}
}
