/*
 * Lets the user choose whether logs live in the app's private files folder or in "TerminalLog" on
 * external storage. onCreate labels the two radio buttons with those paths and checks the one
 * matching the stored "FilePath_type". Tapping either button closes the screen. onDestroy stores 0
 * when the internal button is checked and 1 otherwise, so the choice is saved however the screen
 * ends, including Back.
 */
package selravo.button16BSC;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RadioButton;

import java.io.File;

public class LogFilePathActivity extends Activity {

	private static final String TAG = "LogFilePathActivity";
	private static final boolean D = true;
	
	/**
	 * Index 0 is the internal path and index 1 the external one, matching the stored values 0 and
	 * 1.
	 */
	private RadioButton[] FilePath_Button = new RadioButton[2];
	
	SharedPreferences preference;
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.log_filepath);
        setResult(Activity.RESULT_CANCELED);
        
        preference = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preference.edit();
        
		/* Get radio button's id */
        FilePath_Button[0] = (RadioButton)findViewById(R.id.FilePath_In);
        FilePath_Button[1] = (RadioButton)findViewById(R.id.FilePath_Ex);
        
        File dir_internal = this.getFilesDir();
        File dir_external = new File(Environment.getExternalStorageDirectory() + "/TerminalLog/");
        
        /* Set every button's text with path information */
        FilePath_Button[0].setText(dir_internal.toString());
        FilePath_Button[1].setText(dir_external.toString());
        
        int FilePath_num = preference.getInt("FilePath_type",0);
        if(FilePath_num == 0) {
        	FilePath_Button[0].setChecked(true);
        }
        else {
        	FilePath_Button[1].setChecked(true);
        }
        /* set every radio button to be listened */
        int i;
        for(i=0; i<2; i++) {
        	FilePath_Button[i].setOnClickListener(new OnClickListener() {

        		@Override
        		public void onClick(View v) {
        			// A RadioButton checks itself before its click listener runs, so finishing
        			// here lets onDestroy save the button just tapped.
        			v.playSoundEffect(SoundEffectConstants.CLICK);
        			finish();
        		}
        	});
        }
	}
	
	@Override
    public void onDestroy() {
		super.onDestroy();
		
		if(D) Log.e(TAG, "--- ON DESTROY ---");
		
		// Only button 0 is tested, so any state in which it is unchecked is saved as 1, the
		// external path.
		if(FilePath_Button[0].isChecked()) {
			editor.putInt("FilePath_type", 0);
			editor.commit();
		}
		else {
			editor.putInt("FilePath_type", 1);
			editor.commit();
		}
		
	}
}
