package com.netease.eplay.device;

/**
 * 用来计算和操作文字的字节数。<br>
 * 多数情况下，汉字表达为2个字节，该类只考虑中文字符的情况
 *
 */
public class TextBytes {

	/**
	 * Static helpers only; no instances.
	 */
	private TextBytes() {
	}

	/**
	 * 计算一个CharSequence文本包含的字节数
	 * 
	 * @param text
	 *            文本
	 * @return 字节数
	 */
	public static int byteLength(CharSequence text) {
		int bytes = 0;
		if (text != null) {
			for (int i = 0; i < text.length(); ++i) {
				char c = text.charAt(i);
				// Chars 0x00 to 0xFF count as 1 byte and all others as 2. For example, "ab中"
				// counts 4. Each half of a surrogate pair counts 2, so one supplementary character
				// counts 4.
				if (c >= (char) 0x00 && c <= (char) 0xFF) {// 字节的范围[0,256)
					bytes++;
				}else{
					bytes += 2;
				}
			}
		}
		return bytes;
	}

	/**
	 * 按字节数截取一个字符串
	 * 
	 * @param text
	 *            原字符串
	 * @param bytes
	 *            要截取的字节数，不应为负数。为0时返回空串，原字符串为null时返回null。
	 * @return 截取后的子串，如果参数有误或其它异常时，返回空串
	 */
	public static CharSequence truncateToBytes(CharSequence text, int bytes) {
		if (text == null)
			return null;
		if (bytes == 0)
			return "";
		if (byteLength(text) <= bytes)
			return text;

		// Every char counts at least 1 byte, so a prefix of at most bytes chars is the longest
		// that can fit.
		// Shrinks the prefix one char at a time until it fits. For "中a中" with bytes 2, "中a" (3) is
		// too long and "中" (2) is returned. For bytes of 0 or more the empty prefix at i = 0
		// always fits, so the final return is reached only when bytes is negative.
		for (int i = Math.min(bytes, text.length()); i >= 0; --i) {
			CharSequence tmp = text.subSequence(0, i);
			if (byteLength(tmp) <= bytes) {
				return tmp;
			}
		}
		return "";
	}
}
