// Stands in for the platform server's sign-up paths: captcha, SMS code, merchant categories, uploads, applications.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MerchantApi {

    private MerchantApi() {
    }

    static void register(Map<String, Api.Handler> m) {
        m.put("magic/verify", MerchantApi::verify);
        m.put("magic/sendsms", MerchantApi::sendSms);
        m.put("magic/upload", MerchantApi::upload);
        m.put("biz/dz/waimai/cate/items", MerchantApi::cateItems);
        m.put("client/passport/signup", c -> signUp(c, true));
        m.put("biz/dz/passport/register", c -> signUp(c, false));
    }

    /** Answers a PNG captcha (not JSON) and remembers its code under a PHPSESSID cookie. */
    private static JsonObject verify(Call c) {
        String code = c.store.randomDigits(4);
        String sid = c.cookieValue("PHPSESSID");
        if (sid == null || sid.isEmpty()) {
            sid = c.store.randomHex(12);
        }
        c.store.captchas.put(sid, code);
        c.store.lastCaptcha = code;
        c.binary = Images.captcha(code);
        c.binaryType = "image/png";
        c.setCookie = "PHPSESSID=" + sid + "; Path=/";
        return null;
    }

    /**
     * {mobile, img_code}: checks the captcha, then "sends" a 6-digit code (printed, and kept for
     * sign-up). PHPSESSID "1" asks the app to show the captcha again.
     */
    private static JsonObject sendSms(Call c) {
        String mobile = c.str("mobile");
        if (!Api.isMobile(mobile)) {
            throw Api.refuse("手机号码格式不正确");
        }
        String imgCode = c.str("img_code");
        String sid = c.cookieValue("PHPSESSID");
        String expected = sid != null && c.store.captchas.containsKey(sid) ? c.store.captchas.get(sid) : c.store.lastCaptcha;
        if (imgCode.isEmpty() || expected == null) {
            return smsAnswer("请输入图形验证码", "1");
        }
        if (!expected.equalsIgnoreCase(imgCode)) {
            throw Api.refuse("图形验证码错误");
        }
        if (sid != null) {
            c.store.captchas.remove(sid);
        }
        if (expected.equals(c.store.lastCaptcha)) {
            c.store.lastCaptcha = null;
        }
        String code = c.store.randomDigits(6);
        c.store.smsCodes.put(mobile, code);
        System.out.println("[stand-in server] SMS to " + mobile + ": 验证码 " + code);
        return smsAnswer("验证码已发送", "0");
    }

    private static JsonObject smsAnswer(String message, String again) {
        JsonObject data = new JsonObject();
        data.addProperty("PHPSESSID", again);
        JsonObject answer = Api.ok(message, data);
        answer.addProperty("PHPSESSID", again);
        return answer;
    }

    /** Multipart files photo0..photoN → data = their URLs under /uploads/, in that order. */
    private static JsonObject upload(Call c) {
        List<String> names = new ArrayList<>(c.form.files.keySet());
        names.sort((a, b) -> Integer.compare(index(a), index(b)));
        JsonArray urls = new JsonArray();
        for (String field : names) {
            Form.Part part = c.form.files.get(field);
            if (part.bytes.length == 0) {
                continue;
            }
            String ext = extension(part);
            String name = "u" + c.store.nextId("upload") + "_" + c.store.randomHex(4) + ext;
            c.store.uploads.put(name, new Store.Upload(contentType(ext, part.contentType), part.bytes));
            urls.add(c.base + "uploads/" + name);
        }
        if (urls.size() == 0) {
            throw Api.refuse("请选择要上传的图片");
        }
        return Api.ok("上传成功", urls);
    }

    private static int index(String field) {
        String digits = field.replaceAll("\\D", "");
        return digits.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(digits);
    }

    private static String extension(Form.Part part) {
        String name = part.filename == null ? "" : part.filename.toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && name.length() - dot <= 5) {
            return name.substring(dot);
        }
        String type = part.contentType == null ? "" : part.contentType.toLowerCase(Locale.ROOT);
        if (type.contains("png")) {
            return ".png";
        }
        if (type.contains("gif")) {
            return ".gif";
        }
        return ".jpg";
    }

    private static String contentType(String ext, String sent) {
        switch (ext) {
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".webp":
                return "image/webp";
            default:
                return sent == null || sent.isEmpty() ? "application/octet-stream" : sent;
        }
    }

    /** data = [{cate_id, title, children[{cate_id, title}]}] (data itself is the list). */
    private static JsonObject cateItems(Call c) {
        JsonArray data = new JsonArray();
        for (JsonObject cate : Api.list(c.store.cates)) {
            JsonObject item = new JsonObject();
            item.addProperty("cate_id", Api.s(cate, "cate_id"));
            item.addProperty("title", Api.s(cate, "title"));
            item.add("children", cate.getAsJsonArray("children").deepCopy());
            data.add(item);
        }
        return Api.ok(data);
    }

    /**
     * client/passport/signup (supermarket) and biz/dz/passport/register (wholesaler): checks the
     * SMS code and the form, keeps the application for review. client/passport/signup with mobile,
     * sms_code and passwd alone (JoinInActivity) registers a member at once.
     */
    private static JsonObject signUp(Call c, boolean supermarket) {
        String mobile = c.str("mobile");
        if (!Api.isMobile(mobile)) {
            throw Api.refuse("手机号码格式不正确");
        }
        String sent = c.store.smsCodes.get(mobile);
        if (sent == null || !sent.equals(c.str("sms_code"))) {
            throw Api.refuse("短信验证码错误");
        }
        if (c.str("passwd").length() < 6) {
            throw Api.refuse("密码不能少于6位");
        }
        if (c.store.memberByMobile(mobile) != null) {
            throw Api.refuse("该手机号已注册");
        }
        for (JsonObject a : Api.list(c.store.applications)) {
            if (Api.s(a.getAsJsonObject("form"), "mobile").equals(mobile)) {
                throw Api.refuse("该手机号已提交申请，请等待审核");
            }
        }
        if (supermarket && !c.has("nickname") && !c.has("addr") && !c.has("house")) {
            return addMember(c, mobile);
        }
        if (c.str(supermarket ? "nickname" : "contact").isEmpty()) {
            throw Api.refuse("请输入姓名");
        }
        if (c.str("addr").isEmpty()) {
            throw Api.refuse("请选择所在地址");
        }
        if (supermarket && c.str("house").isEmpty()) {
            throw Api.refuse("请输入门牌号");
        }
        if (!supermarket) {
            if (c.str("title").isEmpty()) {
                throw Api.refuse("请填写店铺名称");
            }
            if (c.str("cate_id").isEmpty()) {
                throw Api.refuse("请选择经营类目");
            }
            if (c.strings("yz_photo").isEmpty()) {
                throw Api.refuse("请上传营业执照");
            }
        }
        JsonObject form = c.data.deepCopy();
        form.remove("passwd");
        JsonObject application = new JsonObject();
        application.addProperty("application_id", c.store.nextId("application"));
        application.addProperty("kind", supermarket ? "supermarket" : "wholesaler");
        application.addProperty("status", "0");
        application.addProperty("dateline", String.valueOf(Api.now()));
        application.add("form", form);
        c.store.applications.add(application);
        c.store.smsCodes.remove(mobile);
        JsonObject data = new JsonObject();
        data.addProperty("application_id", Api.s(application, "application_id"));
        return Api.ok("提交成功，请等待平台审核", data);
    }

    /** A new member with an empty wallet, who can sign in with this mobile and passwd. */
    private static JsonObject addMember(Call c, String mobile) {
        JsonObject member = new JsonObject();
        member.addProperty("uid", c.store.nextId("member", c.store.members, "uid"));
        member.addProperty("mobile", mobile);
        member.addProperty("passwd", c.str("passwd"));
        member.addProperty("nickname", mobile);
        member.addProperty("money", "0.00");
        member.addProperty("ratio", "0.01");
        for (String key : new String[]{"gold", "jifen", "change_jifen", "is_promoter", "hongbao_given"}) {
            member.addProperty(key, "0");
        }
        c.store.members.add(member);
        c.store.smsCodes.remove(mobile);
        JsonObject data = new JsonObject();
        data.addProperty("uid", Api.s(member, "uid"));
        return Api.ok("注册成功", data);
    }
}
