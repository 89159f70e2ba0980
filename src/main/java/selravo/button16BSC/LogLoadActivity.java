/*
 * Lists saved log files and returns the tapped name to the caller as "Load_File_Name" with
 * RESULT_OK. The folder is chosen by the "FilePath_type" preference: 0 gives the app's private
 * files folder, any other value gives "TerminalLog" on external storage, which is created first
 * when needed. Leaving without a tap keeps RESULT_CANCELED.
 */
package selravo.button16BSC;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class LogLoadActivity extends Activity {

	private static final String TAG = "LogLoadActivity";
    private static final boolean D = true;
    
    private ArrayAdapter<String> FileList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.log_load);
        setResult(Activity.RESULT_CANCELED);
        
        try {
        	FileList = new ArrayAdapter<String>(this,R.layout.file_name);
        	
        	ListView Log_Load_ListView = (ListView)findViewById(R.id.log_load_ListView);
        	Log_Load_ListView.setAdapter(FileList);
        	Log_Load_ListView.setOnItemClickListener(mFileClickListener);
        	
			SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
			int FilePath_num = preference.getInt("FilePath_type",0);
			File dir;
			if(FilePath_num == 0) { /* Path is in Internal storage */
				dir = this.getFilesDir();
			}
			else { /* Path is in External storage */
				// If "TerminalLog/temp" is missing, the parent folder is made and "temp" is
				// written as a small file, so "TerminalLog" exists and holds at least that file
				// when listed. Write errors are ignored.
				dir = new File(Environment.getExternalStorageDirectory()+ "/TerminalLog/temp/");
				if(!dir.exists()) {
					dir.getParentFile().mkdir();
					FileOutputStream outFile;
					BufferedWriter out;
					try {
						outFile = new FileOutputStream(dir,false);
						out = new BufferedWriter(new OutputStreamWriter(outFile, "UTF-8"));
						out.write("reserved");
						out.flush();
						out.close();
					} catch (Exception e) {
					}
				}
				dir = new File(Environment.getExternalStorageDirectory()+ "/TerminalLog/");
			}
        	File[] filelist = dir.listFiles();
        	
        	// A null listing leaves the list empty. An empty folder shows one "no files" row,
        	// which is returned like any other name if tapped.
        	if(filelist != null) {
        		if(filelist.length > 0) {
        			for(int i=0; i<filelist.length; i++) {
        				// Skips the "IpHistory" file kept in the private files folder, so that
        				// file is not offered among the logs.
        				if(!filelist[i].getName().equals("IpHistory")) {
        					FileList.add(filelist[i].getName());
        				}
        			}
        		}
        		else {
        			FileList.add("no files");
        		}
        	}
        }catch(Exception e) {
        	// Any other failure while building the list shows the exception message and closes the
        	// screen, with the result still canceled.
        	Toast.makeText(getBaseContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        	finish();
        }
	}
    
    private OnItemClickListener mFileClickListener = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        	//put file name 
        	Intent intent = new Intent();
        	intent.putExtra("Load_File_Name", ((TextView)v).getText().toString());
        	LogLoadActivity.this.setResult(RESULT_OK,intent);
        	finish();
        }
    };
}
