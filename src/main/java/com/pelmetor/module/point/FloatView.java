/*
 * Overlay window with a draggable logo button and a menu row of up to five icon items with red
 * dots. The constructor's initWindow replaces the config's menu with one default entry, picks a
 * window type by API level and inflates the menu view. It then adds itself to the WindowManager at
 * the left edge halfway down and starts the fade timer. A touch brings the logo to full opacity
 * and drags it; on release the logo snaps to the nearer screen edge and the fade restarts. Item
 * taps clear that item's red dot and pass its FloatData to FloatController.handleMenuAction.
 * Package-private fields are shared with FloatHandler and the click listeners.
 */
package com.pelmetor.module.point;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelmetor.remote.bean.FloatConfig;
import com.pelmetor.remote.bean.FloatData;
import com.pelmetor.remote.load.ImageLoader;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.utils.SystemUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatView extends FrameLayout implements View.OnTouchListener {


    /**
     * 定时淡出
     */
    static final int MSG_FADE_OUT = 100;
    /**
     * 第一次显示处理
     */
    static final int MSG_FIRST_SHOW_DONE = 101;
    /**
     * Cleared by showFloat after its first visible transition, or by MSG_FIRST_SHOW_DONE. Only
     * while it is true does showFloat restore full alpha and restart the fade.
     */
    boolean isFirstShow = true;


    /**
     * Window parameters for this view. Because gravity is TOP|LEFT, x and y are screen pixels from
     * the top-left corner, and every change takes effect only after updateViewLayout.
     */
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    /**
     * 可拖拽屏幕的宽 高
     */
    private int screenWidth, screenHeight;

    private FrameLayout floatRoot;
    /**
     * Summary dot on the logo, visible when any menu entry has its red point set. FloatHandler
     * moves it to the docked side.
     */
    ImageView redDot0;
    private ImageView redDot1;
    private ImageView redDot2;
    private ImageView redDot3;
    private ImageView redDot4;
    private ImageView redDot5;

    private RelativeLayout menuItem1;
    private RelativeLayout menuItem2;
    private RelativeLayout menuItem3;
    private RelativeLayout menuItem4;
    private RelativeLayout menuItem5;
    private Context context;

    /**
     * 是否吸附在右边
     */
    boolean isDockedRight;

    private ImageView logoView;
    /**
     * Row of menu items. It is hidden on creation, during a drag, after a fade and after taps on
     * the first four items.
     */
    LinearLayout menuLayout;
    /**
     * 是否在拖动
     */
    boolean isDragging;

    private ImageView menuImageFirst;
    private ImageView menuImageSecond;
    private ImageView menuImageThird;
    private ImageView menuImageFourth;
    private ImageView menuImageFifth;

    private ImageView marginRightIcon;
    private ImageView marginLeftIcon;
    /**
     * 是否需要延时隐藏
     */
    boolean fadePending;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so that thread must have
     * one; FloatHandler messages run there.
     */
    final Handler handler = new FloatHandler(this);

    /**
     * Set at the end of createMenuView. FloatHandler ignores MSG_FADE_OUT until it is true.
     */
    boolean isMenuReady;

    /**
     * The single Timer that runs every fadeTask. destroy cancels it and sets it to null.
     */
    private Timer timer;

    private TimerTask fadeTask;

    /**
     * Shares the list object from the FloatConfig passed in. initWindow clears it in place, so the
     * caller's FloatConfig is changed too.
     */
    private List<FloatData> menuList;
    /**
     * Size of menuList, read in initWindow after the list is reset, so it is always 1.
     */
    private int menuCount;

    public ImageLoader imageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);

    /**
     * All setup happens in initWindow, so the view is attached to the window and the fade timer is
     * running as soon as construction returns. A failed addView is only logged.
     */
    public FloatView(Context context, FloatConfig floatConfig) {
        super(context);
        initWindow(context, floatConfig);
    }

    /**
     * 创建浮点菜单View
     */
    private View createMenuView(Context context, int menuCount) {

        // Views are found by resource name through ResourceUtils rather than by generated R ids.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceUtils.getLayoutId(context, "sj_widget_float_view"), null);

        floatRoot = (FrameLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_view"));
        logoView = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_view_icon_imageView"));
        menuLayout = (LinearLayout) view.findViewById(ResourceUtils.getId(context, "sj_ll_menu"));

        marginRightIcon = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_marginRight"));
        marginLeftIcon = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_marginLeft"));

        menuImageFirst = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_first"));
        menuImageFirst.setOnClickListener(new FirstItemClickListener(this));

        menuImageSecond = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_second"));
        menuImageSecond.setOnClickListener(new SecondItemClickListener(this));

        menuImageThird = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_third"));
        menuImageThird.setOnClickListener(new ThirdItemClickListener(this));

        menuImageFourth = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_fourth"));
        menuImageFourth.setOnClickListener(new FourthItemClickListener(this));

        menuImageFifth = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_img_fifth"));
        // The fifth image gets FloatViewCloseListener rather than an item listener, so taps here
        // do not reach onFifthItemClick.
        menuImageFifth.setOnClickListener(new FloatViewCloseListener(this));

        redDot0 = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_0"));
        redDot1 = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_1"));
        redDot2 = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_2"));
        redDot3 = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_3"));
        redDot4 = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_4"));
        redDot5 = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_5"));

        menuItem1 = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_1"));

        menuItem2 = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_2"));

        menuItem3 = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_3"));

        menuItem4 = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_4"));

        menuItem5 = (RelativeLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_5"));

        // Icons, item visibility and per-item dots are set only when the network is available and
        // the list is non-empty; otherwise the items keep their layout defaults. this.context was
        // set in initWindow before this runs. With menuCount 1, only the first icon loads and
        // items 2 to 5 are hidden.
        if (SystemUtils.isNetworkAvailable(this.context) && menuList.size() > 0) {

            Logger.logInfo("FloatView  loadImage " + menuList.get(0).getIcon());
            imageLoader.loadImage(menuList.get(0).getIcon(), menuImageFirst, true);

            // redDot1 belongs to list index 0; each later dot follows its item the same way, and
            // redDot0 is the summary dot.
            if (menuList.get(0).isRedPiont()) {
                redDot1.setVisibility(View.VISIBLE);
            } else {
                redDot1.setVisibility(View.GONE);
            }


            if (menuCount >= 2) {
                imageLoader.loadImage(menuList.get(1).getIcon(), menuImageSecond, true);
                menuItem2.setVisibility(View.VISIBLE);

                if (menuList.get(1).isRedPiont()) {
                    redDot2.setVisibility(View.VISIBLE);
                } else {
                    redDot2.setVisibility(View.GONE);
                }
            } else {
                menuItem2.setVisibility(View.GONE);
            }

            if (menuCount >= 3) {
                imageLoader.loadImage(menuList.get(2).getIcon(), menuImageThird, true);
                menuItem3.setVisibility(View.VISIBLE);

                if (menuList.get(2).isRedPiont()) {
                    redDot3.setVisibility(View.VISIBLE);
                } else {
                    redDot3.setVisibility(View.GONE);
                }
            } else {
                menuItem3.setVisibility(View.GONE);
            }

            if (menuCount >= 4) {
                imageLoader.loadImage(menuList.get(3).getIcon(), menuImageFourth, true);
                menuItem4.setVisibility(View.VISIBLE);

                if (menuList.get(3).isRedPiont()) {
                    redDot4.setVisibility(View.VISIBLE);
                } else {
                    redDot4.setVisibility(View.GONE);
                }
            } else {
                menuItem4.setVisibility(View.GONE);
            }

            // The fifth item is shown only when the count is exactly 5.
            if (menuCount == 5) {
                imageLoader.loadImage(menuList.get(4).getIcon(), menuImageFifth, true);
                menuItem5.setVisibility(View.VISIBLE);

                if (menuList.get(4).isRedPiont()) {
                    redDot5.setVisibility(View.VISIBLE);
                } else {
                    redDot5.setVisibility(View.GONE);
                }
            } else {
                menuItem5.setVisibility(View.GONE);
            }
        }
        // Runs after the per-item dots are set, so the summary dot reflects the list. The side
        // layout then follows isDockedRight, which is still false on the first build, so the logo
        // starts on the left.
        refreshRedDot();
        setDockedRight(isDockedRight);
        // The touch and click listeners are set on the inflated child, not on this FrameLayout.
        view.setOnTouchListener(this);//移动菜单时，清除定时器

        view.setOnClickListener(new FloatViewToggleListener(this));

        // Measuring with UNSPECIFIED specs lets the view take its natural size before it is added.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        menuLayout.setVisibility(GONE);
        isMenuReady = true;
        return view;
    }

    /**
     * Keeps the config's own list and rewrites it in place to a single zhanghu entry, also forcing
     * the config's show flags, so the caller's menu is discarded. It then reads the display size,
     * fills the window parameters, adds the inflated menu as a child, attaches this view to the
     * window and starts the timer. The order matters: createMenuView reads menuList, menuCount and
     * this.context, and scheduleFade needs timer.
     */
    private void initWindow(Context context, FloatConfig floatConfig) {

        this.context = context;

        menuList = floatConfig.getMenuList();

        floatConfig.setShow(true);
        floatConfig.setMenuMum(1);
        floatConfig.setIsShow(true);
        FloatData data = new FloatData();
        data.setIcon("res://" + ResourceUtils.getDrawableId(context, "sj_menu_first"));
        data.setRedPiont(false);
        data.setUrl("zhanghu");
        menuList.clear();
        menuList.add(data);
        menuCount = menuList.size();

        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);


        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;


        layoutParams = new WindowManager.LayoutParams();

        // API 25 and up, and anything below 19, use TYPE_PHONE. API 19 to 24 use TYPE_TOAST,
        // except that one manufacturer string checked below gets TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key input with the app underneath while the overlay still receives
        // touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Overwrites the metrics height with getHeight; y then starts at half of it, e.g. 960 on a
        // 1920 px tall display.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        /**
         * 初始化x y坐标
         */
        layoutParams.x = 0;
        layoutParams.y = screenHeight / 2;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        /**
         * 添加最上层View
         */
        addView(createMenuView(context, menuCount));
        try {
            // addView can throw when the window type is not permitted. The exception is only
            // logged, the view stays unattached and the timer still starts.
            windowManager.addView(this, layoutParams);
        } catch (Exception e) {
            Logger.logInfo("7.1.1版本，权限不足 " + e);
        }
        timer = new Timer();
        scheduleFade();
    }


    /**
     * Aligns the root and the logo to the given side with zero margins and shows only that side's
     * margin icon. It does not change isDockedRight or the window position; callers set those.
     */
    void setDockedRight(boolean rightDocked) {
        if (rightDocked) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatRoot.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.RIGHT;
            floatRoot.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            logoView.setLayoutParams(params);
            marginLeftIcon.setVisibility(View.GONE);
            marginRightIcon.setVisibility(View.VISIBLE);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatRoot.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.LEFT;
            floatRoot.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            params.gravity = Gravity.LEFT;
            logoView.setLayoutParams(params);
            marginLeftIcon.setVisibility(View.VISIBLE);
            marginRightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 取消定时任务
     */
    private void cancelFadeTask() {
        // Cancelling stops future runs of the task but leaves the Timer usable for the next
        // scheduleFade.
        if (fadeTask != null) {
            fadeTask.cancel();
            fadeTask = null;
        }
    }

    /**
     * 移除菜单
     */
    private void removeFromWindow() {
        try {
            // removeView throws if the view was never attached, as after a failed addView in
            // initWindow; the exception is printed and ignored.
            windowManager.removeView(this);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 定时改变菜单的透明度
     */
    private void scheduleFade() {
        // Set before scheduling so that FloatHandler acts on the next MSG_FADE_OUT.
        fadePending = true;
        if (fadeTask != null) {
            try {
                fadeTask.cancel();
                fadeTask = null;
            } catch (Exception e) {
            }
        }
        // A TimerTask can be scheduled only once, so each call makes a new one.
        fadeTask = new FloatViewRefreshTask(this);
        if (fadePending) {// 延时操作
            // The first run comes after 4000 ms, then every 2000 ms until the task is cancelled.
            timer.schedule(fadeTask, 4000, 2000);
        }
    }

    private void refreshRedDot() {
        // Once redDot0 is GONE it stays GONE, because the loop runs only while the dot is visible
        // or invisible. Otherwise the dot is shown if any entry has its red point set and hidden
        // if none does.
        if (redDot0.getVisibility() != View.GONE) {
            for (FloatData data : menuList) {
                if (data.isRedPiont()) {
                    redDot0.setVisibility(VISIBLE);
                    return;
                }
            }
            redDot0.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the entry's red point before passing it on. It hides its own dot even when the list
     * is too short, then recomputes the summary dot. handleMenuAction receives this view's
     * context, which it uses only for url entries.
     */
    final void onFirstItemClick() {
        if (menuList != null && menuList.size() > 0) {
            FloatData data = menuList.get(0);
            data.setRedPiont(false);
            FloatController.getInstance().handleMenuAction(getContext(), data);
        }
        redDot1.setVisibility(GONE);
        refreshRedDot();
    }

    /**
     * Same steps as onFirstItemClick, for index 1 and redDot2.
     */
    final void onSecondItemClick() {
        if (menuList != null && menuList.size() > 1) {
            FloatData data = menuList.get(1);
            data.setRedPiont(false);
            FloatController.getInstance().handleMenuAction(getContext(), data);
        }
        redDot2.setVisibility(GONE);
        refreshRedDot();
    }

    /**
     * Same steps as onFirstItemClick, for index 2 and redDot3.
     */
    final void onThirdItemClick() {
        if (menuList != null && menuList.size() > 2) {
            FloatData data = menuList.get(2);
            data.setRedPiont(false);
            FloatController.getInstance().handleMenuAction(getContext(), data);
        }
        redDot3.setVisibility(GONE);
        refreshRedDot();
    }

    /**
     * Same steps as onFirstItemClick, for index 3 and redDot4.
     */
    final void onFourthItemClick() {
        if (menuList != null && menuList.size() > 3) {
            FloatData data = menuList.get(3);
            data.setRedPiont(false);
            FloatController.getInstance().handleMenuAction(getContext(), data);
        }
        redDot4.setVisibility(GONE);
        refreshRedDot();
    }

    /**
     * Same steps as onFirstItemClick, for index 4 and redDot5.
     */
    final void onFifthItemClick() {
        if (menuList != null && menuList.size() > 4) {
            FloatData data = menuList.get(4);
            data.setRedPiont(false);
            FloatController.getInstance().handleMenuAction(getContext(), data);
        }
        redDot5.setVisibility(GONE);
        refreshRedDot();
    }


    /**
     * Hides the view and queues MSG_FADE_OUT, then cancels the repeating task. The message is
     * handled later on the handler thread and docks the logo only if a fade is still pending and
     * the menu is ready.
     */
    public void hideFloat() {
        setVisibility(GONE);

        Message msg = handler.obtainMessage();
        msg.what = MSG_FADE_OUT;
        handler.sendMessage(msg);
        cancelFadeTask();
    }

    /**
     * 设置logo
     */
    void setLogoImage(String resName) {
        // The centre logo is made square by copying height into width; any other name halves the
        // current width. For example, with height 80 the centre logo gives width 80, and a
        // following edge logo gives 40. The params are changed in place without setLayoutParams.
        if (!TextUtils.isEmpty(resName)) {
            if ("sj_image_float_logo".equals(resName)) {//中间位置
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logoView.getLayoutParams();
                params.width = params.height;
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) logoView.getLayoutParams();
                params.width = params.width / 2;
            }
            logoView.setImageResource(ResourceUtils.getDrawableId(context, resName));
        }
    }

    /**
     * Acts only when the view was not already visible. On the first such show it restores the
     * centre logo at full alpha and starts the fade; later shows keep the docked look.
     */
    public void showFloat() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            if (isFirstShow) {
                setLogoImage("sj_image_float_logo");
                layoutParams.alpha = 1f;
                windowManager.updateViewLayout(this, layoutParams);
                scheduleFade();
                isFirstShow = false;
            }
        }
    }


    /**
     * Hides the view and queues the fade message, detaches from the window, and stops the task and
     * timer. It removes queued MSG_FADE_OUT last, so FloatHandler does not act on a view that has
     * been removed.
     */
    public void destroy() {
        hideFloat();
        removeFromWindow();
        cancelFadeTask();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            handler.removeMessages(MSG_FADE_OUT);
        } catch (Exception e) {
        }
    }


    /**
     * Re-reads the display size. In either orientation a right-docked logo moves to the new width,
     * while a left-docked one keeps its x and y. For example, after turning a 1080x1920 display to
     * landscape, a right-docked x becomes 1920.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int orientation = newConfig.orientation;
        int x = layoutParams.x;
        int y = layoutParams.y;
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖向
                if (isDockedRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = y;
                } else {
                    layoutParams.x = x;
                    layoutParams.y = y;
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:  //横向
                if (isDockedRight) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = y;
                } else {
                    layoutParams.x = x;
                    layoutParams.y = y;
                }
                break;
            default:
                break;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }


    /**
     * Touch point inside the view at ACTION_DOWN. Subtracting it from raw screen coordinates keeps
     * the same spot under the finger while dragging.
     */
    private float touchDownX;
    private float touchDownY;
    private int touchDownRawX;
    private int touchDownRawY;

    /**
     * @return 触摸事件的触发。 down：隐藏，显示logo;  move:拖动
     * up or cancel ：设置拖动后是否应该在左侧还是右侧。
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch event cancels the pending fade; only UP or CANCEL schedules a new one.
        cancelFadeTask();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                touchDownRawX = rawX;
                touchDownRawY = rawY;
                // A press restores the centre logo at full alpha before any drag begins.
                setLogoImage("sj_image_float_logo");
                layoutParams.alpha = 1f;
                windowManager.updateViewLayout(this, layoutParams);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts once the finger is more than 3 px from where it went down on the
                // screen, on either axis, and then follows the finger.
                if (isDragging || (Math.abs(rawX - touchDownRawX) > 3) || (Math.abs(rawY - touchDownRawY) > 3)) {
                    isDragging = true;
                    // For example, a finger at raw 500,800 that went down at 30,40 inside the view
                    // puts the window's top-left corner at 470,760.
                    layoutParams.x = (int) (rawX - touchDownX);
                    layoutParams.y = (int) (rawY - touchDownY);
                    windowManager.updateViewLayout(this, layoutParams);
                    menuLayout.setVisibility(GONE);
                    isMenuReady = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Snaps to the nearer half. With a width of 1080, an x of 540 or more docks right
                // at 1080, and anything less docks left at 0.
                if ((layoutParams.x) >= screenWidth / 2) {
                    layoutParams.x = screenWidth;
                    isDockedRight = true;
                } else if (layoutParams.x < screenWidth / 2) {
                    isDockedRight = false;
                    layoutParams.x = 0;
                }
                setLogoImage("sj_image_float_logo");
                setDockedRight(isDockedRight);
                scheduleFade();
                windowManager.updateViewLayout(this, layoutParams);
                touchDownY = 0;
                touchDownX = 0;
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still receives taps.
        return false;
    }
}
