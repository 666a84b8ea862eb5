package y0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Stand-in for the loader library's package-private LoaderManagerImpl behind y0.a_2. Its dump hands
 * on to the public LoaderManager of the owner, which finds the owner's ViewModelStore itself and
 * lists the loaders the owner runs.
 */
public class b_2 extends a_2 {
    public final LifecycleOwner owner;

    public b_2(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
    }

    @Override
    public void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        LoaderManager.getInstance((LifecycleOwner & ViewModelStoreOwner) owner).dump(prefix, fd, writer, args);
    }
}
