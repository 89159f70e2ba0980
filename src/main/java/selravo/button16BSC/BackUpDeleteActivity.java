/*
 * Lists the files in the "Controller Backup" folder on external storage and deletes the one the
 * user taps, after a yes/no dialog. onCreate fills the adapter from the folder listing and wires
 * the tap listener. The listener keeps the tapped row in mTextView, so the dialog's Yes handler
 * can read the name, delete that file and close the screen. No reopens the screen, which lists the
 * folder again. The result set at start is never changed, so the caller always gets
 * RESULT_CANCELED.
 */
package selravo.button16BSC;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class BackUpDeleteActivity extends Activity {

	private static final String TAG = "BackUpDeleteActivity";
    private static final boolean D = true;
    
    private ArrayAdapter<String> FileList;
    
    /**
     * Tapped row, kept so the Yes handler, which runs later, can read the file name shown in it.
     */
    private TextView mTextView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.backup_load);
        setResult(Activity.RESULT_CANCELED);
        
        try {
        	FileList = new ArrayAdapter<String>(this,R.layout.file_name);
        	
        	ListView Backup_Load_ListView = (ListView)findViewById(R.id.backup_load_ListView);
        	Backup_Load_ListView.setAdapter(FileList);
        	Backup_Load_ListView.setOnItemClickListener(mFileClickListener);
        	
        	File dir = new File(Environment.getExternalStorageDirectory() + "/Controller Backup/");
        	File[] filelist = dir.listFiles();
        	
        	// An empty folder shows a single "no files" row. When the folder cannot be listed,
        	// listFiles returns null and reading its length throws. The catch below turns that
        	// into a "no files" toast and closes the screen.
        	if(filelist.length > 0) {
        		for(int i=0; i<filelist.length; i++) {
        			FileList.add(filelist[i].getName());
        		}
        	}
        	else {
        		FileList.add("no files");
        	}
        }catch(Exception e) {
        	Toast.makeText(getBaseContext(),"no files",Toast.LENGTH_SHORT).show();
        	finish();
        }
	}
    
    private OnItemClickListener mFileClickListener = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        	mTextView = (TextView)v;
        	
        	new AlertDialog.Builder(BackUpDeleteActivity.this)
        	.setTitle("Really delete this file ?")
        	.setMessage(mTextView.getText().toString())
        	.setPositiveButton("Yes",new DialogInterface.OnClickListener() {	
        		@Override
        		public void onClick(DialogInterface dialog,int which) {
        			String Fname = mTextView.getText().toString();
        			try {
        				File dir = new File(Environment.getExternalStorageDirectory()+ "/Controller Backup/");
        				File file = new File(dir,Fname);
        				if(!file.delete()) Toast.makeText(getBaseContext(),"Could not delete " + Fname, Toast.LENGTH_LONG).show();
        				// Context.deleteFile also removes a file of the same name from the app's
        				// private storage, and returns false without error when there is none.
        				deleteFile(Fname);
        			}catch(Exception e) {
        				e.printStackTrace();
        				Toast.makeText(getBaseContext(),e.getMessage(), Toast.LENGTH_LONG).show();
        			}
        			finish();
        		}
        	}).setNegativeButton("No",new DialogInterface.OnClickListener() {

        		@Override
        		public void onClick(DialogInterface dialog,int which) {
        			// Finishing and then starting the same intent again shows a new instance,
        			// whose list is read from the folder afresh.
        			finish();
        			startActivity(getIntent());
        		}
        	}).show();
        }
    };
}
