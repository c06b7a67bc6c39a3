package com.pelmetor.stub;

import com.pelmetor.stub.StubServer.Account;
import com.pelmetor.stub.StubServer.Order;
import com.pelmetor.stub.StubServer.Reply;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's answers for pay (channel list, unified pay, re-pay, vouchers) and the binding and real-name calls.
 * Orders go to server.orders and stay unpaid; the SMS code sent to a phone is kept as setting "sms:" + phone;
 * vouchers of an account are the list a test puts in setting "vouchers:" + uid.
 */
final class PayRoutes {
    /** The channels the server offers: pay_class, pay_name. */
    private static final String[][] CHANNELS = {{"alipay", "支付宝"}, {"wechat", "微信支付"}, {"unionpay", "银联"}};

    static void install(final StubServer server) {
        server.route("/pay/Pay/GetConfig", call -> {
            if (server.accountByUid(call.get("uid")) == null) {
                return Reply.fail("用户不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] channel : CHANNELS) {
                Map<String, Object> item = new HashMap<>();
                String data = "pay_class=" + channel[0] + "&amount=" + call.get("amount");
                if ("1".equals(call.get("switchover"))) {
                    item.put("pay_name", channel[1]);
                    item.put("pay_class", channel[0]);
                    item.put("icon_url_one", "https://api.sdk.portal.example/icon/" + channel[0] + ".png");
                    item.put("icon_url_two", "https://api.sdk.portal.example/icon/" + channel[0] + "_on.png");
                } else {
                    item.put("Id", String.valueOf(list.size() + 1));
                    item.put("ClassName", channel[1]);
                    item.put("PayClass", channel[0]);
                    item.put("PayType", "otherpay");
                    item.put("isClose", "1");
                }
                item.put("nData", data);
                list.add(item);
            }
            return Reply.okKeyed(list);
        });
        server.route("/pay/Pay/unifypay", call -> {
            Map<String, String> data = StubServer.parseQuery(URLDecoder.decode(String.valueOf(call.get("nData")), "UTF-8"));
            if (server.accountByUid(call.get("uid")) == null || !offered(data.get("pay_class"))
                    || !(Float.parseFloat(call.get("amount")) > 0)) {
                return Reply.fail("订单参数错误");
            }
            Order order = server.addOrder(call.get("uid"), data.get("pay_class"), call.get("amount"));
            Map<String, Object> bill = new HashMap<>();
            bill.put("Billno", order.billNo);
            bill.put("BillNo", order.billNo);
            bill.put("PayUrl", order.payUrl);
            bill.put("Url", order.payUrl);
            return Reply.okKeyed(bill);
        });
        server.route("/Pay/pay/anewPay", call -> {
            Order order = server.orders.get(call.get("billNo"));
            if (order == null || !order.uid.equals(call.get("uid"))) {
                return Reply.fail("订单不存在");
            }
            if (order.paid) {
                return Reply.fail("订单已支付");
            }
            Map<String, Object> url = new HashMap<>();
            url.put("type", order.payClass);
            url.put("PayUrl", order.payUrl);
            return Reply.okKeyed(url);
        });
        server.route("/V9/Voucher/SJVoucher", call -> {
            Object vouchers = server.settings.get("vouchers:" + call.get("uid"));
            Map<String, Object> reply = new HashMap<>();
            reply.put("voucher", vouchers == null ? new ArrayList<>() : vouchers);
            return Reply.okKeyed(reply);
        });
        server.route("/accounts/users/getcodeboundphone", call -> {
            if (server.accountByUid(call.get("uid")) == null || !call.get("phone").matches("1\\d{10}")) {
                return Reply.fail("手机号码错误");
            }
            server.settings.put("sms:" + call.get("phone"), String.format("%06d", new Random().nextInt(1000000)));
            return Reply.okKeyed("验证码已发送");
        });
        server.route("/accounts/users/boundphone", call -> {
            Account account = server.accountByUid(call.get("uid"));
            if (account == null || !call.get("code").equals(server.settings.get("sms:" + call.get("phone")))) {
                return Reply.fail("验证码错误");
            }
            server.settings.remove("sms:" + call.get("phone"));
            account.phone = call.get("phone");
            return Reply.okKeyed("绑定成功");
        });
        server.route("/accounts/users/idcardvalidation", call -> {
            Account account = server.accountByUid(call.get("uid"));
            if (account == null || call.get("realName").isEmpty() || !validId(call.get("idCard"))) {
                return Reply.fail("姓名或身份证号码错误");
            }
            account.realName = call.get("realName");
            account.idCard = call.get("idCard");
            Map<String, Object> flag = new HashMap<>();
            flag.put("isforce", false);
            return Reply.okKeyed(flag);
        });
    }

    private static boolean offered(String payClass) {
        for (String[] channel : CHANNELS) {
            if (channel[0].equals(payClass)) {
                return true;
            }
        }
        return false;
    }

    /** A resident ID number: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        // Digit i weighs 2^(17-i) mod 11, so the first digit weighs 131072 mod 11 = 7 and the
        // seventeenth weighs 2.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // The check character is picked by sum mod 11; for example, a remainder of 2 requires 'X'
        // as the last character.
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
