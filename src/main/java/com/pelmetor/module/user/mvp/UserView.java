/*
 * View side of the pair: through ValueReceiver, it gets its UserPresenter by onReceive.
 */
package com.pelmetor.module.user.mvp;

import com.pelmetor.module.ValueReceiver;

public interface UserView extends ValueReceiver<UserPresenter>{
}
