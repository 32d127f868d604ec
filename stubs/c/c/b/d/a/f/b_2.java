// Stand-in for Play Core's module install manager: installs for real (kept in the application's
// SharedPreferences) with status events; only the test hooks at the end make failures.
package c.c.b.d.a.f;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import c.c.b.d.a.g.d;
import c.c.b.d.a.g.o;

public class b_2 {
    /**
     * Every module counts as 5 MiB here, where Play Core reports each download's real size.
     */
    public static final long BYTES_PER_MODULE = 5L << 20;

    private final SharedPreferences prefs;
    private final List<e> listeners = new ArrayList<>();
    private final List<List<String>> sessions = new ArrayList<>(); // modules of session id - 1
    private Integer failCode;
    private Integer endStatus;

    public b_2(Context application) {
        prefs = application.getSharedPreferences("module_installs", Context.MODE_PRIVATE);
    }

    public void d(e listener) {
        listeners.add(listener);
    }

    public Set<String> c() {
        return new HashSet<>(prefs.getStringSet("installed", new HashSet<String>()));
    }

    public o<Integer> b(c_2 request) {
        o<Integer> task = new o<>();
        if (failCode != null) {
            a_2 error = new a_2(failCode);
            failCode = null;
            d.a.execute(() -> task.complete(null, error));
            return task;
        }
        sessions.add(request.a);
        int id = sessions.size();
        boolean installed = c().containsAll(request.a);
        Integer end = installed ? null : endStatus; // only a session that installs uses it
        if (!installed) endStatus = null;
        d.a.execute(() -> {
            // Completing first queues the app's success callback ahead of the events.
            task.complete(id, null);
            if (installed) {
                event(id, 5, BYTES_PER_MODULE * request.a.size());
            } else {
                event(id, 1, 0);
                if (end != null) event(id, end, 0);
                else proceed(id);
            }
        });
        return task;
    }

    /** Carries on a session that waits for the user's confirmation. */
    public void a(f state, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Shows no confirmation screen and ignores activity and requestCode, so the session goes
        // straight on; Play Core instead starts a dialog and waits for the user.
        proceed(state.a);
    }

    // Test hooks: the next request fails with this code and starts no session; the next installing
    // session ends with this status after its 1 (pending) event.
    public void failNextRequest(int errorCode) {
        failCode = errorCode;
    }

    public void endNextSession(int status) {
        endStatus = status;
    }

    private void proceed(int id) {
        long total = BYTES_PER_MODULE * sessions.get(id - 1).size();
        event(id, 2, total / 2);
        event(id, 2, total);
        for (int status = 3; status <= 5; status++) event(id, status, total);
    }

    private void event(int id, int status, long done) {
        List<String> modules = sessions.get(id - 1);
        long total = BYTES_PER_MODULE * modules.size();
        d.a.execute(() -> {
            // The modules are installed just before the 5 (installed) event.
            if (status == 5) {
                Set<String> installed = c();
                installed.addAll(modules);
                prefs.edit().putStringSet("installed", installed).apply();
            }
            f state = new f();
            state.a = id;
            state.b = status;
            state.d = done;
            state.e = total;
            for (e listener : new ArrayList<>(listeners)) listener.a(state);
        });
    }
}
