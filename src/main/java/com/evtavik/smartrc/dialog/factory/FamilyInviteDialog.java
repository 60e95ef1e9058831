/*
 * Lets an invited user choose one of the listed profiles, shown in four slots, or a new profile,
 * and then pairs by invite token and maps that profile. The constructor reads the token and
 * profile list from the builder's item data, and bindViews wires every click and fills the slots
 * according to how many profiles there are. Every click handler sets selectedIndex and
 * newProfileSelected together, and updateConfirmButton reads them to enable the confirm button.
 * Confirm runs checkTokenValid, which calls processPairing directly for a new profile; for an
 * existing profile it first goes through checkAlreadyMapping, which may delete the profile's
 * mapping and unpair its device. processPairing then pairs and maps the profile. Errors show as
 * CommonDialog popups, toasts or MainContainerActivity popups, and the connected flag goes to the
 * builder's dismiss listener.
 */
package com.evtavik.smartrc.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evtavik.smartrc.MainContainerActivity;
import com.evtavik.smartrc.R;
import com.evtavik.smartrc.constants.AppConfig;
import com.evtavik.smartrc.databinding.ProfileChoiceDialogBinding;
import com.evtavik.smartrc.dialog.CommonDialog;
import com.evtavik.smartrc.dialog.DialogDirector;
import com.evtavik.smartrc.dialog.builder.DialogBuilder;
import com.evtavik.smartrc.dialog.builder.DialogConfig;
import com.evtavik.smartrc.dialog.dto.FamilyInviteDto;
import com.evtavik.smartrc.dialog.listener.ConfirmListener;
import com.evtavik.smartrc.dialog.listener.DismissListener;
import com.evtavik.smartrc.dialog.listener.ProgressListener;
import com.evtavik.smartrc.dialog.listener.RequestListener;
import com.evtavik.smartrc.dialog.listener.ResultListener;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.log.MenuNaviActionBodyItem;
import com.evtavik.smartrc.log.MenuNaviBuilder;
import com.evtavik.smartrc.server.npsv5.INPSResultCallback;
import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.server.npsv5.NPSResultCode;
import com.evtavik.smartrc.server.profile.DtoProfile;
import com.evtavik.smartrc.server.profile.IProfileCallback;
import com.evtavik.smartrc.server.profile.ProfileManager;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.Utils2;
import com.evtavik.smartrc.web.CommonWebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The dialog's state is the selection fields below plus the async callbacks created in
 * checkTokenValid, checkAlreadyMapping and processPairing. Those callbacks may run after the
 * dialog is dismissed, because the confirm handler and checkTokenValid both dismiss it as soon as
 * a request is issued.
 */
public class FamilyInviteDialog extends BaseDialog {

    private final String logTag = "FamilyInviteDialog";

    private Context context;
    private DialogBuilder builder;
    /**
     * These listeners are copied from the builder in bindViews. The left button calls
     * primaryListener if it is set, otherwise secondaryListener; selectionListener holds the
     * builder's right-button listener.
     */
    private ProgressListener secondaryListener;
    private ConfirmListener primaryListener;
    private RequestListener selectionListener;
    /**
     * Invitation token from FamilyInviteDto. It is sent unchanged to requestValidateToken and
     * URL-decoded as UTF-8 before requestPairingByToken.
     */
    private String token;
    /**
     * Never null once the constructor finishes. Its size picks the layout branch in bindViews, and
     * selectedIndex indexes into it.
     */
    private List<DtoProfile> profiles;
    /**
     * Value handed to the builder's DismissListener. The left (cancel) button sets it to true and
     * the right (confirm) button sets it to false; otherwise it keeps the false set in the
     * constructor.
     */
    private boolean connected;
    /**
     * Index into profiles of the chosen existing profile: 0 to 3 for the four slots, or -1 when
     * nothing or the new-profile option is chosen. Every read of profiles.get(selectedIndex)
     * assumes newProfileSelected is false and the index is in range.
     */
    private int selectedIndex = -1;
    /**
     * True while an add-profile button is the selection. Each slot and add-button handler sets
     * this together with selectedIndex, so an existing profile and a new profile are never both
     * chosen.
     */
    private boolean newProfileSelected = false;

    private ProfileChoiceDialogBinding binding;

    /**
     * Inflates the layout and reads the invite data. The config must be a DialogBuilder whose item
     * data is a FamilyInviteDto, or the casts throw ClassCastException. init runs last, so
     * bindViews sees token and profiles already set.
     */
    public FamilyInviteDialog(Context context, DialogConfig builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_family_invite, null, false);
        setContentView(binding.getRoot());
        this.context = context;
        this.builder = (DialogBuilder) builder;

        // The token and list are copied into fields here, so later changes to the DTO's fields are
        // not seen by the dialog.
        FamilyInviteDto itemData = (FamilyInviteDto) builder.getItemData();
        this.token = itemData.getToken();
        this.profiles = itemData.getProfileList();
        // A missing list becomes empty. Then profiles.size() is 0, and bindViews takes its default
        // branch, which offers only the add-profile option.
        if(profiles == null) {
            profiles = new ArrayList<>();
        }

