/*
 * Asks for a file name and, when the button is pressed, returns it to the caller as
 * "Save_File_Name" with RESULT_OK. Leaving by Back keeps RESULT_CANCELED.
 */
package selravo.button16BSC;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class LogSaveActivity extends Activity {
	
	private static final String TAG = "LogSaveActivity";
    private static final boolean D = true;
    
    private EditText Save_EditText;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.log_save);
        setResult(Activity.RESULT_CANCELED);
        
        Save_EditText = (EditText)findViewById(R.id.log_save_editText);
        
        Button OK_Button = (Button)findViewById(R.id.log_save_button); 
        OK_Button.setOnClickListener(new OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			String File_Name = LogSaveActivity.this.Save_EditText.getText().toString();
    			// A log named exactly "IpHistory" would share its name with the IP history file in
    			// the private files folder, so it becomes "_IpHistory". The test is
    			// case-sensitive, so "iphistory" stays as typed, and an empty name is returned as
    			// well.
    			if(File_Name.equals("IpHistory")) {
    				File_Name = "_"+File_Name;
    			}
            	//put file name 
            	Intent intent = new Intent();
            	intent.putExtra("Save_File_Name", File_Name);
            	LogSaveActivity.this.setResult(RESULT_OK,intent);
            	LogSaveActivity.this.finish();
    		}
    	});
	}
}
