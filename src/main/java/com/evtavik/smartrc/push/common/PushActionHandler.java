/*
 * Turns a tapped push message into navigation. The public processAction(Context, Intent) reads the
 * ActionInfo extra, reports the push response by title, and hands off to actionCode. actionCode
 * dispatches on actionType to one go method, and most go methods resolve a target from actionUrl.
 * They then either start EntryActivity with a custom-scheme data URI or call the private
 * processAction to open an HTTP URL in ExternalEntryActivity with the ActionInfo attached. Many go
 * methods also write the resolved URL into code.detail before launching, so the ActionInfo that is
 * passed on carries it.
 */
package com.evtavik.smartrc.push.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evtavik.smartrc.constants.ActionInfo;
import com.evtavik.smartrc.constants.AppConfig;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.intro.EntryActivity;
import com.evtavik.smartrc.intro.ExternalEntryActivity;
import com.evtavik.smartrc.log.MenuNaviActionBodyItem;
import com.evtavik.smartrc.log.MenuNaviBuilder;
import com.evtavik.smartrc.util.AppLog;

/**
 * 푸시에서 공통적으로 사용되는 액션을 처리한다.
 */
public class PushActionHandler {

    private static final String TAG = "PushAction";

    /**
     * actionCode logs the fields, runs the handler chosen by actionType, and then sends a click
     * log to page /app_push with labels taken from the ActionInfo. Values that have no case, such
     * as 0 or 16, start nothing, but the click log is still sent.
     */
    private static void actionCode(Context context, ActionInfo code) {

        AppLog.debug("PushAction", "PushAction actionCode");
        try {
            AppLog.debug("PushAction", "msgID : " + code.title);
            AppLog.debug("PushAction", "title : " + code.title);
            AppLog.debug("PushAction", "line01 : " + code.imageUrl);
            AppLog.debug("PushAction", "line02 : " + code.linkUrl);
            AppLog.debug("PushAction", "showType : " + code.pageNo);
            AppLog.debug("PushAction", "pushType : " + code.pushType);
            AppLog.debug("PushAction", "iconType : " + code.menuId);
            AppLog.debug("PushAction", "actionType : " + code.actionType);
            AppLog.debug("PushAction", "value01 : " + code.actionUrl);
            AppLog.debug("PushAction", "value02 : " + code.actionName);
            AppLog.debug("PushAction", "value03 : " + code.parameter);
            AppLog.debug("PushAction", "value04 : " + code.message);
            AppLog.debug("PushAction", "innerUrl : " + code.detail);
            AppLog.debug("PushAction", "jsonData : " + code.packageName);
            AppLog.debug("PushAction", "startTime : " + code.timestamp);
            AppLog.debug("PushAction", "mReservationAgain : " + code.enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (code.actionType) {
            // 공지사항 연결
            case 1:
                goNotice(context, code);
                break;

            // 이벤트 연결
            case 2:
                goEventWeb(context, code);
                break;

            // 컨텐츠 시놉시스 (과거 형식)
            case 3:
                goSysnopsisOld(context, code);
                break;

            // 웹 연결
            case 4:
                goWebInApp(context, code);
                break;

            // 외부 연결
            case 5:
                goOutlinkWeb(context, code);
                break;

            // 메인 이동
            case 6:
                goGnbHome(context, code);
                break;

            // 메뉴 이동
            case 8:
                goMenu(context, code);
                break;
            // 컨텐츠 시놉시스 (가장 신규 스탠다드 케이스)
            case 9:
                goSysnopsis(context, code);
                break;

            // 컨텐츠 시놉시스 (기타)
            case 7:
            case 10:
            case 11:
                goSysnopsisOther(context, code);
                break;

            // EPG 예약편성
            case 12:
                goReservation(context, code);
                break;

            // Types 13, 14 and 15 open the point, coupon and B point screens respectively, each
            // driven by an optional extra query parameter in actionUrl.
            case 13:
                goPoint(context, code);
                break;

            case 14:
                goCoupon(context,code);
                break;

            case 15:
                goBPoint(context, code);
                break;
        }


        // 메시지 클릭 로그를 전송한다.
        MenuNaviActionBodyItem item = new MenuNaviActionBodyItem();
        item.menu_name = code.getActionLabel();
        item.config = code.getPushLabel();
        item.category = code.title;
        item.target = code.extraData;
        item.result = code.token;
        item.menu_id = code.tag;

        new MenuNaviBuilder().setPageId("/app_push").setActionId("click.app_push.message").setActionBody(item).send();
    }

    public static void goBPoint(Context context, ActionInfo code){
        AppLog.debug("PushAction", "goCoupon()");

        String result = code.actionUrl;
        String extraString = "";
        code.detail = code.actionUrl;
        Uri uri = Uri.parse(result);

        // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs
        // such as "a:b". The exception is caught, extraString keeps its "" default, and the main
        // view opens.
        try {
            extraString = uri.getQueryParameter("extra");
            AppLog.debug("PushAction", "extraString: " + extraString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extraString == null || extraString.isEmpty()) {
            //extra 파라미터가 없는 경우엔 메인 B포인트로 이동
            Intent intent = new Intent(context, EntryActivity.class);
            intent.setData(Uri.parse("btvplus://" + "bpointView"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {

            Intent intent = new Intent(context, EntryActivity.class);
            intent.setData(Uri.parse("btvplus://" + "bpoint" + "?" + "extra" + "=" + extraString));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }
    }

    /**
     * goCoupon follows the same path as goBPoint but targets the coupon screens: a non-empty extra
     * goes to the coupon URI with extra=value, and otherwise the main coupon view opens.
     */
    public static void goCoupon(Context context, ActionInfo code){
        AppLog.debug("PushAction", "goCoupon()");

        String result = code.actionUrl;
        String extraString = "";
        code.detail = code.actionUrl;
        Uri uri = Uri.parse(result);

        try {
            extraString = uri.getQueryParameter("extra");
            AppLog.debug("PushAction", "extraString: " + extraString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extraString == null || extraString.isEmpty()) {
            //extra 파라미터가 없는 경우엔 메인 쿠폰으로 이동
            Intent intent = new Intent(context, EntryActivity.class);
            intent.setData(Uri.parse("btvplus://" + "couponView"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {

            Intent intent = new Intent(context, EntryActivity.class);
            intent.setData(Uri.parse("btvplus://" + "coupon" +  "?" + "extra" + "=" + extraString));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }
    }

    /**
     * 웹 링크의 type 파라미터에 따라 쿠폰, 포인트, B포인트 화면으로 이동한다.
     * @param context
     * @param uri
     */
    private static void goCouponPoint(Context context, Uri uri) {
        try {
            AppLog.debug("PushAction", "goWebInApp() type: " + uri.getQueryParameter("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri != null) {
            // The type is compared ignoring case, so "Coupon" also matches. A missing type or any
            // other value starts nothing.
            if ("coupon".equalsIgnoreCase(uri.getQueryParameter("type"))) {
                AppLog.debug("PushAction", "coupon");
                Intent intent = new Intent(context, EntryActivity.class);
                intent.setData(Uri.parse("btvplus://" + "couponView"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if ("point".equalsIgnoreCase(uri.getQueryParameter("type"))) {
                AppLog.debug("PushAction", "point");
                Intent intent = new Intent(context, EntryActivity.class);
                intent.setData(Uri.parse("btvplus://" + "pointView"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else if ("newbpoint".equalsIgnoreCase(uri.getQueryParameter("type"))) {
                AppLog.debug("PushAction", "B point");
                Intent intent = new Intent(context, EntryActivity.class);
                intent.setData(Uri.parse("btvplus://" + "bpointView"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * goEventWeb sends the event page the push's actionUrl as menuId. For example, actionUrl "E1"
     * gives eventAllUrl + "?menuId=E1", which is stored in detail and opened in
     * ExternalEntryActivity.
     */
    public static void goEventWeb(Context context, ActionInfo code) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.eventAllUrl);
        sb.append("?menuId=" + code.actionUrl);
        code.detail = sb.toString();

        processAction(context, code, sb.toString());
    }

    /**
     * 홈 화면으로 이동한 뒤 홈 URL로 액션을 처리한다.
     * @param context
     * @param code
     */
    public static void goGnbHome(Context context, ActionInfo code) {
        AppLog.debug("PushAction", "goGnbHome()");

        // Two activities start in order: first EntryActivity on the home menu, then
        // ExternalEntryActivity with homeNowUrl through processAction.
        Intent intent = new Intent(context, EntryActivity.class);
        intent.setData(Uri.parse("btvplus://menu?menus=BP_01"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

        String result = AppConfig.homeNowUrl;
        code.detail = result;
        processAction(context, code, code.detail);
    }

    /**
     * GNB 메뉴로 이동한다. 세부 메뉴 이동까지 지원한다.
     * @param context
     * @param code
     */
    public static void goMenu(Context context, ActionInfo code) {
        AppLog.debug("PushAction", "goMenu");

        String url = code.actionUrl;
        String[] splitUrl = url.split(",");
        // String.split drops trailing empty strings, so a value made only of commas such as ","
        // yields length 0, while "" yields length 1.
        if ((splitUrl.length == 0) || (splitUrl.length == 1)) {
            code.detail = code.actionUrl;
        } else {
            // 쉼표 뒤의 값은 버리고 첫 번째 값만 사용한다.
            code.detail = splitUrl[0];
        }

        Uri uri = Uri.parse(code.detail);

        try {
            AppLog.debug("PushAction", "goMenu() menus: " + uri.getQueryParameter("menus"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uri != null) {
            Intent intent = new Intent(context, EntryActivity.class);
            intent.setData(Uri.parse("btvplus://menu?menus=" + uri.getQueryParameter("menus")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }
    }

    public static void goNotice(Context context, ActionInfo code) {
        // The log prints serverUrl, but the page that opens is noticeUrl with no parameters added.
        AppLog.debug("PushAction", "goNotice : " + AppConfig.serverUrl);
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.noticeUrl);

        code.detail = sb.toString();

        processAction(context, code, sb.toString());
    }

    /**
     * goOutlinkWeb hands actionUrl to whatever outside app handles ACTION_VIEW. Any exception,
     * such as ActivityNotFoundException when no app can open the URL, is swallowed and nothing
     * happens.
     */
    public static void goOutlinkWeb(Context context, ActionInfo code) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(code.actionUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 포인트 화면으로 직접 이동한다.
     * @param code
     */
    public static void goPoint(Context context, ActionInfo code){
        AppLog.debug("PushAction", "goPoint()");

        String result = code.actionUrl;
        String extraString = "";
        code.detail = code.actionUrl;
        Uri uri = Uri.parse(result);

        try {
            extraString = uri.getQueryParameter("extra");
            AppLog.debug("PushAction", "extraString: " + extraString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The behaviour matches goCoupon and goBPoint: a missing, empty or unreadable extra opens
        // the main point view, and a present one is passed on as point?extra=value.
        if (extraString == null || extraString.isEmpty()) {
            //extra 파라미터가 없는 경우엔 메인 포인트로 이동
            Intent intent = new Intent(context, EntryActivity.class);
            intent.setData(Uri.parse("btvplus://" + "pointView"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {

            Intent intent = new Intent(context, EntryActivity.class);
            intent.setData(Uri.parse("btvplus://" + "point" + "?" + "extra" + "=" + extraString));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        }
    }

    /**
     * EPG 예약편성 화면으로 이동한다.
     * @param code
     */
    public static void goReservation(Context context, ActionInfo code){
        // goReservation uses actionUrl as the service id. For example, "S7" gives epgUrl +
        // "?svcId=S7". linkUrl is overwritten with that id, and the ActionInfo travels under
        // RESERVATION_EXTRA_DATA rather than PUSH_EXTRA_DATA, with the same reuse flags that
        // processAction uses.
        AppLog.debug("PushAction", "goReservation()");

        String enParam = code.actionUrl;
        String epgUrl = AppConfig.epgUrl + "?svcId=" + enParam;

        code.linkUrl = enParam;

        Intent intent = new Intent(context, ExternalEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("RESERVATION_EXTRA_DATA", code);
        intent.setData(Uri.parse(epgUrl));

        context.startActivity(intent);
    }

    /**
     * 시놉시스로 이동한다. id와 type이 없으면 값 전체를 id로 넘긴다.
     * @param code
     */
    public static void goSysnopsis(Context context, ActionInfo code) {
        String btvPlusUrl = code.actionUrl;

        if (btvPlusUrl == null)
            return;

        String[] splitUrl = btvPlusUrl.split(",");
        StringBuilder sb = new StringBuilder();

        if (splitUrl.length == 0) {
            sb.append(code.actionUrl);
        } else if (splitUrl.length == 1) {
            sb.append(splitUrl[0]);
        } else if ("nll".equalsIgnoreCase(splitUrl[1])) {
            sb.append(splitUrl[0]);
        } else {
            sb.append(splitUrl[0]).append("&ser_no=").append(splitUrl[1]);
        }

        Uri uri = Uri.parse(sb.toString());
        String id = "";
        String type = "";
        String pushId = "";
        String kids_yn = "N";

        code.detail = sb.toString();
        String btvPlusUrlJson = code.detail;

        id = uri.getQueryParameter("id");
        type = uri.getQueryParameter("type");
        pushId = code.title;

        // 키즈인 경우
        if(code.pushType == 5)
            kids_yn = "Y";

        try {
            AppLog.debug("PushAction", "goSysnopsis() c_id: " + uri.getQueryParameter("id"));
            AppLog.debug("PushAction", "goSysnopsis() type: " + uri.getQueryParameter("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, EntryActivity.class);
        // When both id and type are missing, the whole built string becomes the id with type 10,
        // and no pushId or kids_yn is sent. If only one of the two is present, the other is
        // concatenated as the text "null".
        if(TextUtils.isEmpty(id) && TextUtils.isEmpty(type))
            intent.setData(Uri.parse("btvplus://" + "synopsis" + "?" + "id" + "=" + btvPlusUrlJson + "&" + "type" + "=" + "10"));
        else
            intent.setData(Uri.parse("btvplus://" + "synopsis" + "?" + "id" + "=" + id + "&" + "type" + "=" + type + "&" + "pushId" + "=" + pushId + "&" + "kids_yn" + "=" + kids_yn));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 과거 형식의 푸시로 시놉시스에 이동한다.
     * @param code
     */
    public static void goSysnopsisOld(Context context, ActionInfo code) {
        String btvPlusUrl = code.actionUrl;

        if (btvPlusUrl == null)
            return;

        String[] splitUrl = btvPlusUrl.split(",");
        StringBuilder sb = new StringBuilder();

        if (splitUrl.length == 0) {
            sb.append(code.actionUrl);
        } else if (splitUrl.length == 1) {
            sb.append(splitUrl[0]);
        } else if ("nll".equalsIgnoreCase(splitUrl[1])) {
            sb.append(splitUrl[0]);
        } else {
            /** ser_no 파라미터를 붙인다. */
            sb.append(splitUrl[0]).append("&ser_no=").append(splitUrl[1]);
        }

        String tmpUrl = code.actionUrl;


        // goSysnopsisOld passes the whole raw actionUrl as the id, commas included, with type 10,
        // pushSpec=old and the title as pushId. An empty actionUrl starts nothing.
        if (!TextUtils.isEmpty(code.actionUrl)) {
            String id = tmpUrl;
            String pushId = code.title;
            Intent intent = new Intent(context, EntryActivity.class);
            intent.setData(Uri.parse("btvplus://" + "synopsis" + "?" + "id" + "=" + id + "&" + "type" + "=" + "10" + "&" + "pushSpec" + "=" + "old" + "&" + "pushId" + "=" + pushId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 값 전체를 id로 하여 시놉시스로 이동한다.
     * @param code
     */
    public static void goSysnopsisOther(Context context, ActionInfo code) {
        String btvPlusUrl = code.actionUrl;

        if (btvPlusUrl == null)
            return;

        String[] splitUrl = btvPlusUrl.split(",");
        StringBuilder sb = new StringBuilder();

        if (splitUrl.length == 0) {
            sb.append(code.actionUrl);
        } else if (splitUrl.length == 1) {
            sb.append(splitUrl[0]);
        } else if ("nll".equalsIgnoreCase(splitUrl[1])) {
            sb.append(splitUrl[0]);
        } else {
            sb.append(splitUrl[0]).append("&ser_no=").append(splitUrl[1]);
        }

        String tmpUrl = code.actionUrl;

        // goSysnopsisOther works like goSysnopsisOld, with the raw actionUrl as the id and type
        // 10, but adds no pushSpec parameter.
        if (!TextUtils.isEmpty(code.actionUrl)) {
            String id = tmpUrl;
            String pushId = code.title;
            Intent intent = new Intent(context, EntryActivity.class);
            intent.setData(Uri.parse("btvplus://" + "synopsis" + "?" + "id" + "=" + id + "&" + "type" + "=" + "10" + "&" + "pushId" + "=" + pushId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 웹 링크를 앱 안에서 연다. 쿠폰, 포인트 링크는 해당 화면으로 이동한다.
     * @param context
     * @param code
     */
    public static void goWebInApp(Context context, ActionInfo code) {
        // goWebInApp returns without action for a null actionUrl. Otherwise it works on the first
        // comma segment only, which it stores in code.detail.
        String btvPlusUrl = code.actionUrl;

        if (btvPlusUrl == null)
            return;

        AppLog.debug("PushAction", "goWebInApp() : " + btvPlusUrl);

        String[] splitUrl = btvPlusUrl.split(",");
        if ((splitUrl.length == 0) || (splitUrl.length == 1)) {
            code.detail = code.actionUrl;
        } else {
            // 쉼표 뒤의 값은 버리고 첫 번째 값만 사용한다.
            code.detail = splitUrl[0];
        }

        Uri uri = Uri.parse(code.detail);
        try {
            AppLog.debug("PushAction", "goWebInApp() type: " + uri.getQueryParameter("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uri != null) {
            // Coupon, point and B point links go to native screens through goCouponPoint and get
            // no pushid. Every other link opens in ExternalEntryActivity.
            if ("coupon".equalsIgnoreCase(uri.getQueryParameter("type"))
                    || "point".equalsIgnoreCase(uri.getQueryParameter("type"))
                    || "newbpoint".equalsIgnoreCase(uri.getQueryParameter("type"))) {
                goCouponPoint(context, uri);
            } else {

                // URL에 이미 쿼리가 있으면 "&"로, 없으면 "?"로 pushid를 붙인다.
                String result = null;
                if (code.detail.contains("?")) {
                    result = code.detail + "&" + "pushid=" + code.title;
                } else {
                    result = code.detail + "?" + "pushid=" + code.title;
                }

                processAction(context, code, result);
            }
        }
    }

    /**
     * 푸시 인텐트에서 액션 정보를 꺼내 응답을 보내고 액션을 실행한다.
     * @param context
     * @param intent
     */
    public static void processAction(final Context context, Intent intent) {
        AppLog.debug("PushAction", "PushAction processAction");

        ActionInfo aomCode = null;

        try {
            // A missing extra, or an extra of the wrong type, which is caught as a
            // ClassCastException, ends processing before any response is sent or action is taken.
            aomCode = (ActionInfo) intent.getSerializableExtra("PUSH_EXTRA_DATA");
            if (aomCode == null) {
                AppLog.debug("PushAction", "PushAction processAction AOM_CODE is null");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The response is reported by title before the action runs, so it goes out even if the
        // handler later fails.
        Global.getInstance().getPushManager().pushResponse(aomCode.title);

        // A sortOrder of 1 is only logged here and triggers no further step.
        if (aomCode.sortOrder == 1) {
            AppLog.debug("PushAction", "PushAction processAction pushMessageReadConfirm");
        }

        actionCode(context, aomCode);
    }

    private static void goComingsoon(Context context, ActionInfo code) {
    }

    /**
     * This processAction opens url in ExternalEntryActivity with the ActionInfo under
     * PUSH_EXTRA_DATA. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
     * Activity, and starting an activity from such a context without it throws. SINGLE_TOP and
     * CLEAR_TOP reuse a running instance instead of stacking a new one.
     */
    private static void processAction(Context context, ActionInfo code, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(context, ExternalEntryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PUSH_EXTRA_DATA", code);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
