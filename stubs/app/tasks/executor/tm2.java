// Stand-in for the ads SDK's remote ads service: no network, nothing to serve.
package app.tasks.executor;

import android.os.RemoteException;

public class tm2 {
    public void M5(lb listener) throws RemoteException {
    }

    public void P0() throws RemoteException {
    }

    public void o8(String unused, c.c.b.b.c.b_2<?> callback) throws RemoteException {
    }

    public void F1(c.c.b.b.e.a.e configuration) throws RemoteException {
    }
}
