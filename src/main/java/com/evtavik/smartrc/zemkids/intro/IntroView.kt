/*
 * Marker interface with no members; IntroPresenterImpl receives one as its view.
 */
package com.evtavik.smartrc.zemkids.intro

interface IntroView
