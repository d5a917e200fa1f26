/*
 * Hosts the native game in a GL2JNIView and bridges it to Android. Touches and a smoothed
 * accelerometer vector go down to native code, while a 100 ms timer polls the native command code
 * and posts it to MyHandler on the main thread, which runs payments, analytics events and exit.
 * Payment results come back through IPayListener and re-enter MyHandler as message 1000. The
 * native save string is written to SharedPreferences on each pause and on exit, and read back into
 * the view at creation.
 */
package com.selrenia.CarIP;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Pay.IPayListener;
import com.EvmeNex.Pay.EvmeNexPay;
import com.EvmeNex.Pay.PayBean;
import com.EvmeNex.Pay.PayConfig;
import com.EvmeNex.Utils.EvmeNexUtils;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxBitmap;

import pay.activity.ConnToServer;

public class FullscreenActivity extends Activity implements SensorEventListener, IPayListener {
	private static final String TAG = "FullscreenActivity";
	public static String CHANNELID = "";
	private boolean mRegisteredSensor;
	private SensorManager m_sensorMgr;
	private List<Sensor> m_sensors;
	private Sensor m_sensor;

	private float m_AccelX;
	private float m_AccelY;
	private float m_AccelZ;
	
	GL2JNIView mView;
	MyHandler m_Handler;
	
	TimerTask m_task;
	Timer m_timer;
	static AssetManager m_assetManager;
	long exitTime;

	/**
	 * Set while a purchase is in flight; MyHandler drops every command until paySuccess or
	 * payError clears it.
	 */
	public boolean m_bPaying = false;
	public String m_sPayOrderId = "";
	/**
	 * Pay item of the purchase in progress, read by the 1000 branch and cleared there.
	 */
	private PayBean _currPayBeans;
	private EvmeNexPay evmeNexPay;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		evmeNexPay = new EvmeNexPay(this);

		EvmeNexUtils.Debug_e(TAG, EvmeNexUtils.getInstance(FullscreenActivity.this).GetMobileType().toString());
		
		CHANNELID = PushRelaxUtils.getInstance(FullscreenActivity.this).getConfigChannel();
		EvmeNexUtils.Debug_e(TAG, CHANNELID);
		
		ConnToServer.idChannel = "4";

		m_assetManager = getAssets();
		mView = new GL2JNIView(getApplication());
        mView.init(m_assetManager, false, 16, 0);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(mView);
		// PubFunc.DoExit and PubFunc.getPhoneUseMobileType go through this static reference, so
		// they work only after onCreate has reached this point.
		PubFunc.s_pActivity = this;
        
		// Must follow the creation of mView, since ReadFile stores the saved string into the view.
		ReadFile();
        
		Cocos2dxBitmap.setContext(this);
		WindowManager.LayoutParams lp = getWindow().getAttributes(); 
		lp.screenBrightness = 1.0f;
		lp.buttonBrightness = 1.0f;
		getWindow().setAttributes(lp);
        
        m_AccelX = 0.0f; 
        m_AccelY = 0.0f; 
        m_AccelZ = 0.0f;
         TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
       	 imeistring = telephonyManager.getDeviceId();
       	
