/*
 * Static helpers shared across the app for unit conversion, time formatting, Gson list parsing,
 * view tweaks, asset and storage access, launching packages, downloading APKs and regex checks.
 * The agent and version come from the assets file dordavex.properties, and readAgentOverride lets
 * a text file on storage replace an agent passed in. showOverlayLayout is the one helper that uses
 * NoOpClickListener and RemoveOnAnimationEndListener, which swallow taps on the overlay and remove
 * it when its timer animation ends. The class keeps no fields, and every date format is built per
 * call.
 */
package com.pelmetor.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共工具类
 */
public class CommonUtils {

    /**
     * 密度转换，dp转pix
     *
     * @param context 上下文
     * @param dpValue dp比例大小
     * @return int
     */
    public static int dipToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: at
        // density 1.5, 15 dp gives 22.5 + 0.5, truncated to 23 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * px转dip
     *
     * @param context 上下文
     * @param pxValue 以像素值转为dp
     * @return int
     */
    public static int pxToDip(Context context, float pxValue) {
        // Inverse of dipToPx with the same rounding: 45 px at density 1.5 gives 30.0 + 0.5,
        // truncated to 30 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5F);
    }


    /**
     * 获取当前时间戳
     *
     * @return String
     */
    public static String currentTimestamp() {
        // Integer division truncates the millisecond part instead of rounding.
        long atime = System.currentTimeMillis() / 1000;//精确到秒
        return String.valueOf(atime);
    }

