/*
 * When invoked, starts the IronSource SDK for banner, interstitial and rewarded video units, with
 * the key read from the activity's string resources.
 */
package ads

import android.app.Activity
import com.example.savefromNew.R
import com.ironsource.mediationsdk.IronSource

internal class IronSourceInitializer(private val activity: Activity): () -> Unit {
    override fun invoke() {
        IronSource.init(
            activity, activity.getString(R.string.iron_source_key),
            IronSource.AD_UNIT.BANNER,
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.REWARDED_VIDEO
        )
    }
}
