/*
 * Holds a line length fixed at zero and a mutable Android log level.
 */
package base64;

public abstract class Base64Settings {
	public static final int lineLength;
	public static int logLevel = android.util.Log.DEBUG;

	static {
		lineLength = 0;
		System.getProperty("line.separator");
	}
}