    /**
     * 获取当前日期格式 yyyy-MM-dd HH:mm:ss
     *
     * @return String
     */
    public static String currentDateTime() {
        // Uses the device's default time zone and locale; a new formatter per call means no
        // SimpleDateFormat instance is shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取当前日期 yyyy-MM-dd
     *
     * @return String
     */
    public static String currentDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    // get agent from assets/dordavex.properties
    public static String getAgentFromAssets(Context context) {
        // This literal is returned when the asset cannot be opened or read or has no agent key;
        // the IOException is only printed.
        String fromFile = "49app";
        Properties prop = new Properties();
        try (InputStream in = context.getAssets().open("dordavex.properties")) {
            prop.load(in);
            fromFile = prop.getProperty("agent", fromFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fromFile;
    }

    // get agent from 49app/hzagent.txt on external storage or in the cache dir
    public static String readAgentOverride(Context context, String defaultAgent) {
        // Looks for 49app/hzagent.txt under the external storage root, or under the cache dir when
        // storage is not mounted. The whole file becomes the agent, used as is with no trimming,
        // so a trailing newline stays in the result; a missing, empty or unreadable file returns
        // defaultAgent.
        String result = defaultAgent;
        String cacheDir;
        String appName = "49app";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            cacheDir = context.getCacheDir().getAbsolutePath();
        }
        File agentFile = new File(cacheDir + File.separator + appName + File.separator + "hzagent.txt");
        if (agentFile.exists()) {
            // The buffer is sized to the whole file; a single read fills it, and count records how
            // many bytes actually arrived.
            byte[] buf = new byte[Long.valueOf(agentFile.length()).intValue()];
            FileInputStream fis = null;
            int count = 0;
            try {
                fis = new FileInputStream(agentFile);
                count = fis.read(buf);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // a failed read leaves count at 0, so the default agent stays
            } finally {
                try {
                    if (fis != null) fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Math.max turns a -1 from read into 0, so an empty or failed read gives an empty
            // string and the default is kept; bytes are decoded with the platform default charset.
            String fromFile = new String(buf, 0, Math.max(count, 0));
            if (!TextUtils.isEmpty(fromFile)) result = fromFile;
        }
        return result;
    }

    // get version from assets/dordavex.properties
    public static String getVersionFromAssets(Context context) {
        // default version
        String defaultVersion = "1.0";

        // defaultVersion is replaced only after the properties load succeeds, so a missing asset
        // returns 1.0, and a missing version key also returns 1.0 through getProperty's default.
        String fromFile = null;
        Properties prop = new Properties();
        try (InputStream in = context.getAssets().open("dordavex.properties")) {
            prop.load(in);
            fromFile = prop.getProperty("version", defaultVersion);
            defaultVersion = fromFile;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return defaultVersion;
    }


    /**
     * 解析Json数据
     *
     * @param json json串
     * @param clazz 解析后将json转换成自定义的class
     * @return List
     */
    public static <T extends Object> ArrayList<T> parseJsonList(String json, Class<T> clazz) {
        // Null or empty input returns null, not an empty list, so callers must check before
        // iterating.
        if (TextUtils.isEmpty(json))
            return null;

        // The TypeToken subclass carries ArrayList<JsonObject> as a runtime type, which Gson needs
        // for a generic list; each element is parsed as a raw JsonObject and then converted to
        // clazz one by one. Malformed JSON makes Gson throw.
        Type listType = new JsonObjectListTypeToken().getType();
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(json, listType);

        ArrayList<T> objList = new ArrayList<T>();
        for (JsonObject obj : jsonObjs) {
            T objItem = new Gson().fromJson(obj, clazz);
            objList.add(objItem);
        }

        return objList;
    }


    /**
     * 显示覆盖层布局，duration毫秒后将其移除
     *
     */
    public static void showOverlayLayout(final Activity act, String layoutFileName, int duration) {
        // The layout id is looked up by name through ResourceUtils and the inflated overlay is
        // added straight to the window's decor view, so it sits above all of the activity's
        // content.
        final ViewGroup decorView = (ViewGroup) act.getWindow().getDecorView();
        int layoutId = ResourceUtils.getResourceId(act, layoutFileName, "layout");
        final ViewGroup overlayView = (ViewGroup) act.getLayoutInflater().inflate(layoutId, null);
        decorView.addView(overlayView);

        // 空点击监听，消费覆盖层上的点击
        overlayView.setOnClickListener(new NoOpClickListener());

        // Both alpha values are 1, so nothing changes on screen; duration in milliseconds only
        // decides when onAnimationEnd fires and the listener removes the overlay, e.g. 2000 keeps
        // it up about two seconds.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);// 透明度保持不变，仅用于计时
        alphaAnimation.setDuration(duration);
        alphaAnimation.setAnimationListener(new RemoveOnAnimationEndListener(overlayView, decorView));
        overlayView.startAnimation(alphaAnimation);
    }

    /**
     * 取出文本框的一个复合图片，设置边界后放到指定方向
     * 方向：0左，1上，2右，3下
     *
     * @param editText
     * @param direction
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setCompoundDrawable(EditText editText, int direction, int left, int top, int right, int bottom) {
        // direction indexes the array from getCompoundDrawables; a side with no drawable gives
        // null and setBounds throws NullPointerException, and an index above 3 throws
        // ArrayIndexOutOfBoundsException.
        Drawable compoundDrawable = editText.getCompoundDrawables()[direction];
        compoundDrawable.setBounds(left, top, right, bottom);
        // setCompoundDrawables sets all four sides, so the chosen drawable is kept and the other
        // three are cleared; unlike the WithIntrinsicBounds variant it uses the bounds set just
        // above.
        switch (direction) {
            case 0:
                editText.setCompoundDrawables(compoundDrawable, null, null, null);
                break;
            case 1:
                editText.setCompoundDrawables(null, compoundDrawable, null, null);
                break;
            case 2:
                editText.setCompoundDrawables(null, null, compoundDrawable, null);
                break;
            case 3:
                editText.setCompoundDrawables(null, null, null, compoundDrawable);
                break;
        }
    }

    /**
     * Returns the external storage root when mounted, otherwise the system data directory rather
     * than the app's own folder.
     */
    public static File getStorageDir() {
        File cacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = Environment.getExternalStorageDirectory();
        } else {
            cacheDir = Environment.getDataDirectory().getAbsoluteFile();
        }
        return cacheDir;
    }

    /**
     * Copies the asset to dest in 1 KB chunks and returns true only when the copy and both closes
     * finish. Any IOException is printed, shown to the user through MessageUtil with its text, and
     * gives false; the parent directory of dest must already exist.
     */
    public static boolean copyAsset(Context context, String source, String dest) {
        boolean result = false;
        try (InputStream is = context.getAssets().open(source);
             FileOutputStream os = new FileOutputStream(new File(dest))) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            // closed before result is set, so a failed close still returns false
            os.close();
            is.close();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            com.pelmetor.remote.load.MessageUtil.show(context, "出错啦" + e);
        }
        return result;
    }

    /**
     * 判断一个字符串是否为url
     *
     * @param url
     *            字符串
     * @return true:是URL，false:不是URL
     */
    public static boolean isValidUrl(String url) {
        boolean isurl = false;
        // Null or empty input returns false without logging.
        if (!TextUtils.isEmpty(url)) {
            String regex = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);
            isurl = matcher.matches();
            if (!isurl) {
                Logger.logWarn("您输入的URL地址不正确" + url);
                return isurl;
            } else {
                isurl = true;
            }
        }
        return isurl;
    }



    /**
     * 根据传过来的包名判断本机是否存在该程序
     *
     * @param context 上下文
     * @param packageName 包名
     * @return 存在返回true, 不存在返回false
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        // Fetches every installed package visible to the app and checks the names one by one.
        List<PackageInfo> packageinfos = manager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageinfos != null) {
            for (int i = 0; i < packageinfos.size(); i++) {
                String pacName = packageinfos.get(i).packageName;
                packageNames.add(pacName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 启动其他应用程序
     * @param context 上下文
     * @param packageName 包名
     * @return 返回true表示启动成功，否则是失败
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean result = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager pm = context.getPackageManager();
                // getLaunchIntentForPackage returns null when the package is absent or has no
                // launcher activity; the NullPointerException that follows, like any failure to
                // start, is swallowed and false is returned.
                Intent intent = pm.getLaunchIntentForPackage(packageName);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 打开网址
     * @param context 上下文
     * @param url 路径
     */
    public static void openUrl(Context context, String url) {
        try {
            // A URL no app can handle throws ActivityNotFoundException, which is caught and
            // printed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉起下载服务下载apk
     *
     * @param context
     * @param url     下载链接
     * @return apk id
     */
    public static long downloadApk(Context context, String url) {
        // Returns 0 when nothing is queued: null context, empty url, or an APK of the same name
        // already in Downloads, which is installed at once instead.
        long downID = 0;
        if (context != null && !TextUtils.isEmpty(url)) {
            String destinationDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The file name is everything after the last slash, so .../files/game.apk gives
            // game.apk; it is both the name checked for an earlier download and the
            // DownloadManager target, so two URLs ending in the same name share one file.
            String name = url.substring(url.lastIndexOf("/") + 1);
            String apkPath = destinationDir + File.separator + name;
            Logger.logError("download apk:" + url);
            Logger.logError("apk_name:" + apkPath);

            File apkFile = new File(apkPath);
            if (apkFile.exists()) {
                // 已下载则直接安装
                installApk(context, apkPath);
            } else {
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                //设置指定下载目录
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  // apk下载状态栏显示
                //获取下载ID
                downID = downloadManager.enqueue(request);
                Logger.logError("下载id：" + downID);
                Toast.makeText(context, "正在下载应用...", Toast.LENGTH_SHORT).show();
            }
        }
        return downID;
    }


    /**
     * 安装apk
     * @param context 上下文
     * @param apkPath apk路径
     */
    public static void installApk(Context context, String apkPath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive"); // 非Activity上下文启动Activity需设置NEW_TASK
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 格式化时间戳
     *
     * @param stamp
     * @return
     */
    public static String formatTimestamp(String stamp) {
        // Input is Unix seconds; appending 000 turns it into milliseconds, e.g. 1 becomes 1000 ms.
        // Null or empty gives an empty string, and a non-numeric value throws
        // NumberFormatException.
        if (stamp != null && !"".equals(stamp)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.sql.Date date = new java.sql.Date(Long.parseLong(stamp + "000"));
            return format.format(date);
        }
        return "";
    }



    /**
     * 格式化Unicode字符串
     * @param str
     * @return
     */
    public static String decodeUnicodeEscapes(String str) {
        if (str == null) { // handle null.
            return "";
        } else if (str.startsWith("\\u")) {
            StringBuffer backStr = new StringBuffer();
            String[] unicodeAry = str.split("\\\\u");
            for (int i = 1; i < unicodeAry.length; i++)
                backStr.append((char) Integer.parseInt(unicodeAry[i], 16));
            return backStr.toString();
        } else {
            return str;
        }
    }


    private static SimpleDateFormat getThreadDateFormat() {
        // A new ThreadLocal is made on every call, so get() is always null here and each call
        // builds and returns a fresh yyyy-MM-dd format in the China locale.
        ThreadLocal<SimpleDateFormat> formatThreadLocal = new ThreadLocal<SimpleDateFormat>();
        if (formatThreadLocal.get() == null) {
            formatThreadLocal.set(new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA));
        }
        return formatThreadLocal.get();
    }


    /**
     * 判断当前日期是否为今天
     * @param dateStr
     * @return
     */
    public static boolean isToday(String dateStr) {
        // Parses dateStr as yyyy-MM-dd and returns true only when its year and day of year both
        // equal the current ones; an unparsable string prints the error and returns false.
        try {
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTime(new Date(System.currentTimeMillis()));
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(getThreadDateFormat().parse(dateStr));

            if ( dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)){
                int now = nowCalendar.get(Calendar.DAY_OF_YEAR);
                int dayDiff = dateCalendar.get(Calendar.DAY_OF_YEAR) - now;
                return dayDiff == 0;
            }else{
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }




    /**
     * 是否为合法的IP地址
     * @param ip
     * @return
     */
    public static boolean isValidIp(String ip) {
        // Four dot-separated octets, each 0 to 255; a three-digit octet may begin with 0 or 1, so
        // 010 and 001 are accepted. matches() needs the whole string, so surrounding spaces fail.
        String regex = "(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|[0-1]\\d{2}|[1-9]?\\d)";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(ip);
        return matcher.matches();
    }


    /**
     * 检查当前时间是否在订单时间24小时以内
     * @param orderTime
     * @param nowTime
     * @return
     */
    public static boolean isWithin24Hours(String orderTime, String nowTime) {
        boolean flag = false;
        try {
            // M and d accept one- or two-digit month and day when parsing, so padded and unpadded
            // inputs both work; if either string fails to parse the result is false.
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
            Date begin = dfs.parse(orderTime);
            Date end = dfs.parse(nowTime);
            // The difference is absolute, so argument order does not matter; exactly 24 hours
            // returns true and 24 hours plus one second returns false.
            long between = Math.abs(begin.getTime() - end.getTime());
            double hours = between*1.0 / (1000 * 60 * 60);
            // 相差不超过24小时
            if(hours <= 24.0){
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 提取字符串中的QQ号码
     *
     * @return
     */
    public static String extractQqNumber(String text) {
        // Returns the first run of five or more digits that does not start with 0, or null: in id
        // 012345 the scan passes over the 0 and returns 12345.
        Pattern pattern = Pattern.compile("[1-9][0-9]{4,}");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }

    /**
     * 提取字符串中的电话号码
     *
     * @param text
     * @return
     */
    public static String extractPhoneNumber(String text) {
        // Finds a dash-separated landline form, 3 digits then 8, or 4 digits then 7 or 8; the
        // first alternative is tried first at each position, so 0755-1234567 fails it and matches
        // the second. Returns the first hit or null.
        Pattern pattern = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7,8}");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }



}
