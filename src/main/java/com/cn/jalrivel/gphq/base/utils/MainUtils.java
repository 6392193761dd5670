/*
 * Static helpers shared across the app for crash reporting, socket presence messages, number and
 * date formatting, stock-code conversion and persisting the logged-in user. User state lives in
 * two places kept in step: a SharedPreferences copy written by saveUser and read by initUser, and
 * the in-memory UserDto held by MyApplication, which isLogin, the socket messages and initVip
 * read. Missing text fields are stored as "" and missing numeric fields as -1, and the date
 * formatters treat -1 as "no value". Network work (crash upload, VIP list) runs on new threads so
 * callers never block.
 */
package com.cn.jalrivel.gphq.base.utils;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.mina.MinaMessage;
import com.cn.jalrivel.gphq.base.mina.SessionManager;
import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.login.pojo.UserDto;
import com.cn.jalrivel.gphq.mine.pojo.VipDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wanjian.cockroach.Cockroach;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainUtils {


    /**
     * Builds a text report from the throwable's stack trace followed by the trace of each cause in
     * its chain, URL-encodes it as the log query parameter and sends it with a GET on a fresh
     * thread; an IOException from the upload is only printed, so reporting never throws back into
     * the caller.
     */
    public static void sendCrashInfo(final Throwable ex) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter so the StringWriter holds the full report before the
        // thread reads it.
        printWriter.close();
        new Thread() {
            @Override
            public void run() {
                try {
                    OkHttpUtil.getInstance().
                            get("http://203.0.113.18:8080/danceWithCow/" + "is/mobileLog/log?" + "log=" + URLEncoder.encode(result.toString(), "UTF-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Removes the handler registered by installCrashCatchFunc.
     */
    public static void unstallCrashCatchFunc() {
        Cockroach.uninstall();


    }

    /**
     * Registers a Cockroach handler that receives uncaught exceptions from any thread and hands
     * them to the main looper, where each is logged under the tag AndroidRuntime and uploaded
     * through sendCrashInfo.
     */
    public static void installCrashCatchFunc() {
        Cockroach.install(new Cockroach.ExceptionHandler() {
            @Override
            public void handlerException(final Thread thread, final Throwable throwable) {
                // 切换到主线程处理
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Catching Throwable keeps a failure while logging or uploading from
                        // escaping the crash handler itself.
                        try {
                            Log.e("AndroidRuntime", "--->" + "CockroachException:" + thread + "<---", throwable);
                            sendCrashInfo(throwable);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Serializes a "connect" MinaMessage carrying the current user's originalId (as text) and
     * userName to JSON and writes it to the socket session; it reads MyApplication's UserDto, so
     * that user must already be set.
     */
    public static void sendConnectMsg() {
        MinaMessage minaMessage = new MinaMessage("connect", MyApplication.getInstance().getUserDto().getOriginalId() + "",
                MyApplication.getInstance().getUserDto().getUserName());
        Gson gson = new Gson();
        SessionManager.getInstance().writeToServer(gson.toJson(minaMessage));
    }

    /**
     * Same as sendConnectMsg but with the "disconnect" type; logout calls it before replacing the
     * user so the message still names the user who is leaving.
     */
    public static void sendDisConnectMsg() {
        MinaMessage minaMessage = new MinaMessage("disconnect", MyApplication.getInstance().getUserDto().getOriginalId() + "",
                MyApplication.getInstance().getUserDto().getUserName());
        Gson gson = new Gson();
        SessionManager.getInstance().writeToServer(gson.toJson(minaMessage));
    }

    /**
     * 比如 array = {1,0,3,4,2} reversed(array) = {2,4,3,0,1}
     * 原地逆置数组
     *
     * @param objects 需要逆置的数组
     * @return 逆置后的同一数组
     */
    public static float[] reversed(float[] objects) {
        // Runs length/2 times, swapping mirrored pairs. For {1,0,3,4,2}, i=0 swaps 1 and 2 and i=1
        // swaps 0 and 4, and the middle 3 stays. For an empty array the bound is -1, so nothing
        // runs.
        for (int i = 0; i <= objects.length / 2 - 1; i++) {
            float temp1 = objects[i];
            float temp2 = objects[objects.length - i - 1];
            objects[i] = temp2;
            objects[objects.length - i - 1] = temp1;
        }

        return objects;
    }

    /**
     * 比如 array = {1,0,3,4,2} reversed(array) = {2,4,3,0,1}
     * 原地逆置数组
     *
     * @param objects 需要逆置的数组
     * @return 逆置后的同一数组
     */
    public static int[] reversed(int[] objects) {
        // Same in-place swap as the float version; the array passed in is changed and returned.
        for (int i = 0; i <= objects.length / 2 - 1; i++) {
            int temp1 = objects[i];
            int temp2 = objects[objects.length - i - 1];
            objects[i] = temp2;
            objects[objects.length - i - 1] = temp1;
        }

        return objects;
    }

    public static boolean isEmpty(String value) {
        return value == null || "".equals(value);
    }

    /**
     * Formats a volume with one decimal and a unit chosen by size. 1234.56 gives "1,234.6手" and
     * 123456 gives 123456/10000 = 12.3456, shown as "12.3万手"; values of 1e8 and up are divided by
     * 1e8. Negative values and NaN fail every range test and give "--".
     */
    public static String changeCJLToShou(float num) {
        String s = "";
        if (num >= 0 && num < 10000) {
            DecimalFormat df = new DecimalFormat("#,##0.0");
            s = df.format(num) + "手";
        } else if (num >= 10000 && num < 100000000) {
            DecimalFormat df = new DecimalFormat("#,##0.0");
            s = df.format(num / 10000) + "万手";
        } else if (num >= 100000000) {
            DecimalFormat df = new DecimalFormat("#,##0.0");
            s = df.format(num / 100000000) + "亿手";
        } else {
            s = "--";
        }

        return s;
    }

    /**
     * Same ranges and rounding as changeCJLToShou but without the 手 suffix; 123456 gives "12.3万".
     */
    public static String changeCJLToNOShou(float num) {
        String s = "";
        if (num >= 0 && num < 10000) {
            DecimalFormat df = new DecimalFormat("#,##0.0");
            s = "" + df.format(num);
        } else if (num >= 10000 && num < 100000000) {
            DecimalFormat df = new DecimalFormat("#,##0.0");
            s = df.format(num / 10000) + "万";
        } else if (num >= 100000000) {
            DecimalFormat df = new DecimalFormat("#,##0.0");
            s = df.format(num / 100000000) + "亿";
        } else {
            s = "--";
        }

        return s;
    }


    /**
     * On a background thread and only for a logged-in user, fetches the VIP entries for the user's
     * mobile number and parses them as BaseResult<List<VipDto>>.
     */
    public static void initVip() {
        new Thread() {
            @Override
            public void run() {

                if (MainUtils.isLogin()) {
                    BaseResult<List<VipDto>> baseResult = new BaseResult<List<VipDto>>();
                    try {

                        String result = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/" + "is/appServiceApply/listAllByMobile?" + "mobile=" + MyApplication.getInstance().getUserDto().getMobile());

                        baseResult = (new Gson().fromJson(result, new TypeToken<BaseResult<List<VipDto>>>() {
                        }.getType()));
                        // The shared VIP list is replaced only when the return code is 1 and
                        // content is present; on any other code, a null content or any exception
                        // the previous list is kept.
                        if (baseResult.getReturnCode() == 1) {
                            if (baseResult.getContent() != null) {
                                MyApplication.getInstance().getVipList().clear();
                                MyApplication.getInstance().getVipList().addAll((ArrayList<VipDto>) baseResult.getContent());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }


    /**
     * 日期转星期
     *
     * @param datetime yyyy-MM-dd 格式的日期
     * @return 星期几
     */
    public static String dateToWeek(String datetime) {
        // Parses a yyyy-MM-dd date and maps Calendar.DAY_OF_WEEK (1 = Sunday … 7 = Saturday) to
        // the weekDays index by subtracting 1, so a Monday (2) gives index 1, "星期一".
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        // If parsing fails the exception is only printed and the calendar keeps the current time,
        // so the weekday of today is returned.
        try {
            datet = f.parse(datetime);
            cal.setTime(datet);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }


    public static boolean isPhoneNumberValid(String phoneNumber) {


        boolean isValid = false;


        // matches() requires the whole input to fit one alternative: 11 digits, 7–8 digits,
        // area-code-number such as "010-12345678", that form with a 1–4 digit extension, or a 7–8
        // digit number with an extension.
        String expression = "^\\d{11}|\\d{7,8}|\\d{3,4}-\\d{7,8}|\\d{3,4}-\\d{7,8}-\\d{1,4}|\\d{7,8}-\\d{1,4}$";


        CharSequence inputStr = phoneNumber;


        Pattern pattern = Pattern.compile(expression);


        Matcher matcher = pattern.matcher(inputStr);


        if (matcher.matches()) {


            isValid = true;


        }


        return isValid;


    }


    /**
     * Turns "symbol_flag" into "symbol.SZ" when the flag is "0" and "symbol.SH" for any other
     * flag, so "600000_1" gives "600000.SH". A code without "_" makes strs[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String changeCode(String code) {
        String[] strs = code.split("_");
        String symbol = strs[0];
        String part = "";
        if (strs[1].equals("0")) {
            part = "SZ";
        } else {
            part = "SH";
        }

        return symbol + "." + part;
    }


    /**
     * Null gives "0.00"; otherwise the value is shown with exactly two decimals, so 3.456 becomes
     * "3.46".
     */
    public static String changeNumTo(Float num) {

        return num == null ? "0.00" : (new DecimalFormat("0.00")).format(num);
    }

    public static String changeNumTo(Double num) {

        return num == null ? "0.00" : (new DecimalFormat("0.00")).format(num);
    }

    /**
     * The % pattern multiplies by 100, so 0.1234 becomes "12.34%"; null gives "0.00%".
     */
    public static String changeNumToPercent(Float num) {
        return num == null ? "0.00%" : (new DecimalFormat("0.00%")).format(num);
    }

    public static String changeNumToPercent(Double num) {
        return num == null ? "0.00%" : (new DecimalFormat("0.00%")).format(num);
    }

    /**
     * -1 is the "no value" marker that initUser uses for missing longs and maps to ""; any other
     * value is epoch milliseconds shown as yyyy-MM-dd. The comparison unboxes the Long, so null is
     * not accepted.
     */
    public static String changeTimeToYMD(Long time) {
        String s = "";
        if (time == -1) {
            s = "";
        } else {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            s = sf.format(time);
        }
        return s;
    }

    /**
     * Same -1 rule as changeTimeToYMD; a null or empty pattern falls back to "yyyy-MM-dd HH:mm".
     */
    public static String changeLongToDate(Long date, String dateFormat) {
        String s = "";
        if (date == -1) {
            s = "";
        } else {
            SimpleDateFormat ft;
            if (isEmpty(dateFormat)) {
                ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            } else {
                ft = new SimpleDateFormat(dateFormat);
            }

            s = ft.format(date);
        }
        return s;
    }

    /**
     * Same split and SZ/SH rule as changeCode, but returns the parts separately, so "000001_0"
     * gives {"000001", "SZ"}.
     */
    public static String[] changeCodeTo(String code) {
        String[] strs = code.split("_");
        String symbol = strs[0];
        String part = "";
        if (strs[1].equals("0")) {
            part = "SZ";
        } else {
            part = "SH";
        }

        return new String[]{symbol, part};
    }


    /**
     * Rebuilds a UserDto from the keys saveUser writes; missing text keys become "" and missing
     * numeric keys -1, the same values logout writes.
     */
    public static UserDto initUser(SharedPreferences sharedPreferences) {
        UserDto userDto = new UserDto();

        userDto.setUserName(sharedPreferences.getString("userName", ""));
        userDto.setPassword(sharedPreferences.getString("password", ""));
        userDto.setEmail(sharedPreferences.getString("email", ""));
        userDto.setAccountId(sharedPreferences.getString("accountId", ""));
        userDto.setMobile(sharedPreferences.getString("mobile", ""));
        userDto.setOpenId(sharedPreferences.getString("openId", ""));
        userDto.setOriginal(sharedPreferences.getString("original", ""));
        userDto.setGrade(sharedPreferences.getInt("grade", -1));
        userDto.setStatus(sharedPreferences.getInt("status", -1));
        userDto.setCreateTime(sharedPreferences.getLong("createTime", -1));
        userDto.setCreateUser(sharedPreferences.getString("createUser", ""));
        userDto.setModifyTime(sharedPreferences.getLong("modifyTime", -1));
        userDto.setModifyUser(sharedPreferences.getString("modifyUser", ""));
        userDto.setSalt(sharedPreferences.getString("salt", ""));
        userDto.setVipExpireTime(sharedPreferences.getLong("vipExpireTime", -1));
        userDto.setCustomerId(sharedPreferences.getLong("customerId", -1));
        userDto.setOriginalId(sharedPreferences.getLong("originalId", -1));
        userDto.setCustomerOriginalId(sharedPreferences.getLong("customerOriginalId", -1));
        userDto.setName(sharedPreferences.getString("name", ""));
        userDto.setRegisterTime(sharedPreferences.getLong("registerTime", -1));
        userDto.setCustomerName(sharedPreferences.getString("customerName", ""));
        userDto.setAttachedPic(sharedPreferences.getLong("attachedPic", -1));
        userDto.setDeviceId(sharedPreferences.getString("deviceId", ""));


        return userDto;
    }

    /**
     * Writes every user field under the key initUser reads, mapping null text to "" and null
     * numbers to -1 so a later read gives the same markers.
     */
    public static void saveUser(SharedPreferences sharedPreferences, UserDto userDto) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("userName", userDto.getUserName() == null ? "" : userDto.getUserName());
        editor.putString("password", userDto.getPassword() == null ? "" : userDto.getPassword());
        editor.putString("email", userDto.getEmail() == null ? "" : userDto.getEmail());
        editor.putString("accountId", userDto.getAccountId() == null ? "" : userDto.getAccountId());
        editor.putString("mobile", userDto.getMobile() == null ? "" : userDto.getMobile());
        editor.putString("openId", userDto.getOpenId() == null ? "" : userDto.getOpenId());
        editor.putString("original", userDto.getOriginal() == null ? "" : userDto.getOriginal());
        editor.putInt("grade", userDto.getGrade() == null ? -1 : userDto.getGrade());
        editor.putInt("status", userDto.getStatus() == null ? -1 : userDto.getStatus());
        editor.putLong("createTime", userDto.getCreateTime() == null ? -1 : userDto.getCreateTime());
        editor.putString("createUser", userDto.getCreateUser() == null ? "" : userDto.getCreateUser());
        editor.putLong("modifyTime", userDto.getModifyTime() == null ? -1 : userDto.getModifyTime());
        editor.putString("modifyUser", userDto.getModifyUser() == null ? "" : userDto.getModifyUser());
        editor.putString("salt", userDto.getSalt() == null ? "" : userDto.getSalt());
        editor.putLong("vipExpireTime", userDto.getVipExpireTime() == null ? -1 : userDto.getVipExpireTime());
        editor.putLong("customerId", userDto.getCustomerId() == null ? -1 : userDto.getCustomerId());
        editor.putLong("originalId", userDto.getOriginalId() == null ? -1 : userDto.getOriginalId());
        editor.putLong("customerOriginalId", userDto.getCustomerOriginalId() == null ? -1 : userDto.getCustomerOriginalId());
        editor.putString("name", userDto.getName() == null ? "" : userDto.getName());
        editor.putLong("registerTime", userDto.getRegisterTime() == null ? -1 : userDto.getRegisterTime());
        editor.putString("customerName", userDto.getCustomerName() == null ? "" : userDto.getCustomerName());
        editor.putLong("attachedPic", userDto.getAttachedPic() == null ? -1 : userDto.getAttachedPic());
        editor.putString("deviceId", userDto.getDeviceId() == null ? "" : userDto.getDeviceId());

        // commit writes synchronously, so the stored copy is complete before the in-memory user is
        // swapped in below.
        editor.commit();
        MyApplication.getInstance().setUserDto(userDto);
    }

    /**
     * Order matters: the disconnect message is sent first because it reads the current user, and
     * only then is the user replaced with an empty UserDto.
     */
    public static void logout(SharedPreferences sharedPreferences) {
        sendDisConnectMsg();
        MyApplication.getInstance().setUserDto(new UserDto());
        // Resets each key to the default initUser uses for a missing key, so a later initUser
        // yields the same logged-out user.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userName", "");
        editor.putString("password", "");
        editor.putString("email", "");
        editor.putString("accountId", "");
        editor.putString("mobile", "");
        editor.putString("openId", "");
        editor.putString("original", "");
        editor.putInt("grade", -1);
        editor.putInt("status", -1);
        editor.putLong("createTime", -1);
        editor.putString("createUser", "");
        editor.putLong("modifyTime", -1);
        editor.putString("modifyUser", "");
        editor.putString("salt", "");
        editor.putLong("vipExpireTime", -1);
        editor.putLong("customerId", -1);
        editor.putLong("originalId", -1);
        editor.putLong("customerOriginalId", -1);
        editor.putString("name", "");
        editor.putLong("registerTime", -1);
        editor.putString("customerName", "");
        editor.putLong("attachedPic", -1);
        editor.putString("deviceId", "");

        editor.commit();

        // Cleared here so VIP entries of the previous user are not shown to the next one.
        MyApplication.getInstance().getVipList().clear();

    }


    /**
     * Login state is inferred only from a non-empty password on the in-memory user; any exception
     * raised while reading it, such as a null user, counts as logged out.
     */
    public static boolean isLogin() {
        try {
            if (isEmpty(MyApplication.getInstance().getUserDto().getPassword())) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

}
