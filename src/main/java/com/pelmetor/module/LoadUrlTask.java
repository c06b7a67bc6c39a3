/*
 * Runnable posted to the web view so that loadUrl runs on its thread rather than on the bridge
 * thread.
 */
package com.pelmetor.module;

class LoadUrlTask implements Runnable {
	final WebJsBridge bridge;
	final String url;
	LoadUrlTask(WebJsBridge webJsBridge, String url) {
		this.bridge = webJsBridge;
		this.url = url;
	}
	@Override
	public void run() {
		bridge.webView.loadUrl(url);
	}
}
