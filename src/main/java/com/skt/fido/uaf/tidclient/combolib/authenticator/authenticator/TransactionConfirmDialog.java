/*
 * Shows a transaction content image, decoded from the "content" byte-array argument, in a
 * full-width dialog fragment with confirm and cancel buttons. Cancel and the back key both pass
 * true to acknowledge and then dismiss the dialog. setRetainInstance keeps the fragment and its
 * content across configuration changes.
 */
package com.skt.fido.uaf.tidclient.combolib.authenticator.authenticator;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.skt.tid.R;

public class TransactionConfirmDialog extends DialogFragment {

    public byte[] content;
    public ImageView contentImage;
    public Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments must hold "content": getArguments is null when none were set, and
        // onCreateView decodes content without a null check.
        content = args.getByteArray("content");
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fido_combo_transaction_confirmation_dialog_container, container, false);
        contentImage = v.findViewById(R.id.fido_combo_tc_content);
        confirmButton = v.findViewById(R.id.fido_combo_tc_confirm_button);
        Button cancelButton = v.findViewById(R.id.fido_combo_tc_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acknowledge(TransactionConfirmDialog.this, true);
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // decodeByteArray returns null for bytes it cannot decode, which leaves the image empty.
        Bitmap content_bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
        contentImage.setImageBitmap(content_bitmap);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is consumed; returning false passes every other key on to
                // normal handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    acknowledge(TransactionConfirmDialog.this, true);
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The dialog window is available once the dialog has started, so the layout is set here:
        // full width, with height wrapping the content.
        Window window = getDialog().getWindow();

        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setLayout(width, height);
    }

    /**
     * Returns its result argument unchanged; the dialog argument is not read.
     */
    public static boolean acknowledge(TransactionConfirmDialog dialog, boolean result)
    {
        return result;
    }
}
