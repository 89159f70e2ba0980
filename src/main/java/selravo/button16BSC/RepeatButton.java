package selravo.button16BSC;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class RepeatButton extends Button{
	/**
	 * Milliseconds between repeated clicks.
	 */
	private static final int REPEAT_INTERVAL = 1000;
	private boolean isContinue = true;
	Runnable repeatRunnable = new Runnable(){
		@Override
		public void run(){
			if(isContinue) {
				performClick();
				handler.postDelayed(this, REPEAT_INTERVAL);
			}
		}
	};
	private Handler handler = new Handler();
	
	public RepeatButton(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			// drop a repeat still pending from an earlier press so only one chain runs
			handler.removeCallbacks(repeatRunnable);
			// The first click fires on the next message-loop pass, before any delay. isContinue is
			// set below but is still true when the runnable runs, since both run on the same
			// thread.
			handler.post(repeatRunnable);
			isContinue = true;
		}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
			// The pending repeat still runs once, sees the flag false and stops the chain. The
			// click that the base class posts for the release is dropped: the runnable has
			// already clicked for this press.
			cancelPendingInputEvents();
			isContinue = false;
		}
		return true;
	}
	
}
