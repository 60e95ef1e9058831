/*
 * Shows the chosen profile's image, lock mark, SNS id and name, and offers two ways out. The right
 * button keeps the profile and saves it through ProfileManager, after a further dialog when the
 * profile is locked. The left button asks NPSManager to unpair, and so does any dismissal before a
 * button is pressed. After a successful unpair, the left-button path deletes the server mapping
 * and brings PairingActivity forward. The unpairOnDismiss flag links the click handler to the
 * dismiss listener, and each path ends in dismiss(), which also notifies the builder's
 * DismissListener.
 */
package com.evtavik.smartrc.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.builder.DialogConfig;
import com.evtavik.smartrc.dialog.builder.DialogBuilder;
import com.evtavik.smartrc.dialog.DialogDirector;
import com.evtavik.smartrc.dialog.listener.DismissListener;
import com.evtavik.smartrc.dialog.listener.ResultListener;
import com.evtavik.smartrc.log.MenuNaviActionBodyItem;
import com.evtavik.smartrc.log.MenuNaviBuilder;
import com.evtavik.smartrc.pairing.PairingActivity;
import com.evtavik.smartrc.server.npsv5.INPSResultCallback;
import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.server.profile.DtoProfile;
import com.evtavik.smartrc.server.profile.IProfileCallback;
import com.evtavik.smartrc.server.profile.ProfileManager;
import com.evtavik.smartrc.util.AppLog;

/**
 * 프로필연결 시, 원격 해제 Dialog
 */
public class BeforeProfileConnectDialog extends BaseDialog {
    private final String logTag = "BeforeProfileConnectDialog";
    private Context context;

    private DialogBuilder builder;
    private Button leftButton;
    private Button rightButton;
    private ImageView profileImage;
    private ImageView lockIcon;
    private ImageView tidIcon;
    private TextView tidInfo;
    private TextView profileName;

    private DtoProfile profile;
    /**
     * Cleared by the first button click. While it is still true, any other dismissal (back key,
     * cancel) sends an unpair request from the dismiss listener. Once it is false, the dismiss()
     * calls in the callbacks do not unpair a second time.
     */
    private boolean unpairOnDismiss = true;

    /**
     * The config must be a DialogBuilder whose item data is a DtoProfile, or the casts throw.
     * Field initializers, including clickListener and both callbacks, run before initialize()
     * binds the views, so the buttons never get a null listener. The page_show log event is sent
     * when the dialog is constructed, not when it is shown.
     */
    public BeforeProfileConnectDialog(Context context, DialogConfig builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_before_profile_connect);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;
        this.builder = (DialogBuilder) builder;
        this.profile = (DtoProfile) this.builder.getItemData();
        initialize();

        // send start log event
        MenuNaviActionBodyItem actionBodyItem = new MenuNaviActionBodyItem();
        actionBodyItem.result = "프로필연결";

