/*
 * Shows text prompts, notices and the phone or real-name dialog one at a time on top of the
 * current Activity. enqueue first asks shouldShowDialog, which keeps per-tag times and counters in
 * a "<tag>_record" preference file. Accepted requests go to the end of a FIFO list, and
 * showNextDialog removes the head only when no dialog is showing. Each show method sets isShowing
 * and attaches listeners built with this queue, and DialogHandler on the main looper calls back
 * into showNextDialog or dispatchTask.
 */
package com.pelmetor.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelmetor.config.AppConfig;
import com.pelmetor.remote.bean.NoticeDao;
import com.pelmetor.utils.AccountStore;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.wight.ActionDialog;
import com.pelmetor.wight.NoticeDialog;
import com.pelmetor.wight.RealNameDialog;

import java.util.LinkedList;

class DialogQueue {
    /**
     * Each type expects a specific payload class: 1 a String, 2 a NoticeDao and 3 an Integer
     * prompt code (1 phone, 2 ID card).
     */
    static final int TYPE_TEXT = 1;
    static final int TYPE_NOTICE = 2;
    static final int TYPE_INTEGER = 3;

    static final int MSG_SHOW_NEXT = 492001;
    static final int RESULT_CONFIRM = 1;
    static final int RESULT_CANCEL = 2;
    static final int RESULT_DISMISS = 3;

    /**
     * Replaced on every accepted enqueue, so each dialog opens on the Activity from the most
     * recent accepted request.
     */
    Activity currentActivity;
    LinkedList<DialogParams> queue = new LinkedList<>();
    /**
     * Set by the show methods; within this class it is cleared only on the empty-URL notice path,
     * so the next queued dialog depends on code outside this class.
     */
    boolean isShowing = false;

    Handler handler;

    DialogQueue() {
        handler = new DialogHandler(this, Looper.getMainLooper());
    }

