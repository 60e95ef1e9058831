/*
 * Binds a media control panel layout that can have several root views, and routes clicks on its
 * fourteen clickable views to a ZemMediaControlPanelUi. The constructor builds one
 * SourceClickAdapter per view, each holding this binding and a numeric source id. onViewClicked
 * maps that id to a ui method, using the ui last set through setUi or setVariable(18).
 * executeBindings attaches the listeners only on a full rebind (bit 0x2), which invalidateAll
 * requests at the end of construction.
 */
package com.evtavik.smartrc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.zemkids.media.player.ui.ZemMediaControlPanelUi;

public class ZemMediaControlPanelBinding extends MediaControlPanelBinding9 implements com.evtavik.smartrc.generated.callback.SourceClickAdapter.SourceClickListener {
	
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	
	/**
	 * Only slots 17 to 32 are found by id; the 33-slot array also holds slots 0 to 16, which this
	 * map does not list.
	 */
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	static {
		viewIdMap.put(R.id.tv_series_title, 17);
		viewIdMap.put(R.id.tv_title, 18);
		viewIdMap.put(R.id.left_guideline, 19);
		viewIdMap.put(R.id.right_guideline, 20);
		viewIdMap.put(R.id.margin_of_bottoms, 21);
		viewIdMap.put(R.id.tv_repeat_msg, 22);
		viewIdMap.put(R.id.seekbar, 23);
		viewIdMap.put(R.id.tv_start_time, 24);
		viewIdMap.put(R.id.tv_end_time, 25);
		viewIdMap.put(R.id.tv_preview, 26);
		viewIdMap.put(R.id.tv_trailer, 27);
		viewIdMap.put(R.id.more_menu_container, 28);
		viewIdMap.put(R.id.more_menu_div_1, 29);
		viewIdMap.put(R.id.more_menu_div_2, 30);
		viewIdMap.put(R.id.more_menu_div_3, 31);
		viewIdMap.put(R.id.lock_coach_mark, 32);
	}
	// listeners
	@Nullable
	private final android.view.View.OnClickListener topOptionListener;
	@Nullable
	private final android.view.View.OnClickListener rewindListener;
	@Nullable
	private final android.view.View.OnClickListener previousListener;
	@Nullable
	private final android.view.View.OnClickListener shareListener;
	@Nullable
	private final android.view.View.OnClickListener settingsListener;
	@Nullable
	private final android.view.View.OnClickListener lockListener;
	@Nullable
	private final android.view.View.OnClickListener subtitleListener;
	@Nullable
	private final android.view.View.OnClickListener captionListener;
	@Nullable
	private final android.view.View.OnClickListener nextListener;
	@Nullable
	private final android.view.View.OnClickListener playPauseListener;
	@Nullable
	private final android.view.View.OnClickListener speedListener;
	@Nullable
	private final android.view.View.OnClickListener backListener;
	@Nullable
	private final android.view.View.OnClickListener fullscreenListener;
	@Nullable
	private final android.view.View.OnClickListener replayListener;
	
	// bit 0x1: ui changed, bit 0x2: full rebind
	private long dirtyFlags = -1L;
	
