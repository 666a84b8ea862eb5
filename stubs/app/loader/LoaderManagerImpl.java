package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Stand-in for the loader library's package-private LoaderManagerImpl behind LoaderManager. Its
 * dump hands on to androidx's public LoaderManager of the owner, which finds the owner's
 * ViewModelStore itself and lists the loaders the owner runs.
 */
public class LoaderManagerImpl extends LoaderManager {
    public final LifecycleOwner owner;

    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        androidx.loader.app.LoaderManager.getInstance((LifecycleOwner & ViewModelStoreOwner) owner).dump(prefix, fd, writer, args);
    }
}
