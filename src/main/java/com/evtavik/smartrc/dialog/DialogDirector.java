package com.evtavik.smartrc.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.dialog.builder.DialogBuilder;
import com.evtavik.smartrc.dialog.builder.DialogConfig;
import com.evtavik.smartrc.dialog.dto.InviteStateDto;
import com.evtavik.smartrc.dialog.factory.AdultAuthNotiDialog;
import com.evtavik.smartrc.dialog.factory.AutoPairingTabletDialog;
import com.evtavik.smartrc.dialog.factory.BeforeProfileConnectDialog;
import com.evtavik.smartrc.dialog.factory.FamilyInviteDialog;
import com.evtavik.smartrc.dialog.factory.OneButtonDialog;
import com.evtavik.smartrc.dialog.factory.PasswordInputDialog;
import com.evtavik.smartrc.dialog.factory.PlusProfileNotiDialog;
import com.evtavik.smartrc.dialog.factory.ProfilePasswordChangeDialog;
import com.evtavik.smartrc.dialog.factory.ProfilePasswordDialog;
import com.evtavik.smartrc.dialog.factory.ProfilePasswordSettingDialog;
import com.evtavik.smartrc.dialog.factory.ProfilePhoneNumberChangeDialog;
import com.evtavik.smartrc.dialog.factory.ProfileVerifyInputDialog;
import com.evtavik.smartrc.dialog.factory.TwoButtonDialog2;
import com.evtavik.smartrc.dialog.factory.UpdateImagePopupDialog;

/**
 * Makes the factory dialog that a builder's type names. create() hands back the dialog; build()
 * hands back this director, whose show()/showDialog() show it.
 */
public class DialogDirector {

    private final Dialog dialog;

    private DialogDirector(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 1003 password input, 1027 terms, 1031 family invite (auto pairing on a tablet for an InviteStateDto), 1033 update popup, 1037 profile connect,
     * 1038 lock setting, 1039 profile password, 1041 password change, 1042 phone verification,
     * 2011 privacy notice, 2012 phone number change, 2013 adult auth notice; others one button.
     */
    public static Dialog create(@NonNull DialogConfig config) {
        Context context = config.getContext();
        switch (config.getType()) {
            case 1003: return new PasswordInputDialog(context, config);
            case 1027: // the pairing's personal-information terms: Cancel declines, Confirm agrees
                ((DialogBuilder) config).setTitleResId(R.string.pairing_terms_title);
                ((DialogBuilder) config).setMessageResId(R.string.pairing_terms_message);
                return new TwoButtonDialog2(context, config);
            case 1031: return config.getItemData() instanceof InviteStateDto ? new AutoPairingTabletDialog(context, config) : new FamilyInviteDialog(context, config);
            case 1033: return new UpdateImagePopupDialog(context, config);
            case 1037: return new BeforeProfileConnectDialog(context, config);
            case 1038: return new ProfilePasswordSettingDialog(context, config);
            case 1039: return new ProfilePasswordDialog(context, config);
            case 1041: return new ProfilePasswordChangeDialog(context, config);
            case 1042: return new ProfileVerifyInputDialog(context, config);
            case 2011: return new PlusProfileNotiDialog(context, config);
            case 2012: return new ProfilePhoneNumberChangeDialog(context, config);
            case 2013: return new AdultAuthNotiDialog(context, config);
            default: return new OneButtonDialog(context, config);
        }
    }

    public static DialogDirector build(@NonNull DialogConfig config) {
        return new DialogDirector(create(config));
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }
}
