/*
 * Two-step security-question panel. The question button sends the typed user name to
 * sendVerifyCode; the page answers by calling submit with that name and the questions. The submit
 * button then sends the stored name, the new password, the chosen question and the answer to
 * recoverBySecurity.
 */
package com.pelmetor.module.account.view;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

/**
 * Security question panel. The user name asks for the questions; once they arrive through submit,
 * the answer part is shown and sends the chosen question, its answer and the new password.
 */
public class SecurityFindTab extends FindPasswordTab {
    private EditText userNameEdit;
    private Button questionButton;
    private View answerPanel;
    private Spinner questionSpinner;
    private EditText answerEdit;
    private EditText passwordEdit;
    private Button submitButton;
    /**
     * The name given to submit; the recovery request uses it rather than the current text of the
     * name input, so editing the name afterwards has no effect.
     */
    private String userName;
    private SecurityFindListener listener;

    public SecurityFindTab(Activity activity) {
        super(activity, "sjviewpage_find_security");
    }

    @Override
    protected void initViews(View view) {
        userNameEdit = (EditText) findView("et_find_username_security");
        questionButton = (Button) findView("btn_find_question");
        answerPanel = findView("ll_find_answer");
        questionSpinner = (Spinner) findView("sp_find_question");
        answerEdit = (EditText) findView("et_find_answer");
        passwordEdit = (EditText) findView("et_find_newpwd");
        submitButton = (Button) findView("btn_find_security");
    }

    public void setListener(SecurityFindListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the security questions found for the user.
     */
    public void submit(String userName, List<String> questions) {
        this.userName = userName;
        questionSpinner.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_spinner_dropdown_item, questions));
        answerPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Both buttons are assigned in initViews, so createView must run first.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        questionButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }

    @Override
    public boolean handleClick(int viewId) {
        // Sends the trimmed name, for example "  bob" becomes "bob".
        if (viewId == questionButton.getId()) {
            listener.sendVerifyCode(userNameEdit.getText().toString().trim());
            return true;
        } else if (viewId == submitButton.getId()) {
            // The argument order is name, password, question, answer; getSelectedItem returns null
            // when the spinner has no items, and that null is passed on as the question.
            listener.recoverBySecurity(userName, passwordEdit.getText().toString().trim(),
                    (String) questionSpinner.getSelectedItem(), answerEdit.getText().toString().trim());
            return true;
        }
        return false;
    }
}
