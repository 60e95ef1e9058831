/*
 * Lets the user pick one entry from a list of StbItem entries supplied by the builder and confirm
 * it, logging the page view and both button clicks. The constructor pulls the item list, a
 * starting index and a flag out of the DialogBuilder. init then finds the views, and bindData
 * fills a StbListAdapter, colours part of the title and wires the cancel button. Tapping a row
 * stores its position in selectedIndex and marks only that item selected. Confirm passes
 * selectedIndex and the flag to the RequestListener's onData, or falls back to
 * buttonListener.onStop. confirmed is set only by confirm and is reported to the DismissListener
 * when the dialog closes.
 */
package com.evtavik.smartrc.dialog.factory;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.databinding.ViewAutoPairingStbListItemBinding;
import com.evtavik.smartrc.dialog.builder.DialogBuilder;
import com.evtavik.smartrc.dialog.builder.DialogConfig;
import com.evtavik.smartrc.dialog.listener.DismissListener;
import com.evtavik.smartrc.dialog.listener.ProgressListener;
import com.evtavik.smartrc.dialog.listener.RequestListener;
import com.evtavik.smartrc.log.MenuNaviActionBodyItem;
import com.evtavik.smartrc.log.MenuNaviBuilder;
import com.evtavik.smartrc.media.recyclerview.BaseItem;
import com.evtavik.smartrc.media.recyclerview.ItemAdapter;
import com.evtavik.smartrc.media.recyclerview.ItemViewHolder;
import com.evtavik.smartrc.pairing.AutoPairingDialog;

import java.util.ArrayList;

