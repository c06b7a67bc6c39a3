/*
 * Carries floating-ball widget settings read by Gson: a show flag, a menu count and a list of
 * FloatData entries, with initializers giving true, 2 and an empty list when keys are absent.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloatConfig implements Serializable {
    //悬浮组件dao
    @SerializedName("menuMum")
    int menuNum = 2; //悬浮球菜单数
    @SerializedName("isShow")
    boolean isShow = true; //是否显示

    @SerializedName("menu")
    List<FloatData> menu = new ArrayList();
    public FloatConfig() {}

    /**
     * getIsShow and isShow read the same field, and setIsShow and setShow write it, so either pair
     * can be used.
     */
    public boolean getIsShow() {
        return this.isShow;
    }

    public List<FloatData> getMenuList() {
        return this.menu;
    }

    /**
     * menuNum comes from the JSON key "menuMum"; it is stored apart from the menu list, and
     * nothing here keeps the two in step.
     */
    public int getMenuMum() {
        return this.menuNum;
    }

    public boolean isShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setMenuList(List<FloatData> menu) {
        this.menu = menu;
    }

    public void setMenuMum(int menuNum) {
        this.menuNum = menuNum;
    }

    public void setShow(boolean show) {
        this.isShow = show;
    }

    public String toString() {
        return "Float{menuMum=" + this.menuNum + ", isShow=" + this.isShow + ", menu=" + this.menu + '}';
    }
}
