/*
 * Holds what the client knows about one ASM: the intent used to invoke it, the authenticators it
 * reported, and its registration lists keyed by index, with toString dumping the object's getters.
 */
package com.skt.fido.uaf.tidclient.combolib.client.asm.model;

import android.content.Intent;

import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmAuthenticatorInfo;
import com.skt.fido.uaf.tidclient.combolib.client.protocol.asm.AsmRegistration;
import com.skt.fido.uaf.tidclient.util.ObjectDumper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// AsmInfo.java - ASM Information class
public class AsmInfo {
	public Intent intent;
	public List<AsmAuthenticatorInfo> authenticators = new ArrayList<>();
	/**
	 * Keyed by the registration index a RegistrationLoader was built with; only non-null lists are
	 * put here, since this map rejects null values.
	 */
	public Map<Integer, List<AsmRegistration>> registrations = new ConcurrentHashMap<>();

	@Override
	public String toString() {
		return ObjectDumper.dumpGetters(this);
	}
}
