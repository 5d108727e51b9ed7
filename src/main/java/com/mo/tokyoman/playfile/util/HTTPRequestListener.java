/*
 * Declares a callback that receives each incoming HTTP request, on top of the cybergarage listener
 * type with the same name.
 */
package com.mo.tokyoman.playfile.util;

import org.cybergarage.http.HTTPRequest;

public interface HTTPRequestListener extends org.cybergarage.http.HTTPRequestListener {
	/**
	 * 处理接收到的请求
	 * @param httpRequest 接收到的请求
	 */
	public void httpRequestRecieved(HTTPRequest httpRequest);
}
