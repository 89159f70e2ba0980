/*
 * Lists saved log files and asks for confirmation before reporting the tapped name back to the
 * caller. The folder comes from the "FilePath_type" preference that LogFilePathActivity stores: 0
 * means the app's private files folder, any other value the "TerminalLog" folder on external
 * storage. Yes returns RESULT_OK with the name under "Load_File_Name". No file is deleted here;
 * the caller receives only the name. mTextView carries the tapped row from the click to the dialog
 * handler.
 */
package selravo.button16BSC;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class LogDeleteActivity extends Activity {

	private static final String TAG = "LogDeleteActivity";
    private static final boolean D = true;
    
    private ArrayAdapter<String> FileList;
    
    private TextView mTextView;
    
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
			// A missing key counts as 0, so the private files folder is used until another choice
			// is stored.
			int FilePath_num = preference.getInt("FilePath_type",0);
			File dir;
			if(FilePath_num == 0) { /* Path is in Internal storage */
				dir = this.getFilesDir();
			}
			else { /* Path is in External storage */
				// When "TerminalLog/temp" is absent, the parent folder is made with mkdir and a
				// plain file named "temp" holding "reserved" is written there. The folder then
				// exists before it is listed and holds at least that file. Write errors are
				// ignored.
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
        	
        	// A null listing, as when the folder cannot be read, leaves the list empty without any
        	// message.
        	if(filelist != null) {
        		if(filelist.length > 0) {
        			for(int i=0; i<filelist.length; i++) {
        				// The private files folder also holds the "IpHistory" file written through
        				// openFileOutput, so that file is left out. If it is the only file, the
        				// list ends up empty, because "no files" is added only for a folder with
        				// no entries at all.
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
        	Toast.makeText(getBaseContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        	finish();
        }
	}
    
    private OnItemClickListener mFileClickListener = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        	mTextView = (TextView)v;
        	
        	new AlertDialog.Builder(LogDeleteActivity.this)
        	.setTitle("Really delete this file ?")
        	.setMessage(mTextView.getText().toString())
        	.setPositiveButton("Yes",new DialogInterface.OnClickListener() {	
        		@Override
        		public void onClick(DialogInterface dialog,int which) {
        			// Read when Yes is pressed, from the row saved at tap time.
        			String Fname = mTextView.getText().toString();
        			Intent intent = new Intent();
        			intent.putExtra("Load_File_Name", Fname);
        			LogDeleteActivity.this.setResult(RESULT_OK,intent);
        			LogDeleteActivity.this.finish();
        			
        		}
        	}).setNegativeButton("No",new DialogInterface.OnClickListener() {

        		@Override
        		public void onClick(DialogInterface dialog,int which) {
        			// "No" reopens this screen, which hands its answer on to this screen's caller.
        			startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        			finish();
        		}
        	}).show();
        }
    };
}
