/*
 * Builds a settings screen from the preference XML and keeps each entry's summary line in step
 * with its stored value, using change listeners that copy the new value into the summary and
 * return true so that it is saved. Button settings exist for five controllers with sixteen buttons
 * each, looked up by string keys from tables that onCreate fills before any lookup runs. Only the
 * category of the controller picked in the controller list is attached to the main screen, and
 * only that controller gets its listeners and summaries set up when it is shown. Per controller, a
 * code list shows either an ASCII or a HEX category, and a repeat switch enables either one common
 * interval field or sixteen per-button ones. Clicking a code list, or a successful backup load,
 * can lead to the activity finishing and restarting itself so that every entry is read again from
 * storage.
 */
package selravo.button16BSC;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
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

import static selravo.button16BSC.Preference.isEmptyOrInteger;

/**
 * A preference activity whose per-controller state lives in parallel arrays indexed
 * [controller][button]. The controller index runs from 0 to 4. The button index runs from 1 to 16,
 * so slot 0 of every second dimension stays null. Any loop over buttons must start at 1 for that
 * reason.
 */
public class Preference_portrait extends PreferenceActivity {
	
	/**
	 * Request code passed to startActivityForResult for the backup-load screen and matched again
	 * in onActivityResult.
	 */
	private static final int Load_Backup = 0;
    private static final int REQUEST_CLEAR_FLAG_2 = 5;
	boolean btn_switch;
	/**
	 * Filled by findPreference_Setting from btnKEYname, with the same [controller][button] layout.
	 * For example, btnNAME[2][7] is the entry found under the key "btnNAME7_2".
	 */
	private EditTextPreference[][] btnNAME = new EditTextPreference[5][17];
	private EditTextPreference[][] btnCOMMAND = new EditTextPreference[5][17];
	/**
	 * One common repeat-interval field per controller. It is enabled only while that controller's
	 * repeat switch is off, in which case the sixteen per-button interval fields are disabled.
	 */
	private EditTextPreference[] btnREPEATINTERVAL = new EditTextPreference[5];
	/**
	 * Key tables follow one naming rule. Row 0 uses the bare name with the button number, and rows
	 * 1 to 4 add "_" and the row number. For example, btnKEYname[0][3] is "btnNAME3" and
	 * btnKEYname[4][3] is "btnNAME3_4".
	 */
	private String[][] btnKEYname = new String[5][17];
	private String[][] btnKEYcommand = new String[5][17];
	private String[] btnKEYrepeatinterval = new String[5];
	/**
	 * A third per-button text entry, keyed "HbtnCODE…", with the same [controller][button] layout
	 * and key naming as btnCOMMAND.
	 */
	private EditTextPreference[][] HbtnCOMMAND = new EditTextPreference[5][17];
	private String[][] HbtnKEYcommand = new String[5][17];
	/**
	 * For each controller, only one of these two categories is attached to codePreference[k] at a
	 * time. Which one depends on whether the value of codeListPreference[k] is even or odd.
	 */
	private PreferenceCategory[] category_ascii = new PreferenceCategory[5];
	private PreferenceCategory[] category_hex = new PreferenceCategory[5];
	private PreferenceScreen[] codePreference = new PreferenceScreen[5];
	/**
	 * The stored value of each list is parsed as an integer. Its parity picks ASCII or HEX, and in
	 * the change listener the value divided by two picks which controller's screen is rebuilt.
	 */
	private ListPreference[] codeListPreference = new ListPreference[5];
	private String[] category_ascii_KEY = new String[5];
	private String[] category_hex_KEY = new String[5];
	private String[] codePreference_KEY = new String[5];
	private String[] codeListPreference_KEY = new String[5];
	/**
	 * Holds 0 until the code list of controller k is clicked, and then 1. Setting_For_Reload reads
	 * it when the user switches to controller k. Nothing in this class sets it back to 0, so the
	 * only reset is the fresh array of a restarted activity.
	 */
	private Integer[] Setting_Flag = new Integer[5];
	/**
	 * One repeat switch per controller. Its boolean is also read directly from SharedPreferences
	 * under Repeat_switch_KEY[k] to set the starting enable state.
	 */
	private SwitchPreference[] Repeat_switch = new SwitchPreference[5];
	private String[] Repeat_switch_KEY = new String[5];
	/**
	 * Keys of the sixteen per-button repeat-interval fields of each controller. They use the same
	 * suffix rule as the other key tables, for example "ibtnRepeatinterval16_4" for controller 4,
	 * button 16.
	 */
	private String[][] ibtnRepeatinterval_KEY = new String[5][17];
	private EditTextPreference[][] ibtnREPEATINTERVAL = new EditTextPreference[5][17];
	private int repeat_cnt = 0;
	/**
	 * Two more per-button text entries, keyed "SbtnCODE…" and "SHbtnCODE…". They are looked up,
	 * summarised and given listeners exactly like btnCOMMAND.
	 */
	private EditTextPreference[][] SbtnCOMMAND = new EditTextPreference[5][17];
	private EditTextPreference[][] SHbtnCOMMAND = new EditTextPreference[5][17];
	private String[][] SbtnKEYcommand = new String[5][17];
	private String[][] SHbtnKEYcommand = new String[5][17];
	/**
	 * The screen keyed "main_preference". The five controller categories are detached from it and
	 * re-added, one at a time.
	 */
	private PreferenceScreen mainPreference;
    private ListPreference Controller_ListPreference;
    /**
     * The categories "controller_A" to "controller_E". They map, in that order, to the controller
     * indexes 0 to 4 used by every array in this class.
     */
    private PreferenceCategory controller_a;
    private PreferenceCategory controller_b;
    private PreferenceCategory controller_c;
    private PreferenceCategory controller_d;
    private PreferenceCategory controller_e;
	/**
	 * These arrays are sized 6 but filled only at indexes 1 to 5 by the loop in onCreate, so index
	 * 0 stays null.
	 */
	private EditTextPreference[] term_btn_Name = new EditTextPreference[6];
	private EditTextPreference[] term_btn_Ascii = new EditTextPreference[6];
	private EditTextPreference[] term_btn_Hex = new EditTextPreference[6];
  	private ListPreference Hex_Address_List;
  	private ListPreference newline_List;
	private ListPreference newline_send_List;
	private ListPreference newline_received_List;
	/**
	 * The default SharedPreferences, assigned in onCreate before findPreference_Setting reads the
	 * repeat switches from it. Inside each onPreferenceChange, the parameter also named preference
	 * hides this field, so setSummary there acts on the entry that changed.
	 */
	SharedPreferences preference;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the whole hierarchy once. Every findPreference call below depends on it, and a
        // key missing from the XML would yield null and fail at the first method call on it.
        addPreferencesFromResource(R.xml.preference);
        
        // Must be set before findPreference_Setting runs, because that method reads each
        // controller's repeat switch through this field.
        preference = PreferenceManager.getDefaultSharedPreferences(this);
		
		ListPreference Orientation_List=(ListPreference)getPreferenceScreen().findPreference("Orientation_key");
  		// Shows the value stored when the screen opens. The listener below only fires on later
  		// edits, so without this line the summary would start out showing the XML default text.
  		Orientation_List.setSummary(Orientation_List.getValue());
  		Orientation_List.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        // newValue is the value about to be stored. Its toString form is what both the
		        // summary and the stored entry will show.
		        final String value = newValue.toString();
		        preference.setSummary(value);

