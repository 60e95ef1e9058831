// Stand-in for the DRM vendor's device-information interface (DaldaVo.SKB.MTV), which is not bundled.
package DaldaVo.SKB.MTV;

import android.content.Context;

import com.daldavo.exception.TamperDetectedException;

public class DrmInfoInterface {
	private final Context mContext;

	/** The vendor's tamper check runs here; this stand-in finds nothing to report. */
	public DrmInfoInterface(Context context) throws TamperDetectedException {
		mContext = context;
	}
}
