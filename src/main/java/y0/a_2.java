package y0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class a_2 {

    /**
     * The same owner supplies both arguments, so it must satisfy both type bounds.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> a_2 b(T owner) {
        return new b_2(owner, owner.getViewModelStore());
    }

    /**
     * Writes this object's state to the given writer.
     */
    @Deprecated
    public abstract void a(
            String prefix,
            FileDescriptor fd,
            PrintWriter writer,
            String[] args);

}
