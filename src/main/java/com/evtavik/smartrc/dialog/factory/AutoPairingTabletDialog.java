/*
 * Runs the tablet auto-pairing dialog, whose layout and confirm action depend on how many STB
 * entries it is given. The constructor reads an InviteStateDto from the builder: the profile
 * count, the STB session list, the profile list and the invited flag. setupView then picks one of
 * three modes. A single entry shows profile tiles, a null or empty list shows pairing-method
 * buttons, and two or three entries show a selectable STB list. In STB-list mode the confirm
 * button fetches the chosen STB's profiles and opens a new dialog for that one STB. In profile
 * mode it runs checkAlreadyMapping or processPairing, and these end in mappingCallback. Click
 * handlers and network callbacks share the selectedIndex, isNewProfile and hasNoPairing fields,
 * and every dismissal reports pairingDone to the builder's dismiss listener.
 */
package com.evtavik.smartrc.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evtavik.smartrc.MainContainerActivity;
import com.evtavik.smartrc.R;
import com.evtavik.smartrc.base.BaseActivity;
import com.evtavik.smartrc.constants.AppConfig;
import com.evtavik.smartrc.databinding.PairingSettingBinding;
import com.evtavik.smartrc.databinding.StbItemBinding;
import com.evtavik.smartrc.dialog.DialogDirector;
import com.evtavik.smartrc.dialog.builder.DialogBuilder;
import com.evtavik.smartrc.dialog.builder.DialogConfig;
import com.evtavik.smartrc.dialog.dto.InviteStateDto;
import com.evtavik.smartrc.dialog.listener.ConfirmListener;
import com.evtavik.smartrc.dialog.listener.DismissListener;
import com.evtavik.smartrc.dialog.listener.ProgressListener;
import com.evtavik.smartrc.dialog.listener.RequestListener;
import com.evtavik.smartrc.dialog.listener.ResultListener;
import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.log.MenuNaviActionBodyItem;
import com.evtavik.smartrc.log.MenuNaviBuilder;
import com.evtavik.smartrc.media.recyclerview.BaseItem;
import com.evtavik.smartrc.media.recyclerview.ItemAdapter;
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder;
import com.evtavik.smartrc.pairing.AutoPairingDialog;
import com.evtavik.smartrc.server.npsv5.INPSResultCallback;
import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.server.npsv5.NPSPairingSubType;
import com.evtavik.smartrc.server.npsv5.mdns.MDNSSearchDto;
import com.evtavik.smartrc.server.profile.DtoProfile;
import com.evtavik.smartrc.server.profile.IProfileCallback;
import com.evtavik.smartrc.server.profile.ProfileManager;
import com.evtavik.smartrc.server.profile.RespProfileList;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.NumberRoundingKt;
import com.evtavik.smartrc.util.Utils2;
import com.evtavik.smartrc.web.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Auto pairing dialog for tablets.
 */
public class AutoPairingTabletDialog extends BaseDialog {

    /**
     * Tag passed to every AppLog call in this class except deleteProfileMapping, which logs with a
     * single argument.
     */
    private final String logTag = "AutoPairingTabletDialog";

    private ProgressListener resultListener;
    private RequestListener inputListener;
    /**
     * The pairing-type click handlers cast this to MainContainerActivity without checking it, so
     * those buttons only work when the dialog is opened from that activity. Other paths check with
     * instanceof first.
     */
    private Context context;

    /**
     * Binding for dialog_auto_pairing_tablet. The inner view holder declares its own binding
     * field, so it reaches this one through AutoPairingTabletDialog.this.binding.
     */
    private PairingSettingBinding binding;
    private DialogBuilder builder;
    /**
     * Set to false in the constructor and handed to the builder's dismiss listener on every
     * dismissal.
     */
    private boolean pairingDone;

    /**
     * STB entries taken from the invite DTO. Their count picks the dialog mode: one means profile
     * selection, null or zero means method selection, and two or three means an STB list. The view
     * holder also sets the per-item selected flags in place.
     */
    private ArrayList<AutoPairingDialog.StbItem> stbList;
    /**
     * Serves as an index into stbList in STB-list mode and into profileList in profile mode. It
     * starts at 0, so confirming without tapping anything uses the first entry.
     */
    private int selectedIndex = 0;
    /**
     * Decides how many existing-profile tiles are filled, and where the add-profile tile sits, in
     * profile-selection mode.
     */
    private AutoPairingDialog.ProfileCount profileCount;
    /**
     * May be null. The checkbox listeners treat null as needing no profile choice before confirm
     * is enabled. The ONE to FOUR layouts need at least as many entries as their count.
     */
    private List<DtoProfile> profileList;
    /**
     * Set to true by the add-profile tiles and to false by the existing-profile tiles. It routes
     * confirm to plain pairing, and processPairing to requestMappingProfile instead of mapping by
     * pairing id.
     */
    private boolean isNewProfile = false;
    /**
     * Filled from the DTO's isInvited value. When true, the profile tiles are hidden, the
     * agreement checkboxes are shown, and mapping is done as for a new profile.
     */
    private Boolean hasNoPairing = false;

    /**
     * Instantiates a new auto pairing tablet dialog.
     *
     * @param context the context
     * @param builder the builder
     */
    public AutoPairingTabletDialog(Context context, DialogConfig builder) {
        // The Dialog superclass must be constructed before any window or content call below.
        super(context);

        // Android only accepts window features before content is added, so this call must stay
        // above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent; setContentView then attaches the root to the dialog window.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_auto_pairing_tablet, null, false);
        setContentView(binding.getRoot());
        // Replaces the default window background with a transparent one, so only the layout's own
        // drawn area is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.context = context;
        // Both this cast and the InviteStateDto casts below throw ClassCastException if a
        // different config type or item data is supplied.
        this.builder = (DialogBuilder) builder;
        pairingDone = false;

        // The owner activity is read later by mappingCallback.onSuccess to call notifyStbInfo. It
        // stays unset when the context is not a BaseActivity.
        if (context instanceof BaseActivity) {
            setOwnerActivity((BaseActivity)context);
        }

        // Each of the four reads casts the builder's item data again, so the item data must be an
        // InviteStateDto.
        profileCount = ((InviteStateDto)this.builder.getItemData()).getPairingInfo();
        // This explicit cast throws if the DTO's session list is a List that is not an ArrayList.
        stbList = (ArrayList<AutoPairingDialog.StbItem>) ((InviteStateDto)this.builder.getItemData()).getSessionList();
        profileList = ((InviteStateDto)this.builder.getItemData()).getProfileList();
        // Boxed into the Boolean field. It is unboxed later in if statements and in the
        // confirm-enable expression.
        hasNoPairing = ((InviteStateDto)this.builder.getItemData()).isInvited();

        // Called last, so that binding, builder and the DTO fields are all set before setupView
        // reads them.
        initialize();
    }

