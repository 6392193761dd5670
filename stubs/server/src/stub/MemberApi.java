/*
 * Stand-in backend (stubs/server), module: members, SMS codes, login and register, service applications (VIP list), suggestions.
 *
 * Data: data/home-members.json (made-up members with a plain password, hashed with a fresh salt at start) and
 * data/home-services.json (the paid services; serviceId = position + 1).
 * SMS: sendSmsCode issues a 6-digit code per mobile and prints it, standing in for the SMS gateway; register and SMS login
 * take the code once. Passwords are kept as sha256(salt + password); the member JSON carries that hash as "password".
 * Services: listAllByMobile answers one row per service, ordered by serviceId, status 0 (not applied) or 1 (applied).
 * Applying sets 1. Nothing here ever sets 2 (opened): only test code may, through openService.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberApi {
    private static final String P = "/danceWithCow/is/";
    private final Server server;
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> members = new ArrayList<>();
    private final List<String> services = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** mobile -> status per service (index = serviceId - 1). */
    private final Map<String, int[]> applications = new HashMap<>();
    private final List<Map<String, Object>> suggestions = new ArrayList<>();

    public MemberApi(Server server) {
        this.server = server;
        for (JsonElement e : server.data("home-services.json").getAsJsonArray()) {
            services.add(e.getAsString());
        }
        for (JsonElement e : server.data("home-members.json").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            addMember(m.get("userName").getAsString(), m.get("password").getAsString(), m.get("mobile").getAsString(),
                    m.get("grade").getAsInt(), m);
        }

        server.on(P + "member/sendSmsCode", req -> {
            String mobile = req.get("mobile").trim();
            if (!mobile.matches("\\d{11}")) {
                throw new Server.Refused("请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (smsCodes) {
                smsCodes.put(mobile, code);
            }
            System.out.println("[stand-in SMS gateway] to " + mobile + ": 您的验证码是" + code);
            return "发送成功";
        });
        server.on(P + "member/toRegister", req -> {
            String userName = req.get("userName").trim();
            String password = req.get("password");
            String mobile = req.get("mobile").trim();
            if (userName.isEmpty() || password.isEmpty() || mobile.isEmpty()) {
                throw new Server.Refused("注册信息不完整");
            }
            synchronized (members) {
                for (JsonObject m : members) {
                    if (m.get("userName").getAsString().equals(userName)) {
                        throw new Server.Refused("用户名已存在");
                    }
                }
                if (findByMobile(mobile) != null) {
                    throw new Server.Refused("该手机号已注册");
                }
                takeCode(mobile, req.get("smsCode"));
                addMember(userName, password, mobile, 1, new JsonObject());
            }
            return "注册成功";
        });
        server.on(P + "member/toLogin", req -> {
            JsonObject m;
            synchronized (members) {
                m = find(req.get("loginStr").trim());
            }
            if (m == null || !m.get("password").getAsString().equals(hash(m.get("salt").getAsString(), req.get("password")))) {
                throw new Server.Refused("用户名或密码错误");
            }
            return m;
        });
        server.on(P + "member/toLoginSms", req -> {
            String mobile = req.get("loginStr").trim();
            JsonObject m;
            synchronized (members) {
                m = findByMobile(mobile);
            }
            if (m == null) {
                throw new Server.Refused("该手机号未注册");
            }
            takeCode(mobile, req.get("smsCode"));
            return m;
        });

        server.on(P + "appServiceApply/listAllByMobile", req -> {
            String mobile = req.get("mobile").trim();
            if (mobile.isEmpty()) {
                throw new Server.Refused("手机号不能为空");
            }
            int[] status = statusOf(mobile);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = 0; i < services.size(); i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("serviceId", i + 1);
                row.put("serviceName", services.get(i));
                row.put("mobile", mobile);
                row.put("status", status[i]);
                rows.add(row);
            }
            return rows;
        });
        server.on(P + "appServiceApply/applyByMobile", this::apply);
        server.on(P + "appServiceMobileApply/applyByMobile", this::apply);

        server.on(P + "suggestion/toSuggest", req -> {
            String content = req.get("content").trim();
            String type = req.get("type");
            if (content.isEmpty() || req.get("contact").trim().isEmpty()) {
                throw new Server.Refused("请填写建议内容和联系方式");
            }
            if (!type.equals("程序BUG") && !type.equals("功能建议") && !type.equals("其他建议")) {
                throw new Server.Refused("未知的建议类型");
            }
            Map<String, Object> s = new LinkedHashMap<>();
            synchronized (suggestions) {
                s.put("id", suggestions.size() + 1);
                s.put("type", type);
                s.put("content", content);
                s.put("contact", req.get("contact").trim());
                s.put("createTime", System.currentTimeMillis());
                suggestions.add(s);
            }
            return s;
        });
    }

    /** Test code only: opens a service (status 2) for a mobile, as an operator would after payment. */
    public void openService(String mobile, int serviceId) {
        synchronized (applications) {
            statusOf(mobile)[serviceId - 1] = 2;
        }
    }

    /** The last code the stand-in gateway "sent" to a mobile (what the user reads on the phone). */
    public String smsCodeOf(String mobile) {
        synchronized (smsCodes) {
            return smsCodes.get(mobile);
        }
    }

    private Object apply(Server.Req req) {
        String mobile = req.get("mobile").trim();
        int serviceId = req.getInt("serviceId", 0);
        if (mobile.isEmpty()) {
            throw new Server.Refused("手机号不能为空");
        }
        if (serviceId < 1 || serviceId > services.size()) {
            throw new Server.Refused("服务不存在");
        }
        synchronized (applications) {
            int[] status = statusOf(mobile);
            if (status[serviceId - 1] == 0) {
                status[serviceId - 1] = 1;
            }
        }
        return "申请成功";
    }

    private int[] statusOf(String mobile) {
        synchronized (applications) {
            return applications.computeIfAbsent(mobile, k -> new int[services.size()]);
        }
    }

    private void takeCode(String mobile, String code) {
        synchronized (smsCodes) {
            if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
                throw new Server.Refused("验证码错误");
            }
            smsCodes.remove(mobile);
        }
    }

    /** A member by user name or mobile. */
    private JsonObject find(String loginStr) {
        for (JsonObject m : members) {
            if (m.get("userName").getAsString().equals(loginStr)) {
                return m;
            }
        }
        return findByMobile(loginStr);
    }

    private JsonObject findByMobile(String mobile) {
        for (JsonObject m : members) {
            if (m.get("mobile").getAsString().equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    private void addMember(String userName, String password, String mobile, int grade, JsonObject seed) {
        byte[] saltBytes = new byte[8];
        random.nextBytes(saltBytes);
        String salt = hex(saltBytes);
        long now = System.currentTimeMillis();
        JsonObject m = new JsonObject();
        m.addProperty("originalId", 1000 + members.size() + 1);
        m.addProperty("userName", userName);
        m.addProperty("salt", salt);
        m.addProperty("password", hash(salt, password));
        m.addProperty("mobile", mobile);
        m.addProperty("name", seed.has("name") ? seed.get("name").getAsString() : userName);
        m.addProperty("grade", grade);
        m.addProperty("status", 1);
        m.addProperty("registerTime", now);
        m.addProperty("createTime", now);
        if (seed.has("attachedPic")) {
            m.addProperty("attachedPic", seed.get("attachedPic").getAsLong());
            server.picture(seed.get("attachedPic").getAsLong());
        }
        members.add(m);
    }

    private static String hash(String salt, String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
