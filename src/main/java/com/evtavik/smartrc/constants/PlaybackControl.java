package com.evtavik.smartrc.constants;

/**
 * Playback control codes.
 */
public enum PlaybackControl {
	/**
	 * Declaration order sets each constant's ordinal(), so reordering changes those values.
	 */
	Prev,	// 이전
	REW,	// 되감기.
	Play,
	Stop,
	FF,		// 빨리감기
	Next	// 다음.
}