		        // Returning true lets the framework persist newValue. Returning false would keep
		        // the old stored value while the summary already showed the new one.
		        return true;
		    }
		});
  		
  		// Same pattern for the portrait button size: the summary starts at the stored text and
  		// tracks each accepted edit. The text is not checked for being a number here.
  		EditTextPreference BSportrait=(EditTextPreference)getPreferenceScreen().findPreference("button_size_portrait_key");
  		BSportrait.setSummary(BSportrait.getText());
  		BSportrait.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Portrait button text size, handled like the button size above, with no range or format
  		// check in this listener.
  		EditTextPreference BTSportrait=(EditTextPreference)getPreferenceScreen().findPreference("button_text_size_portrait_key");
  		BTSportrait.setSummary(BTSportrait.getText());
  		BTSportrait.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Landscape button size. Every edit is accepted as typed, and its text becomes the
  		// summary.
  		EditTextPreference landscape=(EditTextPreference)getPreferenceScreen().findPreference("button_size_landscape_key");
  		landscape.setSummary(landscape.getText());
  		landscape.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Landscape button text size, mirrored into its summary on open and on every change.
  		EditTextPreference BTSlandscape=(EditTextPreference)getPreferenceScreen().findPreference("button_text_size_landscape_key");
  		BTSlandscape.setSummary(BTSlandscape.getText());
  		BTSlandscape.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Log text size. Any text, including an empty one, is accepted and echoed.
  		EditTextPreference LOG_TS=(EditTextPreference)getPreferenceScreen().findPreference("log_text_size_key");
  		LOG_TS.setSummary(LOG_TS.getText());
  		LOG_TS.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
		
  		// Kept in a field rather than a local variable, but otherwise wired like the other list
  		// entries: the summary shows the selected value.
  		Hex_Address_List=(ListPreference)getPreferenceScreen().findPreference("Hex_Address_key");
  		Hex_Address_List.setSummary(Hex_Address_List.getValue());
  		Hex_Address_List.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Newline list. Its summary shows the raw stored value of the selected item, not its
  		// display label.
  		newline_List=(ListPreference)getPreferenceScreen().findPreference("newline_key");
  		newline_List.setSummary(newline_List.getValue());
  		newline_List.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);
		        
		        return true;
		    }
		});
  		
		// Newline-on-send list, wired the same way as the newline list.
		newline_send_List=(ListPreference)getPreferenceScreen().findPreference("newline_send_key");
  		newline_send_List.setSummary(newline_send_List.getValue());
  		newline_send_List.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
		
  		// Newline-on-receive list, wired the same way.
  		newline_received_List=(ListPreference)getPreferenceScreen().findPreference("newline_received_key");
  		newline_received_List.setSummary(newline_received_List.getValue());
  		newline_received_List.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Auto controller list. The summary echoes the selected value.
  		ListPreference auto_controller=(ListPreference)getPreferenceScreen().findPreference("Auto_Controller_key");
  		auto_controller.setSummary(auto_controller.getValue());
  		auto_controller.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// The opening summary is the raw stored text, which the listener below treats specially
  		// only when a later edit is empty.
  		EditTextPreference Refresh_Interval=(EditTextPreference)getPreferenceScreen().findPreference("Refresh_Interval_key");
  		Refresh_Interval.setSummary(Refresh_Interval.getText());
  		Refresh_Interval.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        String value = newValue.toString();
		        // An empty edit is shown as "5000" in the summary. The listener still returns
		        // true, so the empty string itself is what gets stored.
		        if(value.equals("")){
		        	value="5000";
		        }
		        
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// On/off controller list. The summary echoes the chosen value.
  		ListPreference OnOff_controller=(ListPreference)getPreferenceScreen().findPreference("OnOff_Controller_key");
  		OnOff_controller.setSummary(OnOff_controller.getValue());
  		OnOff_controller.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Builds the keys by appending the loop number, for example "terminal_btnNAME1" to
  		// "terminal_btnNAME5", and fills slots 1 to 5 of the three terminal arrays.
  		for(Integer i=1;i<6;i++){
  			// Name entry of terminal button i. The summary starts at its stored text and follows
  			// each accepted edit.
  			term_btn_Name[i]=(EditTextPreference)getPreferenceScreen().findPreference("terminal_btnNAME"+i.toString());
  			term_btn_Name[i].setSummary(term_btn_Name[i].getText());
  			term_btn_Name[i].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
    			@Override
    		    public boolean onPreferenceChange(Preference preference, Object newValue) {

    		        final String value = newValue.toString();
    		        preference.setSummary(value);

    		        return true;
    		    }
  			});
  			
  			// Entry keyed "terminal_btnCODE"+i, wired the same way as the name entry.
  			term_btn_Ascii[i]=(EditTextPreference)getPreferenceScreen().findPreference("terminal_btnCODE"+i.toString());
  			term_btn_Ascii[i].setSummary(term_btn_Ascii[i].getText());
  			term_btn_Ascii[i].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
  				@Override
  			    public boolean onPreferenceChange(Preference preference, Object newValue) {

  			        final String value = newValue.toString();
  			        preference.setSummary(value);

  			        return true;
  			    }
			});
  			
  			// Entry keyed "terminal_HbtnCODE"+i, wired the same way.
  			term_btn_Hex[i]=(EditTextPreference)getPreferenceScreen().findPreference("terminal_HbtnCODE"+i.toString());
  			term_btn_Hex[i].setSummary(term_btn_Hex[i].getText());
  			term_btn_Hex[i].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
  				@Override
  			    public boolean onPreferenceChange(Preference preference, Object newValue) {

  			        final String value = newValue.toString();
  			        preference.setSummary(value);

  			        return true;
  			    }
			});
  		}
  		
  		// Text box quantity list. The summary echoes the stored value.
  		ListPreference quantity_textbox=(ListPreference)getPreferenceScreen().findPreference("quantity_of_textbox_key");
  		quantity_textbox.setSummary(quantity_textbox.getValue());
  		quantity_textbox.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Two free-text entries, keyed "LastCommand_ascii" and "LastCommand_hex". Each shows its
  		// stored text and accepts any edit.
  		EditTextPreference LastCommand_ascii=(EditTextPreference)getPreferenceScreen().findPreference("LastCommand_ascii");
  		LastCommand_ascii.setSummary(LastCommand_ascii.getText());
  		LastCommand_ascii.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference LastCommand_hex=(EditTextPreference)getPreferenceScreen().findPreference("LastCommand_hex");
  		LastCommand_hex.setSummary(LastCommand_hex.getText());
  		LastCommand_hex.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Additional list. The summary echoes the selected value.
  		ListPreference additional_list=(ListPreference)getPreferenceScreen().findPreference("Additional_List_key");
  		additional_list.setSummary(additional_list.getValue());
  		additional_list.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Seek bar 1 name, ascii and hex entries. All three accept any text and mirror it into
  		// their summaries.
  		EditTextPreference SeekBar_1_name=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_1_name_key");
  		SeekBar_1_name.setSummary(SeekBar_1_name.getText());
  		SeekBar_1_name.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference SeekBar_1_ascii=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_1_ascii_key");
  		SeekBar_1_ascii.setSummary(SeekBar_1_ascii.getText());
  		SeekBar_1_ascii.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference SeekBar_1_hex=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_1_hex_key");
  		SeekBar_1_hex.setSummary(SeekBar_1_hex.getText());
  		SeekBar_1_hex.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference SeekBar_1_max=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_1_max_key");
  		// Opening check for the seek bar 1 maximum. An empty text shows "Error! Out of Range.", a
  		// number above 255 shows "Error! Over 255.", and anything else is shown as stored. For
  		// example, "300" gives the over-255 message and "128" shows 128.
  		if(SeekBar_1_max.getText().toString().equals("")){
    		SeekBar_1_max.setSummary("Error! Out of Range.");
    	}else if(Integer.parseInt(SeekBar_1_max.getText().toString())>255){
    		SeekBar_1_max.setSummary("Error! Over 255.");
    	}else{
    		SeekBar_1_max.setSummary(SeekBar_1_max.getText());
    	}
  		SeekBar_1_max.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        // The listener flags an out-of-range value but still returns true, so an empty or
		        // over-255 value is saved anyway. A non-numeric value is not saved, since the
		        // screen parses the stored value when it opens.
		        final String value = newValue.toString();
		        // Returning false here rejects the edit, so the old value and its summary stay
		        // unchanged.
		        if(!isEmptyOrInteger(value)) return false;
		        
		        // The order of checks matters. Empty must be tested before parseInt, since by this
		        // point isEmptyOrInteger has passed only empty or integer text. For example, "256"
		        // gives "Error! Over 255" and "255" is shown as is.
		        if(value.equals("")){
		    		preference.setSummary("Error! Out of Range.");
		    	}else if(Integer.parseInt(value)>255){
		    		preference.setSummary("Error! Over 255");
		    	}else{
		    		preference.setSummary(value);
		    	}

		        // Reached for empty and over-255 values too, so the framework stores them while
		        // the summary shows the error text.
		        return true;
		    }
		});
  		
  		// Seek bar 2 name, ascii and hex entries, wired exactly like those of seek bar 1.
  		EditTextPreference SeekBar_2_name=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_2_name_key");
  		SeekBar_2_name.setSummary(SeekBar_2_name.getText());
  		SeekBar_2_name.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference SeekBar_2_ascii=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_2_ascii_key");
  		SeekBar_2_ascii.setSummary(SeekBar_2_ascii.getText());
  		SeekBar_2_ascii.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference SeekBar_2_hex=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_2_hex_key");
  		SeekBar_2_hex.setSummary(SeekBar_2_hex.getText());
  		SeekBar_2_hex.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Seek bar 2 maximum. It uses the same opening check and the same listener rules as the
  		// seek bar 1 maximum.
  		EditTextPreference SeekBar_2_max=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_2_max_key");
  		if(SeekBar_2_max.getText().toString().equals("")){
    		SeekBar_2_max.setSummary("Error! Out of Range.");
    	}else if(Integer.parseInt(SeekBar_2_max.getText().toString())>255){
    		SeekBar_2_max.setSummary("Error! Over 255.");
    	}else{
    		SeekBar_2_max.setSummary(SeekBar_2_max.getText());
    	}
  		SeekBar_2_max.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        // Same filter as for seek bar 1: an edit rejected by isEmptyOrInteger is discarded
		        // before any parsing.
		        if(!isEmptyOrInteger(value)) return false;
		        
		        if(value.equals("")){
		    		preference.setSummary("Error! Out of Range.");
		    	}else if(Integer.parseInt(value)>255){
		    		preference.setSummary("Error! Over 255");
		    	}else{
		    		preference.setSummary(value);
		    	}

		        return true;
		    }
		});
  		
  		// Seek bar 3 name, ascii and hex entries. Their summaries echo the stored text.
  		EditTextPreference SeekBar_3_name=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_3_name_key");
  		SeekBar_3_name.setSummary(SeekBar_3_name.getText());
  		SeekBar_3_name.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference SeekBar_3_ascii=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_3_ascii_key");
  		SeekBar_3_ascii.setSummary(SeekBar_3_ascii.getText());
  		SeekBar_3_ascii.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference SeekBar_3_hex=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_3_hex_key");
  		SeekBar_3_hex.setSummary(SeekBar_3_hex.getText());
  		SeekBar_3_hex.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Seek bar 3 maximum, with the same empty and over-255 handling as the other two maximum
  		// entries.
  		EditTextPreference SeekBar_3_max=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_3_max_key");
  		if(SeekBar_3_max.getText().toString().equals("")){
    		SeekBar_3_max.setSummary("Error! Out of Range.");
    	}else if(Integer.parseInt(SeekBar_3_max.getText().toString())>255){
    		SeekBar_3_max.setSummary("Error! Over 255.");
    	}else{
    		SeekBar_3_max.setSummary(SeekBar_3_max.getText());
    	}
  		SeekBar_3_max.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        if(!isEmptyOrInteger(value)) return false;
		        
		        if(value.equals("")){
		    		preference.setSummary("Error! Out of Range.");
		    	}else if(Integer.parseInt(value)>255){
		    		preference.setSummary("Error! Over 255");
		    	}else{
		    		preference.setSummary(value);
		    	}

		        return true;
		    }
		});
  		
  		// The three minimum entries reuse the maximum's rules exactly, including the 255 ceiling.
  		// No check in this class compares a minimum with its maximum.
  		EditTextPreference SeekBar_1_min=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_1_min_key");
  		if(SeekBar_1_min.getText().toString().equals("")){
    		SeekBar_1_min.setSummary("Error! Out of Range.");
    	}else if(Integer.parseInt(SeekBar_1_min.getText().toString())>255){
    		SeekBar_1_min.setSummary("Error! Over 255.");
    	}else{
    		SeekBar_1_min.setSummary(SeekBar_1_min.getText());
    	}
  		SeekBar_1_min.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        // Rejects text that isEmptyOrInteger does not accept, so parseInt below only ever
		        // sees empty or integer text.
		        if(!isEmptyOrInteger(value)) return false;
		        
		        if(value.equals("")){
		    		preference.setSummary("Error! Out of Range.");
		    	}else if(Integer.parseInt(value)>255){
		    		preference.setSummary("Error! Over 255");
		    	}else{
		    		preference.setSummary(value);
		    	}

		        return true;
		    }
		});
  		
  		// Seek bar 2 minimum, validated the same way.
  		EditTextPreference SeekBar_2_min=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_2_min_key");
  		if(SeekBar_2_min.getText().toString().equals("")){
    		SeekBar_2_min.setSummary("Error! Out of Range.");
    	}else if(Integer.parseInt(SeekBar_2_min.getText().toString())>255){
    		SeekBar_2_min.setSummary("Error! Over 255.");
    	}else{
    		SeekBar_2_min.setSummary(SeekBar_2_min.getText());
    	}
  		SeekBar_2_min.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        if(!isEmptyOrInteger(value)) return false;
		        
		        if(value.equals("")){
		    		preference.setSummary("Error! Out of Range.");
		    	}else if(Integer.parseInt(value)>255){
		    		preference.setSummary("Error! Over 255");
		    	}else{
		    		preference.setSummary(value);
		    	}

		        return true;
		    }
		});
  		
  		// Seek bar 3 minimum, validated the same way.
  		EditTextPreference SeekBar_3_min=(EditTextPreference)getPreferenceScreen().findPreference("SeekBar_3_min_key");
  		if(SeekBar_3_min.getText().toString().equals("")){
    		SeekBar_3_min.setSummary("Error! Out of Range.");
    	}else if(Integer.parseInt(SeekBar_3_min.getText().toString())>255){
    		SeekBar_3_min.setSummary("Error! Over 255.");
    	}else{
    		SeekBar_3_min.setSummary(SeekBar_3_min.getText());
    	}
  		SeekBar_3_min.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        if(!isEmptyOrInteger(value)) return false;
		        
		        if(value.equals("")){
		    		preference.setSummary("Error! Out of Range.");
		    	}else if(Integer.parseInt(value)>255){
		    		preference.setSummary("Error! Over 255");
		    	}else{
		    		preference.setSummary(value);
		    	}

		        return true;
		    }
		});
  		
  		// Seek bar text, name and value sizes. Each accepts any text and echoes it in its summary.
  		EditTextPreference Seek_TS=(EditTextPreference)getPreferenceScreen().findPreference("seekbar_text_size_key");
  		Seek_TS.setSummary(Seek_TS.getText());
  		Seek_TS.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference Seek_NS=(EditTextPreference)getPreferenceScreen().findPreference("seekbar_name_size_key");
  		Seek_NS.setSummary(Seek_NS.getText());
  		Seek_NS.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		EditTextPreference Seek_VS=(EditTextPreference)getPreferenceScreen().findPreference("seekbar_value_size_key");
  		Seek_VS.setSummary(Seek_VS.getText());
  		Seek_VS.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
  		
  		// Date format text. It is stored and echoed as typed, and no pattern check happens in this
  		// class.
  		EditTextPreference DateFormat=(EditTextPreference)getPreferenceScreen().findPreference("DateFormat_key");
  		DateFormat.setSummary(DateFormat.getText());
  		DateFormat.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        preference.setSummary(value);

		        return true;
		    }
		});
    	
    	// Keys of the five repeat switches, indexed by controller. findPreference_Setting uses the
    	// same key both to find the switch and to read its stored boolean.
    	Repeat_switch_KEY[0]="Repeat_switch_0";
    	Repeat_switch_KEY[1]="Repeat_switch_1";
    	Repeat_switch_KEY[2]="Repeat_switch_2";
    	Repeat_switch_KEY[3]="Repeat_switch_3";
    	Repeat_switch_KEY[4]="Repeat_switch_4";
    	
    	// Per-button interval keys for controller 0, buttons 1 to 16. Rows 1 to 4 below add the
    	// "_" and row number suffix.
    	ibtnRepeatinterval_KEY[0][1]="ibtnRepeatinterval1";
    	ibtnRepeatinterval_KEY[0][2]="ibtnRepeatinterval2";
    	ibtnRepeatinterval_KEY[0][3]="ibtnRepeatinterval3";
    	ibtnRepeatinterval_KEY[0][4]="ibtnRepeatinterval4";
    	ibtnRepeatinterval_KEY[0][5]="ibtnRepeatinterval5";
    	ibtnRepeatinterval_KEY[0][6]="ibtnRepeatinterval6";
    	ibtnRepeatinterval_KEY[0][7]="ibtnRepeatinterval7";
    	ibtnRepeatinterval_KEY[0][8]="ibtnRepeatinterval8";
    	ibtnRepeatinterval_KEY[0][9]="ibtnRepeatinterval9";
    	ibtnRepeatinterval_KEY[0][10]="ibtnRepeatinterval10";
    	ibtnRepeatinterval_KEY[0][11]="ibtnRepeatinterval11";
    	ibtnRepeatinterval_KEY[0][12]="ibtnRepeatinterval12";
    	ibtnRepeatinterval_KEY[0][13]="ibtnRepeatinterval13";
    	ibtnRepeatinterval_KEY[0][14]="ibtnRepeatinterval14";
    	ibtnRepeatinterval_KEY[0][15]="ibtnRepeatinterval15";
    	ibtnRepeatinterval_KEY[0][16]="ibtnRepeatinterval16";
    	
    	ibtnRepeatinterval_KEY[1][1]="ibtnRepeatinterval1_1";
    	ibtnRepeatinterval_KEY[1][2]="ibtnRepeatinterval2_1";
    	ibtnRepeatinterval_KEY[1][3]="ibtnRepeatinterval3_1";
    	ibtnRepeatinterval_KEY[1][4]="ibtnRepeatinterval4_1";
    	ibtnRepeatinterval_KEY[1][5]="ibtnRepeatinterval5_1";
    	ibtnRepeatinterval_KEY[1][6]="ibtnRepeatinterval6_1";
    	ibtnRepeatinterval_KEY[1][7]="ibtnRepeatinterval7_1";
    	ibtnRepeatinterval_KEY[1][8]="ibtnRepeatinterval8_1";
    	ibtnRepeatinterval_KEY[1][9]="ibtnRepeatinterval9_1";
    	ibtnRepeatinterval_KEY[1][10]="ibtnRepeatinterval10_1";
    	ibtnRepeatinterval_KEY[1][11]="ibtnRepeatinterval11_1";
    	ibtnRepeatinterval_KEY[1][12]="ibtnRepeatinterval12_1";
    	ibtnRepeatinterval_KEY[1][13]="ibtnRepeatinterval13_1";
    	ibtnRepeatinterval_KEY[1][14]="ibtnRepeatinterval14_1";
    	ibtnRepeatinterval_KEY[1][15]="ibtnRepeatinterval15_1";
    	ibtnRepeatinterval_KEY[1][16]="ibtnRepeatinterval16_1";
    	
    	ibtnRepeatinterval_KEY[2][1]="ibtnRepeatinterval1_2";
    	ibtnRepeatinterval_KEY[2][2]="ibtnRepeatinterval2_2";
    	ibtnRepeatinterval_KEY[2][3]="ibtnRepeatinterval3_2";
    	ibtnRepeatinterval_KEY[2][4]="ibtnRepeatinterval4_2";
    	ibtnRepeatinterval_KEY[2][5]="ibtnRepeatinterval5_2";
    	ibtnRepeatinterval_KEY[2][6]="ibtnRepeatinterval6_2";
    	ibtnRepeatinterval_KEY[2][7]="ibtnRepeatinterval7_2";
    	ibtnRepeatinterval_KEY[2][8]="ibtnRepeatinterval8_2";
    	ibtnRepeatinterval_KEY[2][9]="ibtnRepeatinterval9_2";
    	ibtnRepeatinterval_KEY[2][10]="ibtnRepeatinterval10_2";
    	ibtnRepeatinterval_KEY[2][11]="ibtnRepeatinterval11_2";
    	ibtnRepeatinterval_KEY[2][12]="ibtnRepeatinterval12_2";
    	ibtnRepeatinterval_KEY[2][13]="ibtnRepeatinterval13_2";
    	ibtnRepeatinterval_KEY[2][14]="ibtnRepeatinterval14_2";
    	ibtnRepeatinterval_KEY[2][15]="ibtnRepeatinterval15_2";
    	ibtnRepeatinterval_KEY[2][16]="ibtnRepeatinterval16_2";
    	
    	ibtnRepeatinterval_KEY[3][1]="ibtnRepeatinterval1_3";
    	ibtnRepeatinterval_KEY[3][2]="ibtnRepeatinterval2_3";
    	ibtnRepeatinterval_KEY[3][3]="ibtnRepeatinterval3_3";
    	ibtnRepeatinterval_KEY[3][4]="ibtnRepeatinterval4_3";
    	ibtnRepeatinterval_KEY[3][5]="ibtnRepeatinterval5_3";
    	ibtnRepeatinterval_KEY[3][6]="ibtnRepeatinterval6_3";
    	ibtnRepeatinterval_KEY[3][7]="ibtnRepeatinterval7_3";
    	ibtnRepeatinterval_KEY[3][8]="ibtnRepeatinterval8_3";
    	ibtnRepeatinterval_KEY[3][9]="ibtnRepeatinterval9_3";
    	ibtnRepeatinterval_KEY[3][10]="ibtnRepeatinterval10_3";
    	ibtnRepeatinterval_KEY[3][11]="ibtnRepeatinterval11_3";
    	ibtnRepeatinterval_KEY[3][12]="ibtnRepeatinterval12_3";
    	ibtnRepeatinterval_KEY[3][13]="ibtnRepeatinterval13_3";
    	ibtnRepeatinterval_KEY[3][14]="ibtnRepeatinterval14_3";
    	ibtnRepeatinterval_KEY[3][15]="ibtnRepeatinterval15_3";
    	ibtnRepeatinterval_KEY[3][16]="ibtnRepeatinterval16_3";
    	
    	ibtnRepeatinterval_KEY[4][1]="ibtnRepeatinterval1_4";
    	ibtnRepeatinterval_KEY[4][2]="ibtnRepeatinterval2_4";
    	ibtnRepeatinterval_KEY[4][3]="ibtnRepeatinterval3_4";
    	ibtnRepeatinterval_KEY[4][4]="ibtnRepeatinterval4_4";
    	ibtnRepeatinterval_KEY[4][5]="ibtnRepeatinterval5_4";
    	ibtnRepeatinterval_KEY[4][6]="ibtnRepeatinterval6_4";
    	ibtnRepeatinterval_KEY[4][7]="ibtnRepeatinterval7_4";
    	ibtnRepeatinterval_KEY[4][8]="ibtnRepeatinterval8_4";
    	ibtnRepeatinterval_KEY[4][9]="ibtnRepeatinterval9_4";
    	ibtnRepeatinterval_KEY[4][10]="ibtnRepeatinterval10_4";
    	ibtnRepeatinterval_KEY[4][11]="ibtnRepeatinterval11_4";
    	ibtnRepeatinterval_KEY[4][12]="ibtnRepeatinterval12_4";
    	ibtnRepeatinterval_KEY[4][13]="ibtnRepeatinterval13_4";
    	ibtnRepeatinterval_KEY[4][14]="ibtnRepeatinterval14_4";
    	ibtnRepeatinterval_KEY[4][15]="ibtnRepeatinterval15_4";
    	ibtnRepeatinterval_KEY[4][16]="ibtnRepeatinterval16_4";
    	
    	// Keys of the ASCII and HEX categories and of the per-controller code screen and code
    	// list. Each key ends in the controller index 0 to 4.
    	category_ascii_KEY[0]="CODE_ASCII_0";
    	category_ascii_KEY[1]="CODE_ASCII_1";
    	category_ascii_KEY[2]="CODE_ASCII_2";
    	category_ascii_KEY[3]="CODE_ASCII_3";
    	category_ascii_KEY[4]="CODE_ASCII_4";
    	
    	category_hex_KEY[0]="CODE_HEX_0";
    	category_hex_KEY[1]="CODE_HEX_1";
    	category_hex_KEY[2]="CODE_HEX_2";
    	category_hex_KEY[3]="CODE_HEX_3";
    	category_hex_KEY[4]="CODE_HEX_4";
    	
    	codePreference_KEY[0]="CODE_preference_0";
    	codePreference_KEY[1]="CODE_preference_1";
    	codePreference_KEY[2]="CODE_preference_2";
    	codePreference_KEY[3]="CODE_preference_3";
    	codePreference_KEY[4]="CODE_preference_4";
    	
    	// Keys of the five code lists. The integer values stored under them drive both the
    	// category choice and the controller choice.
    	codeListPreference_KEY[0]="CODE_List_key_0";
    	codeListPreference_KEY[1]="CODE_List_key_1";
    	codeListPreference_KEY[2]="CODE_List_key_2";
    	codeListPreference_KEY[3]="CODE_List_key_3";
    	codeListPreference_KEY[4]="CODE_List_key_4";
    	
    	// Setting_Flag is an Integer array, so each slot would start as null. Setting it to 0 here
    	// prevents a NullPointerException when Setting_For_Reload unboxes it for the comparison
    	// with 1.
    	for(int i=0;i<5;i++){
        	Setting_Flag[i]=0;
        }
        
        // Common repeat-interval keys. Controller 0 has no suffix, and controllers 1 to 4 have
        // "_1" to "_4".
        btnKEYrepeatinterval[0]="btnRepeatinterval";
        btnKEYrepeatinterval[1]="btnRepeatinterval_1";
        btnKEYrepeatinterval[2]="btnRepeatinterval_2";
        btnKEYrepeatinterval[3]="btnRepeatinterval_3";
        btnKEYrepeatinterval[4]="btnRepeatinterval_4";
    	
    	// Name keys for controller 0. The index equals the button number, and slot 0 is left
    	// unset.
    	btnKEYname[0][1]="btnNAME1";
    	btnKEYname[0][2]="btnNAME2";
    	btnKEYname[0][3]="btnNAME3";
    	btnKEYname[0][4]="btnNAME4";
    	btnKEYname[0][5]="btnNAME5";
    	btnKEYname[0][6]="btnNAME6";
    	btnKEYname[0][7]="btnNAME7";
    	btnKEYname[0][8]="btnNAME8";
    	btnKEYname[0][9]="btnNAME9";
    	btnKEYname[0][10]="btnNAME10";
    	btnKEYname[0][11]="btnNAME11";
    	btnKEYname[0][12]="btnNAME12";
    	btnKEYname[0][13]="btnNAME13";
    	btnKEYname[0][14]="btnNAME14";
    	btnKEYname[0][15]="btnNAME15";
    	btnKEYname[0][16]="btnNAME16";
    	
    	// Code keys for controller 0, keyed "btnCODE1" to "btnCODE16".
    	btnKEYcommand[0][1]="btnCODE1";
    	btnKEYcommand[0][2]="btnCODE2";
    	btnKEYcommand[0][3]="btnCODE3";
    	btnKEYcommand[0][4]="btnCODE4";
    	btnKEYcommand[0][5]="btnCODE5";
    	btnKEYcommand[0][6]="btnCODE6";
    	btnKEYcommand[0][7]="btnCODE7";
    	btnKEYcommand[0][8]="btnCODE8";
    	btnKEYcommand[0][9]="btnCODE9";
    	btnKEYcommand[0][10]="btnCODE10";
    	btnKEYcommand[0][11]="btnCODE11";
    	btnKEYcommand[0][12]="btnCODE12";
    	btnKEYcommand[0][13]="btnCODE13";
    	btnKEYcommand[0][14]="btnCODE14";
    	btnKEYcommand[0][15]="btnCODE15";
    	btnKEYcommand[0][16]="btnCODE16";
    	
    	// HbtnCODE keys for controller 0, buttons 1 to 16.
    	HbtnKEYcommand[0][1]="HbtnCODE1";
    	HbtnKEYcommand[0][2]="HbtnCODE2";
    	HbtnKEYcommand[0][3]="HbtnCODE3";
    	HbtnKEYcommand[0][4]="HbtnCODE4";
    	HbtnKEYcommand[0][5]="HbtnCODE5";
    	HbtnKEYcommand[0][6]="HbtnCODE6";
    	HbtnKEYcommand[0][7]="HbtnCODE7";
    	HbtnKEYcommand[0][8]="HbtnCODE8";
    	HbtnKEYcommand[0][9]="HbtnCODE9";
    	HbtnKEYcommand[0][10]="HbtnCODE10";
    	HbtnKEYcommand[0][11]="HbtnCODE11";
    	HbtnKEYcommand[0][12]="HbtnCODE12";
    	HbtnKEYcommand[0][13]="HbtnCODE13";
    	HbtnKEYcommand[0][14]="HbtnCODE14";
    	HbtnKEYcommand[0][15]="HbtnCODE15";
    	HbtnKEYcommand[0][16]="HbtnCODE16";
        
        // The controller 1 tables repeat controller 0's keys with "_1" appended, for example
        // "btnNAME1_1".
        btnKEYname[1][1]="btnNAME1_1";
    	btnKEYname[1][2]="btnNAME2_1";
    	btnKEYname[1][3]="btnNAME3_1";
    	btnKEYname[1][4]="btnNAME4_1";
    	btnKEYname[1][5]="btnNAME5_1";
    	btnKEYname[1][6]="btnNAME6_1";
    	btnKEYname[1][7]="btnNAME7_1";
    	btnKEYname[1][8]="btnNAME8_1";
    	btnKEYname[1][9]="btnNAME9_1";
    	btnKEYname[1][10]="btnNAME10_1";
    	btnKEYname[1][11]="btnNAME11_1";
    	btnKEYname[1][12]="btnNAME12_1";
    	btnKEYname[1][13]="btnNAME13_1";
    	btnKEYname[1][14]="btnNAME14_1";
    	btnKEYname[1][15]="btnNAME15_1";
    	btnKEYname[1][16]="btnNAME16_1";
    	
    	btnKEYcommand[1][1]="btnCODE1_1";
    	btnKEYcommand[1][2]="btnCODE2_1";
    	btnKEYcommand[1][3]="btnCODE3_1";
    	btnKEYcommand[1][4]="btnCODE4_1";
    	btnKEYcommand[1][5]="btnCODE5_1";
    	btnKEYcommand[1][6]="btnCODE6_1";
    	btnKEYcommand[1][7]="btnCODE7_1";
    	btnKEYcommand[1][8]="btnCODE8_1";
    	btnKEYcommand[1][9]="btnCODE9_1";
    	btnKEYcommand[1][10]="btnCODE10_1";
    	btnKEYcommand[1][11]="btnCODE11_1";
    	btnKEYcommand[1][12]="btnCODE12_1";
    	btnKEYcommand[1][13]="btnCODE13_1";
    	btnKEYcommand[1][14]="btnCODE14_1";
    	btnKEYcommand[1][15]="btnCODE15_1";
    	btnKEYcommand[1][16]="btnCODE16_1";
    	
    	HbtnKEYcommand[1][1]="HbtnCODE1_1";
    	HbtnKEYcommand[1][2]="HbtnCODE2_1";
    	HbtnKEYcommand[1][3]="HbtnCODE3_1";
    	HbtnKEYcommand[1][4]="HbtnCODE4_1";
    	HbtnKEYcommand[1][5]="HbtnCODE5_1";
    	HbtnKEYcommand[1][6]="HbtnCODE6_1";
    	HbtnKEYcommand[1][7]="HbtnCODE7_1";
    	HbtnKEYcommand[1][8]="HbtnCODE8_1";
    	HbtnKEYcommand[1][9]="HbtnCODE9_1";
    	HbtnKEYcommand[1][10]="HbtnCODE10_1";
    	HbtnKEYcommand[1][11]="HbtnCODE11_1";
    	HbtnKEYcommand[1][12]="HbtnCODE12_1";
    	HbtnKEYcommand[1][13]="HbtnCODE13_1";
    	HbtnKEYcommand[1][14]="HbtnCODE14_1";
    	HbtnKEYcommand[1][15]="HbtnCODE15_1";
    	HbtnKEYcommand[1][16]="HbtnCODE16_1";
        
        // Controller 2 tables, suffix "_2".
        btnKEYname[2][1]="btnNAME1_2";
    	btnKEYname[2][2]="btnNAME2_2";
    	btnKEYname[2][3]="btnNAME3_2";
    	btnKEYname[2][4]="btnNAME4_2";
    	btnKEYname[2][5]="btnNAME5_2";
    	btnKEYname[2][6]="btnNAME6_2";
    	btnKEYname[2][7]="btnNAME7_2";
    	btnKEYname[2][8]="btnNAME8_2";
    	btnKEYname[2][9]="btnNAME9_2";
    	btnKEYname[2][10]="btnNAME10_2";
    	btnKEYname[2][11]="btnNAME11_2";
    	btnKEYname[2][12]="btnNAME12_2";
    	btnKEYname[2][13]="btnNAME13_2";
    	btnKEYname[2][14]="btnNAME14_2";
    	btnKEYname[2][15]="btnNAME15_2";
    	btnKEYname[2][16]="btnNAME16_2";
    	
    	btnKEYcommand[2][1]="btnCODE1_2";
    	btnKEYcommand[2][2]="btnCODE2_2";
    	btnKEYcommand[2][3]="btnCODE3_2";
    	btnKEYcommand[2][4]="btnCODE4_2";
    	btnKEYcommand[2][5]="btnCODE5_2";
    	btnKEYcommand[2][6]="btnCODE6_2";
    	btnKEYcommand[2][7]="btnCODE7_2";
    	btnKEYcommand[2][8]="btnCODE8_2";
    	btnKEYcommand[2][9]="btnCODE9_2";
    	btnKEYcommand[2][10]="btnCODE10_2";
    	btnKEYcommand[2][11]="btnCODE11_2";
    	btnKEYcommand[2][12]="btnCODE12_2";
    	btnKEYcommand[2][13]="btnCODE13_2";
    	btnKEYcommand[2][14]="btnCODE14_2";
    	btnKEYcommand[2][15]="btnCODE15_2";
    	btnKEYcommand[2][16]="btnCODE16_2";
    	
    	HbtnKEYcommand[2][1]="HbtnCODE1_2";
    	HbtnKEYcommand[2][2]="HbtnCODE2_2";
    	HbtnKEYcommand[2][3]="HbtnCODE3_2";
    	HbtnKEYcommand[2][4]="HbtnCODE4_2";
    	HbtnKEYcommand[2][5]="HbtnCODE5_2";
    	HbtnKEYcommand[2][6]="HbtnCODE6_2";
    	HbtnKEYcommand[2][7]="HbtnCODE7_2";
    	HbtnKEYcommand[2][8]="HbtnCODE8_2";
    	HbtnKEYcommand[2][9]="HbtnCODE9_2";
    	HbtnKEYcommand[2][10]="HbtnCODE10_2";
    	HbtnKEYcommand[2][11]="HbtnCODE11_2";
    	HbtnKEYcommand[2][12]="HbtnCODE12_2";
    	HbtnKEYcommand[2][13]="HbtnCODE13_2";
    	HbtnKEYcommand[2][14]="HbtnCODE14_2";
    	HbtnKEYcommand[2][15]="HbtnCODE15_2";
    	HbtnKEYcommand[2][16]="HbtnCODE16_2";
        
        // Controller 3 tables, suffix "_3".
        btnKEYname[3][1]="btnNAME1_3";
    	btnKEYname[3][2]="btnNAME2_3";
    	btnKEYname[3][3]="btnNAME3_3";
    	btnKEYname[3][4]="btnNAME4_3";
    	btnKEYname[3][5]="btnNAME5_3";
    	btnKEYname[3][6]="btnNAME6_3";
    	btnKEYname[3][7]="btnNAME7_3";
    	btnKEYname[3][8]="btnNAME8_3";
    	btnKEYname[3][9]="btnNAME9_3";
    	btnKEYname[3][10]="btnNAME10_3";
    	btnKEYname[3][11]="btnNAME11_3";
    	btnKEYname[3][12]="btnNAME12_3";
    	btnKEYname[3][13]="btnNAME13_3";
    	btnKEYname[3][14]="btnNAME14_3";
    	btnKEYname[3][15]="btnNAME15_3";
    	btnKEYname[3][16]="btnNAME16_3";
    	
    	btnKEYcommand[3][1]="btnCODE1_3";
    	btnKEYcommand[3][2]="btnCODE2_3";
    	btnKEYcommand[3][3]="btnCODE3_3";
    	btnKEYcommand[3][4]="btnCODE4_3";
    	btnKEYcommand[3][5]="btnCODE5_3";
    	btnKEYcommand[3][6]="btnCODE6_3";
    	btnKEYcommand[3][7]="btnCODE7_3";
    	btnKEYcommand[3][8]="btnCODE8_3";
    	btnKEYcommand[3][9]="btnCODE9_3";
    	btnKEYcommand[3][10]="btnCODE10_3";
    	btnKEYcommand[3][11]="btnCODE11_3";
    	btnKEYcommand[3][12]="btnCODE12_3";
    	btnKEYcommand[3][13]="btnCODE13_3";
    	btnKEYcommand[3][14]="btnCODE14_3";
    	btnKEYcommand[3][15]="btnCODE15_3";
    	btnKEYcommand[3][16]="btnCODE16_3";
    	
    	HbtnKEYcommand[3][1]="HbtnCODE1_3";
    	HbtnKEYcommand[3][2]="HbtnCODE2_3";
    	HbtnKEYcommand[3][3]="HbtnCODE3_3";
    	HbtnKEYcommand[3][4]="HbtnCODE4_3";
    	HbtnKEYcommand[3][5]="HbtnCODE5_3";
    	HbtnKEYcommand[3][6]="HbtnCODE6_3";
    	HbtnKEYcommand[3][7]="HbtnCODE7_3";
    	HbtnKEYcommand[3][8]="HbtnCODE8_3";
    	HbtnKEYcommand[3][9]="HbtnCODE9_3";
    	HbtnKEYcommand[3][10]="HbtnCODE10_3";
    	HbtnKEYcommand[3][11]="HbtnCODE11_3";
    	HbtnKEYcommand[3][12]="HbtnCODE12_3";
    	HbtnKEYcommand[3][13]="HbtnCODE13_3";
    	HbtnKEYcommand[3][14]="HbtnCODE14_3";
    	HbtnKEYcommand[3][15]="HbtnCODE15_3";
    	HbtnKEYcommand[3][16]="HbtnCODE16_3";
        
        // Controller 4 tables, suffix "_4".
        btnKEYname[4][1]="btnNAME1_4";
    	btnKEYname[4][2]="btnNAME2_4";
    	btnKEYname[4][3]="btnNAME3_4";
    	btnKEYname[4][4]="btnNAME4_4";
    	btnKEYname[4][5]="btnNAME5_4";
    	btnKEYname[4][6]="btnNAME6_4";
    	btnKEYname[4][7]="btnNAME7_4";
    	btnKEYname[4][8]="btnNAME8_4";
    	btnKEYname[4][9]="btnNAME9_4";
    	btnKEYname[4][10]="btnNAME10_4";
    	btnKEYname[4][11]="btnNAME11_4";
    	btnKEYname[4][12]="btnNAME12_4";
    	btnKEYname[4][13]="btnNAME13_4";
    	btnKEYname[4][14]="btnNAME14_4";
    	btnKEYname[4][15]="btnNAME15_4";
    	btnKEYname[4][16]="btnNAME16_4";
    	
    	btnKEYcommand[4][1]="btnCODE1_4";
    	btnKEYcommand[4][2]="btnCODE2_4";
    	btnKEYcommand[4][3]="btnCODE3_4";
    	btnKEYcommand[4][4]="btnCODE4_4";
    	btnKEYcommand[4][5]="btnCODE5_4";
    	btnKEYcommand[4][6]="btnCODE6_4";
    	btnKEYcommand[4][7]="btnCODE7_4";
    	btnKEYcommand[4][8]="btnCODE8_4";
    	btnKEYcommand[4][9]="btnCODE9_4";
    	btnKEYcommand[4][10]="btnCODE10_4";
    	btnKEYcommand[4][11]="btnCODE11_4";
    	btnKEYcommand[4][12]="btnCODE12_4";
    	btnKEYcommand[4][13]="btnCODE13_4";
    	btnKEYcommand[4][14]="btnCODE14_4";
    	btnKEYcommand[4][15]="btnCODE15_4";
    	btnKEYcommand[4][16]="btnCODE16_4";
    	
    	HbtnKEYcommand[4][1]="HbtnCODE1_4";
    	HbtnKEYcommand[4][2]="HbtnCODE2_4";
    	HbtnKEYcommand[4][3]="HbtnCODE3_4";
    	HbtnKEYcommand[4][4]="HbtnCODE4_4";
    	HbtnKEYcommand[4][5]="HbtnCODE5_4";
    	HbtnKEYcommand[4][6]="HbtnCODE6_4";
    	HbtnKEYcommand[4][7]="HbtnCODE7_4";
    	HbtnKEYcommand[4][8]="HbtnCODE8_4";
    	HbtnKEYcommand[4][9]="HbtnCODE9_4";
    	HbtnKEYcommand[4][10]="HbtnCODE10_4";
    	HbtnKEYcommand[4][11]="HbtnCODE11_4";
    	HbtnKEYcommand[4][12]="HbtnCODE12_4";
    	HbtnKEYcommand[4][13]="HbtnCODE13_4";
    	HbtnKEYcommand[4][14]="HbtnCODE14_4";
    	HbtnKEYcommand[4][15]="HbtnCODE15_4";
    	HbtnKEYcommand[4][16]="HbtnCODE16_4";
    	
    	// SbtnCODE and SHbtnCODE key tables, filled for controller 0 and then for controllers 1 to
    	// 4 with the same suffix rule.
    	SbtnKEYcommand[0][1]="SbtnCODE1";
    	SbtnKEYcommand[0][2]="SbtnCODE2";
    	SbtnKEYcommand[0][3]="SbtnCODE3";
    	SbtnKEYcommand[0][4]="SbtnCODE4";
    	SbtnKEYcommand[0][5]="SbtnCODE5";
    	SbtnKEYcommand[0][6]="SbtnCODE6";
    	SbtnKEYcommand[0][7]="SbtnCODE7";
    	SbtnKEYcommand[0][8]="SbtnCODE8";
    	SbtnKEYcommand[0][9]="SbtnCODE9";
    	SbtnKEYcommand[0][10]="SbtnCODE10";
    	SbtnKEYcommand[0][11]="SbtnCODE11";
    	SbtnKEYcommand[0][12]="SbtnCODE12";
    	SbtnKEYcommand[0][13]="SbtnCODE13";
    	SbtnKEYcommand[0][14]="SbtnCODE14";
    	SbtnKEYcommand[0][15]="SbtnCODE15";
    	SbtnKEYcommand[0][16]="SbtnCODE16";
    	
    	SHbtnKEYcommand[0][1]="SHbtnCODE1";
    	SHbtnKEYcommand[0][2]="SHbtnCODE2";
    	SHbtnKEYcommand[0][3]="SHbtnCODE3";
    	SHbtnKEYcommand[0][4]="SHbtnCODE4";
    	SHbtnKEYcommand[0][5]="SHbtnCODE5";
    	SHbtnKEYcommand[0][6]="SHbtnCODE6";
    	SHbtnKEYcommand[0][7]="SHbtnCODE7";
    	SHbtnKEYcommand[0][8]="SHbtnCODE8";
    	SHbtnKEYcommand[0][9]="SHbtnCODE9";
    	SHbtnKEYcommand[0][10]="SHbtnCODE10";
    	SHbtnKEYcommand[0][11]="SHbtnCODE11";
    	SHbtnKEYcommand[0][12]="SHbtnCODE12";
    	SHbtnKEYcommand[0][13]="SHbtnCODE13";
    	SHbtnKEYcommand[0][14]="SHbtnCODE14";
    	SHbtnKEYcommand[0][15]="SHbtnCODE15";
    	SHbtnKEYcommand[0][16]="SHbtnCODE16";
    	
    	SbtnKEYcommand[1][1]="SbtnCODE1_1";
    	SbtnKEYcommand[1][2]="SbtnCODE2_1";
    	SbtnKEYcommand[1][3]="SbtnCODE3_1";
    	SbtnKEYcommand[1][4]="SbtnCODE4_1";
    	SbtnKEYcommand[1][5]="SbtnCODE5_1";
    	SbtnKEYcommand[1][6]="SbtnCODE6_1";
    	SbtnKEYcommand[1][7]="SbtnCODE7_1";
    	SbtnKEYcommand[1][8]="SbtnCODE8_1";
    	SbtnKEYcommand[1][9]="SbtnCODE9_1";
    	SbtnKEYcommand[1][10]="SbtnCODE10_1";
    	SbtnKEYcommand[1][11]="SbtnCODE11_1";
    	SbtnKEYcommand[1][12]="SbtnCODE12_1";
    	SbtnKEYcommand[1][13]="SbtnCODE13_1";
    	SbtnKEYcommand[1][14]="SbtnCODE14_1";
    	SbtnKEYcommand[1][15]="SbtnCODE15_1";
    	SbtnKEYcommand[1][16]="SbtnCODE16_1";
    	
    	SHbtnKEYcommand[1][1]="SHbtnCODE1_1";
    	SHbtnKEYcommand[1][2]="SHbtnCODE2_1";
    	SHbtnKEYcommand[1][3]="SHbtnCODE3_1";
    	SHbtnKEYcommand[1][4]="SHbtnCODE4_1";
    	SHbtnKEYcommand[1][5]="SHbtnCODE5_1";
    	SHbtnKEYcommand[1][6]="SHbtnCODE6_1";
    	SHbtnKEYcommand[1][7]="SHbtnCODE7_1";
    	SHbtnKEYcommand[1][8]="SHbtnCODE8_1";
    	SHbtnKEYcommand[1][9]="SHbtnCODE9_1";
    	SHbtnKEYcommand[1][10]="SHbtnCODE10_1";
    	SHbtnKEYcommand[1][11]="SHbtnCODE11_1";
    	SHbtnKEYcommand[1][12]="SHbtnCODE12_1";
    	SHbtnKEYcommand[1][13]="SHbtnCODE13_1";
    	SHbtnKEYcommand[1][14]="SHbtnCODE14_1";
    	SHbtnKEYcommand[1][15]="SHbtnCODE15_1";
    	SHbtnKEYcommand[1][16]="SHbtnCODE16_1";
    	
    	SbtnKEYcommand[2][1]="SbtnCODE1_2";
    	SbtnKEYcommand[2][2]="SbtnCODE2_2";
    	SbtnKEYcommand[2][3]="SbtnCODE3_2";
    	SbtnKEYcommand[2][4]="SbtnCODE4_2";
    	SbtnKEYcommand[2][5]="SbtnCODE5_2";
    	SbtnKEYcommand[2][6]="SbtnCODE6_2";
    	SbtnKEYcommand[2][7]="SbtnCODE7_2";
    	SbtnKEYcommand[2][8]="SbtnCODE8_2";
    	SbtnKEYcommand[2][9]="SbtnCODE9_2";
    	SbtnKEYcommand[2][10]="SbtnCODE10_2";
    	SbtnKEYcommand[2][11]="SbtnCODE11_2";
    	SbtnKEYcommand[2][12]="SbtnCODE12_2";
    	SbtnKEYcommand[2][13]="SbtnCODE13_2";
    	SbtnKEYcommand[2][14]="SbtnCODE14_2";
    	SbtnKEYcommand[2][15]="SbtnCODE15_2";
    	SbtnKEYcommand[2][16]="SbtnCODE16_2";
    	
    	SHbtnKEYcommand[2][1]="SHbtnCODE1_2";
    	SHbtnKEYcommand[2][2]="SHbtnCODE2_2";
    	SHbtnKEYcommand[2][3]="SHbtnCODE3_2";
    	SHbtnKEYcommand[2][4]="SHbtnCODE4_2";
    	SHbtnKEYcommand[2][5]="SHbtnCODE5_2";
    	SHbtnKEYcommand[2][6]="SHbtnCODE6_2";
    	SHbtnKEYcommand[2][7]="SHbtnCODE7_2";
    	SHbtnKEYcommand[2][8]="SHbtnCODE8_2";
    	SHbtnKEYcommand[2][9]="SHbtnCODE9_2";
    	SHbtnKEYcommand[2][10]="SHbtnCODE10_2";
    	SHbtnKEYcommand[2][11]="SHbtnCODE11_2";
    	SHbtnKEYcommand[2][12]="SHbtnCODE12_2";
    	SHbtnKEYcommand[2][13]="SHbtnCODE13_2";
    	SHbtnKEYcommand[2][14]="SHbtnCODE14_2";
    	SHbtnKEYcommand[2][15]="SHbtnCODE15_2";
    	SHbtnKEYcommand[2][16]="SHbtnCODE16_2";
    	
    	SbtnKEYcommand[3][1]="SbtnCODE1_3";
    	SbtnKEYcommand[3][2]="SbtnCODE2_3";
    	SbtnKEYcommand[3][3]="SbtnCODE3_3";
    	SbtnKEYcommand[3][4]="SbtnCODE4_3";
    	SbtnKEYcommand[3][5]="SbtnCODE5_3";
    	SbtnKEYcommand[3][6]="SbtnCODE6_3";
    	SbtnKEYcommand[3][7]="SbtnCODE7_3";
    	SbtnKEYcommand[3][8]="SbtnCODE8_3";
    	SbtnKEYcommand[3][9]="SbtnCODE9_3";
    	SbtnKEYcommand[3][10]="SbtnCODE10_3";
    	SbtnKEYcommand[3][11]="SbtnCODE11_3";
    	SbtnKEYcommand[3][12]="SbtnCODE12_3";
    	SbtnKEYcommand[3][13]="SbtnCODE13_3";
    	SbtnKEYcommand[3][14]="SbtnCODE14_3";
    	SbtnKEYcommand[3][15]="SbtnCODE15_3";
    	SbtnKEYcommand[3][16]="SbtnCODE16_3";
    	
    	SHbtnKEYcommand[3][1]="SHbtnCODE1_3";
    	SHbtnKEYcommand[3][2]="SHbtnCODE2_3";
    	SHbtnKEYcommand[3][3]="SHbtnCODE3_3";
    	SHbtnKEYcommand[3][4]="SHbtnCODE4_3";
    	SHbtnKEYcommand[3][5]="SHbtnCODE5_3";
    	SHbtnKEYcommand[3][6]="SHbtnCODE6_3";
    	SHbtnKEYcommand[3][7]="SHbtnCODE7_3";
    	SHbtnKEYcommand[3][8]="SHbtnCODE8_3";
    	SHbtnKEYcommand[3][9]="SHbtnCODE9_3";
    	SHbtnKEYcommand[3][10]="SHbtnCODE10_3";
    	SHbtnKEYcommand[3][11]="SHbtnCODE11_3";
    	SHbtnKEYcommand[3][12]="SHbtnCODE12_3";
    	SHbtnKEYcommand[3][13]="SHbtnCODE13_3";
    	SHbtnKEYcommand[3][14]="SHbtnCODE14_3";
    	SHbtnKEYcommand[3][15]="SHbtnCODE15_3";
    	SHbtnKEYcommand[3][16]="SHbtnCODE16_3";
    	
    	SbtnKEYcommand[4][1]="SbtnCODE1_4";
    	SbtnKEYcommand[4][2]="SbtnCODE2_4";
    	SbtnKEYcommand[4][3]="SbtnCODE3_4";
    	SbtnKEYcommand[4][4]="SbtnCODE4_4";
    	SbtnKEYcommand[4][5]="SbtnCODE5_4";
    	SbtnKEYcommand[4][6]="SbtnCODE6_4";
    	SbtnKEYcommand[4][7]="SbtnCODE7_4";
    	SbtnKEYcommand[4][8]="SbtnCODE8_4";
    	SbtnKEYcommand[4][9]="SbtnCODE9_4";
    	SbtnKEYcommand[4][10]="SbtnCODE10_4";
    	SbtnKEYcommand[4][11]="SbtnCODE11_4";
    	SbtnKEYcommand[4][12]="SbtnCODE12_4";
    	SbtnKEYcommand[4][13]="SbtnCODE13_4";
    	SbtnKEYcommand[4][14]="SbtnCODE14_4";
    	SbtnKEYcommand[4][15]="SbtnCODE15_4";
    	SbtnKEYcommand[4][16]="SbtnCODE16_4";
    	
    	SHbtnKEYcommand[4][1]="SHbtnCODE1_4";
    	SHbtnKEYcommand[4][2]="SHbtnCODE2_4";
    	SHbtnKEYcommand[4][3]="SHbtnCODE3_4";
    	SHbtnKEYcommand[4][4]="SHbtnCODE4_4";
    	SHbtnKEYcommand[4][5]="SHbtnCODE5_4";
    	SHbtnKEYcommand[4][6]="SHbtnCODE6_4";
    	SHbtnKEYcommand[4][7]="SHbtnCODE7_4";
    	SHbtnKEYcommand[4][8]="SHbtnCODE8_4";
    	SHbtnKEYcommand[4][9]="SHbtnCODE9_4";
    	SHbtnKEYcommand[4][10]="SHbtnCODE10_4";
    	SHbtnKEYcommand[4][11]="SHbtnCODE11_4";
    	SHbtnKEYcommand[4][12]="SHbtnCODE12_4";
    	SHbtnKEYcommand[4][13]="SHbtnCODE13_4";
    	SHbtnKEYcommand[4][14]="SHbtnCODE14_4";
    	SHbtnKEYcommand[4][15]="SHbtnCODE15_4";
    	SHbtnKEYcommand[4][16]="SHbtnCODE16_4";
    	
        // Runs for all five controllers, even though only one is shown. It needs every key table
        // above to be filled and the SharedPreferences field to be set. It also fixes each hidden
        // controller's ASCII or HEX category and interval enable state.
        findPreference_Setting(0);
        findPreference_Setting(1);
        findPreference_Setting(2);
        findPreference_Setting(3);
        findPreference_Setting(4);
        
        // Looked up after findPreference_Setting, while all five categories are still attached, so
        // every lookup through the root screen can find them.
        controller_a=(PreferenceCategory)getPreferenceScreen().findPreference("controller_A");
        controller_b=(PreferenceCategory)getPreferenceScreen().findPreference("controller_B");
        controller_c=(PreferenceCategory)getPreferenceScreen().findPreference("controller_C");
        controller_d=(PreferenceCategory)getPreferenceScreen().findPreference("controller_D");
        controller_e=(PreferenceCategory)getPreferenceScreen().findPreference("controller_E");
        mainPreference=(PreferenceScreen)getPreferenceScreen().findPreference("main_preference");
    	
        /*********** Controller List Changed ***********/
        
        Controller_ListPreference=(ListPreference)getPreferenceScreen().findPreference("Controller_List");
  		// The list's title, not its summary, shows the selected controller name, for example
  		// "Controller C".
  		Controller_ListPreference.setTitle(Controller_ListPreference.getValue());
        
  		// Detaches all five categories, so that at most one is re-attached by the chain below.
  		mainPreference.removePreference(controller_a);
        mainPreference.removePreference(controller_b);
        mainPreference.removePreference(controller_c);
        mainPreference.removePreference(controller_d);
        mainPreference.removePreference(controller_e);
        
        // Maps the stored name to an index: "Controller A" gives 0 and "Controller E" gives 4. Any
        // other value matches no branch, so no controller category is shown and no button
        // listeners are installed.
        if(Controller_ListPreference.getValue().equals("Controller A")){
        	// Listeners and summaries are installed only for the controller being shown. The other
        	// four get theirs the first time they are selected through the list listener.
        	Listener_Setting(0);
        	SetSummary(0);
        	mainPreference.addPreference(controller_a);
        }else if(Controller_ListPreference.getValue().equals("Controller B")){
        	Listener_Setting(1);
        	SetSummary(1);
        	mainPreference.addPreference(controller_b);
        }else if(Controller_ListPreference.getValue().equals("Controller C")){
        	Listener_Setting(2);
        	SetSummary(2);
        	mainPreference.addPreference(controller_c);
        }else if(Controller_ListPreference.getValue().equals("Controller D")){
        	Listener_Setting(3);
        	SetSummary(3);
        	mainPreference.addPreference(controller_d);
        }else if(Controller_ListPreference.getValue().equals("Controller E")){
        	Listener_Setting(4);
        	SetSummary(4);
        	mainPreference.addPreference(controller_e);
        }
        
        // Switching controllers rebuilds the visible part of the screen. It detaches all
        // categories, may restart the activity, and then wires and attaches the new controller's
        // category.
        Controller_ListPreference.setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
			@Override
		    public boolean onPreferenceChange(Preference preference, Object newValue) {

		        final String value = newValue.toString();
		        // The new name becomes the title straight away, matching what onCreate does with
		        // the stored value.
		        preference.setTitle(value);
		        
		        mainPreference.removePreference(controller_a);
		        mainPreference.removePreference(controller_b);
		        mainPreference.removePreference(controller_c);
		        mainPreference.removePreference(controller_d);
		        mainPreference.removePreference(controller_e);
		        
		        if(value.equals("Controller A")){
		        	// If controller 0's code list was clicked earlier, this finishes and restarts
		        	// the activity. The remaining calls still run on the finishing instance,
		        	// because finish does not end this method.
		        	Setting_For_Reload(0);
		        	// Detaches all five categories again just before one of them is added back.
		        	Setting_Remove();
		        	Listener_Setting(0);
		        	SetSummary(0);
		        	mainPreference.addPreference(controller_a);
		        }else if(value.equals("Controller B")){
		        	Setting_For_Reload(1);
		        	Setting_Remove();
		        	Listener_Setting(1);
		        	SetSummary(1);
		        	mainPreference.addPreference(controller_b);
		        }else if(value.equals("Controller C")){
		        	Setting_For_Reload(2);
		        	Setting_Remove();
		        	Listener_Setting(2);
		        	SetSummary(2);
		        	mainPreference.addPreference(controller_c);
		        }else if(value.equals("Controller D")){
		        	Setting_For_Reload(3);
		        	Setting_Remove();
		        	Listener_Setting(3);
		        	SetSummary(3);
		        	mainPreference.addPreference(controller_d);
		        }else if(value.equals("Controller E")){
		        	Setting_For_Reload(4);
		        	Setting_Remove();
		        	Listener_Setting(4);
		        	SetSummary(4);
		        	mainPreference.addPreference(controller_e);
		        }

		        // Returning true stores the new choice. The restarted activity's onCreate runs
		        // only after this listener returns, so it reads the new controller name.
		        return true;
		    }
		});
    }
    
    /**
     * Detaches every controller category from the main screen. The caller then re-adds the one it
     * wants.
     */
    void Setting_Remove(){
    	mainPreference.removePreference(controller_a);
        mainPreference.removePreference(controller_b);
        mainPreference.removePreference(controller_c);
        mainPreference.removePreference(controller_d);
        mainPreference.removePreference(controller_e);
    }
    
    /**
     * Restarts the activity with its own launching Intent when controller k's code list was
     * clicked, so every entry is looked up and summarised again from storage. For example, with
     * Setting_Flag[2] equal to 1, switching to "Controller C" triggers a restart.
     */
    void Setting_For_Reload(int k){
    	if(Setting_Flag[k]==1){
 				finish();
 				startActivity(getIntent());
 				
 			}
    }
    
    /**
     * Copies the current stored text of each of controller k's button entries, buttons 1 to 16,
     * and its common interval into their summaries. It needs findPreference_Setting(k) to have
     * filled the arrays first, and otherwise fails on a null entry.
     */
    private void SetSummary(int k){
    	
    	for(int i=1;i<17;i++){
    		btnNAME[k][i].setSummary(btnNAME[k][i].getText());
    		btnCOMMAND[k][i].setSummary(btnCOMMAND[k][i].getText());
    		HbtnCOMMAND[k][i].setSummary(HbtnCOMMAND[k][i].getText());
    		ibtnREPEATINTERVAL[k][i].setSummary(ibtnREPEATINTERVAL[k][i].getText());
    		SbtnCOMMAND[k][i].setSummary(SbtnCOMMAND[k][i].getText());
    		SHbtnCOMMAND[k][i].setSummary(SHbtnCOMMAND[k][i].getText());
    	}
    	
    	btnREPEATINTERVAL[k].setSummary(btnREPEATINTERVAL[k].getText());
    	
    }
    
    /**
     * Looks up every entry of controller k through the key tables. It then sets the enable state
     * of the interval fields from the stored repeat switch, and attaches either the ASCII or the
     * HEX category according to the stored code list value.
     */
    private void findPreference_Setting(int k){
    	for(int i=1;i<17;i++){
        	btnNAME[k][i]=(EditTextPreference)getPreferenceScreen().findPreference(btnKEYname[k][i]);
        	btnCOMMAND[k][i]=(EditTextPreference)getPreferenceScreen().findPreference(btnKEYcommand[k][i]);
        	HbtnCOMMAND[k][i]=(EditTextPreference)getPreferenceScreen().findPreference(HbtnKEYcommand[k][i]);
        	ibtnREPEATINTERVAL[k][i]=(EditTextPreference)getPreferenceScreen().findPreference(ibtnRepeatinterval_KEY[k][i]);
        	SbtnCOMMAND[k][i]=(EditTextPreference)getPreferenceScreen().findPreference(SbtnKEYcommand[k][i]);
        	SHbtnCOMMAND[k][i]=(EditTextPreference)getPreferenceScreen().findPreference(SHbtnKEYcommand[k][i]);
        }
        btnREPEATINTERVAL[k]=(EditTextPreference)getPreferenceScreen().findPreference(btnKEYrepeatinterval[k]);
        Repeat_switch[k]=(SwitchPreference)getPreferenceScreen().findPreference(Repeat_switch_KEY[k]);
        // Reads the switch's stored value directly, with false when nothing is stored yet. So a
        // controller that was never configured starts with the common interval field enabled.
        Boolean sw_data=preference.getBoolean(Repeat_switch_KEY[k], false);
        
        for(int j=1;j<17;j++){
        	// Makes each per-button interval field also look disabled whenever it is disabled, not
        	// just ignore taps.
        	ibtnREPEATINTERVAL[k][j].setShouldDisableView(true);
        }
        
        // Exactly one side is enabled: with the switch on, only the sixteen per-button intervals
        // are enabled, and with it off, only the common interval is enabled.
        if(sw_data){
        	btnREPEATINTERVAL[k].setEnabled(false);
        	for(int j=1;j<17;j++){
        		ibtnREPEATINTERVAL[k][j].setEnabled(true);
        	}
        }else{
        	btnREPEATINTERVAL[k].setEnabled(true);
        	for(int j=1;j<17;j++){
        		ibtnREPEATINTERVAL[k][j].setEnabled(false);
        	}
        }
        
        category_ascii[k]=(PreferenceCategory)getPreferenceScreen().findPreference(category_ascii_KEY[k]);
        category_hex[k]=(PreferenceCategory)getPreferenceScreen().findPreference(category_hex_KEY[k]);
        codePreference[k]=(PreferenceScreen)getPreferenceScreen().findPreference(codePreference_KEY[k]);
        codeListPreference[k]=(ListPreference)getPreferenceScreen().findPreference(codeListPreference_KEY[k]);
        
        // Even list values select the ASCII category, odd ones the HEX category
        Integer list_data_0=Integer.valueOf(codeListPreference[k].getValue());
        
        // Parity sets the title. For example, a stored value of 3 gives "HEX" and 4 gives "ASCII".
        if(list_data_0%2==0){
        	codeListPreference[k].setTitle("ASCII");
        }else{
        	codeListPreference[k].setTitle("HEX");
        }
        
        // Detaches both categories and then re-attaches just one, so exactly one is left on the
        // code screen whatever was there before.
        codePreference[k].removePreference(category_ascii[k]);
        codePreference[k].removePreference(category_hex[k]);
        if(list_data_0%2==0){
        	codePreference[k].addPreference(category_ascii[k]);
        }else{
        	codePreference[k].addPreference(category_hex[k]);
        }
        
    }
    
    /**
     * Installs change listeners for controller k. Each button entry echoes its new text into the
     * summary, the repeat switch flips which interval fields are enabled, and the code list swaps
     * its category. A click listener on the code list also marks controller k for a later restart.
     */
    private void Listener_Setting(int k ){
    	
    	for(int i=1;i<17;i++){
    		
        	// Name entry of button i. The new text is shown as the summary and is stored as typed.
        	btnNAME[k][i].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
    			@Override
    		    public boolean onPreferenceChange(Preference preference, Object newValue) {

    		        final String value = newValue.toString();
    		        preference.setSummary(value);

    		        return true;
    		    }
    		});
        	
        	// Code entry of button i, handled the same way, with no format check.
        	btnCOMMAND[k][i].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
        		@Override
        	    public boolean onPreferenceChange(Preference preference, Object newValue) {

        	        final String value = newValue.toString();
        	        preference.setSummary(value);

        	        return true;
        	    }
    		});
        	
        	// HbtnCODE entry of button i. Its summary follows each accepted edit.
        	HbtnCOMMAND[k][i].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
        		@Override
        	    public boolean onPreferenceChange(Preference preference, Object newValue) {

        	        final String value = newValue.toString();
        	        preference.setSummary(value);

        	        return true;
        	    }
    		});
        	
        	// SbtnCODE entry of button i, echoed the same way.
        	SbtnCOMMAND[k][i].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
        		@Override
        	    public boolean onPreferenceChange(Preference preference, Object newValue) {

        	        final String value = newValue.toString();
        	        preference.setSummary(value);

        	        return true;
        	    }
    		});
        	
        	// SHbtnCODE entry of button i, echoed the same way.
        	SHbtnCOMMAND[k][i].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
        		@Override
        	    public boolean onPreferenceChange(Preference preference, Object newValue) {

        	        final String value = newValue.toString();
        	        preference.setSummary(value);

        	        return true;
        	    }
    		});
        	
        	// Per-button interval entry. The listener is installed even while the field is
        	// disabled, and takes effect once the repeat switch enables it.
        	ibtnREPEATINTERVAL[k][i].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
        		@Override
        	    public boolean onPreferenceChange(Preference preference, Object newValue) {

        	        final String value = newValue.toString();
        	        preference.setSummary(value);

        	        return true;
        	    }
    		});
        }
    	
    	// Common interval entry of controller k. Any text is accepted and shown.
    	btnREPEATINTERVAL[k].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
    		@Override
    	    public boolean onPreferenceChange(Preference preference, Object newValue) {

    	        final String value = newValue.toString();
    	        preference.setSummary(value);

    	        return true;
    	    }
		});
    	
    	// Each case wires the switch of one fixed controller. The body toggles that controller's
    	// arrays through a constant index, so case 3 only ever touches btnREPEATINTERVAL[3] and
    	// ibtnREPEATINTERVAL[3].
    	switch(k){
	    	case 0:
	    		
	    		Repeat_switch[0].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
	    			@Override
	    		    public boolean onPreferenceChange(Preference preference, Object newValue) {

	    		        // A SwitchPreference passes its new state as a Boolean. The enable logic
	    		        // matches the opening state set in findPreference_Setting, so switching on
	    		        // disables the common field and enables the sixteen per-button fields.
	    		        Boolean sw_data=(Boolean)newValue;
	    		        if(sw_data){
	    		        	btnREPEATINTERVAL[0].setEnabled(false);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[0][j].setEnabled(true);
	    		        	}
	    		        }else{
	    		        	btnREPEATINTERVAL[0].setEnabled(true);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[0][j].setEnabled(false);
	    		        	}
	    		        }

	    		        // Returning true stores the new switch state, which findPreference_Setting
	    		        // reads on the next opening or restart.
	    		        return true;
	    		    }
	    		});
	    		
	    		break;
	    	case 1:
	    		
	    		Repeat_switch[1].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
	    			@Override
	    		    public boolean onPreferenceChange(Preference preference, Object newValue) {

	    		        Boolean sw_data=(Boolean)newValue;
	    		        if(sw_data){
	    		        	btnREPEATINTERVAL[1].setEnabled(false);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[1][j].setEnabled(true);
	    		        	}
	    		        }else{
	    		        	btnREPEATINTERVAL[1].setEnabled(true);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[1][j].setEnabled(false);
	    		        	}
	    		        }

	    		        return true;
	    		    }
	    		});
	    		
	    		break;
	    	case 2:
	    		
	    		Repeat_switch[2].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
	    			@Override
	    		    public boolean onPreferenceChange(Preference preference, Object newValue) {

	    		        Boolean sw_data=(Boolean)newValue;
	    		        if(sw_data){
	    		        	btnREPEATINTERVAL[2].setEnabled(false);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[2][j].setEnabled(true);
	    		        	}
	    		        }else{
	    		        	btnREPEATINTERVAL[2].setEnabled(true);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[2][j].setEnabled(false);
	    		        	}
	    		        }

	    		        return true;
	    		    }
	    		});
	    		
	    		break;
	    	case 3:
	    		
	    		Repeat_switch[3].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
	    			@Override
	    		    public boolean onPreferenceChange(Preference preference, Object newValue) {

	    		        Boolean sw_data=(Boolean)newValue;
	    		        if(sw_data){
	    		        	btnREPEATINTERVAL[3].setEnabled(false);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[3][j].setEnabled(true);
	    		        	}
	    		        }else{
	    		        	btnREPEATINTERVAL[3].setEnabled(true);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[3][j].setEnabled(false);
	    		        	}
	    		        }

	    		        return true;
	    		    }
	    		});
	    		
	    		break;
	    	case 4:
	    		
	    		Repeat_switch[4].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
	    			@Override
	    		    public boolean onPreferenceChange(Preference preference, Object newValue) {

	    		        Boolean sw_data=(Boolean)newValue;
	    		        if(sw_data){
	    		        	btnREPEATINTERVAL[4].setEnabled(false);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[4][j].setEnabled(true);
	    		        	}
	    		        }else{
	    		        	btnREPEATINTERVAL[4].setEnabled(true);
	    		        	for(int j=1;j<17;j++){
	    		        		ibtnREPEATINTERVAL[4][j].setEnabled(false);
	    		        	}
	    		        }

	    		        return true;
	    		    }
	    		});
	    		
	    		break;
    	}
    	
    	// The controller is chosen by the value, not by k. This listener rebuilds
    	// codePreference[value / 2], which is why list values must stay between 0 and 9 to index
    	// the five-slot arrays.
    	codeListPreference[k].setOnPreferenceChangeListener(new OnPreferenceChangeListener(){
    		@Override
    	    public boolean onPreferenceChange(Preference preference, Object newValue) {

    	        final String value = newValue.toString();
    	        // The stored list value must be an integer string, otherwise Integer.valueOf
    	        // throws. For example, "7" gives the title "HEX" and rebuilds controller 3.
    	        Integer list_data=Integer.valueOf(value);
    	        
    	        if(list_data%2==0){
    	        	preference.setTitle("ASCII");
    	        }else{
    	        	preference.setTitle("HEX");
    	        }
    	        
    	        // The list value encodes the controller index (value / 2) and the code type (value % 2)
    	        codePreference[(list_data/2)].removePreference(category_ascii[(list_data/2)]);
    	    	codePreference[(list_data/2)].removePreference(category_hex[(list_data/2)]);
    	    	if(list_data%2==0){
    	        	codePreference[(list_data/2)].addPreference(category_ascii[(list_data/2)]);
    	        }else{
    	        	codePreference[(list_data/2)].addPreference(category_hex[(list_data/2)]);
    	        }

    	        return true;
    	    }
		});
    	
    	// Click listeners are set per controller, each writing its own Setting_Flag slot.
    	switch(k){
    		case 0:
    			
    			codeListPreference[0].setOnPreferenceClickListener(new OnPreferenceClickListener(){
            		@Override
            		public boolean onPreferenceClick(Preference preference) {
            			
            			// Marks controller 0 so that the next switch to "Controller A" restarts
            			// the activity through Setting_For_Reload.
            			Setting_Flag[0]=1;
            			
            			// Returning false leaves the click unhandled, so the list's own dialog
            			// still opens after the flag is set.
            			return false;
            		}
        		});
    			
    			break;
    		case 1:
    			
    			codeListPreference[1].setOnPreferenceClickListener(new OnPreferenceClickListener(){
            		@Override
            		public boolean onPreferenceClick(Preference preference) {
            			
            			// Marks controller 1 for a restart on the next switch to "Controller B".
            			Setting_Flag[1]=1;
            			
            			return false;
            		}
        		});
    			
    			break;
    		case 2:
    			
    			codeListPreference[2].setOnPreferenceClickListener(new OnPreferenceClickListener(){
            		@Override
            		public boolean onPreferenceClick(Preference preference) {
            			
            			// Marks controller 2 for a restart on the next switch to "Controller C".
            			Setting_Flag[2]=1;
            			
            			return false;
            		}
        		});
    			
    			break;
    		case 3:
    			
    			codeListPreference[3].setOnPreferenceClickListener(new OnPreferenceClickListener(){
            		@Override
            		public boolean onPreferenceClick(Preference preference) {
            			
            			// Marks controller 3 for a restart on the next switch to "Controller D".
            			Setting_Flag[3]=1;
            			
            			return false;
            		}
        		});
    			
    			break;
    		case 4:
    			
    			codeListPreference[4].setOnPreferenceClickListener(new OnPreferenceClickListener(){
            		@Override
            		public boolean onPreferenceClick(Preference preference) {
            			
            			// Marks controller 4 for a restart on the next switch to "Controller E".
            			Setting_Flag[4]=1;
            			
            			return false;
            		}
        		});
    			
    			break;
    	}
    	
    }
 
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Only the backup-load request is handled here. Any other request code, or a result other than
     * RESULT_OK, leaves the screen as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case Load_Backup:
            if (resultCode == RESULT_OK) {
            	// A loaded backup changes the stored values under this screen. Restarting with the
            	// same Intent rebuilds every entry, summary and category from storage.
            	finish();
    			startActivity(getIntent());
            }
            break;
            default :
		}		
    }
	
    /**
     * Adds the backup save, load and delete actions from R.menu.preference_menu to this screen's
     * options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.preference_menu, menu);
        return true;
    }
	
	/**
	 * Opens the matching backup screen. Only the load screen is started for a result, so that
	 * onActivityResult can restart this screen after a load.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;

        switch (item.getItemId()) {
        case R.id.save_back_up_preference:
            Intent serverIntent = new Intent(this, BackUpSaveActivity.class);
            startActivity(serverIntent);
            break;
        case R.id.load_back_up_preference:
            serverIntent = new Intent(this, BackUpLoadActivity.class);
            // Uses Load_Backup as the request code, so that onActivityResult can recognise the
            // result.
            startActivityForResult(serverIntent, Load_Backup);
            break;
        case R.id.delete_back_up_preference:
            Intent delIntent = new Intent(this, BackUpDeleteActivity.class);
			startActivity(delIntent);
            break;
        default:
            // Returning false for any other item lets the framework handle it.
            retValue = false;
        }
		return retValue;
	}
}
