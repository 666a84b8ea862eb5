// Stand-in for Firebase: the app init AppClass calls (FirebaseApp.initializeApp under the name l5.d.e); nothing to set up here.
package l5;

import android.content.Context;

public class d {
    public static void e(Context context) {
    }
}
