/*
 * Lazily created singleton factory that maps a stage code to a concrete task. Only
 * EXECUTE_PAY_CONFIG yields a task (a ConnectNetTask_Config); every other code returns null, so
 * callers must check the result before calling execute.
 */
package com.EvmeNex.Log.ConnectNetTask;

import android.app.Activity;

import com.EvmeNex.Pay.PayBean;

public class ConnectNetTaskManager
{
	private static ConnectNetTaskManager instance = null;

	private ConnectNetTaskManager()
	{

	}

	public static ConnectNetTaskManager getInstance()
	{
		if (instance == null)
		{
			instance = new ConnectNetTaskManager();
		}
		return instance;
	}

	public ConnectNetTask GetConnectNetTask(int _stage, Activity context, String action,
			PayBean _payBean,String _PayResult)
	{
		ConnectNetTask mConnectNetTask = null;
		switch (_stage)
		{
		case ConnectNetTask.EXECUTE_PAY_CONFIG:
			mConnectNetTask = new ConnectNetTask_Config(context, action, _payBean,_PayResult);
			break;
		}
		return mConnectNetTask;
	}
}
