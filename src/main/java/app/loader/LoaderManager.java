/*
 * An abstract loader manager whose static factory returns the concrete implementation, bound to an
 * owner's lifecycle and view-model store.
 */
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    /**
     * Builds a fresh instance on every call, and the intersection bound lets one owner supply both
     * roles.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager getInstance(T owner) {
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

    /**
     * Writes this object's state to the given writer.
     */
    @Deprecated
    public abstract void dump(
            String prefix,
            FileDescriptor fd,
            PrintWriter writer,
            String[] args);

}
