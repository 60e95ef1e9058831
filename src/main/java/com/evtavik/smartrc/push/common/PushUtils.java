/*
 * Push helpers: getUserId picks the id used for push by pairing state, and isReceivingTimeOut
 * tests whether the current time lies inside a configured quiet-hours window. The window is a
 * string of two hours joined by "-", and an empty or unparsable setting counts as outside.
 */
package com.evtavik.smartrc.push.common;

import android.text.TextUtils;

import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.util.AppLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PushUtils {

    private static final String DEFAULT_USER_ID = "btvplus";

    private static final String TAG = "PushUtils";

    /**
     *  Last 수신된 푸시 시퀀스 번호를 갖고 있는다.
     */
    private static String lastSeqNo = "";

    public static String getUserId() {
        // 페어링된 경우 기기 ID를, 아니면 기본 ID를 사용한다.
        return NPSManager.INSTANCE.isPaired() ? Global.getDeviceId2() : DEFAULT_USER_ID;
    }

    /**
     * 현재 시각이 "시작시-종료시" 형식의 설정 구간 안에 있는지 확인한다.
     * 설정 값이 비어 있으면 false를 반환한다.
     *
     * @param setting
     * @return
     * @throws Exception
     */
    public static boolean isReceivingTimeOut(String setting) throws Exception {
        AppLog.debug(TAG, "isReceivingTimeOut() : " + setting);

        if(TextUtils.isEmpty(setting)) {
            return false;
        }

        boolean isTimeOut = false;

        try {
            // Parsing hours only, and reparsing the current time from "HH:mm", places all three
            // dates on the same reference day, so only the time of day is compared. For example,
            // "09-18" at 13:45 gives true. At exactly 09:00 the result is false, because both
            // after and before are strict.
            SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            SimpleDateFormat mFormat2 = new SimpleDateFormat("HH", Locale.getDefault());

            // Input without a "-" causes an ArrayIndexOutOfBoundsException, and bad hours cause a
            // ParseException. Both are caught and give false. A window that wraps past midnight,
            // such as "22-07", has its start later than its end, so the check is false at every
            // time.
            String[] timeSetting = setting.split("-");
            Date beforeTimeOut = mFormat2.parse(timeSetting[0]);
            Date afterTimeOut = mFormat2.parse(timeSetting[1]);
            Date currentTime = mFormat.parse(mFormat.format(new Date()));

            AppLog.debug(TAG, "beforeTimeOut : " + beforeTimeOut.toString());
            AppLog.debug(TAG, "afterTimeOut : " + afterTimeOut.toString());
            AppLog.debug(TAG, "currentTime : " + currentTime.toString());
            AppLog.debug(TAG, "currentTime.after(beforeTimeOut) : " + currentTime.after(beforeTimeOut));
            AppLog.debug(TAG, "currentTime.before(afterTimeOut) : " + currentTime.before(afterTimeOut));

            if (currentTime.after(beforeTimeOut) && currentTime.before(afterTimeOut)) {
                isTimeOut = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTimeOut;
    }


}
