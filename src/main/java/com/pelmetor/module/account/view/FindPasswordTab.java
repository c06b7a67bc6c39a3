package com.pelmetor.module.account.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.utils.ResourceUtils;

/**
 * One panel of the password recovery page. The panel is shown only while the page's mode equals
 * its own mode, and the page hands every click back to each panel through handleClick.
 */
public abstract class FindPasswordTab {
    protected Activity activity;
    private String layoutName;
    private View view;
    private int mode;

    public FindPasswordTab(Activity activity, String layoutName) {
        this.activity = activity;
        this.layoutName = layoutName;
    }

    /**
     * Must run before getView, onModeChanged, findView or setOnClickListener, since view stays
     * null until then.
     */
    public void createView(LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached here; the caller adds it to the parent.
        view = inflater.inflate(ResourceUtils.getResourceId(activity, layoutName, "layout"), parent, false);
        initViews(view);
    }

    /**
     * Looks up the panel's views once it is inflated.
     */
    protected abstract void initViews(View view);

    /**
     * mode defaults to 0, so a panel with no mode set is visible while the page mode is 0.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public View getView() {
        return view;
    }

    public void onModeChanged(int currentMode) {
        // GONE rather than INVISIBLE, so hidden panels take no space in the parent.
        view.setVisibility(currentMode == mode ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the page's listener on the panel's buttons.
     */
    public abstract void setOnClickListener(View.OnClickListener listener);

    /**
     * Returns true when viewId is one of this panel's buttons, after running its action.
     */
    public abstract boolean handleClick(int viewId);

    protected View findView(String name) {
        return view.findViewById(ResourceUtils.getViewId(activity, name));
    }
}
