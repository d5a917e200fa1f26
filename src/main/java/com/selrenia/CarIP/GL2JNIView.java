/*
 * Configures an RGB surface for GLES 2, with alpha only when translucent, and routes everything to
 * static GL2JNILib calls. The renderer's callbacks run on GLSurfaceView's own thread, so the save
 * field is read and cleared there. ProcessEvent calls the library on whichever thread invokes it.
 */
package com.selrenia.CarIP;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's OpenGL ES 2 surface. The renderer starts the engine, hands it the saved game once
 * its scene is up, and steps it each frame; touches go straight to the engine.
 */
public class GL2JNIView extends GLSurfaceView {

	/**
	 * Filled by FullscreenActivity.ReadFile; handed to the engine once, then cleared.
	 */
	public String m_SaveFileInfo;

	public GL2JNIView(Context context) {
		super(context);
	}

	public void init(AssetManager assetManager, boolean translucent, int depth, int stencil) {
		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}
		// GLSurfaceView needs the version and config chooser set before setRenderer, which may be
		// called only once per view.
		setEGLContextClientVersion(2);
		// For example, init(am, false, 16, 0) asks for 8-bit red, green and blue, no alpha, and a
		// 16-bit depth buffer.
		setEGLConfigChooser(8, 8, 8, translucent ? 8 : 0, depth, stencil);
		setRenderer(new Renderer(assetManager));
	}

	/**
	 * type: 1 down, 2 up, 3 move, 4 cancel.
	 */
	public void ProcessEvent(int x, int y, int type) {
		switch (type) {
		case 1:
			GL2JNILib.touchBegin(x, y);
			break;
		case 2:
			GL2JNILib.touchEnd(x, y);
			break;
		case 3:
			GL2JNILib.touchMove(x, y);
			break;
		case 4:
			GL2JNILib.touchCancel(x, y);
			break;
		}
	}

	private class Renderer implements GLSurfaceView.Renderer {
		private final AssetManager mAssetManager;
		private long mLastTime;

		Renderer(AssetManager assetManager) {
			mAssetManager = assetManager;
		}

		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		/**
		 * Runs on every size change, not only the first.
		 */
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			GL2JNILib.init(width, height, mAssetManager);
			// Resetting the clock here keeps the first step from counting the engine setup time.
			mLastTime = SystemClock.uptimeMillis();
		}

		public void onDrawFrame(GL10 gl) {
			if (m_SaveFileInfo != null && GL2JNILib.IsSceneInited()) {
				GL2JNILib.SetSaveString(m_SaveFileInfo);
				m_SaveFileInfo = null;
			}
			long now = SystemClock.uptimeMillis();
			// The elapsed time is cast to int; frames at 1000 and 1016 ms step the engine by 16.
			GL2JNILib.step((int) (now - mLastTime));
			mLastTime = now;
		}
	}
}
