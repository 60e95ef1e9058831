/*
 * Shows a dialog in which the user picks one group of matched authenticators, and returns the
 * choice as a selectedIndex extra. The groups arrive as JSON in the launching Intent together with
 * one title per group; each list row is built from the group at the same position and shows an
 * icon, title and description for each authenticator. The dialog is created in onCreate, shown in
 * onResume and hidden in onPause. A tap returns the zero-based group index, while cancelling or
 * stopping returns -1, and each of these paths finishes the activity.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.util.Logger2;
import com.skt.tid.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for displaying authenticator selection list.
 *
 */
public class AuthenticatorSelectorActivity extends Activity {

    /**
     * Holds this activity so that the dialog listeners can set the result and finish it.
     */
    public Context context;
    public AlertDialog dialog;
    public ArrayList<String> titles;

    public AuthenticatorSelectorActivity() {
        titles = new ArrayList();
        context = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2
                .debugWithTag("SKPFIDOClient", "onCreate()");
        setContentView(R.layout.fido_combo_activity_authenticator_selector);

        Intent intent = getIntent();

        final String matchedAuthenticatorInfos = intent.getStringExtra("matchedAuthenticatorInfos");
        Type type = new TypeToken<ArrayList<ArrayList<AsmAuthenticatorInfo>>>(){}.getType();
        // Gson needs the TypeToken to keep the nested generic type, so each inner list becomes
        // AsmAuthenticatorInfo objects rather than maps.
        final List<ArrayList<AsmAuthenticatorInfo>> authenticatorInfos = new Gson().fromJson(matchedAuthenticatorInfos, type);

        // The titles only decide how many rows the adapter shows; row content comes from
        // authenticatorInfos, so both lists must have the same order and length.
        titles = intent.getStringArrayListExtra("authenticatorTitles");

        @SuppressWarnings("unused")
        String uafIntentType = intent.getStringExtra("UAFIntentType");

        ArrayAdapter<String> titlesAdapter = new ArrayAdapter<String>(this, R.layout.fido_combo_authenticator_selector_list, titles)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                LayoutInflater inflater = getLayoutInflater();

                // A fresh row is inflated on every call instead of reusing convertView, so a
                // recycled row never keeps authenticator views from an earlier position.
                convertView = inflater
                        .inflate(R.layout.fido_combo_authenticator_parent_selector_list, parent, false);

                LinearLayout listItem = (LinearLayout) convertView;

                if (authenticatorInfos.size() > 0) {

                    ArrayList<AsmAuthenticatorInfo> authenticatorInfoList = authenticatorInfos.get(position);

                    for (AsmAuthenticatorInfo authenticatorInfo : authenticatorInfoList) {

                        View authenticatorItem = inflater.inflate(R.layout.fido_combo_authenticator_selector_list, listItem, false);

                        ImageView icon = (ImageView) (authenticatorItem.findViewById(R.id.fido_combo_authenticator_icon));

                        if (authenticatorInfo.getIcon() != null) {
                            // The icon is a data URL; only the Base64 part after the fixed-length
                            // prefix is decoded into a bitmap.
                            String iconDataUrl = authenticatorInfo.getIcon();
                            try {
                                // skip the data URL prefix in front of the Base64 payload
                                String strBase64 = iconDataUrl.substring(22);
                                byte[] encodeByte = Base64.decode(strBase64.getBytes("UTF-8"),Base64.DEFAULT);

                                Bitmap iconBitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                                icon.setImageBitmap(iconBitmap);

                            } catch (Exception e) {

                                e.printStackTrace();
                                // A string that is too short or holds invalid Base64 throws and
                                // falls back to the platform info icon; the same icon is used
                                // below when there is no icon at all.
                                icon.setImageResource(android.R.drawable.ic_menu_info_details);
                            }
                        } else {
                            icon.setImageResource(android.R.drawable.ic_menu_info_details);
                        }

                        TextView title = (TextView) (authenticatorItem.findViewById(R.id.fido_combo_authenticator_title));
                        title.setText(authenticatorInfo.getTitle());

                        TextView desc = (TextView) (authenticatorItem.findViewById(R.id.authenticator_desc));
                        desc.setText(authenticatorInfo.getDescription());

                        listItem.addView(authenticatorItem);
                    }
                }

                return convertView;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.fido_combo_authenticator_selector_dialog_title);

        builder.setAdapter(titlesAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // the header view occupies the first position
                Intent data = new Intent();
                // A tap on the first group arrives as which = 1 and is returned as 0.
                data.putExtra("selectedIndex", which-1);

                ((Activity)context).setResult(Activity.RESULT_OK, data);
                ((Activity)context).finish();
            }

        });

        dialog = builder.create();
        // Touches outside do not close the dialog, so leaving without a choice goes through the
        // cancel listener or onStop.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Intent data = new Intent();
                // Cancelling still reports RESULT_OK; the -1 index is what marks it as no choice.
                data.putExtra("selectedIndex", -1);

                ((Activity)context).setResult(Activity.RESULT_OK, data);
                ((Activity)context).finish();
            }
        });

        ListView listView = dialog.getListView();
        listView.setDividerHeight(4);

        View headerView = getLayoutInflater().inflate(R.layout.fido_combo_authenticator_selector_header, listView, false);
        // The header is added to the dialog's own list view, which shifts item positions by one,
        // as the click listener allows for.
        listView.addHeaderView(headerView);

        listView.setHeaderDividersEnabled(false);
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger2
                .debugWithTag("SKPFIDOClient", "onPause()");
        if(dialog != null) {
            // Hiding rather than dismissing keeps the dialog, so onResume can show it again.
            dialog.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2
                .debugWithTag("SKPFIDOClient", "onResume()");
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2
                .debugWithTag("SKPFIDOClient", "onStop()");
        if(dialog != null) {
            dialog.dismiss();
        }

        Intent data = new Intent();
        data.putExtra("selectedIndex", -1);

        // Stopping the activity ends the selection with RESULT_CANCELED and index -1, and finishes
        // the activity.
        this.setResult(Activity.RESULT_CANCELED, data);

        this.finish();
    }
}