        m_sensorMgr = (SensorManager)getSystemService(SENSOR_SERVICE); 
        m_sensors = m_sensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER);
        // Devices with no accelerometer skip registration here.
        if (m_sensors.size() > 0) {
        	m_sensor = m_sensors.get(0);
        	m_sensorMgr.registerListener(this, m_sensor, SensorManager.SENSOR_DELAY_GAME);
        	mRegisteredSensor = true;
        }
        
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID",CHANNELID);
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
        Log.i("TDGA", "------->"+TalkingDataGA.getDeviceId(this));
	}
	protected void onPause() {
    	super.onPause();
		evmeNexPay.onPause();
        GL2JNILib.SetThreadPause();
        
        TalkingDataGA.onPause(this);  
        // Unregistering on pause and re-registering in onResume stops sensor events while paused.
        // The resume path uses SENSOR_DELAY_FASTEST, so after the first pause the rate differs
        // from the SENSOR_DELAY_GAME set in onCreate.
        if (mRegisteredSensor) {
        	m_sensorMgr.unregisterListener(this);
        	mRegisteredSensor = false;
        }
		// Stops polling. onResume builds a new timer and task because a cancelled Timer cannot be
		// scheduled again.
		if(m_timer!= null) {
			m_timer.cancel();
		}
		SaveFile();
       mView.onPause();
	}
	protected void onResume() {
		super.onResume();
		evmeNexPay.onResume();
		TalkingDataGA.onResume(this);  
		
		mView.onResume();
		if (!mRegisteredSensor) {
			m_sensorMgr.registerListener(this, m_sensor, SensorManager.SENSOR_DELAY_FASTEST);
			mRegisteredSensor = true;
		}
		
		// Created on each resume on the main thread, so its messages run there; the timer task
		// below posts to it, which is why it must exist before the timer starts.
		m_Handler = new MyHandler();
		// polls the native side for pending commands and forwards them to the UI handler
		m_task = new TimerTask() {
			@Override
			public void run() {
				int nCommandType = GL2JNILib.GetCommandType();
				if (nCommandType != 0) {
					// Resetting to 0 before posting means each command code is delivered once
					// rather than on every 100 ms tick.
					GL2JNILib.SetCommandType(0);
					Message msg = m_Handler.obtainMessage();
					msg.what = nCommandType;
					msg.sendToTarget();
				}
			}
		};
		// Daemon timer: the first run comes after 100 ms, then one every 100 ms.
		m_timer = new Timer(true);
		m_timer.schedule(m_task, 100, 100);
	}
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x;
        int y;
        int x0;
        int y0;
     	// Codes sent to the view are 1 down, 2 up, 3 move and 4 cancel. With two pointers the
     	// second pointer's position is used, except that the first pointer's lift and a cancel
     	// report the first pointer's position. Other pointer counts are ignored, and the event is
     	// always consumed.
     	switch (event.getPointerCount()) {  
        case 1:
        	x = (int)event.getX();
        	y = (int)event.getY();
        	if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        mView.ProcessEvent(x, y, 1);
        	} else if (event.getAction() == MotionEvent.ACTION_UP) {
        		mView.ProcessEvent(x, y, 2);
        	} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        		mView.ProcessEvent(x, y, 3);
        	} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        		mView.ProcessEvent(x, y, 4);
        	}
            break;
        case 2:
        	x = (int)event.getX(1);
        	y = (int)event.getY(1);

        	x0 = (int)event.getX(0);
        	y0 = (int)event.getY(0);
        	if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
		        mView.ProcessEvent(x, y, 1);
        	} else if (event.getAction() == MotionEvent.ACTION_POINTER_2_UP) {
        		mView.ProcessEvent(x, y, 2);
        	} else if (event.getAction() == MotionEvent.ACTION_POINTER_1_UP) {
        		mView.ProcessEvent(x0, y0, 2);
        	} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        		mView.ProcessEvent(x, y, 3);
        	} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        		mView.ProcessEvent(x0, y0, 4);
        	}
			break;
        default: 
        	break;
     	}
        
        return true;
    }
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    	
    }
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER  && event.values.length >= 3) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// Normalizing to a unit vector keeps only the tilt direction, so the magnitude of
			// gravity drops out.
			float r = x*x+y*y+z*z;
			r    = (float) Math.sqrt(r);
			x    = x/r;
			y    = y/r;
			z    = z/r;
			// smoothing factor grows with the change, clamped to [0.02, 0.2]
			float rate = 100.0f*((x-m_AccelX)*(x-m_AccelX)+(y-m_AccelY)*(y-m_AccelY)+(z-m_AccelZ)*(z-m_AccelZ));
			if (rate > 0.2f) {
				rate = 0.2f; 
			}
			if (rate < 0.02f) {
				rate = 0.02f;
			}
			// Exponential moving average: with rate 0.2, an old value of 0 and a new value of 1
			// give 0.2.
			m_AccelX = x * rate + m_AccelX * (1.0f - rate); 
			m_AccelY = y * rate + m_AccelY * (1.0f - rate); 
			m_AccelZ = z * rate + m_AccelZ * (1.0f - rate);
			GL2JNILib.SetAccel(m_AccelX, m_AccelY, m_AccelZ);
		}
	}
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
      // The back key is consumed and handed to native code as GameExit instead of closing the
      // activity.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
      {
  	  runOnUiThread(new Runnable()
  		{
  			public void run()
  			{
  				GL2JNILib.GameExit();
  			}
  		});
  	  return true;
      }
      return super.onKeyDown(keyCode, event);
    }

	protected void onDestroy() {
		super.onDestroy();
		evmeNexPay.onDestroy();
		System.out.println("Demo1 onDestroy");
	}
	private final class MyHandler extends Handler {
		
		/**
		 * Codes 1, 10, 30 and 201 to 203 map to fixed actions. Any other code is tried as a pay ID
		 * and, if no item matches, returned to native code with SetCommandTypeIn.
		 */
		public void handleMessage(Message msg) {
			Log.e(TAG, "msg-------------："+msg.toString());
			// paySuccess clears m_bPaying before sending 1000, so the success message gets
			// through.
			if (m_bPaying)
				return;
			
			switch (msg.what) {
			case 1:
				dlgExit();
			break;
			case 10:
				evmeNexPay.ShowBaiduPause();
				break;
			case 30:
				YKLoading();
			break;
			case 201:
				TDGAMission.onBegin(GL2JNILib.GetCurStageIndex()+"");
			break;
			case 202:
				TDGAMission.onFailed(GL2JNILib.GetCurStageIndex()+"",
						GL2JNILib.GetCurCarName() + "_" + GL2JNILib.GetCurCarLevel());
			break;
			case 203:
				TDGAMission.onCompleted(GL2JNILib.GetCurStageIndex()+"");
			break;
			
			case 1000:
				
				// Tells native code which item was paid for, passing the pay ID as the command
				// value.
				GL2JNILib.SetCommandTypeIn(Integer.valueOf(_currPayBeans.getPayID()));
				
				HashMap<String, String> success = new HashMap<>();
				success.put("id", _currPayBeans.getPayID());
				success.put("name", _currPayBeans.getPayName());
				success.put("price", _currPayBeans.getPayPrice());
				success.put("orderid", m_sPayOrderId);
				success.put("DeviceId", imeistring);
				success.put("all", "all");
				TalkingDataGA.onEvent("FinishIAP" ,success );
				 TDGAVirtualCurrency.onChargeSuccess( m_sPayOrderId);
				
				_currPayBeans = null;
				break;
			default:
				m_bPaying = false;
				_currPayBeans = evmeNexPay.GetPayBeanByPayID(msg.what+"");
				if (_currPayBeans != null) {
					Log.e(TAG, _currPayBeans.toString());
					m_bPaying = true;
					evmeNexPay.Pay(msg.what+"", FullscreenActivity.this);

					SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
					// The order ID joins the analytics device ID, the pay ID and a yyyyMMddHHmmss
					// timestamp; the success event later reuses the same ID.
					m_sPayOrderId =TalkingDataGA.getDeviceId(FullscreenActivity.this) +_currPayBeans.getPayID() + df.format(new Date(System.currentTimeMillis()));
					Log.e(TAG, "----m_sPayOrderId--->:"+m_sPayOrderId);
					
					HashMap<String, String> pay = new HashMap<>();
					pay.put("id", _currPayBeans.getPayID());
					pay.put("name", _currPayBeans.getPayName());
					pay.put("price", _currPayBeans.getPayPrice());
					pay.put("orderid", m_sPayOrderId);
					pay.put("DeviceId", imeistring);
					pay.put("all", "all");
					
					TalkingDataGA.onEvent("ClickIAP" , pay);
					
					// The price string is in hundredths: "600" becomes 6.0 CNY.
					double _price = Double.valueOf(_currPayBeans.getPayPrice()) / 100.0;
					TDGAVirtualCurrency.onChargeRequest(m_sPayOrderId, _currPayBeans.getPayName(),_price, "CNY", _price,  PayConfig.PayType + "");
				}else{
					GL2JNILib.SetCommandTypeIn(msg.what);
				}
				break;
			}
		}
	}
	public void YKLoading() {
	}
	public void dlgExit() {
		// Saves before handing exit to the payment layer, so progress is stored first.
		SaveFile();
		evmeNexPay.Exit();
	}
	
	/**
	 * This runs on every onPause and before exit. commit writes synchronously, so the state is
	 * stored before evmeNexPay.Exit runs.
	 */
	public void SaveFile() {
        String str = GL2JNILib.GetSaveString();
		SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("info", str);
		editor.commit();
	}
	/**
	 * Reads the string saved by SaveFile; on a first run the view gets an empty string.
	 */
	public void ReadFile() {
		SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
		mView.m_SaveFileInfo = sp.getString("info", "");
	}

    @Override
	public void paySuccess(PayBean pl) {
		// If the handler has no current item, the item passed here is adopted; when both are null,
		// nothing is sent.
		if (_currPayBeans == null) {
			if (pl == null) {
				return;
			}
			else {
				_currPayBeans = pl;
			}
		}
		m_bPaying = false;
		m_Handler.sendEmptyMessage(1000);
	}
    
    @Override
	public void payError(PayBean pl, String msg) {
		// Only the flag is cleared; _currPayBeans stays until the next command replaces it.
		m_bPaying = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		evmeNexPay.onActivityResult(requestCode, resultCode, data);
	}

	public String curqudao = "";
 	/**
 	 * Device ID read in onCreate and sent with each purchase analytics event.
 	 */
 	public String imeistring = null;

}
