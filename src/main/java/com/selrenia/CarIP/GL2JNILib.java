/*
 * Declares the Java side of the native game library. The static block loads fmodex and then gl2jni
 * when the class initializes, so each native method is bound before first use, and a missing
 * library makes the class fail to initialize. Activity code drives it with input (touches,
 * SetAccel), lifecycle calls and the save string, and reads game state back for analytics.
 */
package com.selrenia.CarIP;

import android.content.res.AssetManager;

public class GL2JNILib {
	
	public GL2JNILib() {
	}
	static {
		System.loadLibrary("fmodex");
        System.loadLibrary("gl2jni");
    }
    public static native void init(int width, int height, AssetManager asset);			
    public static native void step(int renderTime);	
    
    public static native void touchBegin(int x, int y);
    public static native void touchMove(int x, int y);
    public static native void touchEnd(int x, int y);
    public static native void touchCancel(int x, int y);
    
    public static native void SetAccel(float x, float y, float z);
    
    /**
     * Native-to-Java command channel: FullscreenActivity polls this and writes 0 back after
     * reading a nonzero code.
     */
    public static native int  GetCommandType();
    public static native void SetCommandType(int nCommandType);
    
	public static native void SetThreadPause();
	public static native String GetSaveString();
	public static native void SetSaveString(String sSaveString);
	public static native void SetQuDaoIndex(int nQuDaoIndex);
	public static native void SetStrInfo(int nType, String sInfo);
	public static native void SetShengYin(int nOn);
	public static native boolean IsSceneInited();
	
	public static native void GameExit();
	public static native void SceneInit();
	public static native void SetTime(int minute, int second);
	public static native void SetDate(int date);
	public static native void SetDate1(int date);
	public static native void SetWeek(int week);
	
	public static native int GetCurCarLevel();
	public static native String GetCurCarName();
	public static native int GetCurStageIndex();

	public static native int GetCurCoinCount();
	public static native int GetCurDanQiCount();
	public static native int GetCurDaoDanCount();
	public static native int GetCurDunPaiCount();
	
	public static native int GetBuyedCarCount();
	public static native String GetCarNameByBuyIndex(int nCarIndex);
	public static native int GetCarLevelByBuyIndex(int nCarIndex);
	
	public static native int GetDrawFrameIndex();
	
	/**
	 * Java-to-native direction, used for pay results and for command codes the handler does not
	 * consume.
	 */
	public static native int GetCommandTypeIn();
	public static native void SetCommandTypeIn(int nCommandType);
	public static native void SetPause(int nPause);
}
