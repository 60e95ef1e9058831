package com.evtavik.smartrc.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** dialog_my_oksusu_guide on a phone: the common dialog's views, read by OksusuGuideDialog as a DialogBinding. */
public class DialogTwoButtonBindingImpl extends DialogButtonsBinding {
  public DialogTwoButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
