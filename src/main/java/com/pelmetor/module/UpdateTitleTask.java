/*
 * Sets the bridge's title view to the title captured at construction when the task is run.
 */
package com.pelmetor.module;

class UpdateTitleTask implements Runnable {
	final WebJsBridge bridge;
	final String title;
	UpdateTitleTask(WebJsBridge webJsBridge, String title) {
		this.bridge = webJsBridge;
		this.title = title;
	}
	@Override
	public void run() {
		bridge.titleView.setText(title);
	}
}
