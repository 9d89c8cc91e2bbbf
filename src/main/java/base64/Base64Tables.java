/*
 * Builds the standard Base64 alphabet once as two lookup tables: decodeTable maps ASCII codes to
 * 6-bit values, and encodeTable maps 0 to 63 back to characters.
 */
package base64;

public abstract class Base64Tables {
	public static final byte[] decodeTable = new byte[128];
	public static final char[] encodeTable = new char[64];

	static {
		// Every code starts invalid (-1) until a later loop maps it.
		for (int i = 0; i < 128; i++)
			decodeTable[i] = -1;
		for (int i = 'Z'; i >= 'A'; i--)
			decodeTable[i] = (byte) (i - 'A');
		for (int i = 'z'; i >= 'a'; i--)
			decodeTable[i] = (byte) (i - 'a' + ('Z' - 'A' + 1));
		// Digits follow both letter ranges, so '0' maps to 52.
		for (int i = '9'; i >= '0'; i--)
			decodeTable[i] = (byte) (i - '0' + ('z' - 'a' + 1) + ('Z' - 'A' + 1));
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		for (int i = 0; i <= 25; i++) {
			encodeTable[i] = (char) ('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			encodeTable[i] = (char) ('a' + j);
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			encodeTable[i] = (char) ('0' + j);
		}

		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}

	public static boolean isBase64(char test) {
		// The bound check runs first, so non-ASCII characters never index past the table.
		return (test < 128 && decodeTable[test] != -1);
	}
}
