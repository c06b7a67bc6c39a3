package com.pelmetor.module;

class LoadDataTask implements Runnable {
	final WebJsBridge bridge;
	final String html;
	LoadDataTask(WebJsBridge webJsBridge, String url) {
		this.bridge = webJsBridge;
		this.html = url;
	}
	@Override
	public void run() {
		bridge.webView.loadData(html, "text/html;charset=utf-8", null);
	}

}
