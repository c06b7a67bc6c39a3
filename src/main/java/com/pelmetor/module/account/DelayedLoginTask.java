/*
 * Runs the postponed agent login that startLogin schedules on the fragment's handler. It passes
 * the captured credentials and delay to the presenter, together with the fragment's activity and
 * loginInfo as they are when it runs.
 */
package com.pelmetor.module.account;

class DelayedLoginTask implements Runnable {
    final AccountLoginFragment host;
    final String username, password;
    final int delay;

    DelayedLoginTask(AccountLoginFragment host, String username, String password, int delay) {
        this.host = host;
        this.username = username;
        this.password = password;
        this.delay = delay;
    }

    @Override
    public void run() {
        host.presenter.agentLogin(host.getActivity(), host.loginInfo, username, password, delay);
    }
}
