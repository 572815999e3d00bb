/*
 * Full-screen call window that shows the number from the "number" extra, the caller's display name
 * and a connecting status. onCreate registers CallPhoneStateListener for call-state changes and
 * starts a CallTimeoutThread bound to the shared CallScreenHandler. Handler message 1 starts the
 * view's timer and message 2 finishes the activity. onRinging queues message 2, while an idle call
 * state finishes the activity directly. onDestroy undoes the listener, the thread and any pending
 * message 1.
 */
package org.ralvoto.dialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.ralvoto.dialer.core.CallerInfoHelper;
import org.ralvoto.dialer.model.CallerInfo;
import org.ralvoto.dialer.reciver.CallTimeoutThread;
import org.ralvoto.dialer.widget.IncallScreen;
import org.ralvoto.dialer.widget.IncallScreen.onRingingCallBack;

/*** 拨打电话界面
 *
 */
public class CallScreenActivity extends Activity
		implements onRingingCallBack 
{

	private CallPhoneStateListener phoneStateListener;
	public TelephonyManager telephonyManager;
	private CallTimeoutThread callTimer;
	private IncallScreen incallScreen;
	public CallScreenActivity() {
		super();
	}
	
	/**
	 * Created with the activity object, so its messages run on the thread that built the activity;
	 * the same instance goes to CallTimeoutThread, and its pending message 1 is cleared in
	 * onDestroy.
	 */
	Handler handler=new CallScreenHandler(this);
	
	/*** 
	 * Oncreate 完成对来电界面的初始化与Listener的设置
	 * @param savedInstanceState 
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        incallScreen = new IncallScreen(getApplicationContext());
		setContentView(incallScreen);

		Intent intent = getIntent();
		if(null != intent) {
			String calledPhone = intent.getStringExtra("number");
			CallerInfo callerinfo = CallerInfoHelper.getCallerInfo(getApplicationContext(),calledPhone);
			incallScreen.setPhoneState(calledPhone , callerinfo.getDisplayName() , getResources().getString(R.string.connecting));
		}

		incallScreen.setCallViewVisble(true);
		incallScreen.setOnRingingCallListener(this);
		phoneStateListener= new CallPhoneStateListener(this);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The listener is registered only after incallScreen exists, since its idle branch calls
		// stopCallTimer and finish.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		
		callTimer = new CallTimeoutThread(handler,1);
		callTimer.start();


	}
   
    
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		//按下按键之后，代表需要关闭来电
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	

	// When in ringing state,close the callScreenActivity window after 1 seconds.
	@Override
	public void onRinging() {
		//在1秒后关闭Activity
		handler.sendEmptyMessageDelayed(2, 1000);
		
	}

	
	
	
	// start time counter.
	public final void startCallTimer(){
		// The null check guards calls made before onCreate has set the view.
		if(incallScreen!=null){
			incallScreen.startTime();
		}
	}
	
	//stop time counter.
	public final void stopCallTimer(){
		if(incallScreen!=null){
			incallScreen.stopTime();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// LISTEN_NONE detaches the listener so it stops calling back into this finished activity.
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		// A screen closed before the connect delay is over starts no call timer.
		callTimer.interrupt();
		// Dropping any queued message 1 keeps startCallTimer from running after destruction.
		handler.removeMessages(1);
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		//失去焦点时，通知关闭系统对话框
		if(!hasFocus){
			// Sent on every focus loss, with the "reason" extra added to the standard
			// close-system-dialogs broadcast.
			Intent intent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			intent.putExtra("reason", "globalactions");
			sendBroadcast(intent);
		}
	}
	
	
}
