// Stand-in for the ads SDK's initialization callback.
package app.tasks.executor;

import android.content.Context;

public class bo2 {
    public bo2(zn2 manager, Context context) {
    }
}
