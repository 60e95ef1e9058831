/*
 * Connects the diagnostic quiz screen's views to a ZemDiagnosticActivity, so that taps on its
 * buttons, answer images, audio row and level tiles reach the activity's handlers. The public
 * constructor has ViewDataBinding.mapBindings collect 46 views under the root and passes them to
 * ZemDiagnosticBinding. setActivity, or setVariable with id 27, stores the activity, sets a dirty
 * bit and requests a rebind. executeBindings then takes and clears the dirty bits under the lock
 * and attaches reused listener objects that forward each click to the activity. dirtyFlags,
 * guarded by synchronized(this), is the state these methods share.
 */
package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.ui.TabletImageView;
import com.evtavik.smartrc.ui.TabletLinearLayout;
import com.evtavik.smartrc.ui.TabletRelativeLayout;
import com.evtavik.smartrc.zemkids.my.diagnostic.ZemDiagnosticActivity;

public class DiagnosticActivityBinding extends ZemDiagnosticBinding {

	/**
	 * Null because this layout includes no other layouts, so mapBindings creates no nested
	 * bindings.
	 */
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
	/**
	 * Maps each view id to its slot in the array that mapBindings returns. Slots 14 to 45 are
	 * found by id here; slots 0 to 13 are not listed, yet the private constructor still reads
	 * them.
	 */
	@Nullable
	private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

	static {
		VIEWS_WITH_IDS.put(R.id.diagnostic_container, 14);
		VIEWS_WITH_IDS.put(R.id.layout_title, 15);
		VIEWS_WITH_IDS.put(R.id.tv_title, 16);
		VIEWS_WITH_IDS.put(R.id.tv_create_target, 17);
		VIEWS_WITH_IDS.put(R.id.layout_answer, 18);
		VIEWS_WITH_IDS.put(R.id.img_audio, 19);
		VIEWS_WITH_IDS.put(R.id.tv_audio, 20);
		VIEWS_WITH_IDS.put(R.id.layout_comment, 21);
		VIEWS_WITH_IDS.put(R.id.tv_check_text, 22);
		VIEWS_WITH_IDS.put(R.id.img_answer_1, 23);
		VIEWS_WITH_IDS.put(R.id.img_answer_2, 24);
		VIEWS_WITH_IDS.put(R.id.img_answer_3, 25);
		VIEWS_WITH_IDS.put(R.id.img_question, 26);
		VIEWS_WITH_IDS.put(R.id.layout_bottom, 27);
		VIEWS_WITH_IDS.put(R.id.tv_level_title, 28);
		// Only the slot numbers matter, not the order of the put calls; for example, slot 29 is
		// the second view the private constructor passes to the superclass.
		VIEWS_WITH_IDS.put(R.id.cl_bar_container, 29);
		VIEWS_WITH_IDS.put(R.id.sb_curr_step_back, 30);
		VIEWS_WITH_IDS.put(R.id.sb_curr_step, 31);
		VIEWS_WITH_IDS.put(R.id.tv_curr_step, 32);
		VIEWS_WITH_IDS.put(R.id.zem_quiz_result, 33);
		VIEWS_WITH_IDS.put(R.id.eng_lev_select_container, 34);
		VIEWS_WITH_IDS.put(R.id.en_layout_title, 35);
		VIEWS_WITH_IDS.put(R.id.en_tv_title, 36);
		VIEWS_WITH_IDS.put(R.id.img_title_back2, 37);
		VIEWS_WITH_IDS.put(R.id.tv_desc, 38);
		VIEWS_WITH_IDS.put(R.id.layout_level_container, 39);
		VIEWS_WITH_IDS.put(R.id.imageviews1, 40);
		VIEWS_WITH_IDS.put(R.id.textviews1, 41);
		VIEWS_WITH_IDS.put(R.id.imageviews2, 42);
		VIEWS_WITH_IDS.put(R.id.textviews2, 43);
		VIEWS_WITH_IDS.put(R.id.imageviews3, 44);
		VIEWS_WITH_IDS.put(R.id.textviews3, 45);
	}

