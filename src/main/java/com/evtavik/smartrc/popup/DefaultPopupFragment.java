/*
 * Shows a popup dialog with a main text, an optional sub text, an icon and an action button,
 * filled from the base class's popupBundle. initViews looks up the layout's views and
 * onActivityCreated then calls bindPopupInfo, so the views must be found before binding runs.
 * bindPopupInfo sets the button captions and texts first, then changes visibility according to the
 * popup type, then styles the sub text according to the sub-text type. The left button closes with
 * RESULT_CANCELED and the right button closes with RESULT_OK, both through setResultCode, and then
 * dismisses.
 */
package com.evtavik.smartrc.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtavik.smartrc.MainContainerActivity;
import com.evtavik.smartrc.R;
import com.evtavik.smartrc.base.BasePopupDialogFragment;
import com.evtavik.smartrc.constants.AppConfig;

public class DefaultPopupFragment extends BasePopupDialogFragment {

    /**
     * These view fields stay null until initViews assigns them, and bindPopupInfo uses them
     * without null checks.
     */
    private TextView mainText = null;
    private TextView subText = null;

    private View iconView = null;

    private Button button = null;

    /**
     * The order of steps matters: the sub-text-type step reads subText's current text, so the
     * texts have to be set before the two switches run. When popupBundle is null nothing is bound
     * and the layout keeps its defaults.
     */
    private void bindPopupInfo() {
        if (popupBundle == null)
            return;

        // 버튼 텍스트를 설정한다.
        if (!TextUtils.isEmpty(popupBundle.getLeftButtonText()))
            setLeftButtonText(popupBundle.getLeftButtonText());
        if (!TextUtils.isEmpty(popupBundle.getRightButtonText()))
            setRightButtonText(popupBundle.getRightButtonText());
        // 텍스트를 설정한다.
        if (popupBundle.getMainTextRes() > 0)
            mainText.setText(popupBundle.getMainTextRes());
        else if (!TextUtils.isEmpty(popupBundle.getMainText()))
            mainText.setText(popupBundle.getMainText());

        if (!TextUtils.isEmpty(popupBundle.getSubText()))
            subText.setText(popupBundle.getSubText());

        // 추가 세팅을 처리한다.
        switch (popupBundle.getPopupType()) {
            // Hides the sub text even if a sub text was set above, so a one-line popup never shows
            // it. Popup types not listed here leave visibility as the layout defines it.
            case DEFAULT_1_LINE: {
                /** 한줄 팝업 */
                subText.setVisibility(View.GONE);
                break;
            }

            case DEFAULT_2_LINE: {
                /** 두줄 팝업 */
                subText.setVisibility(View.VISIBLE);
                break;
            }

            case DEFAULT_1_LINE_1_BTN: {
                /** 한줄 팝업 + 버튼 */
                /** 이동하기 버튼 */
                button.setVisibility(View.VISIBLE);
                // SINGLE_TOP together with CLEAR_TOP brings an existing MainContainerActivity
                // forward and pops the activities above it, so no second copy is stacked. The
                // command string travels as an extra, and the popup dismisses itself after
                // starting the activity.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(appContext, MainContainerActivity.class);
                        intent.putExtra("INTENT_KEY_REMOCON_COMMAND_STR", "com.evtavik.smartrc.action.LIVE_GUID_ALL");
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        dismiss();
                    }
                });
                break;
            }
        }

        // 부가 텍스트 세팅을 처리한다.
        switch (popupBundle.getSubTextType()) {
            case SMALL: {
                // getTextSize returns pixels and setTextSize(float) reads sp. Dividing by density
                // converts to dp and the 1.5f divisor shrinks the result. For example, 24 px at
                // density 2 becomes 12, then 8 sp, which is two thirds of the original size at
                // font scale 1.
                subText.setTextSize(subText.getTextSize() / appContext.getResources().getDisplayMetrics().density / 1.5f);
                break;
            }

            case CONNECT_STB: {
                /** STB 연결 안내 문구의 일부를 굵게 하고 색을 바꾸며, 누르면 안내 페이지로 이동한다. */
                subText.setTextSize(subText.getTextSize() / appContext.getResources().getDisplayMetrics().density / 1.5f);

                // Bold style and colour cover characters 6 to 13, using end index 14 exclusive.
                // Because setSpan checks bounds, a sub text shorter than 14 characters makes it
                // throw IndexOutOfBoundsException.
                SpannableString spannableString = new SpannableString(subText.getText().toString());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3c3a65")), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                subText.setText(spannableString);
                // Tapping the sub text opens MainContainerActivity with the customer help URL
                // under URL_EXTRA_DATA and the same reuse flags as the action button, then closes
                // the popup.
                subText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(appContext, MainContainerActivity.class);

                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("URL_EXTRA_DATA", AppConfig.customerHelpUrl);
                        startActivity(intent);

                        dismiss();
                    }
                });
                break;
            }

            case PAIRING: {
                /** 부가 텍스트를 가운데 정렬하고 메인 텍스트를 굵게 한다. */
                subText.setGravity(Gravity.CENTER_HORIZONTAL);
                mainText.setTypeface(mainText.getTypeface(), Typeface.BOLD);
                break;
            }

            case POINT: {
                iconView.setVisibility(View.VISIBLE);
                // The icon view becomes visible even when no icon id is given. An id of 0 leaves
                // the layout's own background in place.
                if (popupBundle.getSubTextIcon() != 0)
                    iconView.setBackgroundResource(popupBundle.getSubTextIcon());
                break;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding runs after super so that the base class's setup, including the view lookups, has
        // already happened.
        bindPopupInfo();
    }

    @Override
    public void onLeftButtonClick(View v) {
        super.onLeftButtonClick(v);

        // The result code is recorded before dismiss so that the target activity receives it when
        // the popup closes.
        setResultCode(Activity.RESULT_CANCELED);
        dismiss();
    }

    @Override
    public void onRightButtonClick(View v) {
        super.onRightButtonClick(v);

        setResultCode(Activity.RESULT_OK);
        dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.popup_layout_default;
    }

    @Override
    public void initViews() {
        super.initViews();

        mainText = (TextView) findViewSafe(R.id.popup_default_text_main);
        subText = (TextView) findViewSafe(R.id.popup_default_text_sub);

        iconView = findViewSafe(R.id.popup_default_view_icon);

        button = (Button) findViewSafe(R.id.popup_default_btn);
    }
}
