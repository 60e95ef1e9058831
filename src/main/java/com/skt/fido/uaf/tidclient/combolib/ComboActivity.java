/*
 * Activity with no members of its own; all its behaviour comes from ClientActivity.
 */
package com.skt.fido.uaf.tidclient.combolib;

import com.skt.fido.uaf.tidclient.combolib.client.client.ClientActivity;

public class ComboActivity extends ClientActivity {
}
