/*
 * Presenter side of the user page's MVP pair. It adds nothing to OnAcceptRejectListener, whose
 * onAccept and onReject the fragment calls when it is created and destroyed.
 */
package com.pelmetor.module.user.mvp;

import com.pelmetor.module.OnAcceptRejectListener;

public interface UserPresenter extends OnAcceptRejectListener {
}
