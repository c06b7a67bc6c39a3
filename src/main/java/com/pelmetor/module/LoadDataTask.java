/*
 * Runnable posted to the web view that loads an HTML string as UTF-8 text/html with no base URL.
 */
package com.pelmetor.module;

class LoadDataTask implements Runnable {
	final WebJsBridge bridge;
	final String html;
	LoadDataTask(WebJsBridge webJsBridge, String html) {
		this.bridge = webJsBridge;
		this.html = html;
	}
	@Override
	public void run() {
		bridge.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

}