    private void scheduleNext(int delayMs) {
        if (queue.size() > 0 && !isShowing) {
            handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, delayMs);
        }
    }

    /**
     * @param type    1 : 提示(String); 2 : 公告(NoticeDao); 3 : 绑定手机或实名认证框(Integer)
     */
    void enqueue(Activity activity, int type) {
        // The shorter overloads pass a null tag, and Java string concatenation turns that into the
        // shared record file "null_record".
        enqueue(activity, null, type, null, 0);
    }

    void enqueue(Activity activity, int type, Object obj) {
        enqueue(activity, null, type, obj, 0);
    }

    void enqueue(Activity activity, String tag, int type, Object obj) {
        enqueue(activity, tag, type, obj, 0);
    }

    /**
     * showNextDialog runs even when the request is rejected, so an idle queue still advances to
     * any waiting dialog.
     */
    public void enqueue(Activity activity, String tag, int type, Object obj, int mode) {
        if (shouldShowDialog(activity, tag, type, obj)) {
            currentActivity = activity;

            DialogParams dialogParams = new DialogParams();
            dialogParams.type = type;
            dialogParams.payload = obj;
            dialogParams.tag = tag;
            dialogParams.mode = mode;
            queue.addLast(dialogParams);
        }

        showNextDialog();
    }

    /**
     * Returns the decision and updates stored times and counters as a side effect, so calling it
     * twice for one request counts twice.
     */
    boolean shouldShowDialog(Activity activity, String tag, int type, Object payload) {
        boolean shouldShow = false;
        int actualType = 0;
        // Only an Integer payload sets actualType; for other payloads it stays 0, which selects
        // neither popup limit below.
        if (payload != null && payload instanceof Integer) {
            actualType = (Integer)payload;
        }
        SharedPreferences prefs = activity.getSharedPreferences(tag + "_record", Context.MODE_PRIVATE);
        SharedPreferences.Editor dialogEditor = prefs.edit();
        String now = CommonUtils.currentDateTime();
        String lastLoginTime = prefs.getString("last_login_time", "");
        String firstLoginTime = prefs.getString("first_login_time", "");
        // The first call on a new tag stores now as both the first and last time, and these are
        // then compared with now.
        if (TextUtils.isEmpty(firstLoginTime)) {
            dialogEditor.putString("first_login_time", now);
            dialogEditor.commit();
            firstLoginTime = now;
        }
        if (TextUtils.isEmpty(lastLoginTime)) {
            dialogEditor.putString("last_login_time", now);
            dialogEditor.commit();
            lastLoginTime = now;
        }
        boolean withIn24Hours = CommonUtils.isWithin24Hours(lastLoginTime, now);
        // Once a check falls outside the window, last_login_time moves to now, so later checks
        // compare against this new time.
        if (!withIn24Hours) {
            dialogEditor.putString("last_login_time", now);
            dialogEditor.commit();
        }
        boolean isFirstToday = CommonUtils.isToday(firstLoginTime);

        switch (type) {
            case TYPE_TEXT :
                // A text prompt is shown only when isToday(firstLoginTime) and
                // isWithin24Hours(lastLoginTime, now) both return false.
                if (!isFirstToday && !withIn24Hours) {
                    shouldShow = true;
                }
                break;
            case TYPE_NOTICE :
                shouldShow = true;
                break;
            case TYPE_INTEGER: {
                // A forced ID-card check skips all counting, matching the hidden close button in
                // showIntegerDialog.
                if (actualType == 2 && AppConfig.validateConfig.logOn.isForce) {
                    shouldShow = true;
                    break;
                }
                AccountStore store = new AccountStore(activity);
                int limit = 3;
                if (actualType == 2) {
                    // These limits are written by SjyxSDK.handleLoginResult from the login reply's
                    // popupTimes; without a stored value the default is 3.
                    limit = store.getPrefInt("jw_account_file_name", "pupuptime_idcard", 3);
                } else if (actualType == 1) {
                    limit = store.getPrefInt("jw_account_file_name", "pupuptime_mobile", 3);
                }
                // A limit of 0 means the dialog is shown every time and no counter is kept.
                if (limit == 0) {
                    shouldShow = true;
                    break;
                }
                int promptCount = prefs.getInt("show_bound_phone" + actualType, 0);
                // Example with limit 3 inside the window: stored counts 0, 1 and 2 each show the
                // dialog and become 1, 2 and 3; at 3 the dialog is skipped. Outside the window the
                // count restarts at 1 and the dialog is shown.
                if (withIn24Hours) {
                    if (promptCount < limit) {
                        dialogEditor.putInt("show_bound_phone" + actualType, promptCount + 1);
                        dialogEditor.commit();
                        shouldShow = true;
                    }
                } else {
                    dialogEditor.putInt("show_bound_phone" + actualType, 1);
                    dialogEditor.commit();
                    shouldShow = true;
                }
            } break;
        }

        dialogEditor.apply();

        return shouldShow;
    }

    final void showNextDialog() {
        if (queue.size() > 0 && !isShowing) {
            // The entry leaves the queue before it is shown; if its payload does not match its
            // type, nothing is shown, isShowing stays false, and the queue waits for the next
            // enqueue or MSG_SHOW_NEXT.
            dispatchTask(queue.removeFirst());
        }
    }

    void dispatchTask(DialogParams params) {
        switch (params.type) {
            case TYPE_TEXT:
                showTextDialog(params.payload);
                break;
            case TYPE_NOTICE:
                showNotice(params.payload);
                break;
            case TYPE_INTEGER:
                showIntegerDialog(params.payload);
                break;
        }
    }

    private void showIntegerDialog(Object param) {
        if (param instanceof Integer) {
            isShowing = true;

            int promptType = (Integer)param;
            RealNameDialog dialog = new RealNameDialog(currentActivity, promptType);
            dialog.setListener(new DialogCallbackAdapter(this));
            dialog.setOnDismissListener(new StateFlagOnDismissListener(this));
            dialog.setCancelable(false);
            dialog.show();

            // The close button is set after show(); it is hidden only for a forced ID-card prompt.
            if (AppConfig.validateConfig.logOn.isForce && promptType == 2) {
                dialog.setCloseButtonVisible(false);
            } else {
                dialog.setCloseButtonVisible(true);
            }
        }
    }

    private void showTextDialog(Object param) {
        if (param instanceof String) {
            isShowing = true;

            String txt = (String)param;
            ActionDialog dialog = new ActionDialog(currentActivity, txt, new ActionButtonClickListener(this));
            dialog.setOnDismissListener(new ReleaseFlagOnDismissListener(this));
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void showNotice(Object param) {
        if (param instanceof NoticeDao) {
            isShowing = true;

            NoticeDao noticeDao = (NoticeDao) param;
            // A notice without a URL is consumed without a dialog, and the flag is reset so the
            // next entry is tried immediately.
            if (TextUtils.isEmpty(noticeDao.getUrl())) {
                isShowing = false;
                showNextDialog();
            } else {
                NoticeDialog dialog = new NoticeDialog(currentActivity, noticeDao.getUrl(), "公告", new NoticeDialogCloseListener(this));
                dialog.setOnDismissListener(new ResetFlagOnDismissListener(this));
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Drops the Activity and all pending entries; the handler reference is nulled here, but
     * DialogHandler still holds this queue.
     */
    public void release() {
        currentActivity = null;
        queue.clear();
        handler = null;
    }
}