        connected = false;
        init();
    }

    protected void init() {
        bindViews();
    }

    /**
     * Sets the title, then wires every button, checkbox and slot listener, then fills the slots by
     * profile count. This order matters because the count branches use callOnClick, which does
     * nothing until the listeners exist.
     */
    private void bindViews() {
        // Fallback title for when the builder has no user name; a non-empty name is instead
        // prefixed to the string resource.
        String title = "모바일 B tv 초대를 받으셨네요!";

        if(builder.getUserName() != null && !builder.getUserName().isEmpty()) {
            title = builder.getUserName() + context.getString(R.string.stb_connect_family_invite_title);
        }

        ((TextView) binding.dialogTitle).setText(title);

        // The builder's listeners are read once here, so replacing them on the builder later does
        // not change what the buttons call.
        secondaryListener = builder.getButtonListener();
        primaryListener = builder.getConfirmListener();
        selectionListener = builder.getRightButtonListener();

        // Only when the builder is cancelable are outside touches set not to cancel; the back key
        // is handled separately in onKeyDown.
        if (builder.isCancelable()) {
            setCanceledOnTouchOutside(false);
        }

        binding.dialogLeftButton.setOnClickListener(clickListener);
        binding.dialogRightButton.setOnClickListener(clickListener);

        // Opens the terms URL from AppConfig in CommonWebViewActivity under the extra key
        // "url_extra".
        binding.tvAgreement1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String termsUrl = AppConfig.termsUrl;
                final Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                // SINGLE_TOP and REORDER_TO_FRONT let an already running instance be reused and
                // brought forward instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("url_extra", termsUrl);
                getContext().startActivity(intent);
            }
        });

        // Opens dialog type 1027 through DialogDirector with the back key left enabled.
        binding.tvAgreement2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 개인정보 처리약관 열기
                DialogBuilder builder = new DialogBuilder(getContext(), 1027);
                builder.setCancelable(false);
                builder.setBackKeyDisabled(false);
                // When that dialog reports onReady, agreement 2 is checked, and its change
                // listener then recomputes the confirm button.
                builder.setRightButtonListener(new RequestListener() {
                    @Override
                    public void onReady() {
                        ((CheckBox) binding.cbAgreement2).setChecked(true);
                    }

                    @Override
                    public void onData(String name, int data, boolean flag) {}
                });
                DialogDirector.create(builder).show();
            }
        });

        // State before any selection: confirm disabled and the agreements hidden. The
        // profile-count branch below changes both by simulating a click.
        binding.dialogRightButton.setEnabled(false);
        binding.llAgreementContainer.setVisibility(View.GONE);
        binding.clProfileChoiceContainer.setVisibility(View.VISIBLE);
        binding.tvProfileNoti.setVisibility(View.VISIBLE);

        // Both agreement boxes recompute the confirm button, because with the new-profile option
        // it is enabled only when both are checked.
        CheckBox adCheckView = (CheckBox) binding.cbAgreement1;
        CheckBox infoCheckView = (CheckBox) binding.cbAgreement2;
        adCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateConfirmButton();
            }
        });
        infoCheckView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateConfirmButton();
            }
        });
        // Each of the four slot handlers selects its own index, clears newProfileSelected and
        // every other highlight, and hides the agreements, which existing profiles do not need.
        // For example, tapping slot 3 gives selectedIndex 2 and enables confirm.
        binding.vProfile1.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                newProfileSelected = false;
                binding.vProfile1.rootLayout.setSelected(true);
                binding.vProfile2.rootLayout.setSelected(false);
                binding.vProfile3.rootLayout.setSelected(false);
                binding.vProfile4.rootLayout.setSelected(false);

                binding.vProfile1New.addProfileButton.setSelected(false);
                binding.vProfile2New.addProfileButton.setSelected(false);
                binding.vProfile3New.addProfileButton.setSelected(false);
                binding.vProfile4New.addProfileButton.setSelected(false);

                updateConfirmButton();
                binding.llAgreementContainer.setVisibility(View.GONE);
            }
        });
        binding.vProfile2.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                newProfileSelected = false;
                binding.vProfile1.rootLayout.setSelected(false);
                binding.vProfile2.rootLayout.setSelected(true);
                binding.vProfile3.rootLayout.setSelected(false);
                binding.vProfile4.rootLayout.setSelected(false);

                binding.vProfile1New.addProfileButton.setSelected(false);
                binding.vProfile2New.addProfileButton.setSelected(false);
                binding.vProfile3New.addProfileButton.setSelected(false);
                binding.vProfile4New.addProfileButton.setSelected(false);

                updateConfirmButton();
                binding.llAgreementContainer.setVisibility(View.GONE);
            }
        });
        binding.vProfile3.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 2;
                newProfileSelected = false;
                binding.vProfile1.rootLayout.setSelected(false);
                binding.vProfile2.rootLayout.setSelected(false);
                binding.vProfile3.rootLayout.setSelected(true);
                binding.vProfile4.rootLayout.setSelected(false);

                binding.vProfile1New.addProfileButton.setSelected(false);
                binding.vProfile2New.addProfileButton.setSelected(false);
                binding.vProfile3New.addProfileButton.setSelected(false);
                binding.vProfile4New.addProfileButton.setSelected(false);

                updateConfirmButton();
                binding.llAgreementContainer.setVisibility(View.GONE);
            }
        });
        binding.vProfile4.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 3;
                newProfileSelected = false;
                binding.vProfile1.rootLayout.setSelected(false);
                binding.vProfile2.rootLayout.setSelected(false);
                binding.vProfile3.rootLayout.setSelected(false);
                binding.vProfile4.rootLayout.setSelected(true);

                binding.vProfile1New.addProfileButton.setSelected(false);
                binding.vProfile2New.addProfileButton.setSelected(false);
                binding.vProfile3New.addProfileButton.setSelected(false);
                binding.vProfile4New.addProfileButton.setSelected(false);

                updateConfirmButton();
                binding.llAgreementContainer.setVisibility(View.GONE);
            }
        });
        // Each add-profile handler resets selectedIndex to -1, sets newProfileSelected, highlights
        // only itself and shows the agreements. Confirm then stays disabled until agreements 1 and
        // 2 are both checked.
        binding.vProfile1New.addProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = -1;
                newProfileSelected = true;
                binding.vProfile1.rootLayout.setSelected(false);
                binding.vProfile2.rootLayout.setSelected(false);
                binding.vProfile3.rootLayout.setSelected(false);
                binding.vProfile4.rootLayout.setSelected(false);

                binding.vProfile1New.addProfileButton.setSelected(true);
                binding.vProfile2New.addProfileButton.setSelected(false);
                binding.vProfile3New.addProfileButton.setSelected(false);
                binding.vProfile4New.addProfileButton.setSelected(false);

                updateConfirmButton();
                binding.llAgreementContainer.setVisibility(View.VISIBLE);
            }
        });
        binding.vProfile2New.addProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = -1;
                newProfileSelected = true;
                binding.vProfile1.rootLayout.setSelected(false);
                binding.vProfile2.rootLayout.setSelected(false);
                binding.vProfile3.rootLayout.setSelected(false);
                binding.vProfile4.rootLayout.setSelected(false);

                binding.vProfile1New.addProfileButton.setSelected(false);
                binding.vProfile2New.addProfileButton.setSelected(true);
                binding.vProfile3New.addProfileButton.setSelected(false);
                binding.vProfile4New.addProfileButton.setSelected(false);

                updateConfirmButton();
                binding.llAgreementContainer.setVisibility(View.VISIBLE);
            }
        });
        binding.vProfile3New.addProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = -1;
                newProfileSelected = true;
                binding.vProfile1.rootLayout.setSelected(false);
                binding.vProfile2.rootLayout.setSelected(false);
                binding.vProfile3.rootLayout.setSelected(false);
                binding.vProfile4.rootLayout.setSelected(false);

                binding.vProfile1New.addProfileButton.setSelected(false);
                binding.vProfile2New.addProfileButton.setSelected(false);
                binding.vProfile3New.addProfileButton.setSelected(true);
                binding.vProfile4New.addProfileButton.setSelected(false);

                updateConfirmButton();
                binding.llAgreementContainer.setVisibility(View.VISIBLE);
            }
        });
        binding.vProfile4New.addProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = -1;
                newProfileSelected = true;
                binding.vProfile1.rootLayout.setSelected(false);
                binding.vProfile2.rootLayout.setSelected(false);
                binding.vProfile3.rootLayout.setSelected(false);
                binding.vProfile4.rootLayout.setSelected(false);

                binding.vProfile1New.addProfileButton.setSelected(false);
                binding.vProfile2New.addProfileButton.setSelected(false);
                binding.vProfile3New.addProfileButton.setSelected(false);
                binding.vProfile4New.addProfileButton.setSelected(true);

                updateConfirmButton();
                binding.llAgreementContainer.setVisibility(View.VISIBLE);
            }
        });

        // Counts 1 to 3 fill that many slots and put the add-profile button in the next slot. A
        // count of 4 fills every slot, shows no add button and swaps the message text. Any other
        // count, 0 or more than 4, shows only the add-profile button.
        switch (profiles.size()) {
            case 1:
                binding.vProfile1.rootLayout.setSelected(true);
                // callOnClick runs the slot handler, so the first profile starts selected with
                // selectedIndex 0 and confirm enabled.
                binding.vProfile1.rootLayout.callOnClick();

                binding.vProfile1.rootLayout.setVisibility(View.VISIBLE);
                binding.vProfile2.rootLayout.setVisibility(View.GONE);
                binding.vProfile3.rootLayout.setVisibility(View.GONE);
                binding.vProfile4.rootLayout.setVisibility(View.GONE);

                binding.vProfile1New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile2New.addProfileButton.setVisibility(View.VISIBLE);
                binding.vProfile3New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile4New.addProfileButton.setVisibility(View.GONE);

                DtoProfile first = profiles.get(0);
                if(first != null) {
                    // The drawable is found by name from the image type without its first two
                    // characters; for example, "ab07" resolves "img_profile_07". A type shorter
                    // than two characters would throw StringIndexOutOfBoundsException.
                    if(first.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile1.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + first.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    // The lock icon shows only when the lock flag is "Y"; getLockUseYn must not
                    // return null here.
                    binding.vProfile1.profileLockImage.setVisibility(first.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView) binding.vProfile1.profileNameText).setText(first.getProfileName());
                    ((TextView) binding.vProfile1.profileDescText).setText(first.getDeviceInfo());
                }

                break;
            case 2:
                binding.vProfile1.rootLayout.setSelected(true);
                binding.vProfile1.rootLayout.callOnClick();

                binding.vProfile1.rootLayout.setVisibility(View.VISIBLE);
                binding.vProfile2.rootLayout.setVisibility(View.VISIBLE);
                binding.vProfile3.rootLayout.setVisibility(View.GONE);
                binding.vProfile4.rootLayout.setVisibility(View.GONE);

                binding.vProfile1New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile2New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile3New.addProfileButton.setVisibility(View.VISIBLE);
                // The fourth add button is INVISIBLE rather than GONE, so it keeps its layout
                // space. Its click listener is removed so it cannot select the new-profile option.
                binding.vProfile4New.addProfileButton.setVisibility(View.INVISIBLE);
                binding.vProfile4New.addProfileButton.setOnClickListener(null);

                DtoProfile first2 = profiles.get(0);
                if(first2 != null) {
                    if(first2.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile1.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + first2.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    binding.vProfile1.profileLockImage.setVisibility(first2.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView) binding.vProfile1.profileNameText).setText(first2.getProfileName());
                    ((TextView) binding.vProfile1.profileDescText).setText(first2.getDeviceInfo());
                }

                DtoProfile second = profiles.get(1);

                if(second != null) {
                    if(second.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile2.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + second.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    binding.vProfile2.profileLockImage.setVisibility(second.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView)binding.vProfile2.profileNameText).setText(second.getProfileName());
                    ((TextView) binding.vProfile2.profileDescText).setText(second.getDeviceInfo());
                }

                break;
            // With three profiles, the add-profile button moves to the fourth slot.
            case 3:
                binding.vProfile1.rootLayout.setSelected(true);
                binding.vProfile1.rootLayout.callOnClick();

                binding.vProfile1.rootLayout.setVisibility(View.VISIBLE);
                binding.vProfile2.rootLayout.setVisibility(View.VISIBLE);
                binding.vProfile3.rootLayout.setVisibility(View.VISIBLE);
                binding.vProfile4.rootLayout.setVisibility(View.GONE);

                binding.vProfile1New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile2New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile3New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile4New.addProfileButton.setVisibility(View.VISIBLE);

                DtoProfile first3 = profiles.get(0);
                if(first3 != null) {
                    if(first3.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile1.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + first3.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    binding.vProfile1.profileLockImage.setVisibility(first3.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView) binding.vProfile1.profileNameText).setText(first3.getProfileName());
                    ((TextView) binding.vProfile1.profileDescText).setText(first3.getDeviceInfo());
                }

                DtoProfile second3pre = profiles.get(1);
                if(second3pre != null) {
                    if(second3pre.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile2.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + second3pre.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    binding.vProfile2.profileLockImage.setVisibility(second3pre.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView) binding.vProfile2.profileNameText).setText(second3pre.getProfileName());
                    ((TextView) binding.vProfile2.profileDescText).setText(second3pre.getDeviceInfo());
                }

                DtoProfile third3 = profiles.get(2);
                if(third3 != null) {
                    if(third3.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile3.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + third3.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    binding.vProfile3.profileLockImage.setVisibility(third3.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView) binding.vProfile3.profileNameText).setText(third3.getProfileName());
                    ((TextView) binding.vProfile3.profileDescText).setText(third3.getDeviceInfo());
                }
                break;
            // With four profiles, no add-profile button is shown, so only existing profiles can be
            // chosen, and the main message switches to another string resource.
            case 4:
                ((TextView) binding.dialogMessageMain1).setText(R.string.stb_connect_family_invite_message_2);

                binding.vProfile1.rootLayout.setSelected(true);
                binding.vProfile1.rootLayout.callOnClick();

                binding.vProfile1.rootLayout.setVisibility(View.VISIBLE);
                binding.vProfile2.rootLayout.setVisibility(View.VISIBLE);
                binding.vProfile3.rootLayout.setVisibility(View.VISIBLE);
                binding.vProfile4.rootLayout.setVisibility(View.VISIBLE);

                binding.vProfile1New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile2New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile3New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile4New.addProfileButton.setVisibility(View.GONE);

                DtoProfile first4 = profiles.get(0);
                if(first4 != null) {
                    if(first4.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile1.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + first4.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    binding.vProfile1.profileLockImage.setVisibility(first4.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView) binding.vProfile1.profileNameText).setText(first4.getProfileName());
                    ((TextView) binding.vProfile1.profileDescText).setText(first4.getDeviceInfo());
                }

                DtoProfile second4 = profiles.get(1);
                if(second4 != null) {
                    if(second4.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile2.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + second4.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    binding.vProfile2.profileLockImage.setVisibility(second4.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView) binding.vProfile2.profileNameText).setText(second4.getProfileName());
                    ((TextView) binding.vProfile2.profileDescText).setText(second4.getDeviceInfo());
                }

                DtoProfile third4 = profiles.get(2);
                if(third4 != null) {
                    if(third4.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile3.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + third4.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    binding.vProfile3.profileLockImage.setVisibility(third4.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView) binding.vProfile3.profileNameText).setText(third4.getProfileName());
                    ((TextView) binding.vProfile3.profileDescText).setText(third4.getDeviceInfo());
                }

                DtoProfile fourth4 = profiles.get(3);
                if(fourth4 != null) {
                    if(fourth4.getProfileImgType() != null) {
                        ((ImageView) binding.vProfile4.profileImage).setImageResource(context.getResources().getIdentifier("img_profile_" + fourth4.getProfileImgType().substring(2), "drawable", context.getPackageName()));
                    }
                    binding.vProfile4.profileLockImage.setVisibility(fourth4.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                    ((TextView) binding.vProfile4.profileNameText).setText(fourth4.getProfileName());
                    ((TextView) binding.vProfile4.profileDescText).setText(fourth4.getDeviceInfo());
                }
                break;
            // Also reached for 0 or more than four profiles. No existing profile is shown, so the
            // new-profile path is the only choice.
            default:
                binding.vProfile1.rootLayout.setVisibility(View.GONE);
                binding.vProfile2.rootLayout.setVisibility(View.GONE);
                binding.vProfile3.rootLayout.setVisibility(View.GONE);
                binding.vProfile4.rootLayout.setVisibility(View.GONE);

                binding.vProfile1New.addProfileButton.setSelected(true);
                // The simulated click sets newProfileSelected and shows the agreements, leaving
                // confirm disabled until both are checked.
                binding.vProfile1New.addProfileButton.callOnClick();
                binding.vProfile1New.addProfileButton.setVisibility(View.VISIBLE);
                binding.vProfile2New.addProfileButton.setVisibility(View.INVISIBLE);
                binding.vProfile3New.addProfileButton.setVisibility(View.GONE);
                binding.vProfile4New.addProfileButton.setVisibility(View.GONE);
                // The second add button keeps its space but loses its listener, so it cannot
                // change the selection.
                binding.vProfile2New.addProfileButton.setOnClickListener(null);
                break;
        }
    }

    /**
     * Generic failure popup whose single button only closes it. It is used for unknown validation
     * codes, invalid validation results, and pairing or mapping failures.
     */
    private void showPairingError() {
        new CommonDialog.Builder().create(context)
                .setDescription("B tv 연결에 실패하였습니다.\n계속 연결 불가한 경우\n고객센터(국번 없이 000)로\n문의해 주세요.")
                .setSecondButton("확인", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(@NonNull CommonDialog dlg) {
                        AppLog.debug(logTag, "click confirm");
                        dlg.dismiss();
                    }
                }).show4();
    }

    /**
     * Validates the invite token asynchronously and routes on the result. The dialog is dismissed
     * right after the request is issued, so the callbacks show their popups on the stored context.
     */
    private void checkTokenValid() {
        AppLog.debug(logTag, "checkTokenValid()");
        NPSManager.INSTANCE.requestValidateToken(token, new INPSResultCallback() {
            @Override
            public void onFailure(@NonNull String s) {
                AppLog.debug(logTag, "checkTokenValid() > requestValidateToken - onFailure " + s);

                // Failure codes are compared as strings with NPSResultCode values. Each known code
                // gets its own popup, and any other code falls through to showPairingError.
                if(s.equals(NPSResultCode.INVALID_TOKEN.getResultCode())) {
                    new CommonDialog.Builder().create(context)
                            .setDescription("초대받은 링크의\n유효 시간이 초과되었습니다.\n다시 초대를 요청하시거나\n모바일 B tv에서 직접 B tv를\n연결하실 수 있습니다.")
                            .setSecondButton("확인", new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(@NonNull CommonDialog dlg) {
                                    AppLog.debug(logTag, "click confirm");
                                    dlg.dismiss();
                                }
                            }).show4();
                } else if(s.equals(NPSResultCode.EXIST_PAIRED_DEVICE.getResultCode())) {
                    new CommonDialog.Builder().create(context)
                            .setDescription("초대받은 B tv에 이미 연결 중입니다.")
                            .setSecondButton("확인", new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(@NonNull CommonDialog dlg) {
                                    AppLog.debug(logTag, "click confirm");
                                    dlg.dismiss();
                                }
                            }).show4();
                } else if (s.equals(NPSResultCode.PAIR_WITH_OTHER_STB.getResultCode())) {
                    new CommonDialog.Builder().create(context)
                            .setTitle("다른 B tv 연결 중 안내")
                            .setDescription("이미 다른 B tv에 연결 중이므로\n초대받은 B tv에 연결하실 수 없습니다.\n 연결 중인 B tv를 연결 해제하고\n다시 시도해 주세요")
                            .setSecondButton("확인", new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(@NonNull CommonDialog dlg) {
                                    AppLog.debug(logTag, "click confirm");
                                    dlg.dismiss();
                                }
                            }).show4();
                } else if (s.equals(NPSResultCode.MAX_PAIRED.getResultCode())) {
                    // For the max-paired code, an existing profile still goes on to
                    // checkAlreadyMapping, which can free a slot by unpairing that profile's
                    // device. A new profile has nothing to free, so an informational popup is
                    // shown instead.
                    if (!newProfileSelected) {
                        checkAlreadyMapping();
                    } else {
                        // 연결 기기 수 초과 안내
                        new CommonDialog.Builder().create(context)
                                .setTitle("연결 기기 수 초과 안내")
                                .setDescription("초대 받은 B tv에 이미 4대의\n기기가 연결되어 있습니다.\n연결된 기기 수 조정 후\n다시 시도해주세요.\n[B tv에서 MY > 설정 > 모바일 B tv\n연결 메뉴 선택]")
                                .setSecondButton("확인", new CommonDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(@NonNull CommonDialog dlg) {
                                        AppLog.debug(logTag, "click confirm");
                                        dlg.dismiss();
                                    }
                                }).show4();
                    }
                } else if(s.equals(NPSResultCode.NOT_PAIRED.getResultCode())){
                    new CommonDialog.Builder().create(context)
                            .setDescription("초대자가 B tv 연결을 해제하여 B tv 연결을 완료하실 수 없습니다. 다시 초대를 요청하시거나 모바일 B tv에서 직접 B tv를 연결하실 수 있습니다.")
                            .setSecondButton("확인", new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(@NonNull CommonDialog dlg) {
                                    AppLog.debug(logTag, "click confirm");
                                    dlg.dismiss();
                                }
                            }).show4();
                } else {
                    // Any code not matched above gets the generic error popup.
                    showPairingError();
                }
            }

            @Override
            public void onSuccess(@Nullable Object o) {
                // Only a String result equal to "1" counts as valid; null, any other type or any
                // other value shows the generic error. A valid token goes straight to
                // processPairing for a new profile, or through checkAlreadyMapping first for an
                // existing one.
                String result = (o instanceof String) ? (String) o : null;
                boolean isValid = "1".equals(result);
                if (isValid) {
                    AppLog.debug(logTag, "checkTokenValid() > requestValidateToken - onSuccess");
                    if (newProfileSelected) {
                        processPairing();
                    } else {
                        checkAlreadyMapping();
                    }
                } else {
                    showPairingError();
                }
            }
        });
        // Closes this dialog without waiting for the validation callback.
        dismiss();
    }

    /**
     * Prepares an existing profile before pairing; it requires newProfileSelected to be false and
     * selectedIndex to be in range. A profile with a pair id has its mapping deleted first. Then,
     * only when four profiles are listed and both ids are present, that profile's device is
     * unpaired before processPairing.
     */
    private void checkAlreadyMapping() {
        AppLog.debug(logTag, "checkAlreadyMapping()");
        // Shared outcome of requestTargetUnpairing. Success continues to processPairing. Failure
        // shows the max-paired popup when the context is a MainContainerActivity, then closes the
        // dialog.
        INPSResultCallback npsResultCallback = new INPSResultCallback() {
            @Override
            public void onFailure(String errCode) {
                AppLog.debug(logTag, "checkAlreadyMapping() > requestTargetUnpairing() - onFailure " + errCode);
                if(context instanceof MainContainerActivity) {
                    ((MainContainerActivity) context).showMaxPairedPopup();
                }
                dismiss();
            }

            @Override
            public void onSuccess(Object o) {
                AppLog.debug(logTag, "checkAlreadyMapping() > requestTargetUnpairing() - onSuccess");
                processPairing();
            }
        };

        // A non-null, non-empty pair id marks the profile as mapped, so its mapping is deleted
        // before pairing again.
        if (profiles.get(selectedIndex).getPairId() != null && !profiles.get(selectedIndex).getPairId().isEmpty()) {
            deleteProfileMapping(new IProfileCallback() {
                @Override
                public void onFailure(String errCode, String errmsg) {
                    AppLog.debug(logTag, "deleteProfileMapping() onFailure - " + errCode + ", " + errmsg);
                    // Clears the global proceeding flag before showing the failure popup.
                    Global.getInstance().setProceeding(false);
                    if(context instanceof MainContainerActivity) {
                        ((MainContainerActivity) context).showCannotPairPopup();
                    }
                    dismiss();
                }

                @Override
                public void onSuccess(Object o) {
                    AppLog.debug(logTag, "deleteProfileMapping() onSuccess");
                    // After the deletion, with four profiles listed and the selected profile
                    // holding both a pair id and a device id, that device is unpaired first. With
                    // fewer than four profiles, pairing starts directly.
                    if (profiles.size() == 4 && profiles.get(selectedIndex).getPairId() != null && profiles.get(selectedIndex).getDeviceId() != null) {
                        NPSManager.INSTANCE.requestTargetUnpairing(profiles.get(selectedIndex).getPairId(), profiles.get(selectedIndex).getDeviceId(), npsResultCallback);
                    } else {
                        processPairing();
                    }
                }
            });
        } else {
            // Here the pair id is null or empty, so because of the non-null check the unpair
            // request is sent only when the id is an empty string and four profiles are listed;
            // otherwise pairing starts directly.
            if (profiles.size() == 4 && profiles.get(selectedIndex).getPairId() != null && profiles.get(selectedIndex).getDeviceId() != null) {
                NPSManager.INSTANCE.requestTargetUnpairing(profiles.get(selectedIndex).getPairId(), profiles.get(selectedIndex).getDeviceId(), npsResultCallback);
            } else {
                processPairing();
            }
        }
    }

    /**
     * Deletes the mapping of the currently selected profile by its profile id; the result arrives
     * through the given callback.
     */
    private void deleteProfileMapping(IProfileCallback callback) {
        AppLog.debug("deleteProfileMapping()");
        ProfileManager.INSTANCE.deleteMappingProfileByProfileId(callback, profiles.get(selectedIndex).getProfileId());
    }

    /**
     * Pairs by invite token, then maps a profile. It reads the third agreement box and the
     * selection fields as they stand when it runs.
     */
    private void processPairing() {
        AppLog.debug(logTag, "processPairing()");

        // The third agreement box sets both boolean options passed to the mapping requests.
        boolean timeShiftable = ((CheckBox) binding.cbAgreement3).isChecked();

        String authenticationToken = "";
        try {
            // The token is held URL-encoded and sent decoded. UTF-8 is a charset every Java
            // platform must support, so the catch is not expected to run.
            authenticationToken = URLDecoder.decode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A new profile pairs under NPSManager's default nickname, and an existing one under its
        // own profile name.
        final String targetDeviceName = newProfileSelected ? NPSManager.INSTANCE.getDefaultNickname() : profiles.get(selectedIndex).getProfileName();
        NPSManager.INSTANCE.requestPairingByToken(authenticationToken, targetDeviceName, new INPSResultCallback() {
            @Override
            public void onFailure(@NonNull String s) {
                AppLog.debug(logTag, "pariring onFailure - " + s);
                showPairingError();
            }

            @Override
            public void onSuccess(@Nullable Object o) {
                AppLog.debug(logTag, "pariring onSuccess");

                IProfileCallback profileCallback = new IProfileCallback() {
                    @Override
                    public void onFailure(@Nullable String errorCode, @Nullable String errmsg) {
                        AppLog.debug(logTag, "profile Failure - " + errorCode + ", " + errmsg);

                        // Error code "9930" shows the server-supplied message as a long toast;
                        // every other failure shows the generic popup.
                        if ("9930".equals(errorCode)) {
                            Utils2.showLongCustomToast(context, errmsg);
                        } else {
                            showPairingError();
                        }

                        // Pairing has already succeeded at this point, so a failed mapping is
                        // undone by unpairing while the device still reports as paired.
                        if (NPSManager.INSTANCE.isPaired()) {
                            NPSManager.INSTANCE.requestUnpairing(false, false, null);
                        }
                        dismiss();
                    }

                    @Override
                    public void onSuccess(@Nullable Object o) {
                        AppLog.debug(logTag, "profile onSuccess");
                        Utils2.showCustomToast(context, "프로필 연결이 완료되었습니다.");
                        // Sends the profile name to NPSManager, then tells the host to refresh.
                        // The context must be a MainContainerActivity here, or the cast throws.
                        NPSManager.INSTANCE.requestUpdateUserName(ProfileManager.INSTANCE.getProfileName(), null);
                        ((MainContainerActivity) context).notifyStbInfo();
                        dismiss();
                    }
                };

                if (newProfileSelected) {
                    // New profile: the mapping request gets an empty first argument and the code
                    // "0001".
                    ProfileManager.INSTANCE.requestMappingProfile("", "0001", timeShiftable, timeShiftable, profileCallback, false);
                } else {
                    // Existing profile: automatic mapping by pairing id for the selected profile's
                    // id.
                    ProfileManager.INSTANCE.requestAutoMappingProfileByPairingId(timeShiftable, timeShiftable, true, profileCallback, profiles.get(selectedIndex).getProfileId(), false);
                }

            }
        });
    }

    /**
     * Recomputes whether confirm is enabled. For example, a new profile with only agreement 1
     * checked gives false, an existing profile at index 2 gives true, and no selection (-1) gives
     * false.
     */
    private void updateConfirmButton() {
        boolean enabled;
        if (newProfileSelected) {
            enabled = ((CheckBox) binding.cbAgreement1).isChecked() && ((CheckBox) binding.cbAgreement2).isChecked();
            binding.dialogRightButton.setEnabled(enabled);
        } else {
            binding.dialogRightButton.setEnabled(selectedIndex > -1);
        }
    }

    /**
     * Shared handler for the two bottom buttons, told apart by comparing the clicked view.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Left button: notifies the builder's listener, logs a cancel event, closes the dialog
            // and sets connected to true.
            if (view == binding.dialogLeftButton) {
                if (primaryListener != null) {
                    primaryListener.onConfirm();
                } else if (secondaryListener != null) {
                    secondaryListener.onStart();
                }

                MenuNaviActionBodyItem actionBodyItem = new MenuNaviActionBodyItem();
                actionBodyItem.menu_name = "연결초대";
                actionBodyItem.category = "취소";
                new MenuNaviBuilder()
                        .setPageId("/popup")
                        .setActionId("click.popup.button")
                        .setActionBody(actionBodyItem)
                        .send();

                dismiss();
                connected = true;
            } else if(view == binding.dialogRightButton) {
                // The agreement check is repeated at click time: while the agreements are showing,
                // confirm does nothing unless boxes 1 and 2 are checked.
                if (binding.llAgreementContainer.getVisibility() == View.VISIBLE) {
                    if (!((CheckBox) binding.cbAgreement1).isChecked() || !((CheckBox) binding.cbAgreement2).isChecked()) return;
                }

                MenuNaviActionBodyItem dialogItem = new MenuNaviActionBodyItem();
                dialogItem.menu_name = "연결초대";
                dialogItem.category = "확인";

                // A new profile goes straight to token validation. An existing profile whose lock
                // flag is "Y" first asks for its password in dialog type 1039, which receives the
                // profile as item data.
                if(newProfileSelected) {
                    AppLog.debug(logTag, "Choosed new profile");

                    dialogItem.result = "프로필추가";
                    checkTokenValid();

                } else {
                    dialogItem.result = "프로필선택";

                    if (profiles.get(selectedIndex).getLockUseYn().equals("Y")) {
                        // 프로필 비밀번호 입력 팝업
                        DialogBuilder builder = new DialogBuilder(getContext(), 1039);
                        builder.setCancelable(true);
                        builder.setBackKeyDisabled(true);
                        builder.setSelectedName("/popup");
                        builder.setItemData(profiles.get(selectedIndex));
                        builder.setSelectionListener(new ResultListener() {
                            @Override
                            public void onPositive(int result, int resultType) {
                                // In both callbacks, validation proceeds only when result is 0;
                                // any other result stops here.
                                if (result == 0) {
                                    checkTokenValid();
                                }
                            }

                            @Override
                            public void onNegative(int result, int resultType) {
                                if (result == 0) {
                                    checkTokenValid();
                                }
                            }
                        });
                        DialogDirector.create(builder).show();

                    } else {
                        checkTokenValid();
                    }
                }

                new MenuNaviBuilder()
                        .setPageId("/popup")
                        .setActionId("click.popup.button")
                        .setActionBody(dialogItem)
                        .send();

                // The click is logged and the dialog closed on every path, even while the password
                // dialog or the validation request is still pending; connected is reported as
                // false.
                dismiss();
                connected = false;
            }
        }
    };

    /**
     * Registers the dismiss listener and logs that the popup was shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The listener is fetched from the builder at dismiss time, so one set after
                // construction is still used; it receives the connected flag.
                DismissListener dismissListener = builder.getDismissListener();
                if(dismissListener != null) {
                    dismissListener.onDismissed(connected);
                }
            }
        });

        MenuNaviActionBodyItem dialogItem = new MenuNaviActionBodyItem();
        dialogItem.menu_name = "연결초대";
        new MenuNaviBuilder()
                .setPageId("/popup")
                .setActionId("page_show")
                .setActionBody(dialogItem)
                .send();
    }

    /**
     * Back key: consumed with no effect when the builder disables it. Otherwise the dialog is
     * dismissed and the event still passes to the superclass. Other keys go straight to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (builder.isBackKeyDisabled()) {
                return true;
            } else {
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When the showing dialog regains window focus, its decor view is asked to lay out again.
        if (hasFocus && isShowing()) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().requestLayout();
            }
        }
    }
}