    /**
     * Initialize.
     */
    protected void initialize() {
        AppLog.debug(logTag, "init");
        // setupView does all of the view wiring; initialize only adds a debug log in front of it.
        setupView();
    }

    /**
     * Setup view.
     */
    private void setupView() {
        // Both listeners are taken from the builder; the rest of this class reads neither field.
        resultListener = builder.getButtonListener();
        inputListener  = builder.getRightButtonListener();

        // A cancelable dialog still closes with the back key, but taps outside it are ignored.
        setCancelable(builder.isCancelable());
        if (builder.isCancelable()) {
            setCanceledOnTouchOutside(false);
        }

        // confirmClickListener is an instance field initialised at its declaration. It is
        // therefore already assigned when the constructor body reaches this line.
        binding.btnConfirm.setOnClickListener(confirmClickListener);

        // Items are added in stbList order, so an adapter position equals an stbList index. The
        // view holder relies on this when it writes selectedIndex.
        StbListAdapter adapter = new StbListAdapter();
        if (stbList != null) {
            for (int i = 0; i < stbList.size(); i++) {
                adapter.addItem(stbList.get(i));
            }
        }
        binding.rvStbList.setAdapter(adapter);
        binding.rvStbList.setHasFixedSize(true);

        // Confirm is enabled only when both agreements are checked and one of three things holds:
        // profileList is null, a new profile is chosen, or the STB has no pairing. For example,
        // with both boxes checked, a non-null list, isNewProfile false and hasNoPairing false, the
        // result is false.
        binding.cbAgreement1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.btnConfirm.setEnabled(binding.cbAgreement1.isChecked()
                        && binding.cbAgreement2.isChecked()
                        && (profileList == null
                        || isNewProfile
                        || hasNoPairing));
            }
        });

        // Same rule as the first checkbox, so confirm is recomputed whichever box changes.
        // setChecked calls made by the terms dialog also land here.
        binding.cbAgreement2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.btnConfirm.setEnabled(binding.cbAgreement1.isChecked()
                        && binding.cbAgreement2.isChecked()
                        && (profileList == null
                        || isNewProfile
                        || hasNoPairing));
            }
        });

        // Each pairing-method button starts that kind of pairing in the activity, logs the choice,
        // and then closes this dialog.
        binding.llPairingType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainContainerActivity) context).startPairing(NPSManager.PAIRING_TYPE.WIFI);
                // Logged under the click.confirm.button action, with a label naming the chosen
                // method as the menu name.
                sendMenuNaviLog("click.confirm.button", "확인","wifi연결");
                dismiss();
            }
        });

        // Starts code-based pairing through the activity and logs it.
        binding.llPairingType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainContainerActivity) context).startPairing(NPSManager.PAIRING_TYPE.CODE);
                sendMenuNaviLog("click.confirm.button", "확인","인증번호연결");
                dismiss();
            }
        });

        // Starts owner-verification pairing through the activity and logs it.
        binding.llPairingType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainContainerActivity) context).startPairing(NPSManager.PAIRING_TYPE.OWNER);
                sendMenuNaviLog("click.confirm.button", "확인","가입자인증");
                dismiss();
            }
        });

        // The TID option does nothing while a profile is connected. This matches the dimmed
        // styling set for it in the method-selection branch below.
        binding.llPairingType4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.INSTANCE.isProfileConnected()) {
                    return;
                }
                ((MainContainerActivity) context).startPairing(NPSManager.PAIRING_TYPE.TID);
                sendMenuNaviLog("click.confirm.button", "확인","T아이디연결");
                dismiss();
            }
        });

        // Logs the close action before dismissing; the dismiss listener set in onCreate then runs.
        binding.ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMenuNaviLog("click.close.button","","");
                dismiss();
            }
        });

        // Opens the terms page in CommonWebViewActivity. SINGLE_TOP and REORDER_TO_FRONT bring an
        // existing instance forward instead of stacking a new one.
        binding.tvAgreement1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppConfig.termsUrl;
                Intent i = new Intent(getContext(), CommonWebViewActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                i.putExtra("url_extra", url);
                getContext().startActivity(i);
            }
        });

        // Opens a separate dialog for the second agreement, whose two callbacks write the result
        // back into cbAgreement2. That in turn re-runs the confirm-enable rule.
        binding.tvAgreement2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local builder hides the builder field; only the new dialog uses it.
                DialogBuilder builder = new DialogBuilder(getContext(), 1027);

                builder.setCancelable(false);
                builder.setBackKeyDisabled(false);
                // The right button of the agreement dialog marks cbAgreement2 as checked.
                builder.setRightButtonListener(new RequestListener() {
                    @Override
                    public void onReady() {
                        binding.cbAgreement2.setChecked(true);
                    }

                    @Override
                    public void onData(String strValue, int nValue, boolean isValue) {

                    }
                });
                // The confirm button of the agreement dialog clears cbAgreement2.
                builder.setConfirmListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        binding.cbAgreement2.setChecked(false);
                    }
                });

                DialogDirector.create(builder).show();
            }
        });

        // Exactly one STB means profile selection. The pairing-method buttons, STB list and
        // agreements are hidden, and the profile grid is shown.
        if (stbList != null && stbList.size() == 1) {
            AppLog.debug(logTag, "case : profile selection");
            binding.ivTitle.setVisibility(View.VISIBLE);
            binding.ivTitle.setImageResource(R.drawable.img_popup_title_01);
            binding.tvMessage.setText(R.string.stb_connect_auto_profile_message_1_tablet);
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.rvStbList.setVisibility(View.GONE);
            binding.llAgreementContainer.setVisibility(View.GONE);
            binding.llPairingTypeContainer.setVisibility(View.GONE);
            binding.clProfileChoiceContainer.setVisibility(View.VISIBLE);
            binding.tvAtlantaDesc.setVisibility(View.GONE);

            // Existing-profile tile 1 selects profile index 0 and clears every other tile's
            // selection. Confirm is enabled at once because an existing profile needs no
            // agreement. The profile description is shown except in FOUR, which uses a spacer
            // instead.
            binding.vProfile1.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNewProfile = false;
                    selectedIndex = 0;

                    binding.vProfile1.clRoot.setSelected(true);
                    binding.vProfile2.clRoot.setSelected(false);
                    binding.vProfile3.clRoot.setSelected(false);
                    binding.vProfile4.clRoot.setSelected(false);
                    binding.vProfile1New.addProfileView.setSelected(false);
                    binding.vProfile2New.addProfileView.setSelected(false);
                    binding.vProfile3New.addProfileView.setSelected(false);
                    binding.vProfile4New.addProfileView.setSelected(false);
                    binding.btnConfirm.setEnabled(true);
                    binding.llAgreementContainer.setVisibility(View.GONE);
                    binding.vEmptySpaceForAgreement.setVisibility(View.GONE);

                    if (profileCount != AutoPairingDialog.ProfileCount.FOUR) {
                        binding.tvProfileDesc.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Same as tile 1, but for profile index 1.
            binding.vProfile2.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNewProfile = false;
                    selectedIndex = 1;

                    binding.vProfile1.clRoot.setSelected(false);
                    binding.vProfile2.clRoot.setSelected(true);
                    binding.vProfile3.clRoot.setSelected(false);
                    binding.vProfile4.clRoot.setSelected(false);
                    binding.vProfile1New.addProfileView.setSelected(false);
                    binding.vProfile2New.addProfileView.setSelected(false);
                    binding.vProfile3New.addProfileView.setSelected(false);
                    binding.vProfile4New.addProfileView.setSelected(false);
                    binding.btnConfirm.setEnabled(true);
                    binding.llAgreementContainer.setVisibility(View.GONE);
                    binding.vEmptySpaceForAgreement.setVisibility(View.GONE);

                    if (profileCount != AutoPairingDialog.ProfileCount.FOUR) {
                        binding.tvProfileDesc.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Same as tile 1, but for profile index 2.
            binding.vProfile3.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNewProfile = false;
                    selectedIndex = 2;

                    binding.vProfile1.clRoot.setSelected(false);
                    binding.vProfile2.clRoot.setSelected(false);
                    binding.vProfile3.clRoot.setSelected(true);
                    binding.vProfile4.clRoot.setSelected(false);
                    binding.vProfile1New.addProfileView.setSelected(false);
                    binding.vProfile2New.addProfileView.setSelected(false);
                    binding.vProfile3New.addProfileView.setSelected(false);
                    binding.vProfile4New.addProfileView.setSelected(false);
                    binding.btnConfirm.setEnabled(true);
                    binding.llAgreementContainer.setVisibility(View.GONE);
                    binding.vEmptySpaceForAgreement.setVisibility(View.GONE);

                    if (profileCount != AutoPairingDialog.ProfileCount.FOUR) {
                        binding.tvProfileDesc.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Same as tile 1, but for profile index 3.
            binding.vProfile4.clRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNewProfile = false;
                    selectedIndex = 3;

                    binding.vProfile1.clRoot.setSelected(false);
                    binding.vProfile2.clRoot.setSelected(false);
                    binding.vProfile3.clRoot.setSelected(false);
                    binding.vProfile4.clRoot.setSelected(true);
                    binding.vProfile1New.addProfileView.setSelected(false);
                    binding.vProfile2New.addProfileView.setSelected(false);
                    binding.vProfile3New.addProfileView.setSelected(false);
                    binding.vProfile4New.addProfileView.setSelected(false);
                    binding.btnConfirm.setEnabled(true);
                    binding.llAgreementContainer.setVisibility(View.GONE);
                    binding.vEmptySpaceForAgreement.setVisibility(View.GONE);

                    if (profileCount != AutoPairingDialog.ProfileCount.FOUR) {
                        binding.tvProfileDesc.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Add-profile tile in slot 1 switches to new-profile mode and leaves selectedIndex
            // unchanged. The agreement section is shown and confirm follows the two checkboxes.
            // The profile description and its spacer are hidden.
            binding.vProfile1New.addProfileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNewProfile = true;

                    binding.vProfile1.clRoot.setSelected(false);
                    binding.vProfile2.clRoot.setSelected(false);
                    binding.vProfile3.clRoot.setSelected(false);
                    binding.vProfile4.clRoot.setSelected(false);
                    binding.vProfile1New.addProfileView.setSelected(true);
                    binding.vProfile2New.addProfileView.setSelected(false);
                    binding.vProfile3New.addProfileView.setSelected(false);
                    binding.vProfile4New.addProfileView.setSelected(false);
                    binding.btnConfirm.setEnabled(binding.cbAgreement1.isChecked()
                            && binding.cbAgreement2.isChecked());
                    binding.llAgreementContainer.setVisibility(View.VISIBLE);
                    binding.vEmptySpaceForAgreement.setVisibility(View.VISIBLE);
                    binding.tvProfileDesc.setVisibility(View.GONE);
                    binding.vEmptySpaceForProfileDesc.setVisibility(View.GONE);
                }
            });

            // Same as the slot 1 add-profile tile; this one is the add tile in the ONE layout.
            binding.vProfile2New.addProfileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNewProfile = true;

                    binding.vProfile1.clRoot.setSelected(false);
                    binding.vProfile2.clRoot.setSelected(false);
                    binding.vProfile3.clRoot.setSelected(false);
                    binding.vProfile4.clRoot.setSelected(false);
                    binding.vProfile1New.addProfileView.setSelected(false);
                    binding.vProfile2New.addProfileView.setSelected(true);
                    binding.vProfile3New.addProfileView.setSelected(false);
                    binding.vProfile4New.addProfileView.setSelected(false);
                    binding.btnConfirm.setEnabled(binding.cbAgreement1.isChecked()
                            && binding.cbAgreement2.isChecked());
                    binding.llAgreementContainer.setVisibility(View.VISIBLE);
                    binding.vEmptySpaceForAgreement.setVisibility(View.VISIBLE);
                    binding.tvProfileDesc.setVisibility(View.GONE);
                    binding.vEmptySpaceForProfileDesc.setVisibility(View.GONE);
                }
            });

            // Same as the slot 1 add-profile tile; this one is the add tile in the TWO layout.
            binding.vProfile3New.addProfileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNewProfile = true;

                    binding.vProfile1.clRoot.setSelected(false);
                    binding.vProfile2.clRoot.setSelected(false);
                    binding.vProfile3.clRoot.setSelected(false);
                    binding.vProfile4.clRoot.setSelected(false);
                    binding.vProfile1New.addProfileView.setSelected(false);
                    binding.vProfile2New.addProfileView.setSelected(false);
                    binding.vProfile3New.addProfileView.setSelected(true);
                    binding.vProfile4New.addProfileView.setSelected(false);
                    binding.btnConfirm.setEnabled(binding.cbAgreement1.isChecked()
                            && binding.cbAgreement2.isChecked());
                    binding.llAgreementContainer.setVisibility(View.VISIBLE);
                    binding.vEmptySpaceForAgreement.setVisibility(View.VISIBLE);
                    binding.tvProfileDesc.setVisibility(View.GONE);
                    binding.vEmptySpaceForProfileDesc.setVisibility(View.GONE);
                }
            });

            // Same as the slot 1 add-profile tile; this one is the add tile in the THREE layout.
            binding.vProfile4New.addProfileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNewProfile = true;

                    binding.vProfile1.clRoot.setSelected(false);
                    binding.vProfile2.clRoot.setSelected(false);
                    binding.vProfile3.clRoot.setSelected(false);
                    binding.vProfile4.clRoot.setSelected(false);
                    binding.vProfile1New.addProfileView.setSelected(false);
                    binding.vProfile2New.addProfileView.setSelected(false);
                    binding.vProfile3New.addProfileView.setSelected(false);
                    binding.vProfile4New.addProfileView.setSelected(true);
                    binding.btnConfirm.setEnabled(binding.cbAgreement1.isChecked()
                            && binding.cbAgreement2.isChecked());
                    binding.llAgreementContainer.setVisibility(View.VISIBLE);
                    binding.vEmptySpaceForAgreement.setVisibility(View.VISIBLE);
                    binding.tvProfileDesc.setVisibility(View.GONE);
                    binding.vEmptySpaceForProfileDesc.setVisibility(View.GONE);
                }
            });

            // When the STB has no pairing, the whole profile grid is hidden and only the
            // agreements remain. Confirm starts disabled; with hasNoPairing true, the checkbox
            // rule reduces to both boxes being checked.
            if (hasNoPairing) {
                binding.ivTitle.setVisibility(View.VISIBLE);
                binding.ivTitle.setImageResource(R.drawable.img_popup_title_01);
                binding.btnConfirm.setVisibility(View.VISIBLE);
                binding.btnConfirm.setEnabled(false);
                binding.rvStbList.setVisibility(View.GONE);
                binding.llAgreementContainer.setVisibility(View.VISIBLE);
                binding.clProfileChoiceContainer.setVisibility(View.GONE);
                binding.vProfile1.clRoot.setVisibility(View.GONE);
                binding.vProfile1New.addProfileView.setVisibility(View.GONE);
                binding.vProfile2.clRoot.setVisibility(View.GONE);
                binding.vProfile2New.addProfileView.setVisibility(View.GONE);
                binding.vProfile3.clRoot.setVisibility(View.GONE);
                binding.vProfile3New.addProfileView.setVisibility(View.GONE);
                binding.vProfile4.clRoot.setVisibility(View.GONE);
                binding.vProfile4New.addProfileView.setVisibility(View.GONE);
            } else {
                // ZERO shows only the add tile in slot 1. Slot 2 is made INVISIBLE so it still
                // takes up layout space, and its click handler is removed.
                if (profileCount == AutoPairingDialog.ProfileCount.ZERO) {
                    binding.tvProfileDesc.setVisibility(View.VISIBLE);
                    binding.vProfile1.clRoot.setVisibility(View.GONE);
                    binding.vProfile2.clRoot.setVisibility(View.GONE);
                    binding.vProfile3.clRoot.setVisibility(View.GONE);
                    binding.vProfile4.clRoot.setVisibility(View.GONE);
                    binding.vProfile1New.addProfileView.setVisibility(View.VISIBLE);
                    binding.vProfile2New.addProfileView.setVisibility(View.INVISIBLE);
                    binding.vProfile3New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile4New.addProfileView.setVisibility(View.GONE);

                    binding.vProfile2New.addProfileView.setOnClickListener(null);
                } else if (profileCount == AutoPairingDialog.ProfileCount.ONE) {
                    binding.tvProfileDesc.setVisibility(View.VISIBLE);
                    binding.vProfile1.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile2.clRoot.setVisibility(View.GONE);
                    binding.vProfile3.clRoot.setVisibility(View.GONE);
                    binding.vProfile4.clRoot.setVisibility(View.GONE);
                    binding.vProfile1New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile2New.addProfileView.setVisibility(View.VISIBLE);
                    binding.vProfile3New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile4New.addProfileView.setVisibility(View.GONE);

                    // A null entry leaves the tile with its inflated content.
                    DtoProfile profile = profileList.get(0);
                    if (profile != null) {
                        // The first two characters of the image type are dropped and the rest is
                        // appended to img_profile_. For example, AB12 would look up the drawable
                        // img_profile_12.
                        if (profile.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile1.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        // The lock icon shows only when getLockUseYn is exactly "Y", and the value
                        // must be non-null. The same check at confirm decides whether a password
                        // dialog comes first.
                        binding.vProfile1.ivProfileLock.setVisibility(profile.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile1.tvProfileName).setText(profile.getProfileName());
                        ((TextView)binding.vProfile1.tvProfileDesc).setText(profile.getDeviceInfo() + "기기로 이용중");
                    }
                } else if (profileCount == AutoPairingDialog.ProfileCount.TWO) {
                    binding.tvProfileDesc.setVisibility(View.VISIBLE);
                    binding.vProfile1.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile2.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile3.clRoot.setVisibility(View.GONE);
                    binding.vProfile4.clRoot.setVisibility(View.GONE);
                    binding.vProfile1New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile2New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile3New.addProfileView.setVisibility(View.VISIBLE);
                    binding.vProfile4New.addProfileView.setVisibility(View.INVISIBLE);

                    binding.vProfile4New.addProfileView.setOnClickListener(null);

                    // Tile 1 is filled from profileList entry 0 in the same way as in ONE.
                    DtoProfile profile = profileList.get(0);
                    if (profile != null) {
                        if (profile.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile1.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        binding.vProfile1.ivProfileLock.setVisibility(profile.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile1.tvProfileName).setText(profile.getProfileName());
                        ((TextView)binding.vProfile1.tvProfileDesc).setText(profile.getDeviceInfo() + "기기로 이용중");
                    }

                    // Tile 2 is filled from entry 1, so this layout needs at least two entries.
                    DtoProfile profile2 = profileList.get(1);
                    if (profile2 != null) {
                        if (profile2.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile2.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile2.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        binding.vProfile2.ivProfileLock.setVisibility(profile2.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile2.tvProfileName).setText(profile2.getProfileName());
                        ((TextView)binding.vProfile2.tvProfileDesc).setText(profile2.getDeviceInfo() + "기기로 이용중");
                    }
                } else if (profileCount == AutoPairingDialog.ProfileCount.THREE) {
                    binding.tvProfileDesc.setVisibility(View.VISIBLE);
                    binding.vProfile1.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile2.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile3.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile4.clRoot.setVisibility(View.GONE);
                    binding.vProfile1New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile2New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile3New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile4New.addProfileView.setVisibility(View.VISIBLE);

                    // Tile 1 is filled from entry 0.
                    DtoProfile profile = profileList.get(0);
                    if (profile != null) {
                        if (profile.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile1.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        binding.vProfile1.ivProfileLock.setVisibility(profile.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile1.tvProfileName).setText(profile.getProfileName());
                        ((TextView)binding.vProfile1.tvProfileDesc).setText(profile.getDeviceInfo() + "기기로 이용중");
                    }

                    // Tile 2 is filled from entry 1.
                    DtoProfile profile2 = profileList.get(1);
                    if (profile2 != null) {
                        if (profile2.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile2.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile2.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        binding.vProfile2.ivProfileLock.setVisibility(profile2.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile2.tvProfileName).setText(profile2.getProfileName());
                        ((TextView)binding.vProfile2.tvProfileDesc).setText(profile2.getDeviceInfo() + "기기로 이용중");
                    }

                    // Tile 3 is filled from entry 2, so this layout needs at least three entries.
                    DtoProfile profile3 = profileList.get(2);
                    if (profile3 != null) {
                        if (profile3.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile3.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile3.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        binding.vProfile3.ivProfileLock.setVisibility(profile3.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile3.tvProfileName).setText(profile3.getProfileName());
                        ((TextView)binding.vProfile3.tvProfileDesc).setText(profile3.getDeviceInfo() + "기기로 이용중");
                    }
                } else if (profileCount == AutoPairingDialog.ProfileCount.FOUR) {
                    binding.tvMessage.setText(R.string.stb_connect_auto_profile_message_2_tablet);
                    binding.tvProfileDesc.setVisibility(View.GONE);
                    binding.vEmptySpaceForProfileDesc.setVisibility(View.VISIBLE);
                    binding.vProfile1.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile2.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile3.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile4.clRoot.setVisibility(View.VISIBLE);
                    binding.vProfile1New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile2New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile3New.addProfileView.setVisibility(View.GONE);
                    binding.vProfile4New.addProfileView.setVisibility(View.GONE);

                    // Tile 1 is filled from entry 0.
                    DtoProfile profile = profileList.get(0);
                    if (profile != null) {
                        if (profile.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile1.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        binding.vProfile1.ivProfileLock.setVisibility(profile.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile1.tvProfileName).setText(profile.getProfileName());
                        ((TextView)binding.vProfile1.tvProfileDesc).setText(profile.getDeviceInfo() + "기기로 이용중");
                    }

                    // Tile 2 is filled from entry 1.
                    DtoProfile profile2 = profileList.get(1);
                    if (profile2 != null) {
                        if (profile2.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile2.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile2.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        binding.vProfile2.ivProfileLock.setVisibility(profile2.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile2.tvProfileName).setText(profile2.getProfileName());
                        ((TextView)binding.vProfile2.tvProfileDesc).setText(profile2.getDeviceInfo() + "기기로 이용중");
                    }

                    // Tile 3 is filled from entry 2.
                    DtoProfile profile3 = profileList.get(2);
                    if (profile3 != null) {
                        if (profile3.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile3.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile3.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        binding.vProfile3.ivProfileLock.setVisibility(profile3.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile3.tvProfileName).setText(profile3.getProfileName());
                        ((TextView)binding.vProfile3.tvProfileDesc).setText(profile3.getDeviceInfo() + "기기로 이용중");
                    }

                    // Tile 4 is filled from entry 3, so this layout needs at least four entries.
                    DtoProfile profile4 = profileList.get(3);
                    if (profile4 != null) {
                        if (profile4.getProfileImgType() != null) {
                            ((ImageView)binding.vProfile4.ivProfile).setImageResource(
                                    context.getResources().getIdentifier(
                                            "img_profile_" + profile4.getProfileImgType().substring(2),
                                            "drawable",
                                            context.getPackageName()));
                        }
                        binding.vProfile4.ivProfileLock.setVisibility(profile4.getLockUseYn().equals("Y") ? View.VISIBLE : View.GONE);
                        ((TextView)binding.vProfile4.tvProfileName).setText(profile4.getProfileName());
                        ((TextView)binding.vProfile4.tvProfileDesc).setText(profile4.getDeviceInfo() + "기기로 이용중");
                    }
                }
            }
        } else {
            // Used for a null list and for every size other than one. The TID button is drawn
            // dimmed while a profile is connected, which matches its click handler returning
            // early.
            if (ProfileManager.INSTANCE.isProfileConnected()) {
                binding.llPairingType4.setBackground(getContext().getDrawable(R.drawable.btn_auto_pairing_type_disable));
                binding.ivTidIcon.setImageResource(R.drawable.icon_ic_poup_pairing_04_dim);
                binding.tvTidText.setTextColor(Color.parseColor("#bbbbbb"));
            } else {
                binding.llPairingType4.setBackground(getContext().getDrawable(R.drawable.selector_btn_auto_pairing_type));
                binding.ivTidIcon.setImageResource(R.drawable.icon_ic_poup_pairing_04_black);
                binding.tvTidText.setTextColor(Color.parseColor("#000000"));
            }

            // With no list, the dialog shows the pairing-method buttons and their description, and
            // hides confirm, the STB list and the agreements.
            if (stbList == null) {
                AppLog.debug(logTag, "case : STB selection - stbList is null");
                binding.ivTitle.setVisibility(View.VISIBLE);
                binding.ivTitle.setImageResource(R.drawable.img_popup_title_02);
                binding.tvMessage.setText(R.string.stb_connect_auto_pairing_message_3);
                binding.btnConfirm.setVisibility(View.GONE);
                binding.rvStbList.setVisibility(View.GONE);
                binding.llAgreementContainer.setVisibility(View.GONE);
                binding.llPairingTypeContainer.setVisibility(View.VISIBLE);
                binding.tvAtlantaDesc.setVisibility(View.VISIBLE);
            } else {
                AppLog.debug(logTag, "case : STB selection - stbList size : " + stbList.size());
                // Sizes of four or more match no case, so they keep the inflated layout with only
                // the TID styling above applied.
                switch (stbList.size()) {
                    // An empty list gets the same method-selection layout as a null list.
                    case 0:
                        binding.ivTitle.setVisibility(View.VISIBLE);
                        binding.ivTitle.setImageResource(R.drawable.img_popup_title_02);
                        binding.tvMessage.setText(R.string.stb_connect_auto_pairing_message_3);
                        binding.btnConfirm.setVisibility(View.GONE);
                        binding.rvStbList.setVisibility(View.GONE);
                        binding.llAgreementContainer.setVisibility(View.GONE);
                        binding.llPairingTypeContainer.setVisibility(View.VISIBLE);
                        binding.tvAtlantaDesc.setVisibility(View.VISIBLE);
                        break;
                    // Two or three STBs show the selectable list with confirm already enabled.
                    // selectedIndex is reset to 0, so confirming without tapping uses the first
                    // STB.
                    case 2:
                    case 3:
                        binding.ivTitle.setVisibility(View.VISIBLE);
                        binding.ivTitle.setImageResource(R.drawable.img_popup_title_01);
                        binding.tvMessage.setText(R.string.stb_connect_auto_pairing_message_2);
                        binding.btnConfirm.setVisibility(View.VISIBLE);
                        binding.rvStbList.setVisibility(View.VISIBLE);
                        binding.llAgreementContainer.setVisibility(View.GONE);
                        selectedIndex = 0;
                        binding.btnConfirm.setEnabled(true);
                        break;
                }

            }

            // Refreshes the list after the mode is chosen. This runs only in the non-profile
            // branch.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called when dialog created.
     *
     * @param savedInstanceState The saved Instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Base Dialog setup runs first.
        super.onCreate(savedInstanceState);

        // Registered here rather than in the constructor. It runs on every dismissal path,
        // including the close button, the back key, network callbacks and reopening for a single
        // STB.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DismissListener dismissListener = builder.getDismissListener();
                if (dismissListener != null) {
                    dismissListener.onDismissed(pairingDone);
                }
            }
        });

        // Logs the page impression once, when the dialog is first created.
        sendMenuNaviLog("page_show", "", "");
    }

    /**
     * 확인 버튼 클릭 처리
     */
     private final View.OnClickListener confirmClickListener = new View.OnClickListener() {
         // Confirm click dispatch. One STB means profile mapping, a null or empty list does
         // nothing, and otherwise the chosen STB's profiles are fetched.
         @Override
         public void onClick(View v) {
             // The listener is attached only to btnConfirm, but it still checks the source view.
             if (v == binding.btnConfirm) {
                 // stbList.size() is read before the null check below. This is reached only with a
                 // list, because confirm is hidden when stbList is null.
                 if (stbList.size() == 1) { // case : profile selection
                     // If a profile got connected while the dialog was open, nothing is paired and
                     // the dialog simply closes.
                     if (ProfileManager.INSTANCE.isProfileConnected()) {// STB 미연결 후 프로파일 연결 상태에서 다이얼로그가 활성화 된 케이스
                         dismiss();
                         return;
                     }

                     // The single entry's mDNS result is the pairing target for every branch
                     // below.
                     MDNSSearchDto stbInfo = stbList.get(0).getDto();

                     // With no existing pairing, the dialog pairs straight away. processPairing
                     // then maps through requestMappingProfile because hasNoPairing is true.
                     if (hasNoPairing) {
                         AppLog.debug(logTag, "Stb has no pairing");

                         processPairing(stbInfo);
                     } else {
                         // New-profile choice skips the mapping checks and pairs directly.
                         if (isNewProfile) {
                             // enter new profile case
                             AppLog.debug(logTag, "Choosed new profile");

                             sendMenuNaviLog("click.profile.add", "","");

                             processPairing(stbInfo);
                         } else {
                             // existing profile selected
                             sendMenuNaviLog("click.profile.select", "", "");
                             // When the single entry has no DTO, an existing-profile confirm does
                             // nothing.
                             if (stbInfo != null) {
                                 // A locked profile first opens a password dialog. Both of its
                                 // outcomes continue to checkAlreadyMapping only when flag is 0;
                                 // any other flag leaves this dialog open.
                                 if (profileList.get(selectedIndex).getLockUseYn().equals("Y")) {
                                     AppLog.debug(logTag, "show profile password input dialog");
                                     // The builder is given the selected profile as item data, and
                                     // the same page id that the navigation logs use.
                                     DialogBuilder builder = new DialogBuilder(getContext(), 1039);
                                     builder.setCancelable(true);
                                     builder.setBackKeyDisabled(true);
                                     builder.setSelectedName("/autopairing");
                                     builder.setItemData(profileList.get(selectedIndex));
                                     builder.setSelectionListener(new ResultListener() {
                                         @Override
                                         public void onPositive(int flag, int result) {
                                             if (flag == 0) {
                                                 checkAlreadyMapping(stbInfo);
                                             }
                                         }

                                         @Override
                                         public void onNegative(int flag, int result) {
                                             if (flag == 0) {
                                                 checkAlreadyMapping(stbInfo);
                                             }
                                         }
                                     });

                                     DialogDirector.create(builder).show();
                                 } else {
                                     // Unlocked profiles go straight to the mapping checks.
                                     checkAlreadyMapping(stbInfo);
                                 }
                             }
                         }
                     }
                 } else if (stbList == null || stbList.isEmpty()) { // case : connection method selection

                 } else { // case : STB selection
                     // When NPSManager already reports a pairing, confirm only closes the dialog.
                     if (NPSManager.INSTANCE.isPaired()) {
                         dismiss();
                         return;
                     }

                     sendMenuNaviLog("click.confirm.button", "확인", "");
                     // Profiles are fetched for the selected STB's host device id. On failure this
                     // only logs, and the dialog stays open.
                     ProfileManager.INSTANCE.requestProfileListByStbId(stbList.get(selectedIndex).getDto().getHostDeviceID(), true, new IProfileCallback() {
                         @Override
                         public void onFailure(String errorCode, String errorMsg) {
                             AppLog.debug(logTag, "profile onFailure - " + errorCode + ", " + errorMsg);
                         }

                         @Override
                         public void onSuccess(Object any) {
                             AppLog.debug(logTag, "profile onSuccess");
                             RespProfileList respProfileList = (RespProfileList) any;
                             // Four or more old profiles counted for the STB means it cannot take
                             // another connection. The activity shows its popup and this dialog
                             // stays open.
                             if (respProfileList.getGetSizePairNpsOldProfile() >= 4) { // 최대 연결된 프로파일 갯수를 초과하는 경우 연결 실패
                                 if (context instanceof MainContainerActivity) {
                                     ((MainContainerActivity)context).showCannotPairPopup();
                                 }
                             } else {
                                 // With a profile already connected, the selected STB is paired
                                 // right away and processPairing maps the current profile to it.
                                 if (ProfileManager.INSTANCE.isProfileConnected() && (stbList.get(selectedIndex) != null && stbList.get(selectedIndex).getDto() != null)) {
                                     // 다른 stb의 강제연결 후 profile과 stb 매칭 시도
                                     processPairing(stbList.get(selectedIndex).getDto());
                                 } else {
                                     // Otherwise the dialog reopens for only the selected STB,
                                     // with its profiles other than the default one. The second
                                     // argument is true when the STB has no pair list or an empty
                                     // one. This dialog is dismissed only after the new one is
                                     // shown.
                                     showAutoPairingDialogAgain(respProfileList.getGetPairNewProfileListWithoutDefaultProfile(), respProfileList.getPairNpsList() == null || respProfileList.getPairNpsList().size() == 0);
                                     dismiss();
                                 }
                             }
                         }
                     });
                 }
             }
         }
    };

    /**
     * Pair with the STB and map the profile to it
     *
     * @param stbInfo the target STB to connect
     */
    private void processPairing(MDNSSearchDto stbInfo) {
        // Requests an auto-pairing subtype pairing over mDNS with the default nickname. On success
        // it maps a profile, and mappingCallback finishes the flow.
        AppLog.debug(logTag, "processPairing()");

        NPSManager.INSTANCE.requestPairingByMdns(NPSManager.INSTANCE.getDefaultNickname(), stbInfo, NPSPairingSubType.PAIRING_SUB_TYPE_AUTO_PAIRING.getTypeName(), new INPSResultCallback() {
            @Override
            public void onFailure(String failCode) {
                // On failure, the proceeding flag is cleared, the activity's cannot-pair popup is
                // shown when possible, and the dialog closes.
                AppLog.debug(logTag, "processPairing() - requestPairingByMdns onFailure");

                Global.getInstance().setProceeding(false);
                if (context instanceof MainContainerActivity) {
                    ((MainContainerActivity)context).showCannotPairPopup();
                }
                dismiss();
            }

            @Override
            public void onSuccess(Object reserved) {
                AppLog.debug(logTag, "processPairing() - requestPairingByMdns onSuccess");

                // The profile to map is chosen in this order: the connected profile first, then a
                // new or uninvited mapping, and otherwise the selected existing profile. Both
                // boolean options come from cbAgreement3.
                if (ProfileManager.INSTANCE.isProfileConnected()) { // 다른 STB의 강제 연결 후 profile과 stb 매칭 시도
                    // Maps by pairing id with the connected profile's id.
                    ProfileManager.INSTANCE.requestAutoMappingProfileByPairingId(binding.cbAgreement3.isChecked(), binding.cbAgreement3.isChecked(), true, mappingCallback, ProfileManager.INSTANCE.getProfileId(), false);
                } else { // 프로파일을 이용하여 stb와 동시 연결
                    // New profiles and STBs without a pairing are mapped with an empty name and a
                    // fixed code, rather than by profile id.
                    if (isNewProfile || hasNoPairing) {
                        ProfileManager.INSTANCE.requestMappingProfile("", "0001", binding.cbAgreement3.isChecked(), binding.cbAgreement3.isChecked(), mappingCallback, false);
                    } else {
                        // Maps by pairing id with the id of the profile chosen by selectedIndex.
                        ProfileManager.INSTANCE.requestAutoMappingProfileByPairingId(binding.cbAgreement3.isChecked(), binding.cbAgreement3.isChecked(), true, mappingCallback, profileList.get(selectedIndex).getProfileId(), false);
                    }
                }
            }
        });
    }

    /**
     * Check profile and STB already mapped
     *
     * @param stbInfo the target STB to connect
     */
    private void checkAlreadyMapping(MDNSSearchDto stbInfo) {
        // Clears any earlier mapping of the selected profile before pairing. When four profiles
        // exist and the profile's pair and device ids are known, the old target is also unpaired.
        // Every success path ends in processPairing.
        AppLog.debug(logTag, "checkAlreadyMapping()");
        // Shared callback for requestTargetUnpairing. Failure shows the activity's max-paired
        // popup and closes the dialog; success goes on to pairing.
        INPSResultCallback callback = new INPSResultCallback() {
            @Override
            public void onFailure(String errorCode) {
                AppLog.debug(logTag, "checkAlreadyMapping() > requestTargetUnpairing() - onFailure " + errorCode);
                if (context instanceof MainContainerActivity) {
                    ((MainContainerActivity)context).showMaxPairedPopup2();
                }
                dismiss();
            }

            @Override
            public void onSuccess(Object any) {
                AppLog.debug(logTag, "checkAlreadyMapping() > requestTargetUnpairing() - onSuccess");
                processPairing(stbInfo);
            }
        };

        // A selected profile with a non-empty pairId has its mapping deleted first. The
        // unpair-or-pair decision then runs inside the delete callback.
        if (profileList.get(selectedIndex).getPairId() != null && !profileList.get(selectedIndex).getPairId().isEmpty()) {
            deleteProfileMapping(new IProfileCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // A failed delete clears the proceeding flag, shows the cannot-pair popup and
                    // closes the dialog without pairing.
                    AppLog.debug(logTag, "deleteProfileMapping() onFailure - " + errorCode + ", " + errorMsg);
                    Global.getInstance().setProceeding(false);
                    if (context instanceof MainContainerActivity) {
                        ((MainContainerActivity)context).showCannotPairPopup();
                    }
                    dismiss();
                }

                @Override
                public void onSuccess(Object any) {
                    AppLog.debug(logTag, "deleteProfileMapping() onSuccess");
                    // With a full list of four profiles, the old pairing is removed before the new
                    // one is made. For example, selecting index 2 of four, with pair and device
                    // ids present, calls requestTargetUnpairing, then processPairing on success.
                    if (profileList.size() == 4 && profileList.get(selectedIndex).getPairId() != null && profileList.get(selectedIndex).getDeviceId() != null) {
                        NPSManager.INSTANCE.requestTargetUnpairing(profileList.get(selectedIndex).getPairId(), profileList.get(selectedIndex).getDeviceId(), callback);
                    } else {
                        processPairing(stbInfo);
                    }
                }
            });
        } else if (profileList.size() == 4 && profileList.get(selectedIndex).getPairId() != null && profileList.get(selectedIndex).getDeviceId() != null) {
            NPSManager.INSTANCE.requestTargetUnpairing(profileList.get(selectedIndex).getPairId(), profileList.get(selectedIndex).getDeviceId(), callback);
        } else {
            // Any other case pairs at once.
            processPairing(stbInfo);
        }
    }

    /**
     * Delete mapping ID between profile and STB
     *
     * @param callback the request result callback
     */
    private void deleteProfileMapping(IProfileCallback callback) {
        // Deletes the mapping of the profile at selectedIndex, so selectedIndex must not change
        // while the request is in flight.
        AppLog.debug("deleteProfileMapping()");
        ProfileManager.INSTANCE.deleteMappingProfileByProfileId(callback, profileList.get(selectedIndex).getProfileId());
    }

    /**
     * Profile과 STB 매핑 작업 완료 - mapping request callback
     */
    private IProfileCallback mappingCallback = new IProfileCallback() {
        // Mapping failed. Error code 9930 shows the server message as a toast; anything else shows
        // the activity's cannot-pair popup.
        @Override
        public void onFailure(@Nullable String errorCode, @Nullable String errorMsg) {
            AppLog.debug(logTag, "requestMapping onFailure " + errorCode + ", " + errorMsg);
            if ("9930".equals(errorCode)) {
                Utils2.showLongCustomToast(context, errorMsg);
            } else {
                if (context instanceof MainContainerActivity) {
                    ((MainContainerActivity)context).showCannotPairPopup();
                }
            }
            // The proceeding flag is cleared, and an existing pairing is undone, so the pairing
            // made by processPairing does not stay without a mapped profile.
            Global.getInstance().setProceeding(false);
            if (NPSManager.INSTANCE.isPaired()) {
                NPSManager.INSTANCE.requestUnpairing(false, false, null);
            }
            dismiss();
        }

        // Mapping succeeded. A completion toast is shown, the pairing's user name is set to the
        // profile name, the owner activity is told to refresh STB info, and the dialog closes.
        @Override
        public void onSuccess(@Nullable Object param) {
            AppLog.debug(logTag, "requestMapping onSuccess");
            Utils2.showLongCustomToast(context, "프로필 연결이 완료되었습니다.");

            NPSManager.INSTANCE.requestUpdateUserName(ProfileManager.INSTANCE.getProfileName(), null);

            // When a new profile was created without cbAgreement3 checked, the push-agreement
            // popup flag is reset to false.
            if (isNewProfile && (!binding.cbAgreement3.isChecked())) {
                ProfileManager.INSTANCE.setIsAlreadyShownPushAgreementPopup(false);
            }

            // The owner activity is only set in the constructor when the context is a
            // BaseActivity, so this can be null.
            if ((getOwnerActivity() != null) && (getOwnerActivity() instanceof MainContainerActivity)) {
                ((MainContainerActivity)getOwnerActivity()).notifyStbInfo();
            }

            dismiss();
        }
    };

    /**
     * The container onWindowFocusChanged override method
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Base focus handling runs first.
        super.onWindowFocusChanged(hasFocus);
        // Each time the showing dialog regains focus, the decor view is asked to lay out again.
        if (hasFocus && isShowing()) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().requestLayout();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key is consumed with no action when the builder disables it. Otherwise the
        // dialog is dismissed and the event still reaches Dialog.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (builder.isBackKeyDisabled()) {
                    return true;
                }
                dismiss();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates view holders from the tablet STB item layout. The double cast through the raw
     * ItemViewHolder type makes the holder fit the adapter's generic return type.
     */
    class StbListAdapter extends ItemAdapter<AutoPairingDialog.StbItem> {
        @NonNull
        @Override
        public ItemViewHolder<? super BaseItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return (ItemViewHolder<? super BaseItem>) (ItemViewHolder) new StbItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_auto_pairing_stb_list_tablet_item, parent, false));
        }
    }

    class StbItemViewHolder extends ItemViewHolder<AutoPairingDialog.StbItem> {
        /**
         * Field initialisers run after super(itemView), so itemView is already set when it is
         * bound here.
         */
        private StbItemBinding binding = DataBindingUtil.bind(this.itemView);

        public StbItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(AutoPairingDialog.StbItem item, int position, Integer payload, Bundle extras) {
            // Lets the base holder record the item and position before the views are filled.
            super.bind(item, position, payload, extras);
            binding.tvStbMac.setText(item.getDto().getStbMacAddress());
            binding.tvStbNickname.setText(item.getLabel());
            // Tapping a row enables confirm and records the position before the early return.
            // Re-tapping the selected row therefore still updates selectedIndex.
            binding.llItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoPairingTabletDialog.this.binding.btnConfirm.setEnabled(true);
                    selectedIndex = position;

                    // Nothing needs redrawing when the row is already selected.
                    if (stbList == null || stbList.get(position).getSelected()) {
                        return;
                    }

                    // Keeps a single selection: only the tapped entry's flag is true.
                    for (int i = 0; i < stbList.size(); i++) {
                        if (i == position) {
                            stbList.get(i).setSelected(true);
                        } else {
                            stbList.get(i).setSelected(false);
                        }
                    }

                    // Redraws every row so the old highlight clears and the new one appears.
                    AutoPairingTabletDialog.this.binding.rvStbList.getAdapter().notifyDataSetChanged();
                }
            });

            // Selected rows get the background view and a black nickname; the other rows get grey
            // text.
            if (item.getSelected()) {
                binding.vSelectedBg.setVisibility(View.VISIBLE);
                binding.tvStbNickname.setTextColor(Color.parseColor("#000000"));
            } else {
                binding.vSelectedBg.setVisibility(View.GONE);
                binding.tvStbNickname.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Show auto-pairing dialog again for the selected STB
     *
     * @param profileList the args of profile list to use pairing
     */
    private void showAutoPairingDialogAgain(List<DtoProfile> profileList, Boolean isNeedSimpleMapping) {
        // Maps the list size to a ProfileCount: 0 to 3 map directly, and 4 or more map to FOUR.
        // For example, a size of 5 gives FOUR, whose layout reads entries 0 to 3.
        AppLog.debug(logTag, "showAutoPairingDialogAgain()");

        AutoPairingDialog.ProfileCount profileCount;
        switch (profileList.size()) {
            case 0:
                profileCount = AutoPairingDialog.ProfileCount.ZERO;
                break;
            case 1:
                profileCount = AutoPairingDialog.ProfileCount.ONE;
                break;
            case 2:
                profileCount = AutoPairingDialog.ProfileCount.TWO;
                break;
            case 3:
                profileCount = AutoPairingDialog.ProfileCount.THREE;
                break;
            default:
                profileCount = AutoPairingDialog.ProfileCount.FOUR;
                break;
        }

        // A one-entry list, which this class's setupView treats as profile selection for that STB.
        ArrayList<AutoPairingDialog.StbItem> newStbList = new ArrayList<AutoPairingDialog.StbItem>();
        newStbList.add(stbList.get(selectedIndex));

        // The new dialog cannot be cancelled and keeps the back key enabled. Its item data carries
        // the count, the single STB, the profiles and the mapping flag.
        DialogBuilder builder = new DialogBuilder(context, 1031);
        builder.setCancelable(false);
        builder.setBackKeyDisabled(false);
        builder.setItemData(new InviteStateDto(profileCount, newStbList, profileList, isNeedSimpleMapping));

        DialogDirector.create(builder).show();
    }

    /**
     * Sends a navigation event under the /autopairing page with the given action, category and
     * menu name.
     */
    private void sendMenuNaviLog(String actionId, String category, String menuName) {
        MenuNaviActionBodyItem actionBodyItem = new MenuNaviActionBodyItem();

        // caseForItems turns stbList into a pair of strings; the first goes into config and the
        // second into target.
        Pair<String, String> insightStrs = NumberRoundingKt.caseForItems(stbList);

        actionBodyItem.category = category;
        actionBodyItem.menu_name = menuName;
        actionBodyItem.config = insightStrs.getFirst();
        actionBodyItem.target = insightStrs.getSecond();

        new MenuNaviBuilder()
                .setPageId("/autopairing")
                .setActionId(actionId)
                .setActionBody(actionBodyItem)
                .send();
    }
}
