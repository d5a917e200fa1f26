package stubs;

/**
 * For tests only: reads what reached the game engine stand-in (stubs/native/gl2jni.c).
 */
public class EngineRecord {
	static {
		System.loadLibrary("gl2jni");
	}

	/**
	 * The calls since the last take, one "name args" line each.
	 */
	public static native String take();
}