	public ZemMediaControlPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
		// The superclass gets only the first root. Thirty-three slots cover indices 0 to 32.
		this(bindingComponent, roots, mapBindings(bindingComponent, roots, 33, includedLayouts, viewIdMap));
	}
	
	// Dispatches a click from a listener to the ui action for its source id.
	@Override
	public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
		// Reads ui once so the null check and the call use the same reference even if setUi runs
		// in between; with no ui set, a click does nothing.
		final ZemMediaControlPanelUi ui = this.ui;
		// Only this id chooses the action, not the listener's field name. For example, btnBack
		// holds backListener, created with id 1, so it runs ui.requestPrevious(), and tvCaption
		// holds captionListener (id 12), so it runs ui.requestPlayPause(). An id outside 1 to 14
		// is ignored.
		switch(sourceId) {
			case 1: {
				if (ui != null) {
					ui.requestPrevious();
				}
				break;
			}
			case 2: {
				if (ui != null) {
					ui.requestDefinition();
				}
				break;
			}
			// Ids 3 and 7 pass the clicked view on; in executeBindings these are btnRepeat
			// (settingsListener) and btnMute (subtitleListener).
			case 3: {
				if (ui != null) {
					ui.requestMoreMenuItem(callbackArg_0);
				}
				break;
			}
			case 4: {
				if (ui != null) {
					ui.requestScreenChange();
				}
				break;
			}
			case 5: {
				if (ui != null) {
					ui.requestDreamingMode();
				}
				break;
			}
			case 6: {
				if (ui != null) {
					ui.toggleMoreMenu();
				}
				break;
			}
			case 7: {
				if (ui != null) {
					ui.requestSettings(callbackArg_0);
				}
				break;
			}
			case 8: {
				if (ui != null) {
					ui.lockControls();
				}
				break;
			}
			case 9: {
				if (ui != null) {
					ui.requestPlaySpeed();
				}
				break;
			}
			case 10: {
				if (ui != null) {
					ui.requestNext();
				}
				break;
			}
			case 11: {
				if (ui != null) {
					ui.requestBack();
				}
				break;
			}
			case 12: {
				if (ui != null) {
					ui.requestPlayPause();
				}
				break;
			}
			case 13: {
				if (ui != null) {
					ui.requestCaption();
				}
				break;
			}
			case 14: {
				if (ui != null) {
					ui.unlockControls();
				}
				break;
			}
		}
	}
	
	@Override
	public void setUi(@Nullable ZemMediaControlPanelUi Owner) {
		// Listeners read ui at click time, so a new ui takes effect without attaching them again;
		// for the same reason bit 0x1 alone gives executeBindings no view work.
		this.ui = Owner;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// 18 is the same id that setVariable accepts for ui.
		notifyPropertyChanged(18);
		super.requestRebind();
	}
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Flags are copied and cleared under the lock, so a setUi during this pass queues another
		// pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Only bit 0x2 attaches the listeners. They are final fields built in the constructor, so
		// one attachment per full rebind is enough.
		if ((dirtyFlags & 0x2L) != 0) {
			// View::onViewClicked
			this.btnBack.setOnClickListener(backListener);
			// View::onViewClicked
			this.btnLock.setOnClickListener(nextListener);
			// View::onViewClicked
			this.btnMore.setOnClickListener(previousListener);
			// View::onViewClicked
			this.btnMute.setOnClickListener(subtitleListener);
			// View::onViewClicked
			this.btnPlayPause.setOnClickListener(topOptionListener);
			// View::onViewClicked
			this.btnPreviewMore.setOnClickListener(fullscreenListener);
			// View::onViewClicked
			this.btnRepeat.setOnClickListener(settingsListener);
			// View::onViewClicked
			this.btnScreenChange.setOnClickListener(playPauseListener);
			// View::onViewClicked
			this.btnSubtitle.setOnClickListener(replayListener);
			// View::onViewClicked
			this.btnUnlock.setOnClickListener(shareListener);
			// View::onViewClicked
			this.tvCaption.setOnClickListener(captionListener);
			// View::onViewClicked
			this.tvDefinition.setOnClickListener(rewindListener);
			// View::onViewClicked
			this.tvDreamingMode.setOnClickListener(speedListener);
			// View::onViewClicked
			this.tvPlaySpeed.setOnClickListener(lockListener);
		}
	}
	
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Pending while any bit is set, including the initial -1.
			if(dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces the flags instead of adding to them; a pending 0x1 is dropped, which loses
			// nothing because that bit has no work.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only id 18 is accepted. A value that is not a ZemMediaControlPanelUi throws
		// ClassCastException, and any other id returns false.
		if (18 == variableId) {
			setUi((ZemMediaControlPanelUi) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	
	private ZemMediaControlPanelBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
		// Arguments follow the superclass parameter order; slot 0 comes first, and slot 32
		// (lock_coach_mark) is passed as a plain View.
		super(bindingComponent, roots[0], 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.Button) bindings[1]
			, (android.widget.Button) bindings[8]
			, (android.widget.Button) bindings[6]
			, (android.widget.Button) bindings[7]
			, (android.widget.Button) bindings[2]
			, (android.widget.LinearLayout) bindings[9]
			, (android.widget.Button) bindings[3]
			, (android.widget.Button) bindings[4]
			, (android.widget.Button) bindings[5]
			, (android.widget.Button) bindings[15]
			, (androidx.constraintlayout.widget.Guideline) bindings[19]
			, (android.widget.ImageView) bindings[16]
			, (android.view.View) bindings[32]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
			, (androidx.constraintlayout.widget.Guideline) bindings[21]
			, (android.widget.LinearLayout) bindings[28]
			, (android.view.View) bindings[29]
			, (android.view.View) bindings[30]
			, (android.view.View) bindings[31]
			, (androidx.constraintlayout.widget.Guideline) bindings[20]
			, (com.evtavik.smartrc.zemkids.media.player.ui.ZemControlPanelSeekBar) bindings[23]
			, (android.widget.TextView) bindings[12]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[13]
			, (android.widget.TextView) bindings[25]
			, (android.widget.TextView) bindings[11]
			, (android.widget.TextView) bindings[26]
			, (android.widget.TextView) bindings[22]
			, (android.widget.TextView) bindings[17]
			, (android.widget.TextView) bindings[24]
			, (android.widget.TextView) bindings[18]
			, (android.widget.TextView) bindings[27]
		);
		// Clears the tags of seventeen mapped views once they have been found.
		this.btnBack.setTag(null);
		this.btnLock.setTag(null);
		this.btnMore.setTag(null);
		this.btnMute.setTag(null);
		this.btnPlayPause.setTag(null);
		this.btnPreviewMore.setTag(null);
		this.btnRepeat.setTag(null);
		this.btnScreenChange.setTag(null);
		this.btnSubtitle.setTag(null);
		this.btnUnlock.setTag(null);
		this.layoutBody.setTag(null);
		this.loading.setTag(null);
		this.lockedBody.setTag(null);
		this.tvCaption.setTag(null);
		this.tvDefinition.setTag(null);
		this.tvDreamingMode.setTag(null);
		this.tvPlaySpeed.setTag(null);
		
		// Stores this binding on each root view.
		setRootTag(roots);
		// listeners
		this.topOptionListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 2);
		this.rewindListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 10);
		this.previousListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 6);
		this.shareListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 14);
		this.settingsListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 3);
		this.lockListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 11);
		this.subtitleListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 7);
		this.captionListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 12);
		this.nextListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 8);
		this.playPauseListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 4);
		this.speedListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 13);
		this.backListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 1);
		this.fullscreenListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 9);
		this.replayListener = new com.evtavik.smartrc.generated.callback.SourceClickAdapter(this, 5);
		// Runs last so the first full rebind finds every listener assigned.
		invalidateAll();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The panel observes no fields (local field count 0).
		return false;
	}
	
	
}