public class AutoPairingMaxDialog extends BaseDialog {
    // Views
    private Button confirmButton;
    private Button cancelButton;
    private TextView titleView;
    private RecyclerView stbList;
    // Listeners
    private ProgressListener buttonListener;
    private RequestListener secondaryListener;
    private Context context;
    // Configuration
    private DialogBuilder builder;
    /**
     * True only after the confirm button is pressed; cancel, the back key and outside touch all
     * leave it false for the DismissListener.
     */
    private boolean confirmed;
    // Data
    private ArrayList<AutoPairingDialog.StbItem> pairingItems;
    /**
     * Position of the chosen row. It starts from the builder's value and is overwritten by each
     * row tap.
     */
    private int selectedIndex =0;
    /**
     * Reaches onData as a boolean that is true only when the value is exactly 1; for example, 2
     * gives false.
     */
    private int selectionFlag =0;

    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == confirmButton) {
                if (secondaryListener != null) {
                    // The first onData argument is always null here, so the choice travels only as
                    // selectedIndex plus the flag.
                    secondaryListener.onData(null,selectedIndex,(selectionFlag==1));
                } else {
                    if (buttonListener != null) {
                        buttonListener.onStop();
                    }
                }
                sendLog("click.confirm.button", "확인");
                confirmed = true;
                dismiss();
            } else if (v == cancelButton) {
                // Cancel only logs and dismisses; it calls no listener and leaves confirmed false.
                sendLog("click.close.button", "");
                dismiss();
            }
        }
    };

    public AutoPairingMaxDialog(Context context, DialogConfig builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_auto_pairing_max);
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;
        this.builder =(DialogBuilder) builder;
        this.confirmed = false;
        // This cast is unchecked for the element type; if the builder's item data is not an
        // ArrayList, it fails here with ClassCastException.
        this.pairingItems = (ArrayList<AutoPairingDialog.StbItem>) this.builder.getItemData();
        // selectedIndex and selectionFlag reuse the builder's two button resource id getters as
        // plain ints.
        this.selectedIndex = this.builder.getButtonResId();
        this.selectionFlag=this.builder.getSecondaryButtonResId();
        init();
    }

    private void bindData() {
        this.buttonListener = this.builder.getButtonListener();
        this.secondaryListener = this.builder.getRightButtonListener();
        if (this.builder.isCancelable()) {
            setCanceledOnTouchOutside(false);
        }
        // Items are added one at a time; a null or empty list leaves the adapter empty, so no row
        // can be tapped.
        StbListAdapter adapter = new StbListAdapter();
        if (this.pairingItems != null && this.pairingItems.size() > 0) {
            for (int i = 0; i < pairingItems.size(); i++) {
                adapter.addItem(pairingItems.get(i));
            }
        }
        SpannableStringBuilder span = new SpannableStringBuilder(context.getString(R.string.stb_connect_auto_pairing_max_paired_title));
        // Colours characters 14 through 19 of the title string, since the end index 20 is
        // exclusive. The string resource must be at least 20 characters long, or setSpan throws.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#f46534")), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append places the styled text after whatever text the title view already holds from the
        // layout.
        titleView.append(span);
        stbList.setAdapter(adapter);
        stbList.setHasFixedSize(true);
        // The confirm button got its handler in initViews; the cancel button gets its handler
        // here, so both are wired only once init has finished.
        cancelButton.setOnClickListener(buttonClickListener);
        adapter.notifyDataSetChanged();
    }


    private void initViews() {
        stbList = (RecyclerView) findViewById(R.id.rv_stb_list);
        confirmButton =  findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(buttonClickListener);
        cancelButton =  findViewById(R.id.btn_cancel);
        titleView = findViewById(R.id.tv_title);
    }

    protected void init() {
        initViews();
        bindData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs when the dialog is first shown, so page_show is logged when the dialog is
        // created for display, not when it is constructed.
        sendLog("page_show", "");
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DismissListener dl = builder.getDismissListener();
                if (dl != null) {
                    dl.onDismissed(confirmed);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.builder.isBackKeyDisabled()) {
                return true;
            }
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isShowing()) {
            Window window = this.getWindow();
            if (window != null) {
                window.getDecorView().requestLayout();
            }
        }
    }

    /**
     * Every event goes to the same page id with a fixed config value; category carries the
     * caller's label, which is empty for the close click and the page show.
     */
    private void sendLog(String actionId, String category) {
        MenuNaviActionBodyItem actionBody = new MenuNaviActionBodyItem();
        actionBody.category = category;
        actionBody.config = "case3";
        new MenuNaviBuilder()
                .setPageId("/autopairing")
                .setActionId(actionId)
                .setActionBody(actionBody)
                .send();
    }

    /**
     * Only view holder creation is overridden; item storage and the bind calls come from
     * ItemAdapter. The double cast through the raw ItemViewHolder type is needed because
     * StbViewHolder's type argument does not match ItemViewHolder<? super BaseItem>.
     */
    class StbListAdapter extends ItemAdapter<AutoPairingDialog.StbItem> {

        @NonNull
        @Override
        public ItemViewHolder<? super BaseItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return (ItemViewHolder<? super BaseItem>) (ItemViewHolder) new StbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_auto_pairing_stb_list_item, parent, false));
        }
    }

    class StbViewHolder extends ItemViewHolder<AutoPairingDialog.StbItem> {
        private ViewAutoPairingStbListItemBinding binding;
        public StbViewHolder(@NonNull View itemView) {
            super(itemView);
            // DataBindingUtil.bind attaches the generated binding to the row view that
            // onCreateViewHolder has already inflated.
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void bind(AutoPairingDialog.StbItem stbItem, int position, Integer selectedPosition,
                Bundle payload) {
            super.bind(stbItem, position, selectedPosition, payload);
            binding.stbMac.setText(stbItem.getDto().getStbMacAddress());
            binding.stbNickname.setText(stbItem.getLabel());
            binding.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any row tap enables confirm, including a tap on the row that is already
                    // selected.
                    confirmButton.setEnabled(true);
                    // 선택 된 페어링 요청 아이템을 저장하고 있는다.
                    selectedIndex =position;
                    // Tapping an already selected row skips both the loop and the refresh. For
                    // example, with three rows and row 0 selected, tapping row 2 sets the flags to
                    // false, false, true and rebinds every row, so only row 2 shows selectedBg.
                    if(pairingItems!=null && !pairingItems.get(position).getSelected()) {
                        for(int i=0;i<pairingItems.size();i++){
                            if(i==position) {
                                pairingItems.get(i).setSelected(true);
                            } else{
                                pairingItems.get(i).setSelected(false);
                            }
                        }
                        stbList.getAdapter().notifyDataSetChanged();
                    }
                }
            });
            // Both branches set the visibility because view holders are reused; a recycled row
            // would otherwise keep the highlight of the item it showed before.
            if(stbItem.getSelected()) {
                binding.selectedBg.setVisibility(View.VISIBLE);
            }else{
                binding.selectedBg.setVisibility(View.GONE);
            }
        }
    }
}
