package y0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Stand-in for the loader library's package-private LoaderManagerImpl behind y0.a_2. It keeps the
 * owner and its ViewModelStore; no loader is ever started through it, so its dump names the owner
 * only.
 */
public class b_2 extends a_2 {
    public final LifecycleOwner owner;
    public final ViewModelStore store;

    public b_2(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void a(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.println("LoaderManager{" + owner + "}");
    }
}
