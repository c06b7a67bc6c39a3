/*
 * Receives its presenter, then one of two pay address replies to load, and finally a result text
 * once paying ends.
 */
package com.pelmetor.module.pay.contract;

import com.pelmetor.remote.bean.AlipayQuickDao;
import com.pelmetor.remote.bean.BillUrlDao;

/**
 * View side of the pay page.
 */
public interface IPayView {

    void setPresenter(IPayPresenter presenter);

    void loadPayUrl(AlipayQuickDao alipayQuickDao);

    void loadYeekPayUrl(BillUrlDao billUrl);

    void onPayFinished(String result);
}