	// views
	@NonNull
	private final TabletRelativeLayout rootLayout;
	/**
	 * Slot 3, kept in this class because it is not among the superclass arguments; it receives the
	 * shared click listener.
	 */
	@NonNull
	private final TabletRelativeLayout containerLayout;
	/**
	 * Each listener object is created on the first bind that has a non-null activity and is reused
	 * afterwards; setValue only changes which activity it forwards to.
	 */
	private DiagnosticActivityBinding.ClickListenerImpl clickListener;
	private DiagnosticActivityBinding.NextStepListenerImpl nextStepListener;
	private DiagnosticActivityBinding.PlayListenerImpl playListener;
	private DiagnosticActivityBinding.ExitListenerImpl exitListener;
	private DiagnosticActivityBinding.PreStepListenerImpl preStepListener;
	private DiagnosticActivityBinding.TestStopListenerImpl testStopListener;

	/**
	 * Bit 0x1 is set by setActivity and bit 0x2 by invalidateAll. It starts at -1 so a bind counts
	 * as pending, but the constructor's invalidateAll call replaces that with 0x2 at once.
	 */
	private long dirtyFlags = -1;

	/**
	 * mapBindings walks the view tree under root and returns an array of 46 slots, 0 to 45, which
	 * the private constructor unpacks.
	 */
	public DiagnosticActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root,
				ViewDataBinding.mapBindings(bindingComponent, root, 46, INCLUDES, VIEWS_WITH_IDS));
	}

	/**
	 * The activity is stored before the lock is taken. notifyPropertyChanged(27) uses the same id
	 * that setVariable accepts. requestRebind only schedules executeBindings and does not run it
	 * now.
	 */
	@Override
	public void setActivity(@Nullable ZemDiagnosticActivity activity) {
		this.activity = activity;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		// Copying and clearing the flags under the lock means a setActivity during this pass sets
		// a fresh bit and causes another pass, so the change is not lost.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		final ZemDiagnosticActivity activity = this.activity;
		DiagnosticActivityBinding.ClickListenerImpl clickListenerImpl = null;
		DiagnosticActivityBinding.PlayListenerImpl activityOnPlayClickedAndroidViewViewOnClickListener = null;
		DiagnosticActivityBinding.ExitListenerImpl activityOnExitClickedAndroidViewViewOnClickListener = null;
		DiagnosticActivityBinding.PreStepListenerImpl activityOnPreStepClickedAndroidViewViewOnClickListener = null;
		DiagnosticActivityBinding.TestStopListenerImpl activityOnTestStopClickedAndroidViewViewOnClickListener = null;
		DiagnosticActivityBinding.NextStepListenerImpl activityOnNextStepClickedAndroidViewViewOnClickListener = null;

		// The mask 0x3 covers both the setActivity bit and the invalidateAll bit. For example,
		// after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs.
		if ((dirtyFlags & 0x3L) != 0) {

			// With a null activity every listener local stays null, so the next block sets null
			// listeners and the views stop handling clicks.
			if (activity != null) {
				// read activity::onClick
				clickListenerImpl = ((this.clickListener == null) ? (this.clickListener = new ClickListenerImpl())
						: this.clickListener).setValue(activity);
				// read activity::onNextStepClicked
				activityOnNextStepClickedAndroidViewViewOnClickListener = ((this.nextStepListener == null)
						? (this.nextStepListener = new NextStepListenerImpl())
						: this.nextStepListener).setValue(activity);
				// read activity::onPlayClicked
				activityOnPlayClickedAndroidViewViewOnClickListener = ((this.playListener == null)
						? (this.playListener = new PlayListenerImpl())
						: this.playListener).setValue(activity);
				// read activity::onExitClicked
				activityOnExitClickedAndroidViewViewOnClickListener = ((this.exitListener == null)
						? (this.exitListener = new ExitListenerImpl())
						: this.exitListener).setValue(activity);
				// read activity::onPreStepClicked
				activityOnPreStepClickedAndroidViewViewOnClickListener = ((this.preStepListener == null)
						? (this.preStepListener = new PreStepListenerImpl())
						: this.preStepListener).setValue(activity);
				// read activity::onTestStopClicked
				activityOnTestStopClickedAndroidViewViewOnClickListener = ((this.testStopListener == null)
						? (this.testStopListener = new TestStopListenerImpl())
						: this.testStopListener).setValue(activity);
			}
		}
		// clickListenerImpl is shared by enImgTitleBack, the three answer images, containerLayout
		// and the three level tiles, so the activity's onClick must tell them apart by the View it
		// receives.
		if ((dirtyFlags & 0x3L) != 0) {

			((TabletImageView) this.btExit).setOnClickListener(activityOnExitClickedAndroidViewViewOnClickListener);
			((TabletImageView) this.enImgTitleBack).setOnClickListener(clickListenerImpl);
			((TabletImageView) this.imgExit).setOnClickListener(activityOnTestStopClickedAndroidViewViewOnClickListener);
			((TabletImageView) this.imgNextStep).setOnClickListener(activityOnNextStepClickedAndroidViewViewOnClickListener);
			((TabletImageView) this.imgPreStep).setOnClickListener(activityOnPreStepClickedAndroidViewViewOnClickListener);
			((TabletImageView) this.layoutAnswer1).setOnClickListener(clickListenerImpl);
			((TabletImageView) this.layoutAnswer2).setOnClickListener(clickListenerImpl);
			((TabletImageView) this.layoutAnswer3).setOnClickListener(clickListenerImpl);
			((TabletLinearLayout) this.layoutAudio).setOnClickListener(activityOnPlayClickedAndroidViewViewOnClickListener);
			this.containerLayout.setOnClickListener(clickListenerImpl);
			((TabletRelativeLayout) this.tvLevel12).setOnClickListener(clickListenerImpl);
			((TabletRelativeLayout) this.tvLevel34).setOnClickListener(clickListenerImpl);
			((TabletRelativeLayout) this.tvLevel56).setOnClickListener(clickListenerImpl);
		}
	}

	/**
	 * True while any dirty bit is set; this binding has no child bindings to check.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces the flags instead of OR-ing into them. A pending 0x1 is dropped, but both bits
	 * trigger the same work in executeBindings, so the next pass still rewires everything.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	/**
	 * Only id 27 is accepted and is routed to setActivity; any other id returns false. A variable
	 * that is not a ZemDiagnosticActivity fails the cast with ClassCastException.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (27 == variableId) {
			setActivity((ZemDiagnosticActivity) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * The superclass is given 0 observable fields, so no field change ever needs handling and this
	 * always returns false.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		default:
			return false;
		}
	}

	/**
	 * Passes the slots to the superclass in the order of its parameters, not in slot order; the
	 * fourth view argument is null. Tags are then cleared on the root, containerLayout and each
	 * view that gets a listener, and invalidateAll schedules the first bind.
	 */
	private DiagnosticActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (android.view.View) bindings[9], (android.view.View) bindings[29],
				(android.view.View) bindings[14], null, (android.view.View) bindings[10], (android.view.View) bindings[35],
				(android.view.View) bindings[36], (android.view.View) bindings[34], (android.view.View) bindings[40],
				(android.view.View) bindings[42], (android.view.View) bindings[44], (android.view.View) bindings[23],
				(android.view.View) bindings[24], (android.view.View) bindings[25], (android.view.View) bindings[19],
				(android.view.View) bindings[1], (android.view.View) bindings[8], (android.view.View) bindings[7],
				(android.view.View) bindings[26], (android.view.View) bindings[37], (android.view.View) bindings[18],
				(android.view.View) bindings[4], (android.view.View) bindings[5], (android.view.View) bindings[6],
				(android.view.View) bindings[2], (android.view.View) bindings[27], (android.view.View) bindings[21],
				(android.view.View) bindings[39], (android.view.View) bindings[15], (android.view.View) bindings[31],
				(android.view.View) bindings[30], (android.view.View) bindings[41], (android.view.View) bindings[43],
				(android.view.View) bindings[45], (android.view.View) bindings[20], (android.view.View) bindings[22],
				(android.view.View) bindings[17], (android.view.View) bindings[32], (android.view.View) bindings[38],
				(android.view.View) bindings[11], (android.view.View) bindings[12], (android.view.View) bindings[13],
				(android.view.View) bindings[28], (android.view.View) bindings[16], (android.view.View) bindings[33]);
		this.btExit.setTag(null);
		this.enImgTitleBack.setTag(null);
		this.imgExit.setTag(null);
		this.imgNextStep.setTag(null);
		this.imgPreStep.setTag(null);
		this.layoutAnswer1.setTag(null);
		this.layoutAnswer2.setTag(null);
		this.layoutAnswer3.setTag(null);
		this.layoutAudio.setTag(null);
		// Slot 0 holds the layout's root view.
		this.rootLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.containerLayout = (com.evtavik.smartrc.ui.TabletRelativeLayout) bindings[3];
		this.containerLayout.setTag(null);
		this.tvLevel12.setTag(null);
		this.tvLevel34.setTag(null);
		this.tvLevel56.setTag(null);
		// Links root to this binding, so DataBindingUtil.getBinding(root) can find it.
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * setValue returns null for a null activity, so executeBindings installs a null listener
	 * instead of one that would call a method on null. onClick forwards the tapped view to
	 * onExitClicked.
	 */
	public static class ExitListenerImpl implements android.view.View.OnClickListener {
		private ZemDiagnosticActivity activity;

		public ExitListenerImpl setValue(ZemDiagnosticActivity value) {
			this.activity = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.activity.onExitClicked(arg0);
		}
	}

	/**
	 * Forwards clicks on imgNextStep to onNextStepClicked.
	 */
	public static class NextStepListenerImpl implements android.view.View.OnClickListener {
		private ZemDiagnosticActivity activity;

		public NextStepListenerImpl setValue(ZemDiagnosticActivity value) {
			this.activity = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.activity.onNextStepClicked(arg0);
		}
	}

	/**
	 * Forwards clicks on layoutAudio to onPlayClicked.
	 */
	public static class PlayListenerImpl implements android.view.View.OnClickListener {
		private ZemDiagnosticActivity activity;

		public PlayListenerImpl setValue(ZemDiagnosticActivity value) {
			this.activity = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.activity.onPlayClicked(arg0);
		}
	}

	/**
	 * Forwards clicks on imgPreStep to onPreStepClicked.
	 */
	public static class PreStepListenerImpl implements android.view.View.OnClickListener {
		private ZemDiagnosticActivity activity;

		public PreStepListenerImpl setValue(ZemDiagnosticActivity value) {
			this.activity = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.activity.onPreStepClicked(arg0);
		}
	}

	/**
	 * Forwards clicks on imgExit to onTestStopClicked.
	 */
	public static class TestStopListenerImpl implements android.view.View.OnClickListener {
		private ZemDiagnosticActivity activity;

		public TestStopListenerImpl setValue(ZemDiagnosticActivity value) {
			this.activity = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.activity.onTestStopClicked(arg0);
		}
	}

	/**
	 * One instance serves every view wired to the activity's general onClick, and it passes the
	 * tapped view through unchanged.
	 */
	public static class ClickListenerImpl implements android.view.View.OnClickListener {
		private ZemDiagnosticActivity activity;

		public ClickListenerImpl setValue(ZemDiagnosticActivity value) {
			this.activity = value;
			return value == null ? null : this;
		}

		@Override
		public void onClick(View arg0) {
			this.activity.onClick(arg0);
		}
	}
}