        new MenuNaviBuilder()
                .setPageId("/profile_setting")
                .setActionId("page_show")
                .setActionBody(actionBodyItem)
                .send();
    }


    /**
     * NPSResult callback (request server)
     */
    INPSResultCallback unpairCallback = new INPSResultCallback() {
        @Override
        public void onFailure(String errorCode) {
            AppLog.debug(logTag, "requestUnpairing onFailure - " + errorCode);
            // A failed unpair just closes the dialog, without deleting the mapping or leaving this
            // screen.
            dismiss();
        }

        @Override
        public void onSuccess(Object object) {
            AppLog.debug(logTag, "requestUnpairing onSuccess");
            // Second step, reached only after unpairing succeeds: the server mapping for this
            // profile id is removed, and deleteMappingCallback finishes the flow.
            ProfileManager.INSTANCE.deleteMappingProfileByProfileId(deleteMappingCallback, profile.getProfileId());
        }
    };

    /**
     * Profile callback (application server)
     */
    IProfileCallback deleteMappingCallback = new IProfileCallback() {
        @Override
        public void onFailure(@Nullable String errorCode, @Nullable String errorMessage) {
            AppLog.debug(logTag, "deleteMappingProfileByProfileId onFailure - " + errorCode + ", " + errorMessage);
            // If the mapping deletion fails after a successful unpair, the dialog still only
            // closes.
            dismiss();
        }

        @Override
        public void onSuccess(@Nullable Object object) {
            AppLog.debug(logTag, "deleteMappingProfileByProfileId onSuccess");
            // PairingActivity starts only when both the unpair and the mapping deletion succeed.
            // REORDER_TO_FRONT with SINGLE_TOP brings an existing instance forward instead of
            // adding another.
            Intent intent = new Intent(context, PairingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            dismiss();
        }
    };

    private void bindViews() {
        // Cancelability comes from the builder. Outside taps are switched off when the dialog is
        // cancelable, so touching outside never closes it.
        this.setCancelable(this.builder.isCancelable());
        if (this.builder.isCancelable()) {
            this.setCanceledOnTouchOutside(false);
        }

        this.profileImage = findViewById(R.id.iv_profile_image);
        this.lockIcon = findViewById(R.id.iv_profile_lock);
        this.profileName = findViewById(R.id.tv_profile_name);
        this.tidIcon = findViewById(R.id.iv_tid_icon);
        this.tidInfo = findViewById(R.id.tv_tid_info);
        this.rightButton = findViewById(R.id.btn_right);
        this.leftButton = findViewById(R.id.btn_left);

        this.rightButton.setOnClickListener(clickListener);
        this.leftButton.setOnClickListener(clickListener);

        // The drawable name drops the first two characters of the image type, so a type such as
        // "xx05" gives img_profile_05. A type shorter than two characters throws, and
        // getIdentifier returns 0 when no drawable has that name.
        int imageId = context.getResources().getIdentifier(
                "img_profile_" + this.profile.getProfileImgType().substring(2), "drawable", getContext().getPackageName());

        this.profileImage.setImageResource(imageId);

        // Only the exact value "Y" shows the lock icon; null or any other value hides it.
        if ("Y".equals(this.profile.getLockUseYn())) {
            this.lockIcon.setVisibility(View.VISIBLE);
        } else {
            this.lockIcon.setVisibility(View.GONE);
        }

        // The SNS id icon and text appear only when ProfileManager has a non-null id.
        if (ProfileManager.INSTANCE.getSnsId() != null) {
            this.tidInfo.setText(ProfileManager.INSTANCE.getSnsId());
            this.tidIcon.setVisibility(View.VISIBLE);
            this.tidInfo.setVisibility(View.VISIBLE);
        } else {
            this.tidIcon.setVisibility(View.GONE);
            this.tidInfo.setVisibility(View.GONE);
        }

        this.profileName.setText(this.profile.getProfileName());
    }

    /**
     * 프로필 정보 저장 후 dismiss
     */
    private void saveProfileAndDismiss() {
        // Reached only from the right-button path, after unpairOnDismiss was cleared, so this
        // dismissal keeps the pairing.
        ProfileManager.INSTANCE.saveMyProfile(this.profile);
        dismiss();
    }

    /**
     * custom OnClickListener 설정
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cleared before either branch so that the dismiss() ending each path sends no extra
            // unpair request.
            unpairOnDismiss = false;
            if (v == leftButton) {
                // 다른 프로필 연결 - 원격해제 하고 페어링 화면으로 이동
                // send action log event
                MenuNaviActionBodyItem actionBodyItem = new MenuNaviActionBodyItem();
                actionBodyItem.result = "프로필연결";
                actionBodyItem.config = "다른프로필연결";

                new MenuNaviBuilder()
                        .setPageId("/profile_setting")
                        .setActionId("click.profile.connect")
                        .setActionBody(actionBodyItem)
                        .send();

                // Starts the unpair chain; the dialog stays open until one of the callbacks
                // dismisses it.
                NPSManager.INSTANCE.requestUnpairing(false, true, unpairCallback);
            } else if (v == rightButton) {
                // 이 프로필 연결
                // send action log event
                MenuNaviActionBodyItem actionBodyItem = new MenuNaviActionBodyItem();
                actionBodyItem.result = "프로필연결";
                actionBodyItem.config = "이프로필연결";

                new MenuNaviBuilder()
                        .setPageId("/profile_setting")
                        .setActionId("click.profile.connect")
                        .setActionBody(actionBodyItem)
                        .send();

                // A locked profile must pass the extra dialog built from id 1039 before it is
                // saved. That dialog has its back key disabled and carries this profile as item
                // data.
                if ("Y".equals(profile.getLockUseYn())) {
                    DialogBuilder builder =
                            new DialogBuilder(
                                    context,
                                    1039);

                    builder.setCancelable(true);
                    builder.setBackKeyDisabled(true);
                    builder.setSelectedName("/profile_setting");
                    builder.setItemData(profile);

                    builder.setSelectionListener(new ResultListener() {
                        @Override
                        public void onPositive(int result, int resultType) {
                            // Either answer saves only when result is 0. Any other result leaves
                            // this dialog open, and because unpairOnDismiss is already false, a
                            // later dismissal will not unpair.
                            if (result == 0) {
                                saveProfileAndDismiss();
                            }
                        }

                        @Override
                        public void onNegative(int result, int resultType) {
                            if (result == 0) {
                                saveProfileAndDismiss();
                            }
                        }
                    });
                    DialogDirector.build(builder).showDialog();
                } else {
                    saveProfileAndDismiss();
                }
            }
        }
    };

    protected void initialize() {
        bindViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.info(logTag, "onCreate");

        // Registered in onCreate, which runs on the first show, and it fires for every dismissal
        // whatever its cause.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (unpairOnDismiss) {
                    NPSManager.INSTANCE.requestUnpairing(false, true, unpairCallback);
                }

                // The builder's DismissListener, if set, is always told true, whichever path
                // closed the dialog.
                DismissListener listener = builder.getDismissListener();
                if (listener != null) {
                    listener.onDismissed(true);
                }
            }
        });
    }

    /**
     * backKey down event
     */
    @Override
    public boolean onKeyDown(final int keyCode, @NonNull final KeyEvent event) {
        // Back handling follows isBackKeyDisabled, not the cancelable flag. When disabled, the key
        // is consumed. Otherwise the dialog dismisses itself, which unpairs if no button was
        // pressed, and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // only, 명시적으로 disable 한 경우에 BackKey 비활성화 한다.
            if (this.builder.isBackKeyDisabled()) {
                return true;
            } else {
                dismiss();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 표시 중 포커스를 얻으면 레이아웃을 다시 요청한다.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isShowing()) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().requestLayout();
            }
        }
    }
}
