/*
 * Binds the diagnostic quiz screen to a ZemDiagnosticActivity by wiring click listeners. The
 * constructor maps 45 views into slots, hands all of them to the base class and clears 13 view
 * tags. setActivity stores the activity, marks bit 0 dirty and requests a rebind. executeBindings
 * then points six reusable listener objects, each forwarding clicks to one activity method, at
 * that activity and attaches them to twelve views, or clears those views' listeners when the
 * activity is null.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity;

public class ZemDiagnosticBinding2 extends ZemDiagnosticBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Lists only slots 13 to 44 by id; slots 0 to 12 have no entry in this table.
   */
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

  static {
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.diagnostic_container, 13);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.layout_title, 14);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.tv_title, 15);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.tv_create_target, 16);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.layout_answer, 17);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.img_audio, 18);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.tv_audio, 19);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.layout_comment, 20);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.tv_check_text, 21);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.img_answer_1, 22);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.img_answer_2, 23);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.img_answer_3, 24);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.img_question, 25);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.layout_bottom, 26);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.tv_level_title, 27);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.cl_bar_container, 28);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.sb_curr_step_back, 29);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.sb_curr_step, 30);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.tv_curr_step, 31);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.zem_quiz_result, 32);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.eng_lev_select_container, 33);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.en_layout_title, 34);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.en_tv_title, 35);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.img_title_back2, 36);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.tv_desc, 37);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.layout_level_container, 38);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.imageviews1, 39);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.textviews1, 40);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.imageviews2, 41);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.textviews2, 42);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.imageviews3, 43);
    VIEWS_WITH_IDS.put(com.evtavik.smartrc.R.id.textviews3, 44);
  }

  // listeners
  private DiagnosticClickListener diagnosticClickListener;
  /**
   * Like the other five listener fields, this is created on the first bind with a non-null
   * activity and then reused on every later bind.
   */
  private NextStepClickListener nextStepListener;
  private PlayClickListener playListener;
  private ExitClickListener exitListener;
  private PreStepClickListener preStepListener;
  private TestStopClickListener testStopListener;

  public ZemDiagnosticBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 45 slots, 0 through 44, and every one of them is passed to the base constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, INCLUDES, VIEWS_WITH_IDS));
  }
  private ZemDiagnosticBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base constructor's parameters, not slot order. bindings[0], the root
    // RelativeLayout, is the fourth argument and the only one typed more narrowly than View. The
    // rest arrive as plain Views, which is why executeBindings casts them back to concrete widgets
    // before attaching listeners.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[28]
        , (android.view.View) bindings[13]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[34]
        , (android.view.View) bindings[35]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[39]
        , (android.view.View) bindings[41]
        , (android.view.View) bindings[43]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[23]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[36]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[26]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[38]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[30]
        , (android.view.View) bindings[29]
        , (android.view.View) bindings[40]
        , (android.view.View) bindings[42]
        , (android.view.View) bindings[44]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[31]
        , (android.view.View) bindings[37]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[27]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[32]
        );
    // Clears the tags on the root and on the twelve views that later receive click listeners.
    this.btExit.setTag(null);
    this.diagnosticMain.setTag(null);
    this.enImgTitleBack.setTag(null);
    this.imgExit.setTag(null);
    this.imgNextStep.setTag(null);
    this.imgPreStep.setTag(null);
    this.layoutAnswer1.setTag(null);
    this.layoutAnswer2.setTag(null);
    this.layoutAnswer3.setTag(null);
    this.layoutAudio.setTag(null);
    this.tvLevel12.setTag(null);
    this.tvLevel34.setTag(null);
    this.tvLevel56.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Sets bit 1, the flag with no variable behind it. The 0x3 mask in executeBindings
          // includes this bit, so a full invalidation rewires every listener even when the
          // activity has not changed.
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 is the id of the activity variable; any other id is refused with false.
    if (27 == variableId) {
      setActivity((ZemDiagnosticActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable ZemDiagnosticActivity activity) {
    this.activity = activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock. A setActivity call arriving after this point
    // sets a fresh bit and requests another pass instead of being absorbed into this one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once into a local, so all six listeners are built from the same value.
    ZemDiagnosticActivity activity = this.activity;
    DiagnosticClickListener activityOnClick = null;
    NextStepClickListener activityOnNextStep = null;
    PlayClickListener activityOnPlay = null;
    ExitClickListener activityOnExit = null;
    PreStepClickListener activityOnPreStep = null;
    TestStopClickListener activityOnTestStop = null;

    // each listener resolves to null while no activity is bound
    if ((dirtyFlags & 0x3L) != 0 && activity != null) {
      // Reuses the cached instance, and setActivity on it swaps the target instead of allocating a
      // new listener.
      if (diagnosticClickListener == null) {
        diagnosticClickListener = new DiagnosticClickListener();
      }
      activityOnClick = diagnosticClickListener.setActivity(activity);
      if (nextStepListener == null) {
        nextStepListener = new NextStepClickListener();
      }
      activityOnNextStep = nextStepListener.setActivity(activity);
      if (playListener == null) {
        playListener = new PlayClickListener();
      }
      activityOnPlay = playListener.setActivity(activity);
      if (exitListener == null) {
        exitListener = new ExitClickListener();
      }
      activityOnExit = exitListener.setActivity(activity);
      if (preStepListener == null) {
        preStepListener = new PreStepClickListener();
      }
      activityOnPreStep = preStepListener.setActivity(activity);
      if (testStopListener == null) {
        testStopListener = new TestStopClickListener();
      }
      activityOnTestStop = testStopListener.setActivity(activity);
    }
    // Runs whenever bit 0 or 1 is set, even with a null activity, in which case every view gets a
    // null listener and stops handling clicks. Seven views, including the three answers and the
    // three level rows, share the general onClick handler. The casts must match the real widget
    // types in the layout, or a ClassCastException is thrown here.
    if ((dirtyFlags & 0x3L) != 0) {
      ((ImageView) this.btExit).setOnClickListener(activityOnExit);
      ((ImageView) this.enImgTitleBack).setOnClickListener(activityOnClick);
      ((ImageView) this.imgExit).setOnClickListener(activityOnTestStop);
      ((ImageView) this.imgNextStep).setOnClickListener(activityOnNextStep);
      ((ImageView) this.imgPreStep).setOnClickListener(activityOnPreStep);
      ((ImageView) this.layoutAnswer1).setOnClickListener(activityOnClick);
      ((ImageView) this.layoutAnswer2).setOnClickListener(activityOnClick);
      ((ImageView) this.layoutAnswer3).setOnClickListener(activityOnClick);
      ((LinearLayout) this.layoutAudio).setOnClickListener(activityOnPlay);
      ((RelativeLayout) this.tvLevel12).setOnClickListener(activityOnClick);
      ((RelativeLayout) this.tvLevel34).setOnClickListener(activityOnClick);
      ((RelativeLayout) this.tvLevel56).setOnClickListener(activityOnClick);
    }
  }
  // Listener Stub Implementations
  public static class DiagnosticClickListener implements android.view.View.OnClickListener{
    /**
     * Target of every forwarded click. executeBindings calls setActivity only with a non-null
     * activity, so this keeps the last one it was given.
     */
    private com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value;
    /**
     * Returns null for a null activity, so the caller attaches no listener instead of one that
     * would dereference null on click; otherwise it returns this.
     */
    public DiagnosticClickListener setActivity(com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the clicked view through, so the activity's onClick receives the actual answer,
        // level or back view.
        this.value.onClick(arg0);
    }
  }
  /**
   * Forwards to onNextStepClicked, and imgNextStep is the only view it is attached to.
   */
  public static class NextStepClickListener implements android.view.View.OnClickListener{
    private com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value;
    public NextStepClickListener setActivity(com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onNextStepClicked(arg0);
    }
  }
  /**
   * Forwards to onPlayClicked and is attached only to layoutAudio.
   */
  public static class PlayClickListener implements android.view.View.OnClickListener{
    private com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value;
    public PlayClickListener setActivity(com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onPlayClicked(arg0);
    }
  }
  /**
   * Forwards to onExitClicked and is attached only to btExit.
   */
  public static class ExitClickListener implements android.view.View.OnClickListener{
    private com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value;
    public ExitClickListener setActivity(com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onExitClicked(arg0);
    }
  }
  /**
   * Forwards to onPreStepClicked and is attached only to imgPreStep.
   */
  public static class PreStepClickListener implements android.view.View.OnClickListener{
    private com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value;
    public PreStepClickListener setActivity(com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onPreStepClicked(arg0);
    }
  }
  /**
   * Forwards to onTestStopClicked. It is attached to imgExit, so that view reaches this handler
   * and not onExitClicked.
   */
  public static class TestStopClickListener implements android.view.View.OnClickListener{
    private com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value;
    public TestStopClickListener setActivity(com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onTestStopClicked(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
