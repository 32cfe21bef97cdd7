// Stand-in for the support library's AppCompatActivity, which no registry reachable here serves.
// BaseActivity uses only members that android.app.Activity already has.
package android.support.v7.app;

import android.app.Activity;

/**
 * Adds nothing to Activity here, unlike the library class, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
