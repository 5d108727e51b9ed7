/*
 * Holds only the numeric file-type code; the mime argument is discarded.
 */
package s;

/**
 * 表示文件类型的实体类
 */
public final class MimeType {
	public final int code;

	MimeType(int code, String mime) {
		this.code = code;
	}

}
