/*
 * Resolves request codes to full URLs and keeps a host list that hostIndex walks through, three
 * attempts per host. getUrl first asks AccountUrls and returns its answer when it is non-empty;
 * otherwise it builds a pay or other URL from the host that hostIndex selects. nextHost and
 * advanceHost move hostIndex, saveHosts stores the list in SharedPreferences with the host in use
 * first, and loadHosts reads that list back. The state lives in a lazily created singleton,
 * alongside the static payModule.
 */
package com.pelmetor.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelmetor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ServerUrlManager {
    private String primaryHost;
    private String backupHost;
    /**
     * Starts with two entries. loadHosts clears it only when the stored array has entries and then
     * adds at least one, so the list keeps at least one host.
     */
    private List<String> hosts = null;
    // each host gets three attempts, so hostIndex / 3 is the position in hosts
    private int hostIndex = 0;
    private boolean hostSwitched = false;

    private int regionId = 0;
    private String regionSuffix = "ly";

    private static ServerUrlManager instance = null;

    public static final String PROTOCOL_PREFIX = "https://";
    public static final String DOT = ".";
    public static final String VERSION_7_PATH = "/V7";
    public static final String VERSION_8_PATH = "/V8";
    public static final String VERSION_9_PATH = "/V9";
    public static final String COMMON_SEGMENT = "Common";
    public static final String LOGIN_SEGMENT = "Login";
    public static final String USER_SEGMENT = "User";
    public static final String PAY_SEGMENT = "Pay";
    public static final String NEW_PAY_SEGMENT = "newpay";

    /**
     * Holds "Pay" until the first getInstance, whose constructor sets it to "newpay"; getUrl
     * passes this static value to the builders.
     */
    public static String payModule = PAY_SEGMENT;

    private ServerUrlManager() {
        primaryHost = "api.sdk.sdkhost.example";
        backupHost = "api.sdk.sdkhost.example";

        hosts = new ArrayList<>();

        payModule = NEW_PAY_SEGMENT;
        hosts.add(primaryHost);
        hosts.add(backupHost);
    }

    public static ServerUrlManager getInstance() {
        if (instance == null) {
            instance = new ServerUrlManager();
        }

        return instance;
    }

    private String buildUrl(String subPathPrefix, String path) {

        if (CommonUtils.isValidIp(subPathPrefix)) {
            return PROTOCOL_PREFIX + subPathPrefix + path;
        }

        if ("jw2".equals("jw2")) {
            return PROTOCOL_PREFIX + subPathPrefix + path;
        }
        return PROTOCOL_PREFIX + regionId + DOT + regionSuffix + DOT + subPathPrefix + path;
    }

    private String buildPayUrl(String subPathPrefix, String payModule, String path) {

        if (CommonUtils.isValidIp(subPathPrefix)) {
            return PROTOCOL_PREFIX + subPathPrefix + path;
        }

        if ("jw2".equals("jw2")) {
            return payModule.equals(ServerUrlManager.payModule) ?
                    "https://pay.nsdk.sdkhost.example" + path :
                    PROTOCOL_PREFIX + payModule + DOT + subPathPrefix + path;
        }

        return PROTOCOL_PREFIX + payModule + ".api" + DOT + subPathPrefix + path;
    }

    private String buildUrlWithModule(String subPathPrefix, String payModule, String path) {

        if (CommonUtils.isValidIp(subPathPrefix)) {
            return PROTOCOL_PREFIX + subPathPrefix + path;
        }

        if ("jw2".equals("jw2")) {
            return PROTOCOL_PREFIX + subPathPrefix + path;
        }

        return PROTOCOL_PREFIX + regionId + DOT + regionSuffix + DOT + payModule + DOT + subPathPrefix + path;
    }

    public String getUrl(int apiCode) {

        String url = "";

        // Three consecutive hostIndex values share one host. With two hosts, 0-2 select the first
        // and 3-5 the second, and 6, which nextHost can reach, falls back to the first here.
        int hostPos = hostIndex / 3;
        if (hostPos > hosts.size() - 1)
            hostPos = 0;
        String host = hosts.get(hostPos);

        // Checked before the switch, so a code listed in AccountUrls would shadow the same code
        // below; the two sets of codes are disjoint.
        url = AccountUrls.getInstance().getUrl(apiCode);

        if (!TextUtils.isEmpty(url))
            return url;

        switch (apiCode) {
            case 10:
                url = buildPayUrl(host, payModule, "/pay/Pay/GetConfig");
                break;
            case 11:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/GetAlipayKey");
                break;
            case 12:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/NewAlipayQuick");
                break;
            case 13:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/AlipayQuickWap");
                break;
            case 14:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/WeChatWapPay");
                break;
            case 15:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/getVirtualMoney");
                break;
            case 16:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/YeepayOnekeyPay");
                break;
            case 17:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/Platform");
                break;
            case 18:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/YeePay");
                break;
            case 19:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/Give49app");
                break;
            case 20:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/Mo9Pay");
                break;
            case 21:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/VnetonePay");
                break;
            case 23:
                url = buildPayUrl(host, payModule, "/pay/Pay/payVoucher");
                break;
            case 26:
                url = buildUrlWithModule(host, payModule, VERSION_9_PATH + "/Voucher/SJVoucher");
                break;
            case 27:
                url = buildUrl(host, "/Api/ThirdLogin/login");
                break;
            case 28:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/MolPay");
                break;
            case 29:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/GooglePay");
                break;
            case 31:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/otherpay");
                break;
            case 32:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/otherpay1");
                break;
            case 33:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/otherpay2");
                break;
            case 34:
                url = buildUrlWithModule(host, payModule, "/Common/Pay/otherpay3");
                break;
            case 36:
                url = buildPayUrl(host, payModule, "/pay/Pay/unifypay");
                break;

            case 37:
                // /Pay/pay/anewPay
                url = buildPayUrl(host, payModule, "/Pay/pay/anewPay");
                break;

            case 39:
                url = buildUrlWithModule(host, payModule, VERSION_9_PATH + "/Common/Pay/GetAndroidConfig");
                break;

            // Unknown codes return the empty string, not null.
            default:
                break;
        }
        return url;
    }

    public void setRegion(int region, String regionSuffix) {
        // Stores the values read by the region-prefixed forms in buildUrl and buildUrlWithModule;
        // nothing else in this class reads them.
        this.regionId = region;
        this.regionSuffix = regionSuffix;
    }

    public void loadHosts(Context context) {

        SharedPreferences sp = context.getSharedPreferences("dordavex_url", Context.MODE_PRIVATE);
        // The stored value is a JSON array of host strings written by saveHosts; a missing or
        // empty value leaves the current list as it is.
        String localUrls = sp.getString("base_url", "");
        if (!TextUtils.isEmpty(localUrls)) {
            try {
                JSONArray jsonArray = new JSONArray(localUrls);
                int limit = jsonArray.length();
                if (limit > 0)
                    hosts.clear();

                for (int i = 0; i < limit; i++) {
                    // Non-string elements are turned into text with String.valueOf, and repeated
                    // hosts are kept once, in the order first seen.
                    String host = String.valueOf(jsonArray.get(i));
                    if (!hosts.contains(host))
                        hosts.add(host);
                }
            } catch (JSONException e) {
                e.printStackTrace();

                // Malformed JSON fails while being parsed, before the list is cleared, so the
                // in-memory hosts are unchanged; removing the key stops later loads from failing
                // on it.
                sp.edit().remove("base_url").apply();
            }
        }
    }

    public void setHosts(List<String> hostList) {
        if (hostList == null || hostList.size() <= 0)
            return;

        if ("jw2".equals("jw2"))
            return;

        hosts.clear();
        hosts.addAll(hostList);
        hostIndex = 0;
    }

    public void nextHost() {
        // Adds one attempt while the current position is in range and wraps to 0 otherwise. With
        // two hosts the index runs from 0 to 6: the step from 5 to 6 happens because 5 / 3 = 1 is
        // still in range, and the following call resets it.
        if (hostIndex / 3 <= hosts.size() - 1)
            hostIndex++;
        else
            hostIndex = 0;
    }

    /**
     * Moves the host in use to the front before persisting, so the next loadHosts starts with the
     * host that last worked; hostIndex follows it to position 0, keeping its attempts.
     */
    public void saveHosts(Context context) {

        int pos = hostIndex / 3;
        // When the index points past the list, for example 6 with two hosts, the order is saved
        // unchanged.
        if (pos <= hosts.size() - 1) {
            String current = hosts.remove(pos);
            hosts.add(0, current);
            hostIndex %= 3;
        }

        JSONArray jsonArray = new JSONArray();
        for (String host : hosts)
            jsonArray.put(host);

        SharedPreferences sp = context.getSharedPreferences("dordavex_url", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Written under the same preference file and key that loadHosts reads; apply writes to
        // disk asynchronously.
        editor.putString("base_url", jsonArray.toString());
        editor.apply();
    }

    public void advanceHost() {
        // skip the remaining attempts of the current host
        hostIndex = hostIndex - hostIndex % 3 + 3;
        if (hostIndex / 3 > hosts.size() - 1)
            hostIndex = 0;
    }
}
