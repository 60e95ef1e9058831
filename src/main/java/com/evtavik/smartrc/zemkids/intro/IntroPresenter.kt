/*
 * Marker interface with no members; IntroPresenterImpl implements it.
 */
package com.evtavik.smartrc.zemkids.intro

interface IntroPresenter
