/*
 * Fills two static URLs from the store code cid: RateUrl, the app's own store page built from the
 * package name, and defaultUrl, the publisher's listing. Callers must run store(context) before
 * reading them, or the fields keep their initial values.
 */
package utility;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Iterator;
import java.util.List;

public class Defaultdata {
	public static final int cid = 105; // 102=Amazon, 103=Samsung, 104=SlideMe, 105=Google Play

    public final static int pid_game = 129;
	public static String RateUrl = "";
	public static String defaultUrl = "";

	public static void store(Context context){
		// With cid fixed at 105, only the Google Play branch runs; a value outside 102 to 105
		// would leave both URLs untouched.
		switch (cid)
		{
        case 102:
            defaultUrl = "http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=Sample%20Studio&node=2350149011";
            RateUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + context.getPackageName();
            break;
        case 103:
            RateUrl = "http://apps.samsung.com/appquery/appDetail.as?appId=" + context.getPackageName();
            defaultUrl = "http://apps.samsung.com/appquery/sellerProductList.as?SellerID=YOUR_SELLER_ID";
            break;
        case 104:
            // Prefer the SlideMe market app's own URL scheme when it is installed
            if (isApplicationIstalledByPackageName("com.slideme.sam.manager",context)) {
                RateUrl = "sam://details?id=" + context.getPackageName();
                defaultUrl = "sam://search?q=pub:SampleStudio";
            }
            else {
                RateUrl = "http://slideme.org/app/" + context.getPackageName();
                defaultUrl = "http://slideme.org/user/SampleStudio";
            }
            break;
        case 105:
            defaultUrl = "https://play.google.com/store/apps/developer?id=Example+Dev+House";
            // For a package named a.b, this gives ...details?id=a.b.
            RateUrl = "https://play.google.com/store/apps/details?id=" +  context.getPackageName();
            break;
		}
		
	}

    /**
     * Scans every installed package for an exact name match and stops at the first hit; a null
     * name or null list yields false.
     */
    public static boolean isApplicationIstalledByPackageName(String packageName, Context cntx) {
        boolean retval = false;
        List<PackageInfo> packagesList= cntx.getPackageManager()
                .getInstalledPackages(0);
        if (packagesList != null && packageName!=null) {
            for (PackageInfo info : packagesList) {
                if (packageName.equals(info.packageName)) {
                    retval = true;
                    break;
                }
            }
        }
        return retval;
    }
}
